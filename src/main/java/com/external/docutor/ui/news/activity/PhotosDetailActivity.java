package com.external.docutor.ui.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.external.docutor.R;

/**
 * Shows one picture of the chat full screen; a tap closes it.
 */
public class PhotosDetailActivity extends Activity {
    private static final String PHOTO_DETAIL = "photo_detail";

    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, PhotosDetailActivity.class);
        intent.putExtra(PHOTO_DETAIL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_detail);
        ImageView photo = (ImageView) findViewById(R.id.iv_photo_detail);
        Glide.with(this).load(getIntent().getStringExtra(PHOTO_DETAIL))
                .placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
