/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.R;

/** A title bar: back (tv_back), title, a right text (tv_right) and a right image (image_right). */
public class NormalTitleBar extends RelativeLayout {
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView imageRight;

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_normal, this, true);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        imageRight = (ImageView) findViewById(R.id.image_right);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setBackVisibility(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightImagVisibility(boolean visible) {
        imageRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightImagListener(View.OnClickListener listener) {
        imageRight.setOnClickListener(listener);
    }
}
