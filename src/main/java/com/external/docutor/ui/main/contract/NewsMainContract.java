/*
 * Declares the MVP contract for loading the mine news channels: the Presenter's
 * lodeMineChannelsRequest pairs with the Model's lodeMineNewsChannels Observable, whose
 * NewsChannelTable list reaches the View through returnMineNewsChannels.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.bean.NewsChannelTable;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface NewsMainContract {
    interface View extends BaseView {
        void returnMineNewsChannels(List<NewsChannelTable> channelTables);
    }

    interface Model extends BaseModel {
        Observable<List<NewsChannelTable>> lodeMineNewsChannels();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {

        public abstract void lodeMineChannelsRequest();

    }
}
