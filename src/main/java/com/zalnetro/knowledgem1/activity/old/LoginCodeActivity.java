package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 短信验证码登录
 */
public class LoginCodeActivity extends TitleActivity {
}
