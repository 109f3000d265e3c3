/*
 * Binds the pay-password first step's phone label, code input and two buttons into the target.
 * Both buttons get a DebouncingOnClickListener that forwards to target.onViewClicked, so quick
 * repeated taps collapse into one call. unbind nulls the four fields, but the click listeners stay
 * on the views.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;

public class SetPayPasswordOneActivity$$ViewBinder<T extends SetPayPasswordOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    // Both buttons share one handler, and the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.etCode = null;
    target.btCode = null;
    target.btNext = null;
  }
}
