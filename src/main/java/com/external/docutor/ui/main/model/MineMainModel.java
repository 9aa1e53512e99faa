package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.main.contract.MineMainContract;
import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads and updates an account's max_csu value, the auto-accept count, on host 4. Each call
 * returns an Observable whose entity passes unchanged through a map and RxSchedulers.io_main. The
 * read puts the account into the maxcsu query as username. The update sends username and max_csu
 * in a body built by the inherited paramsCase2RequestBody.
 */
public class MineMainModel extends BaseKitModel implements MineMainContract.Model {


    /**
     * 请求自动接诊数量
     * @param userNimAccount
     * @return
     */
    @Override
    public Observable<MaxCusEntity> requestAutoAccessCount(String userNimAccount) {

        // For account a1 the URL ends in api/kf/maxcsu?username=a1.
        return Api.getDefault(4).getMaxCsuCount(Api.getCacheControl(),ApiConstants.getHost(4)+"api/kf/maxcsu?username="+userNimAccount)
                .map(new Func1<MaxCusEntity, MaxCusEntity>() {
                    @Override
                    public MaxCusEntity call(final MaxCusEntity maxCusEntity) {

                        return maxCusEntity;
                    }
                }).compose(RxSchedulers.<MaxCusEntity>io_main());
    }

    /**
     * 更新自动接诊数量
     * @param userNimAccount
     * @param maxCount
     * @return
     */
    @Override
    public Observable<MaxCusEntity> requestUpdateAutoAccessCount(String userNimAccount,String maxCount) {

        // Keys and values alternate; for account a1 and count 5 the array is username, a1,
        // max_csu, 5.
        String[] params = {"username", userNimAccount, "max_csu", maxCount};

        // The update's response is read as the same MaxCusEntity type as the read.
        return Api.getDefault(4).updateAutoCount(Api.getCacheControl(),paramsCase2RequestBody(params))
                .map(new Func1<MaxCusEntity, MaxCusEntity>() {
                    @Override
                    public MaxCusEntity call(final MaxCusEntity entity) {

                        return entity;
                    }
                }).compose(RxSchedulers.<MaxCusEntity>io_main());
    }

}
