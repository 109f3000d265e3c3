/*
 * Connects LoginActivity's layout views to its fields and its click handler. bind finds each id in
 * source and casts the view into the matching field of target. The login button, the
 * forgot-password text and the code-login text each get a debouncing listener that passes the
 * clicked view to target.onClick. The code-login view gets only the listener and has no field.
 * unbind clears the four fields again.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetro.knowledgem1.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.login_et_user_name, "field 'loginEtUserName'");
    target.loginEtUserName = finder.castView(view, R.id.login_et_user_name, "field 'loginEtUserName'");
    view = finder.findRequiredView(source, R.id.login_et_user_pwd, "field 'loginEtUserPwd'");
    target.loginEtUserPwd = finder.castView(view, R.id.login_et_user_pwd, "field 'loginEtUserPwd'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the button calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgot_pwd, "field 'loginTvForgotPwd' and method 'onClick'");
    target.loginTvForgotPwd = finder.castView(view, R.id.login_tv_forgot_pwd, "field 'loginTvForgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_login_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginEtUserName = null;
    target.loginEtUserPwd = null;
    target.loginBtnLogin = null;
    target.loginTvForgotPwd = null;
  }
}
