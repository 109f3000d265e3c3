/*
 * Shows one consultation session as a chat. The session passed in the intent decides whether the
 * input bar or a status bar is shown, a details request fills the header and the message history,
 * and sends go out through addMessageInfo. Network replies and pushed messages come back as
 * Messages on the static mHandler, and the callback built in setHandler routes them by code:
 * 1001/1002 for details, 9906/9907 for picture upload, 10095/10096 for sends and 2001 for pushes.
 * Pending sends wait in msgs until their reply arrives. Results from the evaluation, refund and
 * image picker screens return through onActivityResult and update vo and the views.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.activity.old.ExpertsDetailActivity;
import com.zalnetro.knowledgem1.api.BusinessFile;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.FileVO;
import com.zalnetro.knowledgem1.entity.MainCosultVO;
import com.zalnetro.knowledgem1.entity.MessageVO;
import com.zalnetro.knowledgem1.loader.GlideImageLoader;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.toolkit.TimeUtil;
import com.zalnetro.knowledgem1.toolkit.Utils;
import com.zalnetro.knowledgem1.viewholder.ConsultDetailHolder;
import com.zalnetro.knowledgem1.xml.UserXML;
import com.apkfuns.logutils.LogUtils;
import com.baoyz.actionsheet.ActionSheet;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 咨询详情
 */
public class ConsultDetailActivity extends BaseActivity {
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the image picker. onActivityResult uploads only when both this code and the
     * picker's own result code match.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Customer service phone and working hours, both filled by callBack. Until the details reply
     * arrives, the hotline dialog shows empty values.
     */
    String tel = "";
    String workTime = "";
    EditText etMsg;
    ImageView ivImg, ivEvaluate;
    /**
     * Each screen's own session and adapter: its handler acts on them when it is mHandler, which
     * the screen in front holds, so the static getMsgStr path reaches that screen.
     */
    private MainCosultVO vo;
    private RecyclerArrayAdapter adapter;
    TextView tvName, tvTitle, tvArea, tvTime, tvStatus, tvTips, tvSend;
    LinearLayout layoutExpert;
    /**
     * Message history from the last details reply; callBack replaces it and appends it to the
     * adapter.
     */
    private List<MessageVO> msgList = new ArrayList<>();
    /**
     * The messages built by addMessageInfo and not yet answered, oldest first. Each is added to
     * the list only when its send is confirmed (10095).
     */
    private LinkedList<MessageVO> msgs = new LinkedList<>();
    private View headView;
    RecyclerView recyclerView;
    RelativeLayout layoutBottom, layoutBottom2;

    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_consult_detail);
        setTitle("咨询详情");
        setRightText("售后");
    }

    /**
     * Wraps a raw pushed payload as code 2001 and posts it on mHandler, so the parsing and the
     * list update happen in the handler callback.
     */
    public static void getMsgStr(String s) {
        Message message = new Message();
        message.what = 2001;
        message.obj = s;
        mHandler.sendMessage(message);
    }

    @Override
    public void initMember() {
        vo = (MainCosultVO) getIntent().getSerializableExtra("vo");

        // Sessions with status "4", "3" or "5" hide the input bar and show the status bar with its
        // label. Any other status keeps the layout's default bars.
        switch (vo.getSessionStatus()) {
            case "4":
                layoutBottom.setVisibility(View.GONE);
                layoutBottom2.setVisibility(View.VISIBLE);
                tvStatus.setText("已评价");
                break;
            case "3":
                layoutBottom.setVisibility(View.GONE);
                layoutBottom2.setVisibility(View.VISIBLE);
                tvStatus.setText("待评价");
                break;
            case "5":
                layoutBottom.setVisibility(View.GONE);
                layoutBottom2.setVisibility(View.VISIBLE);
                tvStatus.setText("已失效");
                break;
        }

        // The reply comes back as 1002 through mHandler, and callBack then writes to the header
        // text views and to the adapter set up below.
        getSessionDetails();

        // Single pick with no crop. onActivityResult only ever uploads the first returned image.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);

        // The header is inflated without a parent and is attached as the adapter header only for
        // users whose type isn't "14". callBack still fills its text views either way.
        headView = LayoutInflater.from(activity).inflate(R.layout.view_consult_detail, null);
        tvName = headView.findViewById(R.id.tv_name);
        tvTitle = headView.findViewById(R.id.tv_title);
        tvArea = headView.findViewById(R.id.tv_area);
        tvTime = headView.findViewById(R.id.tv_time);

        layoutExpert = headView.findViewById(R.id.layout_expert);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row, whatever its view type, is a ConsultDetailHolder built with the
                // shared vo. Later changes to vo, such as setIsEvaluate, reach the rows when
                // notifyDataSetChanged rebinds them.
                return new ConsultDetailHolder(parent, vo);
            }
        });

        // User type "14" gets the button that sends an evaluation request and no expert header.
        // Every other user gets the header, and this code never shows them that button.
        if ("14".equals(UserXML.getUserType(activity))) {
            ivEvaluate.setVisibility(View.VISIBLE);
        } else {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    @Override
    public void addListener() {
        layoutBottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session's expert sees the evaluation details, and so does anyone once
                // isEvaluate is 1. Another user with isEvaluate 0 opens the form with request code
                // 90. Any other isEvaluate value does nothing.
                if (UserXML.getUserId(activity).equals(vo.getExpertUserId()) || vo.getIsEvaluate() == 1) {
                    GotoUtil.gotoActivity(activity, ConsultEvaluateDetailActivity.class, "consultSessionId", vo.getId());
                } else {
                    if (vo.getIsEvaluate() == 0) {
                        GotoUtil.gotoForResultActivity(activity, ConsultEvaluateAddActivity.class, 90, "consultSessionId", vo.getId());
                    }
                }
            }
        });

        layoutExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtil.gotoActivity(activity, ExpertsDetailActivity.class, "id", vo.getExpertId());
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast. Otherwise the text goes out as message type 1.
                if (StringUtil.isStrEmpty(etMsg.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    addMessageInfo(1, etMsg.getText().toString(), mHandler);
                }
            }
        });

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageGridActivity.class);
                // The pick comes back in onActivityResult, which uploads it. On 9906 the stored
                // file name is then sent as a type 2 message.
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });

        ivEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a type 4 message with fixed text. Like every send, it joins the list only
                // after 10095.
                addMessageInfo(4, "专家发起评价", mHandler);
            }
        });
    }

    @Override
    public void setHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // 1001/1002 and 10095/10096 are the failure and success codes handed to
                // OkHttpUtil.post in this class, and 2001 comes from getMsgStr.
                switch (message.what) {
                    case 1002:
                        callBack(message.obj);
                        break;
                    case 1001:
                        showToast(message.obj.toString());
                        break;

                    // 推送的新消息
                    case 2001:
                        // The pushed payload carries the message under "content". It can reach a
                        // screen that is closing, so the finishing check comes first.
                        MessageVO msgVO = FastJsonUtil.getBeanJ(message.obj.toString(), "content", MessageVO.class);
                        LogUtils.e(msgVO);
                        if (activity != null && !activity.isFinishing()) {
                            if (adapter != null && adapter.getCount() >= 0) {
                                adapter.add(msgVO);
                                recyclerView.smoothScrollToPosition(adapter.getCount());
                            }
                        }
                        break;

                    // 图片上传成功
                    case 9906:
                        dismissDialog();
                        // The uploaded file's record sits under body.fileStorage. Only its name is
                        // sent, as a type 2 message.
                        FileVO fileVO = FastJsonUtil.getBean(message.obj.toString(), "body", "fileStorage", FileVO.class);
                        addMessageInfo(2, fileVO.getName(), mHandler);
                        break;

                    // 图片上传失败
                    case 9907:
                        dismissDialog();
                        showToast(message.obj.toString());
                        break;

                    // 消息发送成功
                    case 10095:
                        // Confirms the oldest pending send: it leaves msgs, joins the list, and
                        // the view scrolls to the end. With two sends in flight, the first reply
                        // is paired with the first message queued.
                        adapter.add(msgs.poll());
                        recyclerView.smoothScrollToPosition(adapter.getCount());
                        break;
                    case 10096:
                        // A failed send drops the oldest pending message, so the queue keeps one
                        // entry per outstanding reply, and the server's text is shown.
                        msgs.poll();
                        showToast(message.obj.toString());
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });
    }

    // 解析数据，设置给view
    @Override
    public void callBack(Object obj) {
        // The whole response body (empty path) is read as ConsultListVO. A null result leaves the
        // screen unchanged.
        ConsultListVO consultListVO = FastJsonUtil.getBean(obj.toString(), "", ConsultListVO.class);
        if (consultListVO != null) {
            msgList = consultListVO.getMessageList();
            tvArea.setText(consultListVO.getAreaType());
            tvName.setText(consultListVO.getExpertName());
            tvTitle.setText(consultListVO.getExpertTitle());

            tel = consultListVO.getKeFuTel();
            workTime = consultListVO.getWorkTime();

            // When isFee is "1", the tip names both limits; with sendNum 3 it reads
            // "<time>或3次回复后问题关闭". Otherwise it names only the time.
            if ("1".equals(vo.getIsFee())) {
                tvTips.setText(vo.getSessionLoseValidTime() + "或" + consultListVO.getSendNum() + "次回复后问题关闭");
            } else {
                tvTips.setText(vo.getSessionLoseValidTime() + "后问题关闭");
            }

            // The history is appended after the header, if there is one.
            adapter.addAll(msgList);
        }
    }

    @Override
    public void rightOnClick() {
        // The sheet has two actions. Index 0 shows tel and workTime from callBack and dials on
        // confirm. Index 1 handles refunds.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("客服热线", "申请退款")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                new MaterialDialog.Builder(activity)
                                        .title("客服热线")
                                        .content("客服电话：" + tel + "\n工作时间：" + workTime)
                                        .positiveText("拨打电话")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                Utils.callPhone(activity, tel);
                                            }
                                        })
                                        .show();
                                break;

                            case 1:
                                // Without a refund application id, the apply form opens with
                                // request code 88. Its result stores the new id in vo, so the next
                                // tap goes to the refund details.
                                if (StringUtil.isStrEmpty(vo.getConsultRefundApplyId())) {
                                    GotoUtil.gotoForResultActivity(activity, ApplyRefundActivity.class, 88, "consultSessionId", vo.getId());
                                } else {
                                    GotoUtil.gotoActivity(activity, ApplyRefundDetailActivity.class, "consultRefundApplyId", vo.getConsultRefundApplyId());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the nine view fields through ConsultDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    // 获取信息详情
    public void getSessionDetails() {
        HttpParams params = new HttpParams();
        // Only the session id is sent; success arrives as 1002 and failure as 1001.
        params.put("consultSessionId", vo.getId());

        OkHttpUtil.post(activity, "https://api.example/agsrv/expertconsultpay/getSessionDetails", "", params, mHandler, 1002, 1001);
    }

    public void addMessageInfo(int msgType, String content, Handler mHandler) {
        // A text message (1) clears the input before sending, whatever the outcome. The caller has
        // already read the text. Pictures and evaluation requests leave a typed draft as it is.
        if (msgType == 1) {
            etMsg.setText("");
        }
        HttpParams params = new HttpParams();
        params.put("sendUser", UserXML.getUserId(activity));

        String toUser;
        // The receiver is the other party: the session starter when the current user is the
        // session's expert, otherwise the expert.
        if (UserXML.getUserId(activity).equals(vo.getExpertUserId())) {
            toUser = vo.getSessionStartUserId();
        } else {
            toUser = vo.getExpertUserId();
        }

        params.put("toUser", toUser);

        params.put("content", content);
        params.put("msgType", String.valueOf(msgType));
        params.put("consultSessionId", vo.getId());

        // 每条消息用新对象，避免已加入列表的消息被覆盖
        MessageVO msg = new MessageVO();
        msg.setMsgType(msgType);
        msg.setContent(content);
        msg.setSendUser(UserXML.getUserId(activity));
        msg.setCreateTime(TimeUtil.getCurrentTime());
        msg.setSendUserImg(UserXML.getImagePath(activity));
        msg.setToUser(toUser);
        msg.setConsultSessionId(vo.getId());
        // The message is queued before the post, so the reply handler has an entry to take from
        // msgs.
        msgs.add(msg);

        // The reply is routed to the given handler as 10095 on success and 10096 on failure.
        OkHttpUtil.post(activity, "https://api.example/agsrv/im/addMessageInfo", "", params, mHandler, 10095, 10096);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    showDialog("正在上传图片...");
                    BusinessFile.imageCompressAndUpload(this, images.get(0).path, mHandler);
                }
            }
        } else if (resultCode == RESULT_OK) {
            // 88 is the refund form; the returned id makes the refund action open the details next
            // time.
            if (requestCode == 88) {
                String id = (String) data.getSerializableExtra("consultRefundApplyId");
                vo.setConsultRefundApplyId(id);
            } else if (requestCode == 89) {
                // 89 and 90 both mark the session evaluated and rebind the rows. Only 90, the form
                // opened from the status bar, also updates the status label.
                vo.setIsEvaluate(1);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 90) {
                vo.setIsEvaluate(1);
                tvStatus.setText("已评价");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
