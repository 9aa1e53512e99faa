/*
 * An MVP contract for submitting a consultant's advice. The screen calls one of the Presenter's
 * two submit methods, the Presenter drives the Model's server upload, and results come back
 * through the View. The BasePresenter generics tie each Presenter implementation to exactly this
 * View and Model pair.
 */
package com.external.docutor.ui.chatroom.contract;

import com.external.docutor.ui.chatroom.entity.AdviseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

/**
 * <h3>Description</h3>
 * 提交顾问契约类
 */
public interface AdviceContract {

    /**
     * Two submit paths for one advice. Only the server path carries ptid and effect, and it matches
     * the single Model call below.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 提交顾问评价--同步到用户端
         */
        public abstract void sendAdvise2User(final String patientNimToken, final String patientQuestion,
                                             final String adviseContent, final String adviseId, final String evalId);

        /**
         * 提交顾问评价--同步到服务端
         */
        public abstract void sendAdvise2Service(final String kfAccount, final String patientAccount,
                                             final String patientQuestion, final String adviseContent, final String ptid, final String effect);
    }

    /**
     * Its one call returns an Observable of AdviseEntity. That entity carries adviseId and evalId,
     * the same two values sendAdvise2User takes as parameters.
     */
    interface Model extends BaseModel {
        /**
         * 提交顾问评价
         */
        Observable<AdviseEntity> uploadAdvise2Service(final String kfAccount, final String patientAccount,
                                                      final String patientQuestion, final String adviseContent, final String ptid, final String effect);


    }

    /**
     * Callbacks the Presenter uses to report back to the screen.
     */
    interface View extends BaseView {
        /**
         * Receives the entity emitted by the server upload, including the code and msg fields
         * inherited from BaseEntity.
         */
        void returnAdviseResult(final AdviseEntity mEntity);

        /**
         * Takes no arguments, so it can only signal that a send was handled, not what the outcome
         * was.
         */
        void overhandleSended();
    }
}
