package com.zalnetro.knowledgem1.activity.management;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 企业管理（已审核企业）
 */
public class ManagementDetailsV2Activity extends TitleActivity {
}
