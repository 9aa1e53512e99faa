/*
 * Binds MyIncomeActivity's title bar, detail list, balance text, total text and cash-out text by
 * id through ButterKnife. Clicks on the cash-out text go to goGetMoneyPage through a
 * DebouncingOnClickListener. unbind nulls the same five fields.
 */
package com.external.docutor.ui.income.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb_my_income, "field 'ntbMyIncome'");
    target.ntbMyIncome = finder.castView(view, R.id.ntb_my_income, "field 'ntbMyIncome'");
    // Field names differ from their ids here: irc_income_details fills ircIncomeList, and
    // tv_my_total fills tvMyIncomeTotal.
    view = finder.findRequiredView(source, R.id.irc_income_details, "field 'ircIncomeList'");
    target.ircIncomeList = finder.castView(view, R.id.irc_income_details, "field 'ircIncomeList'");
    view = finder.findRequiredView(source, R.id.tv_my_income_balance, "field 'tvMyIncomeBalance'");
    target.tvMyIncomeBalance = finder.castView(view, R.id.tv_my_income_balance, "field 'tvMyIncomeBalance'");
    view = finder.findRequiredView(source, R.id.tv_my_total, "field 'tvMyIncomeTotal'");
    target.tvMyIncomeTotal = finder.castView(view, R.id.tv_my_total, "field 'tvMyIncomeTotal'");
    view = finder.findRequiredView(source, R.id.tv_my_income_get_money, "field 'tvMyIncomeGetMoney' and method 'goGetMoneyPage'");
    target.tvMyIncomeGetMoney = finder.castView(view, R.id.tv_my_income_get_money, "field 'tvMyIncomeGetMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goGetMoneyPage();
      }
    });
  }

  /**
   * Only the references are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.ntbMyIncome = null;
    target.ircIncomeList = null;
    target.tvMyIncomeBalance = null;
    target.tvMyIncomeTotal = null;
    target.tvMyIncomeGetMoney = null;
  }
}
