package com.zalnetro.knowledgem1.activity.management.message;

/** 农药使用消息详情 */
public class DetailPesticideActivity extends MsgDetailsActivity {
}
