/*
 * Loads the income summary and pages through money records for the account returned by
 * CacheUtils.getNimAccount. The page index in pageCount and the records in datas are shared across
 * calls. Each successful page load appends records and advances the index, and a refresh resets
 * both before loading again. Replies with a code other than "0", and stream errors, go to
 * showErrorTip.
 */
package com.external.docutor.ui.income.presenter;

import com.external.docutor.ui.income.contract.MyIncomeContract;
import com.external.docutor.ui.income.entity.MyIncomeDetailsEntity;
import com.external.docutor.ui.income.entity.MyIncomeEntity;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MyIncomePresenter extends MyIncomeContract.Presenter {
    /**
     * Next page to request, starting at 1; only a successful reply moves it on.
     */
    private int pageCount = 1;
    /**
     * Page size sent with every details request.
     */
    private final int PAGE_NUMBER = 10;
    /**
     * Accumulates every record loaded since the last refresh, while the View is given only each
     * new page.
     */
    private List<MyIncomeDetailsEntity.MoneyDetails> datas = new ArrayList<>();

    @Override
    public void obtainUserAccount() {
        mRxManage.add(mModel.requestUserAccount(CacheUtils.getNimAccount(mContext))
                .subscribe(new RxSubscriber<MyIncomeEntity>(mContext, false) {
                    @Override
                    protected void _onNext(MyIncomeEntity myIncomeEntity) {
                        if (myIncomeEntity.getCode().equals("0"))
                            mView.returnUserAccountResult(myIncomeEntity);
                        else
                            mView.showErrorTip(myIncomeEntity.getMsg());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void obtainUserAccountDetails() {
        mRxManage.add(mModel.requestUserAccountDetails(CacheUtils.getNimAccount(mContext), "" + pageCount, "" + PAGE_NUMBER)
                .subscribe(new RxSubscriber<MyIncomeDetailsEntity>(mContext, false) {
                    @Override
                    protected void _onNext(MyIncomeDetailsEntity incomeDetails) {
                        if (incomeDetails.getCode().equals("0")) {
                            datas.addAll(incomeDetails.getMoneyDetailsList());
                            // The index grows only after a success, so a failed request asks for
                            // the same page again on the next call; after page 1 loads, the next
                            // call asks for page 2.
                            pageCount++;
                            mView.returnUserAccountDetailsResult(incomeDetails.getMoneyDetailsList());
                        } else
                            mView.showErrorTip(incomeDetails.getMsg());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void refreshUserAccountDetails() {
        // The index and the list are reset before the request, so its reply starts the list again
        // from page 1 and leaves pageCount at 2.
        pageCount = 1;
        datas.clear();
        obtainUserAccountDetails();
    }
}
