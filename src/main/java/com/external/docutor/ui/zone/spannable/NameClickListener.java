/*
 * Handles a click on a name span by showing a short toast with the clicked position; the
 * constructor stores the name and user id, but onClick reports only the position.
 */
package com.external.docutor.ui.zone.spannable;

import android.text.SpannableString;

import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * @描述 SpannableString使用时，名称的点击事件处理类
 */

public class NameClickListener implements ISpanClick {
  private SpannableString userName;
  private String userId;
  public NameClickListener(SpannableString name, String userid) {
      userName = name;
      userId = userid;
  }

  @Override public void onClick(int position) {
    ToastUitl.showShort("点击了"+position);
  }
}
