/*
 * Shows the signed-in doctor's card: name, level, hospital, department, an avatar and a QR code
 * image. Every value is read from CacheUtils rather than from the launching Intent, so the cache
 * must already hold these values when startAction opens the screen. No presenter is set up;
 * initView fills the views bound by the view binder and loadQrCodeImage fetches the QR image with
 * Glide, once on start and again on each tap.
 */
package com.external.docutor.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.external.docutor.R;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class MyCordActivity extends BaseActivity {


    @Bind(R.id.ntb_my_cord)
    NormalTitleBar ntbMyCord;
    @Bind(R.id.iv_my_cord_avatar)
    ImageView ivMyCordAvatar;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.tv_doc_name)
    TextView tvDocName;
    @Bind(R.id.tv_doc_level)
    TextView tvDocLevel;
    @Bind(R.id.tv_doc_hospital)
    TextView tvDocHospital;
    @Bind(R.id.tv_doc_dept_name)
    TextView tvDocDeptName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cord;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntbMyCord.setTitleText("我的名片");
        ntbMyCord.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button in the title bar only closes this screen and returns whatever
                // result the caller's default is.
                finish();
            }
        });

        tvDocName.setText(CacheUtils.getUserNice(mContext));
        tvDocLevel.setText(CacheUtils.getUserLevel(mContext));
        tvDocHospital.setText(CacheUtils.getUserHospital(mContext));
        tvDocDeptName.setText(CacheUtils.getUserDeptName(mContext));

        ImageLoaderUtils.displayCricel(mContext, ivMyCordAvatar, CacheUtils.getUserHeadUrl(mContext));
        loadQrCodeImage();
        // Tapping the QR image repeats the whole Glide request, which re-reads the URL from
        // CacheUtils and so picks up a value stored after the screen opened.
        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQrCodeImage();
            }
        });
    }

    /**
     * Reads the QR URL from CacheUtils on every call and logs it before loading.
     * DiskCacheStrategy.SOURCE keeps the downloaded original on disk, the placeholder shows while
     * loading, the error drawable shows if the load fails, and centerCrop fills the view.
     */
    private void loadQrCodeImage() {
        TestLogUtils.i("我看看图片地址："+CacheUtils.getQrImgUrl(mContext));
        Glide.with((Context) mContext).load(CacheUtils.getQrImgUrl(mContext))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存源资源
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .centerCrop()
                .override(1090, 817)
                .override(300, 300)
                .crossFade()
                .into(ivQrCode);
    }

    /**
     * Starts the screen with no extras, so the caller needs nothing but an Activity to launch it.
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, MyCordActivity.class);
        context.startActivity(intent);

    }

}
