package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 找回登录密码
 */
public class ForgetPasswordStepOneActivity extends TitleActivity {
}
