/*
 * Submits a cash-out through the model and routes the reply to the view. A code of "0" calls
 * returnCashResult, any other code shows the reply's message, and a stream error shows the error
 * text. The subscription is kept in mRxManage.
 */
package com.external.docutor.ui.income.presenter;

import com.external.docutor.ui.income.contract.CashContract;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class CashPresenter extends CashContract.Presenter {

    @Override
    public void obtainCash(final String kf_account, final String money) {
        mRxManage.add(mModel.requestCash(kf_account, money)
                .subscribe(new RxSubscriber<BaseEntity>(mContext, false) {
                    @Override
                    protected void _onNext(BaseEntity baseEntity) {
                        TestLogUtils.i("提交结果：" + baseEntity.toString());
                        // Success is tested by string equality with "0", so a code such as "00"
                        // takes the error branch.
                        if (baseEntity.getCode().equals("0"))
                            mView.returnCashResult(baseEntity);
                        else
                            mView.showErrorTip(baseEntity.getMsg());

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
