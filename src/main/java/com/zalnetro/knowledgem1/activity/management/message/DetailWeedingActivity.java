package com.zalnetro.knowledgem1.activity.management.message;

/** 中耕除草消息详情 */
public class DetailWeedingActivity extends MsgDetailsActivity {
}
