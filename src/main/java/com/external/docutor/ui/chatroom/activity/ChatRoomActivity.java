/*
 * Drives a chat screen for one consultation user, run in one of three modes chosen by idenFrom in
 * the ChatParamsEntity passed to startAction: 0 uses the phone entity, 1 is a text, voice and
 * image chat, and 2 uses the face entity. initView reads the parameters, wires clicks and the list
 * adapter, asks the presenter to set up chat, then builds the bottom bar for the mode. The
 * presenter answers through the View callbacks: message lists replace the adapter contents, and
 * dial, schedule and finish results update the order and record status strings kept in
 * phoneEntity, after which refreshBottomContent redraws the buttons and the single order card.
 * onResume and onStop mark this user as the current chat partner with the presenter and clear that
 * mark again, and onDestroy tears the chat setup down.
 */
package com.external.docutor.ui.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.adapter.ChatRoomListAdapter;
import com.external.docutor.ui.chatroom.contract.ChatRoomContract;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity.NimMessageBody;
import com.external.docutor.ui.chatroom.model.ChatRoomModel;
import com.external.docutor.ui.chatroom.presenter.ChatRoomPresenter;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.CommonUtils;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.DialogUtil;
import com.external.docutor.utils.PicChooseUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.audio.AudioRecorderButton;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is the presenter's View, handles its own registered clicks in onClick, and is the
 * pull-to-refresh listener that reloads the history.
 */
public class ChatRoomActivity extends BaseActivity<ChatRoomPresenter, ChatRoomModel> implements ChatRoomContract.View, View.OnClickListener, OnRefreshListener {
    private OptionsPickerView opvLaterOnTimes;  // 设置稍后拨打时间的选择器
    private MDSelectionDialog.Builder builder; // 调用系统相机时的选择器
    private MDSelectionDialog dialog;
    /**
     * Empty list handed to the adapter when it is built in initView.
     */
    private List<ChatRoomEntity.NimMessageBody> datas = new ArrayList<>();  //数据交互的千古变量
    /**
     * -1 means no history has been shown yet; returnChatRoomList uses it to tell a first load from
     * a refresh, and afterwards keeps the size of the last list it showed.
     */
    private int currentCount = -1;
    /**
     * Set only in phone mode; its order and record status strings are changed locally by the dial,
     * schedule and finish callbacks and then re-read by refreshBottomContent.
     */
    private PhoneUserListEntity.Customerls phoneEntity;
    private ChatParamsEntity paramsEntity;
    /**
     * Request codes for the quick-reply and send-advice screens, checked in onActivityResult.
     */
    private int FAST_REPLY_CODE = 88;
    private int SEND_ADVISE_CODE = 89;
    private ChatRoomListAdapter chatRoomListAdapter;
    @Bind(R.id.rl_chat_page_container)
    RelativeLayout rlChatPageContainer;              //最外层的布局
    @Bind(R.id.chat_room_irc)
    IRecyclerView irc;                                //聊天界面列表
    @Bind(R.id.ntb_chat_room)
    NormalTitleBar ntbChatRoom;                       //聊天页面的头部
    @Bind(R.id.rl_dial_container)
    RelativeLayout rlDialContainer;                   //电话问诊时的拨打操作容器
    @Bind(R.id.rl_more_image_container)
    RelativeLayout rlMoreImageContainer;                 //更多按钮中的图片按钮容器
    @Bind(R.id.tv_phone_bottom_hint)
    TextView tvPhoneBottomHint;                         //底部拨打提示信息的文本
    @Bind(R.id.ll_input_bar_container)
    LinearLayout llInputBarContainer;                 //图文问诊的输入操作容器
    @Bind(R.id.rl_shortcut_reply_container)
    RelativeLayout rlShortcutReplyContainer;         //快捷回复按钮中的回复文字的容器
    @Bind(R.id.rl_send_advice_container)
    RelativeLayout rlSendAdviceContainer;             //更多按钮中的发送建议按钮容器
    @Bind(R.id.rl_phone_later_on)
    RelativeLayout rlPhoneLaterOn;                       //稍后拨打按钮的容器
    @Bind(R.id.rl_phone_now_dial)
    RelativeLayout rlPhoneNowDial;                       //立即拨打按钮的容器
    @Bind(R.id.rl_more_container)
    RelativeLayout rlMoreContainer;                      //图文问诊中的更多按钮的容器
    @Bind(R.id.iv_look_more)
    ImageView ivLookMore;                                //图文问诊中的更多按钮
    @Bind(R.id.ll_more_option_container)
    LinearLayout llMoreOptionContainer;              //图文问诊中的更多下面的选项的容器
    @Bind(R.id.rl_bottom_container)
    RelativeLayout rlBottomContainer;               // 底部有关输入的整体的容器
    @Bind(R.id.et_input_text)
    EditText etInputText;                             // 输入文字的输入框
    @Bind(R.id.arb_record)
    AudioRecorderButton arbRecorder;                      // 录音按钮
    @Bind(R.id.iv_shift_input_way)
    ImageView ivShiftInputWay;                               // 切换输入方式按钮
    @Bind(R.id.tv_send_text)
    TextView tvSendText;                               // 发送文本消息按钮
    @Bind(R.id.tv_phone_later_on)
    TextView tvPhoneLaterOn;
    @Bind(R.id.tv_phone_now_dial)
    TextView tvPhoneNowDial;


    /**
     * Picker helper for the camera and album; onActivityResult forwards every result to it, and it
     * calls back here once a picture is chosen.
     */
    private PicChooseUtils mpcu = new PicChooseUtils() {  //有关选择图片的管理类

        @Override
        public void onPicChooseComplate(Uri imgUri, Bitmap bitmap) {//选择图片完成后发送图片消息
            // Only a non-empty path is sent as an image message; any exception, such as a null
            // Uri, is swallowed and nothing is sent.
            try {
                String imgUrl = imgUri.getPath();
                if (imgUrl != null && !imgUrl.equals(""))
                    mPresenter.sendImageMessage(imgUrl);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Stores the parameters under "params", the key initView reads back, so this is the way to
     * open the screen.
     */
    public static void startAction(Context context, ChatParamsEntity chatParamsEntity) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("params", chatParamsEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Must be non-null: every later step, including the lifecycle callbacks, reads from
        // paramsEntity.
        paramsEntity = (ChatParamsEntity) getIntent().getSerializableExtra("params");
        TestLogUtils.i("微信ioenid是：" + paramsEntity.toString());
        mPresenter.initWxOptions(paramsEntity.getOpenId());
        ntbChatRoom.setTitleText(paramsEntity.getUserNice());
        ntbChatRoom.setOnBackListener(this);

        // Every click target below goes to the shared onClick switch, which picks the action by
        // view id.
        irc.setLoadMoreFooterView(View.inflate(this, R.layout.hint_unknown_item, null));
        rlChatPageContainer.setOnClickListener(this);
        ivLookMore.setOnClickListener(this);
        rlMoreImageContainer.setOnClickListener(this);
        rlShortcutReplyContainer.setOnClickListener(this);
        rlSendAdviceContainer.setOnClickListener(this);
        rlMoreContainer.setOnClickListener(this);
        ivShiftInputWay.setOnClickListener(this);
        tvSendText.setOnClickListener(this);
        etInputText.setOnClickListener(this);

        // One selection dialog is created here and reused; onClick sets its item listener again
        // each time before it is shown.
        builder = new MDSelectionDialog.Builder(this);
        dialog = new MDSelectionDialog(builder);

        // When a recording finishes, its length in seconds and file path are handed to the
        // presenter to send as a voice message.
        arbRecorder.setAduioFinishRecordeLister(new AudioRecorderButton.AduioFinishRecordeLister() {
            @Override
            public void onFinish(float seconds, String filePath, String filename) {
                TestLogUtils.i("音频发送测试：" + filePath);
                mPresenter.sendSoundMessage(seconds, filePath);
            }
        });

        etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any text at all hides the more button and shows send, so the send button can only be
            // pressed with a non-empty draft; clearing the box brings the more button back.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivLookMore.setVisibility(View.GONE);
                    tvSendText.setVisibility(View.VISIBLE);
                } else {
                    ivLookMore.setVisibility(View.VISIBLE);
                    tvSendText.setVisibility(View.GONE);
                }
            }
        });


        // The list is emptied before the adapter is built around it.
        datas.clear();
        chatRoomListAdapter = new ChatRoomListAdapter(this, datas);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Items are laid out from top to bottom in list order, and the callbacks scroll toward the
        // end after loading.
        layoutManager.setReverseLayout(false);
        irc.setLayoutManager(layoutManager);
        irc.setAdapter(chatRoomListAdapter);
        irc.setBackgroundColor(getResources().getColor(R.color.gray_ee));
        irc.setOnRefreshListener(this);
        // Chat setup is requested before the mode-specific bar is built.
        mPresenter.initChatConfig(paramsEntity);

        // Any idenFrom other than 0, 1 or 2 leaves the bottom bar as the layout defines it.
        if (paramsEntity.getIdenFrom() == 0) {
            initPhoneConsultBottomHint();
        } else if (paramsEntity.getIdenFrom() == 1) {
            initImageTextConsultInputBar();
        } else if (paramsEntity.getIdenFrom() == 2) {
            initFaceConsultBottomBar();
        }


        // Only mode 1 loads chat history here, keyed by the cached helper account; the phone and
        // face modes show a single order card instead.
        if (datas.size() == 0 && paramsEntity.getIdenFrom() == 1) {
            mPresenter.loadChatRoomList(CacheUtils.getUserHelperAccount(this), paramsEntity);
        }
    }

    /**
     * The single order cards shown in face and phone mode, kept so returnFinishOrderResult can set
     * their order status to "6" and show them again.
     */
    private NimMessageBody faceConsultBills;
    private NimMessageBody phoneConsultBills;

    /**
     * Builds the face-consult order card, makes it the whole list, and reuses the two dial buttons
     * as "call the patient" and "end the face consult".
     */
    private void initFaceConsultBottomBar() {
        final FaceConsultEntity.Customerls faceEntity = paramsEntity.getFaceEntity();
        // Face mode shows its dial bar in place of the input bar.
        rlDialContainer.setVisibility(View.VISIBLE);
        // Paging is off because the list holds only the card.
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);
        // JSONObject.put throws only for invalid numbers; if it does, the error is printed and the
        // card keeps the keys already set.
        JSONObject json = new JSONObject();
        faceConsultBills = new NimMessageBody();
        try {
            json.put("type", "IsFace");
            json.put("p_name", faceEntity.getUserNice());
            json.put("face_consult_time", faceEntity.getAppointDate());
            json.put("face_consult_addr", faceEntity.getFaceConsultAddr());
            json.put("user_phone", faceEntity.getUserPhone());
            json.put("user_fee", faceEntity.getTotalFee());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        faceConsultBills.setMsgFrom("1");
        faceConsultBills.setCustomMsgBody(json);
        faceConsultBills.setAppointTime(faceEntity.getAppointDate());
        faceConsultBills.setMsgType("IsFace");
        faceConsultBills.setOrderStatus(faceEntity.getOrderStatus());
        faceConsultBills.setRecordStatus(faceEntity.getRecordStatus());
        List<NimMessageBody> list = new ArrayList<>();
        list.add(faceConsultBills);
        // replaceAll swaps the whole adapter contents for the one card.
        chatRoomListAdapter.replaceAll(list);

        tvPhoneLaterOn.setText("拨打电话");
        tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProgressDialog("拨通中...");
                // The dial result arrives in returnPhoneConsultResult, which closes the progress
                // dialog opened here.
                mPresenter.launchDialPhone(faceEntity.getFaId(), faceEntity.getDocPhone());
            }
        });

        tvPhoneNowDial.setText("结束面诊");
        tvPhoneNowDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener is the cancel button and only closes the dialog; the second
                // confirms and ends the order.
                DialogUtil.startTwoBtnDialog(mContext, "结束面诊", "结束此次面诊？", "取消", "结束", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.stopTwoBtnDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.stopTwoBtnDialog();
                        startProgressDialog();
                        // The reply arrives in returnFinishOrderResult, which marks the card
                        // finished and hides the bottom bar.
                        mPresenter.finishOrder(faceEntity.getFaId());
                    }
                });
            }
        });
        // "6" is the order status that returnFinishOrderResult sets, so an order that is already
        // finished opens with no controls.
        if ("6".equals(faceEntity.getOrderStatus())) {
            rlBottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroyChatConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this account as the current chat partner while the screen is visible; onStop
        // clears the mark before the activity stops.
        mPresenter.setCurrentChatUserConfig(paramsEntity.getUserAccountForNim());
    }

    @Override
    protected void onStop() {
        mPresenter.overCurrentChatUserConfig();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker helper first, then the request codes below are checked.
        mpcu.onActivityResult(this, requestCode, resultCode, data);
        // data is assumed non-null on success.
        if (requestCode == FAST_REPLY_CODE && RESULT_OK == resultCode) {
            // The quick-reply screen returns the chosen text under "tagContent", and it is sent at
            // once as a text message.
            mPresenter.sendTextMessage(data.getStringExtra("tagContent"));
        }

        // After advice is sent, the presenter is asked to fetch it and the chat screen closes.
        if (requestCode == SEND_ADVISE_CODE && RESULT_OK == resultCode) {
            mPresenter.getAdvice4Cloud();
            finish();
        }
    }


    /**
     * Phone mode has no history paging; it stores the phone entity and draws the bar from its
     * statuses.
     */
    private void initPhoneConsultBottomHint() {
        irc.setRefreshEnabled(false);
        irc.setLoadMoreEnabled(false);
        phoneEntity = paramsEntity.getPhoneEntity();
        refreshBottomContent();
    }

    /**
     * Acts only in mode 0, so the calls from returnPhoneConsultResult do nothing in the other
     * modes. Order status "1" shows "later" and "call now" buttons; "3" picks the bar by record
     * status "0" to "3"; "6" hides the dial bar. Both status strings must be non-null. Example:
     * after a successful dial the record status becomes "2", so with order status "3" the bar
     * shows "call again" plus "finish phone consult", and the card is rebuilt with the new
     * statuses.
     */
    public void refreshBottomContent() { // 需要在拨打电话服务返回结果之后更改ORDERSTATUS, RECORDSTATUS字段状态，刷新状态数据后，重新调用该方法
        if (paramsEntity.getIdenFrom() == 0) {
            TestLogUtils.i("电话问诊的数据是：" + phoneEntity.toString());
            String recordStatus = phoneEntity.getRecordStatus();
            String orderStatus = phoneEntity.getOrderStatus();
            llInputBarContainer.setVisibility(View.GONE);
            rlDialContainer.setVisibility(View.VISIBLE);
            if (orderStatus.equals("1")) {
                rlDialContainer.setVisibility(View.VISIBLE);

                tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLaterOnDialog();
                    }
                });

                tvPhoneNowDial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProgressDialog("拨打中...");
                        // Calling now is sent as a schedule request for the current time;
                        // returnLaterOnResult then starts the dial if the reply code is "200".
                        mPresenter.laterOnService(phoneEntity.getFaId(), DateUtils.currentTimeFormat(), "");
                    }
                });
            } else if (orderStatus.equals("3")) {
                tvPhoneBottomHint.setVisibility(View.VISIBLE);
                // Record status "0" means a time was set but no call has been made yet; the hint
                // depends on whether the appointment time has been reached.
                if (recordStatus.equals("0")) {
                    rlPhoneNowDial.setVisibility(View.GONE);
                    tvPhoneLaterOn.setText("拨打给患者");
                    tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startProgressDialog("拨通中...");
                            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
                        }
                    });
                    // The appointment string is parsed with the pattern "yyyy-MM-dd HH:mm"; before
                    // that time the hint shows the deadline.
                    if (DateUtils.phoneConsultIsStart(phoneEntity.getAppointDate(), "yyyy-MM-dd HH:mm")) {
                        tvPhoneBottomHint.setText("已到拨打时间，点击拨打电话给患者");
                    } else {
                        tvPhoneBottomHint.setText("已设置稍后，请于" + DateUtils.strToDate(phoneEntity.getAppointDate()) + "之前拨打");
                    }
                } else if (recordStatus.equals("1")) {
                    tvPhoneBottomHint.setText("拨打失败，请重新拨打");
                    rlPhoneNowDial.setVisibility(View.GONE);
                    tvPhoneLaterOn.setText("重新拨打");
                    tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startProgressDialog("拨通中...");
                            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
                        }
                    });
                } else if (recordStatus.equals("2")) {
                    // INVISIBLE keeps the hint's space in the layout, so the buttons do not shift.
                    tvPhoneBottomHint.setVisibility(View.INVISIBLE);
                    tvPhoneLaterOn.setText("再次拨打");
                    tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startProgressDialog("拨通中...");
                            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
                        }
                    });

                    rlPhoneNowDial.setVisibility(View.VISIBLE);
                    tvPhoneNowDial.setText("完成电话问诊");
                    tvPhoneNowDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.startTwoBtnDialog(mContext, "完成问诊", "结束此次电话问诊？", "取消", "结束", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.stopTwoBtnDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.stopTwoBtnDialog();
                                    startProgressDialog();
                                    mPresenter.finishOrder(phoneEntity.getFaId());
                                }
                            });

                        }
                    });
                } else if (recordStatus.equals("3")) {
                    tvPhoneBottomHint.setVisibility(View.VISIBLE);
                    tvPhoneBottomHint.setText("您正在与用户通话，若问诊已经结束，可点击结束电话问诊");
                    tvPhoneLaterOn.setText("再次拨打");
                    tvPhoneLaterOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startProgressDialog("拨通中...");
                            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
                        }
                    });

                    rlPhoneNowDial.setVisibility(View.VISIBLE);
                    tvPhoneNowDial.setText("完成电话问诊");
                    tvPhoneNowDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.startTwoBtnDialog(mContext, "完成问诊", "结束此次电话问诊？", "取消", "结束", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.stopTwoBtnDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.stopTwoBtnDialog();
                                    startProgressDialog();
                                    mPresenter.finishOrder(phoneEntity.getFaId());
                                }
                            });

                        }
                    });
                }
            } else if (orderStatus.equals("6")) {
                rlDialContainer.setVisibility(View.GONE);
            }

            // The card is rebuilt on every call so it shows the statuses just set.
            JSONObject json = new JSONObject();
            phoneConsultBills = new NimMessageBody();
            try {
                json.put("type", "IsFamous");
                json.put("pt_name", phoneEntity.getPtName());
                json.put("pt_sex", phoneEntity.getPtSex());
                json.put("pt_age", phoneEntity.getPtAge());
                json.put("textmsg", phoneEntity.getQuestion());
                json.put("picmsg", phoneEntity.getQuestionPic());
                json.put("kf_headurl", phoneEntity.getHeadUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            phoneConsultBills.setCustomMsgBody(json);
            phoneConsultBills.setAppointTime(phoneEntity.getAppointDate());
            phoneConsultBills.setFromName(phoneEntity.getUserName());
            phoneConsultBills.setMsgType("IsFamous");
            phoneConsultBills.setOrderStatus(phoneEntity.getOrderStatus());
            phoneConsultBills.setRecordStatus(phoneEntity.getRecordStatus());
            List<NimMessageBody> list = new ArrayList<>();
            list.add(phoneConsultBills);
            chatRoomListAdapter.replaceAll(list);
        }
    }

    /**
     * A consultation whose isEnd is true gets no bottom bar at all; otherwise the text input bar
     * is shown.
     */
    public void initImageTextConsultInputBar() {
        if (paramsEntity.getIsEnd()) {
            rlBottomContainer.setVisibility(View.GONE);
        } else {
            rlBottomContainer.setVisibility(View.VISIBLE);
            llInputBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound by the view binder to tv_phone_now_dial, so it runs only while no setOnClickListener
     * call has replaced that listener. An empty appointment date is first set to now and sent as a
     * schedule request; otherwise the call is dialed right away with the ids from paramsEntity.
     */
    @OnClick(R.id.tv_phone_now_dial)
    public void sendDialRequest() {
        startProgressDialog();
        if (phoneEntity.getAppointDate().equals("")) {
            phoneEntity.setAppointDate(DateUtils.currentTimeFormat());
            mPresenter.laterOnService(phoneEntity.getFaId(), DateUtils.currentTimeFormat(), "");
        } else {
            mPresenter.launchDialPhone(paramsEntity.getFaId(), paramsEntity.getDocPhone());
        }
    }

    @Override
    public void returnChatRoomList(List<NimMessageBody> items) {
        if (items != null) {
            if (currentCount != -1) {
                TestLogUtils.d("测试消息长度，currentCount：" + currentCount + ", items.size()：" + items.size());

                chatRoomListAdapter.replaceAll(items);
                if (items.size() >= currentCount) {
                    irc.setRefreshing(false);

                    LinearLayoutManager manager = (LinearLayoutManager) irc.getLayoutManager();
                    int count = manager.findFirstVisibleItemPosition();
                    View v = irc.getChildAt(count);
                    // No child at that index means no scroll is made, but the new size is still
                    // recorded.
                    if (v != null) {
                        int top = v.getTop();
                        manager.scrollToPositionWithOffset(items.size() - currentCount, top);
                    }
                    currentCount = items.size();
                }
            } else {
                chatRoomListAdapter.replaceAll(items);
                irc.smoothScrollToPosition(items.size() + 1);
                currentCount = items.size();
            }
        }
    }

    /**
     * The picker is built once, on first use, and reused; its options come from the presenter, and
     * option index 2 is selected at the start.
     */
    private void showLaterOnDialog() {
        if (opvLaterOnTimes == null) {
            opvLaterOnTimes = new OptionsPickerView(this);

            opvLaterOnTimes.setPicker(mPresenter.getLaterOnTimeList());
            opvLaterOnTimes.setTitle("选择稍后拨打的时间");
            opvLaterOnTimes.setSelectOptions(2);
            opvLaterOnTimes.setCyclic(false);

            opvLaterOnTimes.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The chosen index becomes both the call time and its label for the schedule
                    // request, and the appointment date is saved locally so later hints show it.
                    mPresenter.laterOnService(phoneEntity.getFaId(), DateUtils.laterOnTime(options1), mPresenter.findLaterOnTimeByIndex(options1));
                    phoneEntity.setAppointDate(DateUtils.laterOnTime(options1));
                }
            });
        }

        opvLaterOnTimes.show();
    }

    @Override
    public void incomingNewMessage(List<NimMessageBody> items) {
        if (items != null) {
            chatRoomListAdapter.replaceAll(items);
            irc.smoothScrollToPosition(items.size() + 1);
        }
    }

    @Override
    public void returnPhoneConsultResult(BaseEntity res) {
        stopProgressDialog();
        switch (Integer.parseInt(res.getCode())) {
            case 0:
                DialogUtil.startOneBtnDialog(mContext, "拨通成功", "已成功拨通给患者，请等待0000-00000000来电", "我知道了");
                if (paramsEntity.getIdenFrom() == 0) {
                    phoneEntity.setRecordStatus("2");
                }
                break;
            default:
                if (paramsEntity.getIdenFrom() == 0) {
                    phoneEntity.setRecordStatus("1");
                }
                ToastUitl.show(res.getMsg(), 2);

                DialogUtil.startTwoBtnDialog(mContext, "拨通失败", "拨通失败，请重新拨打给患者", "取消", "重新拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.stopTwoBtnDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.stopTwoBtnDialog();
                        // A retry dials again with the phone entity in mode 0 or the face entity
                        // in mode 2; in mode 1 it only closes the dialog.
                        if (paramsEntity.getIdenFrom() == 0) {
                            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
                        } else if (paramsEntity.getIdenFrom() == 2) {
                            mPresenter.launchDialPhone(paramsEntity.getFaceEntity().getFaId(), paramsEntity.getFaceEntity().getDocPhone());
                        }

                    }
                });
                break;
        }
        refreshBottomContent();
    }

    @Override
    public void returnLaterOnResult(BaseEntity res) {
        if (res.getCode().equals("200")) {
            mPresenter.launchDialPhone(phoneEntity.getFaId(), phoneEntity.getDocPhone());
            phoneEntity.setOrderStatus("3");
        } else {
            ToastUitl.show("设置成功", 2);
            phoneEntity.setOrderStatus("3");
            phoneEntity.setRecordStatus("0");
            refreshBottomContent();
        }
    }

    @Override
    public void returnFinishOrderResult(BaseEntity res) {
        ArrayList<NimMessageBody> list = new ArrayList<>();
        if (paramsEntity.getIdenFrom() == 0) {
            phoneConsultBills.setOrderStatus("6");
            list.add(phoneConsultBills);
            chatRoomListAdapter.replaceAll(list);
        } else if (paramsEntity.getIdenFrom() == 2) {
            faceConsultBills.setOrderStatus("6");
            list.add(faceConsultBills);
            chatRoomListAdapter.replaceAll(list);
        }
        rlBottomContainer.setVisibility(View.GONE);
    }

    /**
     * Toggles the options panel: a height of 0 becomes 120 dp converted to pixels, e.g. 240 px at
     * a density of 2, and any other height goes back to 0.
     */
    public void showMoreOptions() {
        int height = 0;
        if (llMoreOptionContainer.getLayoutParams().height == 0) {
            height = CommonUtils.dip2px(this, 120);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMoreOptionContainer.getLayoutParams();
        params.height = height;
        llMoreOptionContainer.setLayoutParams(params);
    }

    /**
     * Passing true collapses the panel to 0; false sets the height to 120 used directly as pixels,
     * with no dp conversion.
     */
    public void showMoreOptions(boolean isHide) {
        int height = 0;

        if (!isHide) {
            height = 120;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMoreOptionContainer.getLayoutParams();
        params.height = height;
        llMoreOptionContainer.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // One switch handles every registered view; tv_back arrives because initView registers
        // this as the title bar's back listener, and clicks on the page container are taken and
        // ignored.
        switch (v.getId()) {
            case R.id.rl_more_image_container:
                // The item listener is set again on every open, so positions 0 and 1 match the two
                // labels added just after it.
                builder.setOnItemListener(new DialogOnItemClickListener() {
                    public void onItemClick(Button button, int position) {
                        dialog.dismiss();
                        switch (position) {
                            case 0:// 相机
                                mpcu.startTakingIntent(ChatRoomActivity.this, false);
                                break;
                            case 1:// 相册
                                mpcu.setReturnData(false);
                                mpcu.startAlbumIntent(ChatRoomActivity.this, false, "");
                                break;
                            default:
                                break;
                        }
                    }
                });
                ArrayList<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.camer_text));
                list.add(getResources().getString(R.string.sel_pic));
                dialog.setDataList(list);
                dialog.show();
                break;
            case R.id.rl_shortcut_reply_container:
                FastReplyActivity.startAction(this, FAST_REPLY_CODE);
                break;
            case R.id.rl_send_advice_container:
                // The advice screen gets the patient id, user account and question, and its OK
                // result makes onActivityResult close this chat.
                SendAdviseActivity.startAction(this, paramsEntity.getPtid(), paramsEntity.getUserAccount(), paramsEntity.getQuestion(), SEND_ADVISE_CODE);
                break;
            case R.id.iv_shift_input_way:
                // Switches between typing and the hold-to-record button; only one of the two is
                // visible at a time.
                if (etInputText.getVisibility() == View.VISIBLE) {
                    etInputText.setVisibility(View.GONE);
                    arbRecorder.setVisibility(View.VISIBLE);
                } else {
                    etInputText.setVisibility(View.VISIBLE);
                    arbRecorder.setVisibility(View.GONE);
                }
                break;
            case R.id.et_input_text:
                // Tapping the text box collapses the options panel so the keyboard is not shown on
                // top of it.
                showMoreOptions(true);
                KeyBordUtil.showSoftKeyboard(etInputText);
                break;
            case R.id.iv_look_more:
                TestLogUtils.i("事件传递机制：" + 1);
                KeyBordUtil.hideSoftKeyboard(ivLookMore);
                showMoreOptions();
                break;
            case R.id.tv_send_text:
                // The watcher shows this button only while the box has text, so the draft sent
                // here is not empty; the box is then cleared.
                mPresenter.sendTextMessage(etInputText.getText().toString());
                etInputText.setText("");
                break;
            case R.id.btn_commit:
                DialogUtil.stopOneBtnDialog();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_chat_page_container:
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        ToastUitl.show(msg, 2);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadChatRoomList(paramsEntity.getUserAccountForNim(), paramsEntity);
    }


    /**
     * On every layout pass, the keyboard height is taken as the root view height minus the bottom
     * of the visible frame, and needToScrollView is scrolled up by it. Example: a root height of
     * 1920 and a visible bottom of 1200 gives a 720 pixel scroll; with the keyboard closed the
     * difference is 0 and the view goes back.
     */
    private void controlKeyboardLayout(final View root, final View needToScrollView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Rect r = new Rect();

            @Override
            public void onGlobalLayout() {

                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                needToScrollView.scrollTo(0, heightDifference);
                root.requestLayout();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isClickEt(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * 判断当前焦点为EditText且点击位置在EditText之外
     */
    public boolean isClickEt(View v, MotionEvent ev) {
        if (v != null) {
            TestLogUtils.i("事件传递机制：" + 2 + v.getId());
        }
        // Bounds come from the view's position in the window plus its size, and the test is
        // strict, so a touch on the edge counts as outside. Example: left 40 and width 600 means
        // only x from 41 to 639 counts as inside.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],//获取view左上角的x坐标
                    top = l[1],//获取view左上角的y坐标
                    bottom = top + v.getHeight(), //获取view右下角的y坐标
                    right = left + v.getWidth(); //获取view右下角的x坐标
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // 点击其他区域的事件，需要移除EditText焦点并隐藏键盘。
                return true;
            }
        }
        return false;
    }


}
