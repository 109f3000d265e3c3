package com.zalnetro.knowledgem1.activity.management.message;

/** 浇水施肥消息详情 */
public class DetailWateringActivity extends MsgDetailsActivity {
}
