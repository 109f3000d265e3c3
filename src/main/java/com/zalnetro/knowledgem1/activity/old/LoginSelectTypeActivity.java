/*
 * Shows the login name of the UserVO passed under "userVO" as a text view added to the base
 * content area.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.base.TitleActivity;
import com.zalnetro.knowledgem1.entity.UserVO;

/**
 * 选择角色：显示带来的用户
 */
public class LoginSelectTypeActivity extends TitleActivity {

    @Override
    public void initMember() {
        TextView name = new TextView(this);
        // The extra must be present and be a UserVO; otherwise the cast or getLoginName fails.
        name.setText("用户：" + ((UserVO) getIntent().getSerializableExtra("userVO")).getLoginName());
        ((ViewGroup) findViewById(R.id.layout_content)).addView(name);
    }
}
