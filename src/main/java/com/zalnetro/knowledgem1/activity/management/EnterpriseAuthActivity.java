package com.zalnetro.knowledgem1.activity.management;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 企业认证（未审核企业）
 */
public class EnterpriseAuthActivity extends TitleActivity {
}
