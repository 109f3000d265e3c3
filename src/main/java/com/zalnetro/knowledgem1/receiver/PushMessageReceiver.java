/*
 * Receives push broadcasts and hands the text of custom messages to
 * ConsultDetailActivity.getMsgStr.
 */
package com.zalnetro.knowledgem1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnetro.knowledgem1.activity.mainConsult.ConsultDetailActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送的自定义消息：交给咨询详情显示
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other push actions, such as notifications, are ignored. The message extra is null when
        // the intent has none.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            ConsultDetailActivity.getMsgStr(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
