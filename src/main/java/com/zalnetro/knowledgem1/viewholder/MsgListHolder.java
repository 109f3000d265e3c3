/*
 * Fills one message-list row with the message name, its time and a read or unread marker.
 */
package com.zalnetro.knowledgem1.viewholder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.entity.MsgListVO;

/**
 * 消息列表的一行：名称、时间、已读/未读
 */
public class MsgListHolder extends BaseViewHolder<MsgListVO> {

    public MsgListHolder(ViewGroup parent) {
        super(parent, R.layout.item_msg_list);
    }

    @Override
    public void setData(MsgListVO data) {
        TextView name = $(R.id.tv_name);
        TextView time = $(R.id.tv_time);
        TextView look = $(R.id.tv_look);
        // Only an islook of exactly "1" counts as read; null or any other value shows the red 未读
        // marker.
        boolean read = "1".equals(data.getIslook());
        name.setText(data.getMessageName());
        time.setText(data.getCreateTime());
        look.setText(read ? "已读" : "未读");
        look.setTextColor(read ? Color.GRAY : Color.RED);
    }
}
