/*
 * Connects the chat room activity's view fields to the views in its layout, matched by resource
 * id, and later clears them. bind looks up each view in source through the Finder, casts it to the
 * field's declared type and stores it on the target. The tv_phone_now_dial view also gets a click
 * listener that calls the target's sendDialRequest. unbind sets the same 21 fields back to null,
 * so the activity stops holding references to views after they are released.
 */
package com.external.docutor.ui.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.docutor.R;

/**
 * ButterKnife calls bind with the activity or its root view as source, and calls unbind on the
 * same target to release the views; T lets the binder work for ChatRoomActivity or any subclass of
 * it.
 */
public class ChatRoomActivity$$ViewBinder<T extends ChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast, in layout-id order; if any id is missing from the
   * inflated layout, the lookup throws and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed until it has been cast
    // and stored.
    View view;
    // findRequiredView fails with the quoted description when the view is absent, so every one of
    // these ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.rl_chat_page_container, "field 'rlChatPageContainer'");
    target.rlChatPageContainer = finder.castView(view, R.id.rl_chat_page_container, "field 'rlChatPageContainer'");
    view = finder.findRequiredView(source, R.id.chat_room_irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.chat_room_irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.ntb_chat_room, "field 'ntbChatRoom'");
    target.ntbChatRoom = finder.castView(view, R.id.ntb_chat_room, "field 'ntbChatRoom'");
    view = finder.findRequiredView(source, R.id.rl_dial_container, "field 'rlDialContainer'");
    target.rlDialContainer = finder.castView(view, R.id.rl_dial_container, "field 'rlDialContainer'");
    view = finder.findRequiredView(source, R.id.rl_more_image_container, "field 'rlMoreImageContainer'");
    target.rlMoreImageContainer = finder.castView(view, R.id.rl_more_image_container, "field 'rlMoreImageContainer'");
    view = finder.findRequiredView(source, R.id.tv_phone_bottom_hint, "field 'tvPhoneBottomHint'");
    target.tvPhoneBottomHint = finder.castView(view, R.id.tv_phone_bottom_hint, "field 'tvPhoneBottomHint'");
    view = finder.findRequiredView(source, R.id.ll_input_bar_container, "field 'llInputBarContainer'");
    target.llInputBarContainer = finder.castView(view, R.id.ll_input_bar_container, "field 'llInputBarContainer'");
    view = finder.findRequiredView(source, R.id.rl_shortcut_reply_container, "field 'rlShortcutReplyContainer'");
    target.rlShortcutReplyContainer = finder.castView(view, R.id.rl_shortcut_reply_container, "field 'rlShortcutReplyContainer'");
    view = finder.findRequiredView(source, R.id.rl_send_advice_container, "field 'rlSendAdviceContainer'");
    target.rlSendAdviceContainer = finder.castView(view, R.id.rl_send_advice_container, "field 'rlSendAdviceContainer'");
    view = finder.findRequiredView(source, R.id.rl_phone_later_on, "field 'rlPhoneLaterOn'");
    target.rlPhoneLaterOn = finder.castView(view, R.id.rl_phone_later_on, "field 'rlPhoneLaterOn'");
    view = finder.findRequiredView(source, R.id.rl_phone_now_dial, "field 'rlPhoneNowDial'");
    target.rlPhoneNowDial = finder.castView(view, R.id.rl_phone_now_dial, "field 'rlPhoneNowDial'");
    view = finder.findRequiredView(source, R.id.rl_more_container, "field 'rlMoreContainer'");
    target.rlMoreContainer = finder.castView(view, R.id.rl_more_container, "field 'rlMoreContainer'");
    view = finder.findRequiredView(source, R.id.iv_look_more, "field 'ivLookMore'");
    target.ivLookMore = finder.castView(view, R.id.iv_look_more, "field 'ivLookMore'");
    view = finder.findRequiredView(source, R.id.ll_more_option_container, "field 'llMoreOptionContainer'");
    target.llMoreOptionContainer = finder.castView(view, R.id.ll_more_option_container, "field 'llMoreOptionContainer'");
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'rlBottomContainer'");
    target.rlBottomContainer = finder.castView(view, R.id.rl_bottom_container, "field 'rlBottomContainer'");
    view = finder.findRequiredView(source, R.id.et_input_text, "field 'etInputText'");
    target.etInputText = finder.castView(view, R.id.et_input_text, "field 'etInputText'");
    view = finder.findRequiredView(source, R.id.arb_record, "field 'arbRecorder'");
    target.arbRecorder = finder.castView(view, R.id.arb_record, "field 'arbRecorder'");
    view = finder.findRequiredView(source, R.id.iv_shift_input_way, "field 'ivShiftInputWay'");
    target.ivShiftInputWay = finder.castView(view, R.id.iv_shift_input_way, "field 'ivShiftInputWay'");
    view = finder.findRequiredView(source, R.id.tv_send_text, "field 'tvSendText'");
    target.tvSendText = finder.castView(view, R.id.tv_send_text, "field 'tvSendText'");
    view = finder.findRequiredView(source, R.id.tv_phone_later_on, "field 'tvPhoneLaterOn'");
    target.tvPhoneLaterOn = finder.castView(view, R.id.tv_phone_later_on, "field 'tvPhoneLaterOn'");
    // The description names both the field and the method because this single view serves both; a
    // missing view is reported against both.
    view = finder.findRequiredView(source, R.id.tv_phone_now_dial, "field 'tvPhoneNowDial' and method 'sendDialRequest'");
    target.tvPhoneNowDial = finder.castView(view, R.id.tv_phone_now_dial, "field 'tvPhoneNowDial'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so one tap sends a single dial request; a later setOnClickListener on this view
    // replaces it, since a View keeps only one click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendDialRequest();
      }
    });
  }

  /**
   * Clears exactly the fields that bind sets; the click listener attached to tv_phone_now_dial is
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.rlChatPageContainer = null;
    target.irc = null;
    target.ntbChatRoom = null;
    target.rlDialContainer = null;
    target.rlMoreImageContainer = null;
    target.tvPhoneBottomHint = null;
    target.llInputBarContainer = null;
    target.rlShortcutReplyContainer = null;
    target.rlSendAdviceContainer = null;
    target.rlPhoneLaterOn = null;
    target.rlPhoneNowDial = null;
    target.rlMoreContainer = null;
    target.ivLookMore = null;
    target.llMoreOptionContainer = null;
    target.rlBottomContainer = null;
    target.etInputText = null;
    target.arbRecorder = null;
    target.ivShiftInputWay = null;
    target.tvSendText = null;
    target.tvPhoneLaterOn = null;
    target.tvPhoneNowDial = null;
  }
}
