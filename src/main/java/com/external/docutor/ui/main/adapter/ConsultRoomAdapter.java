/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. The
 * constructor copies the given list, so the page count is set at construction and later changes to
 * the caller's list are not seen.
 */
package com.external.docutor.ui.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsultRoomAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<Fragment> fragments;

    public ConsultRoomAdapter(FragmentManager fm, Context context, List<Fragment> data) {
        super(fm);
        this.mContext = context;
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.addAll(data);
    }


    /**
     * Returns the stored instance for the position; an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public synchronized Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
