package com.zalnetro.knowledgem1.activity.management.message;

/** 采收消息详情 */
public class DetailHarvestActivity extends MsgDetailsActivity {
}
