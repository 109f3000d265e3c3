/*
 * Connects LoginAdminActivity's name field, password field and login button by finding each id in
 * source and casting the view into target's field. A missing id makes findRequiredView fail with
 * the given description. No click listener is set here, because LoginAdminActivity wires the
 * button itself in addListener. unbind clears all three fields.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;

public class LoginAdminActivity$$ViewBinder<T extends LoginAdminActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_et_user_name, "field 'loginEtUserName'");
    target.loginEtUserName = finder.castView(view, R.id.login_et_user_name, "field 'loginEtUserName'");
    view = finder.findRequiredView(source, R.id.login_et_user_pwd, "field 'loginEtUserPwd'");
    target.loginEtUserPwd = finder.castView(view, R.id.login_et_user_pwd, "field 'loginEtUserPwd'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
  }

  @Override public void unbind(T target) {
    target.loginEtUserName = null;
    target.loginEtUserPwd = null;
    target.loginBtnLogin = null;
  }
}
