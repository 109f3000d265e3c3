/*
 * Binds one consult message to a row. It compares the stored user id with the sender to set the
 * alignment and colour, and shows text or an image according to the message type. For type-4
 * messages it replaces the text according to the session's evaluation state and who started the
 * session.
 */
package com.zalnetro.knowledgem1.viewholder;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.activity.mainConsult.ConsultEvaluateAddActivity;
import com.zalnetro.knowledgem1.entity.MainCosultVO;
import com.zalnetro.knowledgem1.entity.MessageVO;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.xml.UserXML;

/**
 * 咨询消息的一行：自己的靠右绿底，对方的靠左白底
 */
public class ConsultDetailHolder extends BaseViewHolder<MessageVO> {
    /**
     * The session these messages belong to; its isEvaluate flag and starter id decide how type-4
     * rows read and whether they can be tapped.
     */
    private final MainCosultVO vo;
    private final TextView tvTime, tvContent;
    private final ImageView ivImg;

    public ConsultDetailHolder(ViewGroup parent, MainCosultVO vo) {
        super(parent, R.layout.item_consult_detail);
        this.vo = vo;
        tvTime = $(R.id.tv_msg_time);
        tvContent = $(R.id.tv_msg_content);
        ivImg = $(R.id.iv_msg_img);
    }

    @Override
    public void setData(MessageVO data) {
        String userId = UserXML.getUserId(getContext());
        // getUserId answers "" when no id is stored, so equals is never called on null here.
        boolean mine = userId.equals(data.getSendUser());
        ((LinearLayout) itemView).setGravity(mine ? Gravity.END : Gravity.START);
        // ARGB colours: opaque light green for the user's own messages, opaque white for the other
        // party's.
        itemView.setBackgroundColor(mine ? 0xFFDCF0DC : 0xFFFFFFFF);
        tvTime.setText(data.getCreateTime());
        // Type 2 is an image message whose content holds the image path, so the text view is
        // hidden and the image shown.
        tvContent.setVisibility(data.getMsgType() == 2 ? View.GONE : View.VISIBLE);
        ivImg.setVisibility(data.getMsgType() == 2 ? View.VISIBLE : View.GONE);
        // Text and click listener are reset on every bind because holders are reused; without
        // this, a reused row would keep an earlier invite's label or tap action.
        tvContent.setText(data.getContent());
        tvContent.setOnClickListener(null);
        if (data.getMsgType() == 2) {
            Glide.with(getContext()).load(JointImageUrl.smallImageUrl(data.getContent())).into(ivImg);
        } else if (data.getMsgType() == 4 && vo.getIsEvaluate() == 1) {
            tvContent.setText("专家发起评价（已评价）");
        } else if (data.getMsgType() == 4 && userId.equals(vo.getSessionStartUserId())) {
            tvContent.setText("专家邀请您评价本次服务，点击去评价");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's context must be an Activity; request code 89 comes back to that
                    // activity, and the session id travels under "consultSessionId".
                    GotoUtil.gotoForResultActivity((Activity) getContext(), ConsultEvaluateAddActivity.class, 89, "consultSessionId", vo.getId());
                }
            });
        }
    }
}
