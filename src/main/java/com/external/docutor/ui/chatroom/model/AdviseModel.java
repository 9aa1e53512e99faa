/*
 * Uploads one consultation advice record to the server. uploadAdvise2Service packs its six
 * arguments into key/value pairs, sends them through the Api client for host index 4, and returns
 * an Observable of the parsed AdviseEntity.
 */
package com.external.docutor.ui.chatroom.model;

import com.external.docutor.api.Api;
import com.external.docutor.ui.chatroom.contract.AdviceContract;
import com.external.docutor.ui.chatroom.entity.AdviseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述：问诊建议的数据请求
 **/

public class AdviseModel extends BaseKitModel implements AdviceContract.Model{


    @Override
    public Observable<AdviseEntity> uploadAdvise2Service(String kfAccount, String patientAccount, String patientQuestion, String adviseContent, String ptid, String effect) {
        // Keys and values alternate, so each key must sit directly before its value. Adding an
        // item without its partner shifts every later pair out of place.
        String[] kendoArgs = new String[]{
                "kf", kfAccount,    /// 医生账号
                "customer", patientAccount,    /// 病人账号
                "question", patientQuestion,    /// 患者问题
                "advise", adviseContent,    ///  问诊建议
                "ptid", ptid,       /// 问诊质量分类ID
                "im_effect", effect,   /// 问诊是否续费有效
        };
        return Api.getDefault(4)
                .uploadAdvise(Api.getCacheControl(), paramsCase2RequestBody(kendoArgs))
                .map(new Func1<AdviseEntity, AdviseEntity>() {
                    @Override
                    public AdviseEntity call(AdviseEntity advice) {
                        return advice;
                    }
                })
                .compose(RxSchedulers.<AdviseEntity>io_main());
    }
}
