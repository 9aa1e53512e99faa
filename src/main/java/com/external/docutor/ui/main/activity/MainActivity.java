/*
 * Main screen of a logged-in doctor. With no cached IM account it sends the user to login and
 * ends. Otherwise it sets up four pages in a ViewPager with matching tab labels and titles, then
 * asks the presenter to configure the IM service, sign in and fetch user info for the cached
 * account. The presenter reports back through the View callbacks: list refreshes, the unread
 * badge, new-message toasts, being kicked out, expired login, and logout. Every way out of the
 * session goes through goLogin, which clears the cache and restarts the task at LoginActivity.
 */
package com.external.docutor.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.app.AppApplication;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.ui.history.activity.HistoryActivity;
import com.external.docutor.ui.main.adapter.ConsultRoomAdapter;
import com.external.docutor.ui.main.contract.MainContract;
import com.external.docutor.ui.main.entity.UserInfoEntity;
import com.external.docutor.ui.main.fragment.FaceConsultFragment;
import com.external.docutor.ui.main.fragment.ImageTextConsultFragment;
import com.external.docutor.ui.main.fragment.MineMainFragment;
import com.external.docutor.ui.main.fragment.PhoneConsultFrament;
import com.external.docutor.ui.main.model.MainModel;
import com.external.docutor.ui.main.presenter.MainPresenter;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.DialogUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: with no cached user it goes to login; else it logs in to the IM service, signs in,
 * and pages the image-text, phone and face lists and the "mine" page.
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View, View.OnClickListener {
    /**
     * Indexed by ViewPager position, so the order must match the fragment list in initView and the
     * tabs array.
     */
    private static final String[] TITLES = {"图文咨询", "电话咨询", "面诊", "我的"};
    private NormalTitleBar ntbMain;
    private ViewPager vpMain;
    private TextView tvUnreadCount;
    private ImageTextConsultFragment imageTextFragment;
    private PhoneConsultFrament phoneFragment;
    private FaceConsultFragment faceFragment;
    private MineMainFragment mineFragment;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /** Clears the cached user and opens the login screen, from any context. */
    public static void goLogin() {
        Context context = AppApplication.getAppContext();
        CacheUtils.clearCache(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because an application context is not an activity; CLEAR_TASK drops
        // every activity already in the task, so back cannot return to a logged-out main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Leaving early keeps every field null; onDestroy checks ntbMain for that reason, so
        // clearNimConfig runs only when initNimConfig did.
        if (TextUtils.isEmpty(CacheUtils.getNimAccount(this))) {
            goLogin();
            finish();
            return;
        }
        ntbMain = (NormalTitleBar) findViewById(R.id.ntb_main);
        vpMain = (ViewPager) findViewById(R.id.vp_main);
        tvUnreadCount = (TextView) findViewById(R.id.tv_unread_count);
        ntbMain.setBackVisibility(false);
        imageTextFragment = new ImageTextConsultFragment();
        phoneFragment = new PhoneConsultFrament();
        faceFragment = new FaceConsultFragment();
        mineFragment = new MineMainFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(imageTextFragment);
        fragments.add(phoneFragment);
        fragments.add(faceFragment);
        fragments.add(mineFragment);
        // A limit equal to the page count keeps all four fragments alive once created, so the
        // refresh callbacks can reach them while another tab is shown.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new ConsultRoomAdapter(getSupportFragmentManager(), this, fragments));
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        final int[] tabs = {R.id.tv_tab_image_text, R.id.tv_tab_phone, R.id.tv_tab_face, R.id.tv_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each anonymous listener captures its own page index.
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the pager fires onPageSelected, which updates the title and right
                    // image through showPage.
                    vpMain.setCurrentItem(page);
                }
            });
        }
        // The pager's initial page does not fire onPageSelected, so page 0's title and right image
        // are set here directly.
        showPage(0);

        String account = CacheUtils.getNimAccount(this);
        // IM configuration is set up before the two server calls for the same cached account.
        mPresenter.initNimConfig();
        mPresenter.obtainUserSign(account);
        mPresenter.obtainUserInfo(account);
    }

    /** The title of the page, and its history behind the right image: normal, or phone. */
    private void showPage(int position) {
        ntbMain.setTitleText(TITLES[position]);
        // The history image is shown only on pages 0 and 1; on pages 2 and 3 it is hidden and its
        // last listener is left unused.
        ntbMain.setRightImagVisibility(position < 2);
        if (position == 0) {
            ntbMain.setOnRightImagListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens history with type 1, the image-text history.
                    HistoryActivity.startAction(MainActivity.this, 1);
                }
            });
        } else if (position == 1) {
            // The phone fragment handles the right-image click itself, as a View.OnClickListener.
            ntbMain.setOnRightImagListener(phoneFragment);
        }
    }

    public void logout() {
        // The result comes back through returnLogoutResult, which clears the cache and opens
        // login.
        mPresenter.userLogout(CacheUtils.getNimAccount(this));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null && ntbMain != null) {
            mPresenter.clearNimConfig();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The kick-out dialog's button.
        if (v.getId() == R.id.btn_commit) {
            DialogUtil.stopOneBtnDialog();
            goLogin();
            finish();
        }
    }

    @Override
    public void returnLogoutResult() {
        goLogin();
        finish();
    }

    @Override
    public void returnUserSignResult(BaseEntity entity) {
        // Code "0" means success; any other code shows the server's message.
        if (!"0".equals(entity.getCode())) {
            ToastUitl.show(entity.getMsg(), 2);
        }
    }

    /** Keeps the cached doctor up to date with the server's user info. */
    @Override
    public void returnUserInfo(UserInfoEntity entity) {
        if (!"0".equals(entity.getCode())) {
            ToastUitl.show(entity.getMsg(), 2);
            return;
        }
        // The UserInfo cached at login is updated field by field and written back, so CacheUtils
        // getters read the new values.
        UserInfo user = (UserInfo) ACache.get(this).getAsObject(CacheUtils.CACHE_KEY_USER_INFO);
        user.setUserNice(entity.getKfNick());
        user.setUserHeadUrl(entity.getKfHeadurl());
        user.setUserLevel(entity.getKfLevel());
        user.setUserHospital(entity.getKfHospital());
        user.setUserConsultPhone(entity.getKfPhone());
        user.setUserQrImgUrl(entity.getKfQcode());
        user.setUserDeptName(entity.getKfYzksname());
        CacheUtils.putUserData(this, user);
        // Before the mine page has a view, its own initView calls showUser and reads the
        // just-written cache.
        if (mineFragment.getView() != null) {
            mineFragment.showUser();
        }
    }

    @Override
    public void refreshImageTextView() {
        if (imageTextFragment.getView() != null) {
            imageTextFragment.reload();
        }
    }

    @Override
    public void refreshPhoneConsultView() {
        // Called without a view check, unlike the other two lists.
        phoneFragment.newMessageIncoming();
    }

    @Override
    public void refreshFaceConsultView() {
        if (faceFragment.getView() != null) {
            faceFragment.reload();
        }
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        // For example, 0 hides the badge, while 3 shows it with the text "3".
        tvUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        tvUnreadCount.setText(String.valueOf(unreadCount));
    }

    @Override
    public void refreshWaitCount() {
        // reload fetches the first page and the waiting count together, so one call refreshes
        // both.
        if (imageTextFragment.getView() != null) {
            imageTextFragment.reload();
        }
    }

    @Override
    public void incomingNewMessage(String imageUrl, String message) {
        // A null message is shown as an empty text; imageUrl is not used here.
        ToastUitl.show("新消息：" + (message == null ? "" : message), 2);
    }

    @Override
    public void toBeKicked() {
        // The dialog's button has id btn_commit, which onClick handles by going to login.
        DialogUtil.startOneBtnDialog(this, "下线通知", "您的账号已在其他设备登录", "重新登录");
    }

    @Override
    public void relogin() {
        ToastUitl.show("登录已失效，请重新登录", 2);
        // The session is gone: its pages, and the answers still on their way for it, are dropped.
        vpMain.setAdapter(null);
        mPresenter.mRxManage.clear();
        goLogin();
        finish();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.show(msg, 2);
    }
}
