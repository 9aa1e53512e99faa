/*
 * Lets the user review a quick reply and optionally replace its title and content before handing
 * it back. startAction opens the screen for a result with FastReplyActivity.EDIT_REQUEST_CODE, so
 * the list screen receives what this one returns. initView shows the passed title and content as
 * hints, and submit returns RESULT_OK with a "tagTitle" and a "tagContent" extra, then finishes.
 */
package com.external.docutor.ui.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.external.docutor.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * @desc 快捷回复详情模块
 */
public class FastReplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ntb_fast_reply_details)
    NormalTitleBar ntbFastReplyDetails;
    @Bind(R.id.et_fast_reply_title)
    EditText etFastReplyTitle;
    @Bind(R.id.et_fast_reply_content)
    EditText etFastReplyContent;
    @Bind(R.id.btn_fast_reply_submit)
    Button btnFastReplySubmit;

    /**
     * Original values read from the launching intent; they are returned for any input the user
     * leaves empty.
     */
    private String tagTitle = "";
    private String tagContent = "";

    public static void startAction(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, FastReplyDetailsActivity.class);
        intent.putExtra("tagTitle", title);
        intent.putExtra("tagContent", content);
        activity.startActivityForResult(intent, FastReplyActivity.EDIT_REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_reply_details;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntbFastReplyDetails.setTitleText("快捷回复");
        ntbFastReplyDetails.setOnBackListener(this);

        tagTitle = getIntent().getStringExtra("tagTitle");
        tagContent = getIntent().getStringExtra("tagContent");
        // These are set as hints, not text, so the inputs start empty and the empty checks in
        // onClick fall back to the originals.
        etFastReplyTitle.setHint(tagTitle);
        etFastReplyContent.setHint(tagContent);

        btnFastReplySubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fast_reply_submit:
                Intent intent = new Intent();
                // Each input is checked on its own: for example, a blank title and typed content
                // "Rest well" return the original title and "Rest well".
                if (etFastReplyTitle.getText().length() == 0) {
                    intent.putExtra("tagTitle", tagTitle);
                } else {
                    intent.putExtra("tagTitle", etFastReplyTitle.getText().toString());
                }
                if (etFastReplyContent.getText().length() == 0) {
                    intent.putExtra("tagContent", tagContent);
                } else {
                    intent.putExtra("tagContent", etFastReplyContent.getText().toString());
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Finishing without setResult gives the caller RESULT_CANCELED, so the list screen
            // stays open.
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
