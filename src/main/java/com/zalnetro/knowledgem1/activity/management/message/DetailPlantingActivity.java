package com.zalnetro.knowledgem1.activity.management.message;

/** 定植消息详情 */
public class DetailPlantingActivity extends MsgDetailsActivity {
}
