/*
 * Looks up the two TextViews of the payment-success layout by ID and stores them in the activity's
 * fields, then clears both fields on unbind so the activity no longer holds its views.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;

public class TradeSuccessVideoActivity$$ViewBinder<T extends TradeSuccessVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes the lookup fail, and the quoted field name goes into the error message.
    view = finder.findRequiredView(source, R.id.trade_success_tv_product_name, "field 'tradeSuccessTvProductName'");
    target.tradeSuccessTvProductName = finder.castView(view, R.id.trade_success_tv_product_name, "field 'tradeSuccessTvProductName'");
    view = finder.findRequiredView(source, R.id.trade_success_tv_return_mall, "field 'tradeSuccessTvReturnMall'");
    target.tradeSuccessTvReturnMall = finder.castView(view, R.id.trade_success_tv_return_mall, "field 'tradeSuccessTvReturnMall'");
  }

  @Override
  public void unbind(T target) {
    target.tradeSuccessTvProductName = null;
    target.tradeSuccessTvReturnMall = null;
  }
}
