/*
 * Fetches a message list through MsgModel and passes the whole response bean to the view, not an
 * inner data field.
 */
package com.welsatec.app.presenters;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QiuzhuMsgListBean;
import com.welsatec.app.models.MsgModel;
import com.welsatec.app.views.IDetailView;

public class QiuzhuMsgPresenter {
    private IQiuzhuMsgView view;
    private final MsgModel model;

    public QiuzhuMsgPresenter(IQiuzhuMsgView view) {
        this.view = view;
        model = new MsgModel(view.getActivity());
    }

    /**
     * No loading indicator is shown here, yet both outcomes dismiss one, so any indicator must be
     * started by the caller.
     */
    public void getMsgList() {
        model.getMsgList(new DataCallback<QiuzhuMsgListBean>() {
            @Override
            public void onSuccess(QiuzhuMsgListBean qiuzhuMsgListBean) {
                view.dismissLoading();
                view.onEntity(qiuzhuMsgListBean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * A named detail view typed to the list bean, so the screen implements a single interface.
     */
    public interface IQiuzhuMsgView extends IDetailView<QiuzhuMsgListBean> {
    }
}
