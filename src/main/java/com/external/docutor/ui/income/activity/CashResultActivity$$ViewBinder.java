/*
 * Binds CashResultActivity's title bar and amount text through ButterKnife, looking up each id in
 * the source and casting it to the field's type; unbind sets both back to null, and no click
 * handlers are attached.
 */
package com.external.docutor.ui.income.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CashResultActivity$$ViewBinder<T extends CashResultActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb_cash_result, "field 'ntbCashResult'");
    target.ntbCashResult = finder.castView(view, R.id.ntb_cash_result, "field 'ntbCashResult'");
    view = finder.findRequiredView(source, R.id.tv_cash_result_money, "field 'tvCashResultMoney'");
    target.tvCashResultMoney = finder.castView(view, R.id.tv_cash_result_money, "field 'tvCashResultMoney'");
  }

  @Override
  public void unbind(T target) {
    target.ntbCashResult = null;
    target.tvCashResultMoney = null;
  }
}
