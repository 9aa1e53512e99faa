/*
 * Connects CashActivity's layout to its fields and click handlers through ButterKnife. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. For
 * the submit, subtract and add controls it also attaches a DebouncingOnClickListener that calls
 * the matching activity method. unbind clears the same eight fields, and the activity's code can
 * read these fields only after bind has filled them.
 */
package com.external.docutor.ui.income.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CashActivity$$ViewBinder<T extends CashActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error message of findRequiredView, so a layout missing
    // this id fails at bind time and names the field.
    view = finder.findRequiredView(source, R.id.ntb_cash, "field 'ntbCash'");
    target.ntbCash = finder.castView(view, R.id.ntb_cash, "field 'ntbCash'");
    view = finder.findRequiredView(source, R.id.tv_cash_money_count, "field 'tvCashMoneyCount'");
    target.tvCashMoneyCount = finder.castView(view, R.id.tv_cash_money_count, "field 'tvCashMoneyCount'");
    view = finder.findRequiredView(source, R.id.tv_cash_remain, "field 'tvCashRemain'");
    target.tvCashRemain = finder.castView(view, R.id.tv_cash_remain, "field 'tvCashRemain'");
    view = finder.findRequiredView(source, R.id.tv_cash_usable, "field 'tvCashUsable'");
    target.tvCashUsable = finder.castView(view, R.id.tv_cash_usable, "field 'tvCashUsable'");
    // The looked-up view serves as both the field and the click source; the cast on the next line
    // only sets the field's type.
    view = finder.findRequiredView(source, R.id.btn_submit_cash, "field 'btnSubmitCash' and method 'submitCashReq'");
    target.btnSubmitCash = finder.castView(view, R.id.btn_submit_cash, "field 'btnSubmitCash'");
    // The debouncing listener drops a repeat click that arrives before the current one has been
    // handled, so a quick double tap reaches submitCashReq once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submitCashReq();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cash_money_sub, "field 'ivCashMoneySub' and method 'subCashMoney'");
    target.ivCashMoneySub = finder.castView(view, R.id.iv_cash_money_sub, "field 'ivCashMoneySub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.subCashMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cash_money_add, "field 'ivCashMoneyAdd' and method 'addCashMoney'");
    target.ivCashMoneyAdd = finder.castView(view, R.id.iv_cash_money_add, "field 'ivCashMoneyAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addCashMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_max_cash_hint, "field 'tvMaxCashHint'");
    target.tvMaxCashHint = finder.castView(view, R.id.tv_max_cash_hint, "field 'tvMaxCashHint'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ntbCash = null;
    target.tvCashMoneyCount = null;
    target.tvCashRemain = null;
    target.tvCashUsable = null;
    target.btnSubmitCash = null;
    target.ivCashMoneySub = null;
    target.ivCashMoneyAdd = null;
    target.tvMaxCashHint = null;
  }
}
