/*
 * Renders a chat conversation as a RecyclerView list with one row layout per message kind. The
 * anonymous MultiItemTypeSupport maps each message's msgType and msgFrom to a view-type constant,
 * and that constant to a layout. convert then dispatches on the holder's layout id to one setter
 * per kind. Each setter parses the message's custom JSON body into a typed object with Gson and
 * fills the row's views through the ViewHolderHelper. Voice rows share one MediaPlayer and one
 * AnimationDrawable held in fields, so starting a clip always stops and releases the one before
 * it. Consultation-bill cards also switch step visibility, colours and labels by the message's
 * order status and record status.
 */
package com.external.docutor.ui.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.ui.chatroom.entity.IMMessagConsultBillsBody;
import com.external.docutor.ui.chatroom.entity.IMMessagFaceConsultBillsBody;
import com.external.docutor.ui.chatroom.entity.IMMessageAdviseBody;
import com.external.docutor.ui.chatroom.entity.IMMessageImageBody;
import com.external.docutor.ui.chatroom.entity.IMMessageSoundBody;
import com.external.docutor.ui.chatroom.entity.IMMessageTextBody;
import com.external.docutor.ui.news.activity.PhotosDetailActivity;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.ScreenUtils;
import com.external.docutor.utils.TestLogUtils;
import com.google.gson.Gson;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 聊天室消息列表适配器
 */

public class ChatRoomListAdapter extends MultiItemRecycleViewAdapter<ChatRoomEntity.NimMessageBody> implements View.OnClickListener {
    //文本
    public static final int TYPE_TEXT_SEND = 0;
    /**
     * Each paired constant has a SEND variant, chosen only when msgFrom is exactly "1", and a RECV
     * variant for every other sender value.
     */
    public static final int TYPE_TEXT_RECV = 1;
    //图片
    public static final int TYPE_IMAGE_SEND = 2;
    public static final int TYPE_IMAGE_RECV = 3;
    //预诊建议
    public static final int TYPE_FILE_ADVISE = 4;
    //评价提示
    public static final int TYPE_FILE_EVAL = 5;
    //语音
    public static final int TYPE_SOUND_SEND = 6;
    public static final int TYPE_SOUND_RECV = 7;
    //提示
    public static final int TYPE_MESSAGE_HINT = 8;
    /**
     * Both hint constants use hint_message_item. Which hint text or end block appears comes from
     * the body's own type field, not from these constants.
     */
    public static final int TYPE_MESSAGE_HINTN = 9;
    //未知
    public static final int TYPE_UNKNOWN = 12;
    //问诊单
    public static final int TYPE_MESSAGE_NORMAL = 10;
    /**
     * Shares chat_item_consult_bills with TYPE_MESSAGE_NORMAL, so both reach
     * setConsultBillsMessage, which tells them apart by msgType.
     */
    public static final int TYPE_MESSAGE_FAMOUS = 11;
    //面诊单
    public static final int TYPE_MESSAGE_FACE = 13;

    /**
     * The type support passed to super is the only place that maps messages to view types and view
     * types to layouts. Adding a message kind needs a constant, a case in both methods below, and
     * a case in convert keyed by the new layout.
     */
    public ChatRoomListAdapter(Context context, List<ChatRoomEntity.NimMessageBody> datas) {
        super(context, datas, new MultiItemTypeSupport<ChatRoomEntity.NimMessageBody>() {

            @Override
            public int getLayoutId(int itemType) {
                // Any type without a case, including TYPE_UNKNOWN, gets hint_unknown_item. convert
                // has no case for that layout, so those rows show only the layout's static
                // content.
                switch (itemType) {
                    case TYPE_TEXT_RECV:
                        return R.layout.chat_item_text_left;
                    case TYPE_TEXT_SEND:
                        return R.layout.chat_item_text_right;
                    case TYPE_IMAGE_RECV:
                        return R.layout.chat_item_pic_left;
                    case TYPE_IMAGE_SEND:
                        return R.layout.chat_item_pic_right;
                    case TYPE_FILE_ADVISE:
                        return R.layout.template_advice;
                    case TYPE_FILE_EVAL:
                        return R.layout.template_eval;
                    case TYPE_SOUND_SEND:
                        return R.layout.chat_item_ptt_right;
                    case TYPE_SOUND_RECV:
                        return R.layout.chat_item_ptt_left;
                    case TYPE_MESSAGE_HINT:
                    case TYPE_MESSAGE_HINTN:
                        return R.layout.hint_message_item;
                    case TYPE_MESSAGE_NORMAL:
                        return R.layout.chat_item_consult_bills;
                    case TYPE_MESSAGE_FAMOUS:
                        return R.layout.chat_item_consult_bills;
                    case TYPE_MESSAGE_FACE:
                        return R.layout.chat_item_face_consult_bills;
                    default:
                        return R.layout.hint_unknown_item;
                }
            }

            @Override
            public int getItemViewType(int position, ChatRoomEntity.NimMessageBody entity) {
                // Comparing from the literal side means a null msgFrom or msgType throws nothing:
                // a null sender counts as received, and a null type falls through to TYPE_UNKNOWN.
                boolean isSend = "1".equals(entity.getMsgFrom());
                // "reward" messages reuse the text rows, so their body must parse as an
                // IMMessageTextBody with a text field.
                if ("Text".equals(entity.getMsgType()) || "reward".equals(entity.getMsgType())) {
                    return isSend ? TYPE_TEXT_SEND : TYPE_TEXT_RECV;
                } else if ("Picture".equals(entity.getMsgType())) {
                    return isSend ? TYPE_IMAGE_SEND : TYPE_IMAGE_RECV;
                } else if ("Sound".equals(entity.getMsgType())) {
                    return isSend ? TYPE_SOUND_SEND : TYPE_SOUND_RECV;
                } else if ("Template_Advise".equals(entity.getMsgType())) {
                    return TYPE_FILE_ADVISE;
                } else if ("Template_Eval".equals(entity.getMsgType())) {
                    return TYPE_FILE_EVAL;
                } else if ("Hint".equals(entity.getMsgType()) || "IsHoliday".equals(entity.getMsgType())) {
                    return TYPE_MESSAGE_HINT;
                } else if ("EndHint".equals(entity.getMsgType())) {
                    return TYPE_MESSAGE_HINTN;
                } else if ("IsNormal".equals(entity.getMsgType())) {
                    return TYPE_MESSAGE_NORMAL;
                } else if ("IsFamous".equals(entity.getMsgType())) {
                    return TYPE_MESSAGE_FAMOUS;
                } else if ("IsFace".equals(entity.getMsgType())) {
                    return TYPE_MESSAGE_FACE;
                } else {
                    return TYPE_UNKNOWN;
                }
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody nimMessageBody) {
        // Dispatch goes by layout id rather than view type. Types that share a layout therefore
        // share a setter, and hint_unknown_item matches no case, so nothing is bound for it.
        switch (helper.getLayoutId()) {
            case R.layout.chat_item_text_left:
                setTextMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_text_right:
                setTextMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_pic_left:
                setImageMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_pic_right:
                setImageMessage(helper, nimMessageBody);
                break;
            case R.layout.template_advice:
                setAdviceMessage(helper, nimMessageBody);
                break;
            case R.layout.template_eval:
                setEvalMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_ptt_left:
                setSoundMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_ptt_right:
                setSoundMessage(helper, nimMessageBody);
                break;
            case R.layout.hint_message_item:
                setHintMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_consult_bills:
                setConsultBillsMessage(helper, nimMessageBody);
                break;
            case R.layout.chat_item_face_consult_bills:
                setFaceConsultBillsMessage(helper, nimMessageBody);
                break;
        }
    }

    /**
     * 设置提示消息
     *
     * @param helper
     * @param nimMessageBody
     */
    private void setHintMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody nimMessageBody) {
        try {
            // getString throws JSONException when "type" or "msg" is missing. The catch only
            // prints the trace, so the recycled row keeps whatever the previous bind showed.
            JSONObject json = nimMessageBody.getCustomMsgBody();
            TestLogUtils.i("提示消息，有啥吗？" + json.toString());
            // "NoReplyHint", "tip", "WantEnd" and "IsHoliday" all show the msg text and hide the
            // end block. "EndHint" shows only the end block. Any other type changes no view.
            if (json.getString("type").equals("NoReplyHint")) {
                helper.setVisible(R.id.id_tv_hint, true);
                helper.setText(R.id.id_tv_hint, json.getString("msg"));
                helper.setVisible(R.id.rl_end_hint, false);
            } else if (json.getString("type").equals("EndHint")) {
                helper.setVisible(R.id.id_tv_hint, false);
                helper.setVisible(R.id.rl_end_hint, true);
            } else if (json.getString("type").equals("tip")) {//图文问诊 一天后的提示
                helper.setVisible(R.id.id_tv_hint, true);
                helper.setText(R.id.id_tv_hint, json.getString("msg"));
                helper.setVisible(R.id.rl_end_hint, false);
            } else if (json.getString("type").equals("WantEnd")) {//患者想终结提醒医生
                helper.setVisible(R.id.id_tv_hint, true);
                helper.setText(R.id.id_tv_hint, json.getString("msg"));
                helper.setVisible(R.id.rl_end_hint, false);
            } else if (json.getString("type").equals("IsHoliday")) {
                helper.setVisible(R.id.id_tv_hint, true);
                helper.setText(R.id.id_tv_hint, json.getString("msg"));
                helper.setVisible(R.id.rl_end_hint, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置面诊单消息模板
     *
     * @param helper
     * @param nimMessageBody
     */
    private void setFaceConsultBillsMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody nimMessageBody) {
        // getOrderStatus must be non-null here because equals is called on it. Status "6" shows
        // the over marker and hides the hint; every other value does the reverse.
        IMMessagFaceConsultBillsBody faceConsultBills = conver2FaceConsultBills(nimMessageBody.getCustomMsgBody());
        TestLogUtils.i("怎么会特么显示：" + nimMessageBody.toString());
        if (nimMessageBody.getOrderStatus().equals("6")) {
            helper.setVisible(R.id.iv_face_is_over, true);
            helper.setVisible(R.id.tv_face_hint, false);
        } else {
            helper.setVisible(R.id.iv_face_is_over, false);
            helper.setVisible(R.id.tv_face_hint, true);
        }
        // Each label is a fixed prefix plus a field. A field missing from the JSON stays null
        // after Gson parsing, so string concatenation prints it as "null".
        helper.setText(R.id.tv_face_appoint_addr, "面诊地点：" + faceConsultBills.getFaceConsultAddr());
        helper.setText(R.id.tv_face_appoint_time, "面诊时间：" + faceConsultBills.getFaceConsultTime());
        helper.setText(R.id.tv_face_p_name, "患者名字：" + faceConsultBills.getpName());
        // For example, a userFee of 50 renders as "订单费用：已支付给您50元".
        helper.setText(R.id.tv_face_order_fee, "订单费用：已支付给您" + faceConsultBills.getUserFee() + "元");
        helper.setText(R.id.tv_face_user_phone, "手机号码：" + faceConsultBills.getUserPhone());
    }

    /**
     * 设置声音消息模板
     *
     * @param helper
     * @param entity
     */
    private void setSoundMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // The time size is divided by 1000 with integer division, so 3500 shows as "3'" and
        // anything under 1000 shows as "0'". The same whole-second value sets the bubble width
        // below.
        IMMessageSoundBody soundEntity = conver2SoundEntity(entity.getCustomMsgBody());
        helper.setText(R.id.tv_total_time, soundEntity.getTimeSize() / 1000 + "'");
        helper.setAvatar(R.id.iv_avatar, entity.getAvatar());

        //要么只显示60'
        setChatContainerWidth(helper.getView(R.id.rl_chat_item_content), soundEntity.getTimeSize() / 1000, 70, 4);

        // The listener is replaced on every bind. A recycled bubble therefore plays its current
        // message and animates its own content ImageView.
        helper.getView(R.id.rl_chat_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放声音
                soundPlay(soundEntity.getSoundUrl(), entity.getMsgFrom(), helper.getView(R.id.iv_chat_item_content));
            }
        });
    }

    //动画
    private AnimationDrawable currentAnimate;
    /**
     * The one player shared by all voice rows, null when nothing is loaded. soundPlay replaces it
     * and closeAllSound releases it, so at most one clip plays at a time.
     */
    private MediaPlayer mPlayer;

    /**
     * Order: stop the previous bubble's animation, release the previous player, build a new one,
     * set its source, and prepare it asynchronously. The bubble animates at once, playback starts
     * in onPrepared, and on completion the player is released and the bubble returns to its still
     * icon.
     */
    private void soundPlay(String url, String msgFrom, final View animateContainer) {
        try {
            // The earlier bubble stops its animation along with its player.
            if (currentAnimate != null) {
                currentAnimate.stop();
            }
            // Releasing before the field is overwritten frees the old native player instead of
            // dropping the reference while it may still be playing.
            closeAllSound();
            mPlayer = new MediaPlayer();
            // 设置音频地址。
            mPlayer.setDataSource(mContext, Uri.parse(url));
            // 播放前的准备工作，加载多媒体资源，获取相关信息。
            mPlayer.prepareAsync();
            //显示播放动画
            animateHandler((ImageView) animateContainer, msgFrom, false);
            // 调用此方法时，MediaPlayer对象进入到播放状态。
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins only after asynchronous preparation finishes, so the
                    // animation runs during loading as well.
                    mPlayer.start();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mPlayer) {
                    // On completion the player is released first, then the icon is set to the
                    // still frame that matches the sender side.
                    closeAllSound();
                    animateHandler((ImageView) animateContainer, msgFrom, true);
                }
            });
        } catch (IOException e) {
            // Every failure here is only logged; a source that cannot be opened also releases its
            // player. The animation may already have started if the failure happens after
            // prepareAsync.
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check makes repeated calls harmless, for example a completion release followed by a
     * new tap. The field is nulled so the next soundPlay starts from a fresh player.
     */
    private void closeAllSound() {
        if (mPlayer != null) {
            mPlayer.stop();// 停止播放
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * @param animateContainer 动画承载的ImageView
     * @param msgFrom          消息来源（医生还是患者）
     */
    public void animateHandler(ImageView animateContainer, String msgFrom, boolean isStop) {
        // The sender side decides the resources: "1" uses the send icon and animation, anything
        // else the receive pair. When starting, a fresh AnimationDrawable is loaded and kept in
        // currentAnimate so the next soundPlay can stop it.
        animateContainer.clearAnimation();
        if (isStop) {// 目前没有在播放音频
            if ("1".equals(msgFrom)) {//医生发送
                animateContainer.setImageResource(R.mipmap.im_bubble_voice_send3);
            } else {
                animateContainer.setImageResource(R.mipmap.im_bubble_voice_receive3);
            }
        } else {//正在播放音频
            int drawable;
            if ("1".equals(msgFrom)) {
                drawable = R.anim.mystop;
            } else {
                drawable = R.anim.stop;
            }
            // The cast requires both anim resources to inflate as AnimationDrawable; any other
            // drawable type would throw ClassCastException here.
            currentAnimate = (AnimationDrawable) mContext.getResources().getDrawable(drawable);
            animateContainer.setImageDrawable((currentAnimate));
            currentAnimate.start();
        }
    }

    /**
     * 设置后台评价消息模板
     *
     * @param helper
     * @param entity
     */
    private void setEvalMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // Only logs the message; the eval layout keeps its static content and nothing is bound
        // from the body.
        TestLogUtils.i("评价消息体内容：" + entity.toString());
    }

    /**
     * 设置预诊建议消息模板
     *
     * @param helper
     * @param entity
     */
    private void setAdviceMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // Only the advise content of the parsed body is shown. Other fields in the JSON are
        // ignored by this row.
        IMMessageAdviseBody adviseEntity = conver2AdviseEntity(entity.getCustomMsgBody());
        TestLogUtils.i("预诊建议书消息体内容：" + entity.toString());
        helper.setText(R.id.id_tv_content, adviseEntity.getAdviseContent());
    }

    /**
     * 设置图片消息模板
     *
     * @param helper
     * @param entity
     */
    private void setImageMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // The same image URL backs both the in-row thumbnail and the detail screen opened on tap.
        IMMessageImageBody imageEntity = conver2ImageEntity(entity.getCustomMsgBody());
        helper.setAvatar(R.id.iv_avatar, entity.getAvatar());
        helper.setImageUrl(R.id.iv_chat_item_content, imageEntity.getImgUrl());
        final ImageView imgContainer = (ImageView) helper.getView(R.id.iv_chat_item_content);
        // Glide caches the source on disk, shows the loading drawable until the image arrives, and
        // shows the empty-picture drawable if the load fails. The image is centre-cropped into the
        // view.
        Glide.with(mContext)
                .load(imageEntity.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .centerCrop()
                .override(1090, 817)
                .override(300, 300)
                .crossFade()
                .into(imgContainer);
        // Tapping the picture opens PhotosDetailActivity with the full URL taken from the parsed
        // body.
        imgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotosDetailActivity.startAction(mContext, imageEntity.getImgUrl());
            }
        });
    }

    /**
     * 设置文本消息模板
     *
     * @param helper
     * @param entity
     */
    private void setTextMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // Text and reward messages both bind here. The text comes from the parsed body and the
        // avatar from the message itself.
        helper.setText(R.id.tv_chatcontent, conver2TextEntity(entity.getCustomMsgBody()).getTextMsg());
        helper.setAvatar(R.id.iv_avatar, entity.getAvatar());
    }

    /**
     * 设置问诊单消息模板
     *
     * @param helper
     * @param entity
     */
    private void setConsultBillsMessage(ViewHolderHelper helper, ChatRoomEntity.NimMessageBody entity) {
        // Binds a consultation card. The patient fields and thumbnails are filled first. Then the
        // doctor and phone-consult blocks are shown or hidden by msgType, and the phone steps are
        // set from orderStatus and recordStatus.
        TestLogUtils.i("问诊单来咯：" + entity.toString());
        IMMessagConsultBillsBody consultBillsEntity = conver2ConsultBillsEntity(entity.getCustomMsgBody());
        //将病人姓名年龄性别内容填写到屏幕上
        helper.setText(R.id.tv_wzr_name, consultBillsEntity.getPatientName());
        helper.setText(R.id.tv_wzr_age, consultBillsEntity.getPatientAge());
        helper.setText(R.id.tv_wzr_sex, consultBillsEntity.getPatientSex());
        helper.setText(R.id.tv_wzr_content, consultBillsEntity.getUserContent());
        TestLogUtils.i("问诊单来咯11：" + consultBillsEntity.toString());

        // Points at the thumbnail slot chosen for the current URL index; the Glide load and the
        // click listener below both target it.
        ImageView userImageContainer = null;
        // userPicmsg is a comma-separated list of image URLs. An empty string hides all three
        // thumbnails. String.split drops trailing empty pieces, so "a,b," yields two URLs.
        // A recycled holder first hides them all; each URL below shows its own slot.
        helper.setVisible(R.id.iv_chat_img_one, false);
        helper.setVisible(R.id.iv_chat_img_two, false);
        helper.setVisible(R.id.iv_chat_img_three, false);
        if (!consultBillsEntity.getUserPicmsg().equals("")) {
            String[] imgs = consultBillsEntity.getUserPicmsg().split(",");
            //显示几张图片
            for (int i = 0; i < imgs.length; i++) {
                switch (i) {
                    case 0:
                        helper.setVisible(R.id.iv_chat_img_one, true);
                        userImageContainer = (ImageView) helper.getView(R.id.iv_chat_img_one);
                        break;
                    case 1:
                        helper.setVisible(R.id.iv_chat_img_two, true);
                        userImageContainer = (ImageView) helper.getView(R.id.iv_chat_img_two);
                        break;
                    case 2:
                        helper.setVisible(R.id.iv_chat_img_three, true);
                        userImageContainer = (ImageView) helper.getView(R.id.iv_chat_img_three);
                        break;
                }
                // The same Glide settings as single picture messages: a source disk cache, loading
                // and error drawables, and a centre crop.
                Glide.with(mContext)
                        .load(imgs[i])
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_empty_picture)
                        .centerCrop()
                        .override(1090, 817)
                        .override(300, 300)
                        .crossFade()
                        .into(userImageContainer);

                // Copied into a final local so each thumbnail's listener opens its own URL rather
                // than one shared loop variable.
                final String imgPath = imgs[i];
                userImageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotosDetailActivity.startAction(mContext, imgPath);
                    }
                });
            }
        } else {
            helper.setVisible(R.id.iv_chat_img_one, false);
            helper.setVisible(R.id.iv_chat_img_two, false);
            helper.setVisible(R.id.iv_chat_img_three, false);
        }

        // Only "IsNormal" and "IsFamous" reach this setter, so one of these two branches always
        // runs. "IsFamous" cards show the doctor and phone-consult blocks; "IsNormal" cards hide
        // them.
        if (entity.getMsgType().equals("IsFamous")) {
            helper.setVisible(R.id.rl_chat_doctor_msg_container, true);
            helper.setVisible(R.id.rl_order_status_container, true);
            //2、将医生需要显示的内容显示出来
            ImageLoaderUtils.displayCricel(mContext, (ImageView) helper.getView(R.id.iv_doc_head), consultBillsEntity.getDocHeadurl());
            helper.setText(R.id.tv_myzs_doc_name, consultBillsEntity.getDocName());
            helper.setText(R.id.tv_myzs_doc_level, consultBillsEntity.getDocLevel());
            helper.setText(R.id.tv_myzs_doc_hospital, consultBillsEntity.getDocHospital());
            helper.setText(R.id.tv_myzs_doc_dept, consultBillsEntity.getDocYzksname());

            //将标题改为“电话问诊预约单”
            helper.setText(R.id.tv_wzd_title, "电话问诊预约单");
            helper.setVisible(R.id.rl_myzs_phone_container, true);
            //电话问诊预约日期
            helper.setText(R.id.tv_call_time, entity.getAppointTime());

            // tv_call_time first gets the appointment time. Order statuses "1", "3" and "6" each
            // replace it with a status label, and any other status leaves the time showing.
            if (entity.getOrderStatus().equals("1")) {//待处理
                helper.setVisible(R.id.rl_phone_dial_success_container, false);
                helper.setVisible(R.id.rl_phone_complete_consult_container, false);
                helper.setVisible(R.id.tv_wait_dispose_hint, true);

                helper.setText(R.id.tv_phone_wait_dispose, "待处理（当前）");
                helper.setTextColor(R.id.tv_phone_wait_dispose, R.color.red_fc);
                helper.setImageResource(R.id.iv_phone_wait_dispose_point, R.drawable.shape_circle_red_9);
                helper.setTextColor(R.id.tv_phone_wait_dispose, mContext.getResources().getColor(R.color.red_fc));
                //顶部提示
                helper.setText(R.id.tv_call_time, "待处理");
            } else if (entity.getOrderStatus().equals("3")) {//服务中
                // Within order status "3", record statuses "0" to "3" each set the dial step's
                // label, colour and hint. Any other value leaves these views as the previous bind
                // left them.
                if (entity.getRecordStatus().equals("0")) {//设置稍后拨打
                    helper.setVisible(R.id.rl_phone_dial_success_container, true);
                    helper.setVisible(R.id.rl_phone_complete_consult_container, true);

                    helper.setText(R.id.tv_phone_wait_dispose, "待处理");
                    helper.setImageResource(R.id.iv_phone_wait_dispose_point, R.drawable.shape_circle_gray_9);
                    helper.setTextColor(R.id.tv_phone_wait_dispose, mContext.getResources().getColor(R.color.gray_99));

                    helper.setVisible(R.id.tv_wait_dispose_hint, false);
                    helper.setVisible(R.id.tv_phone_dial_result, true);
                    helper.setTextColor(R.id.tv_phone_dial_result, mContext.getResources().getColor(R.color.red_fc));
                    helper.setImageResource(R.id.iv_phone_dial_success_point, R.drawable.shape_circle_red_9);
                    helper.setVisible(R.id.tv_dial_success_hint, true);
                    helper.setText(R.id.tv_phone_dial_result, "已设置稍后拨打（当前）");

                    //顶部提示
                    helper.setText(R.id.tv_call_time, "已设置稍后拨打");
                    // The hint depends on whether the appointment time, parsed as "yyyy-MM-dd
                    // HH:mm", counts as started in DateUtils. If it does, the doctor is told to
                    // dial now; otherwise the row says to dial before that time.
                    if (DateUtils.phoneConsultIsStart(entity.getAppointTime(), "yyyy-MM-dd HH:mm")) {
                        helper.setText(R.id.tv_dial_success_hint, "已到达拨打时间，请点击下方拨打给患者");
                    } else {
                        helper.setText(R.id.tv_dial_success_hint, "您设置了稍后拨打，请在" + entity.getAppointTime() + "之前拨打");
                    }

                } else if (entity.getRecordStatus().equals("1")) {//拨通失败
                    // Record status "1" recolours the dial step and rewrites its label and hint.
                    // It changes no container visibility.
                    helper.setTextColor(R.id.tv_phone_dial_result, mContext.getResources().getColor(R.color.red_fc));
                    helper.setImageResource(R.id.iv_phone_dial_success_point, R.drawable.shape_circle_red_9);
                    helper.setVisible(R.id.tv_wait_dispose_hint, false);
                    helper.setVisible(R.id.tv_dial_success_hint, true);
                    helper.setText(R.id.tv_phone_dial_result, "拨通失败（当前）");
                    helper.setText(R.id.tv_dial_success_hint, "拨打失败，您可以点击下方重新拨打。");

                    //顶部提示
                    helper.setText(R.id.tv_call_time, "拨通失败");
                } else if (entity.getRecordStatus().equals("2")) {//拨通成功，等待来电
                    // Record status "2" shows both later steps, greys the pending step and marks
                    // the dial step as current.
                    helper.setVisible(R.id.rl_phone_dial_success_container, true);
                    helper.setVisible(R.id.rl_phone_complete_consult_container, true);

                    helper.setText(R.id.tv_phone_wait_dispose, "待处理");
                    helper.setImageResource(R.id.iv_phone_wait_dispose_point, R.drawable.shape_circle_gray_9);
                    helper.setTextColor(R.id.tv_phone_wait_dispose, mContext.getResources().getColor(R.color.gray_99));

                    helper.setVisible(R.id.tv_wait_dispose_hint, false);

                    helper.setVisible(R.id.tv_wait_dispose_hint, false);
                    helper.setTextColor(R.id.tv_phone_dial_result, mContext.getResources().getColor(R.color.red_fc));
                    helper.setImageResource(R.id.iv_phone_dial_success_point, R.drawable.shape_circle_red_9);
                    helper.setVisible(R.id.tv_wait_dispose_hint, false);
                    helper.setVisible(R.id.tv_dial_success_hint, true);
                    helper.setText(R.id.tv_phone_dial_result, "拨通成功，等待来电（当前）");
                    helper.setText(R.id.tv_dial_success_hint, "问诊通话挂断后，可点击“完成电话问诊”结束服务。如有问题，可选择“重新拨打”");

                    //顶部提示
                    helper.setText(R.id.tv_call_time, "拨通成功");
                } else if (entity.getRecordStatus().equals("3")) {//通话中

                    // Record status "3" marks the dial step as current with the in-call label and
                    // the same hang-up hint as status "2".
                    helper.setTextColor(R.id.tv_phone_dial_result, mContext.getResources().getColor(R.color.red_fc));
                    helper.setImageResource(R.id.iv_phone_dial_success_point, R.drawable.shape_circle_red_9);
                    helper.setVisible(R.id.tv_wait_dispose_hint, false);
                    helper.setVisible(R.id.tv_dial_success_hint, true);
                    helper.setText(R.id.tv_phone_dial_result, "正在与用户通话中（当前）");
                    helper.setText(R.id.tv_dial_success_hint, "问诊通话挂断后，可点击“完成电话问诊”结束服务。如有问题，可选择“重新拨打”");
                    //顶部提示
                    helper.setText(R.id.tv_call_time, "通话中");
                }

            } else if (entity.getOrderStatus().equals("6")) {//已完成问诊
                // Order status "6" marks the complete step as current in red and greys the dial
                // step back to its plain label.
                helper.setVisible(R.id.rl_order_status_container, true);
                helper.setTextColor(R.id.tv_complete_consult, mContext.getResources().getColor(R.color.red_fc));
                helper.setImageResource(R.id.iv_phone_complete_point, R.drawable.shape_circle_red_9);
                //顶部提示
                helper.setText(R.id.tv_call_time, "已结束问诊");
                helper.setText(R.id.tv_complete_consult, "完成电话问诊（当前）");
                helper.setTextColor(R.id.tv_phone_dial_result, mContext.getResources().getColor(R.color.gray_99));
                helper.setImageResource(R.id.iv_phone_dial_success_point, R.drawable.shape_circle_gray_9);
                helper.setVisible(R.id.tv_dial_success_hint, false);
                helper.setText(R.id.tv_phone_dial_result, "拨通成功，等待来电");
            }
        } else if (entity.getMsgType().equals("IsNormal")) {//图文问诊
            // Plain cards get the image-and-text title, and both the doctor block and the phone
            // block are hidden.
            helper.setText(R.id.tv_wzd_title, "图文问诊预约单");
            helper.setVisible(R.id.rl_chat_doctor_msg_container, false);
            helper.setVisible(R.id.rl_myzs_phone_container, false);
        }
    }

    @Override
    public void onClick(View v) {
        // When the adapter is used as a click listener, any click hides the soft keyboard for the
        // clicked view's window.
        KeyBordUtil.hideSoftKeyboard(v);
    }

    /**
     * Each converter turns the JSONObject back into a string and lets Gson map fields by name into
     * the target class. json must be non-null, since toString is called on it, and a new Gson is
     * built on every call.
     */
    public IMMessageTextBody conver2TextEntity(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessageTextBody.class);
    }

    /**
     * Parses the advise body the same way as the other converters: the JSONObject is turned into a
     * string and Gson maps its fields by name.
     */
    public IMMessageAdviseBody conver2AdviseEntity(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessageAdviseBody.class);
    }

    /**
     * Private, unlike its siblings; only setFaceConsultBillsMessage uses it here.
     */
    private IMMessagFaceConsultBillsBody conver2FaceConsultBills(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessagFaceConsultBillsBody.class);
    }

    /**
     * Image bodies are parsed the same way; the URL field drives both the row thumbnail and the
     * detail screen.
     */
    public IMMessageImageBody conver2ImageEntity(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessageImageBody.class);
    }

    public IMMessagConsultBillsBody conver2ConsultBillsEntity(JSONObject json) {
        // Logs the raw JSON before parsing, so the body can be compared with the parsed card
        // fields in the log.
        TestLogUtils.i("这到底是个啥：" + json.toString());
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessagConsultBillsBody.class);
    }

    /**
     * The parsed sound body supplies the duration used for the label and width, and the URL passed
     * to soundPlay.
     */
    public IMMessageSoundBody conver2SoundEntity(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), IMMessageSoundBody.class);
    }

    /**
     * The extra width above the base (defWidth dp) divided by timeAddWidth px gives the seconds
     * the bubble was last sized for. The params are rewritten only when that differs from mTime,
     * with the time capped at 60. At density 2 with defWidth 70 (140 px), 10 s gives 140 + 40 =
     * 180 px, and 75 s gives 140 + 240 = 380 px. A later bind of 10 s finds (180 − 140) / 4 = 10
     * and leaves the width alone.
     */
    private void setChatContainerWidth(View chatContainer, int mTime, int defWidth, int timeAddWidth) {
        ViewGroup.LayoutParams ps = chatContainer.getLayoutParams();
        int containerWidth = ps.width - ScreenUtils.dip2px(mContext, defWidth);
        if (containerWidth / timeAddWidth != mTime) {
            if (mTime < 60) {
                ps.width = ScreenUtils.dip2px(mContext, defWidth) + mTime * timeAddWidth;
            } else {
                ps.width = ScreenUtils.dip2px(mContext, defWidth) + timeAddWidth * 60;
            }
        }
    }

}
