/*
 * Binds the password field, the confirmation field and the confirm button by id into the target,
 * and unbind nulls those three fields again. No listeners are attached here; the activity sets its
 * own on the button.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;

public class SetPayPasswordTwoActivity$$ViewBinder<T extends SetPayPasswordTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
  }

  @Override public void unbind(T target) {
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btConfirm = null;
  }
}
