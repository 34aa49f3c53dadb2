/*
 * Fetches the first-page chat-push data through a PushModel built from the view's activity. It
 * passes the result, or the failure message as an error toast, to the IChatPushView given to the
 * constructor.
 */
package com.welsatec.app.presenters.chatpush;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ChatPushFirstBean;
import com.welsatec.app.models.PushModel;
import com.welsatec.app.views.IChatPushView;

public class ChatPushFirstPresenter {

    IChatPushView view;
    PushModel pushModel;

    public ChatPushFirstPresenter(IChatPushView v) {
        this.view=v;
        pushModel=new PushModel(v.getActivity());
    }

    /**
     * No loading indicator is shown or dismissed here, and the failure status code is ignored.
     */
    public void getTopThreeFitst(){
        pushModel.chatPushFirst(new DataCallback<ChatPushFirstBean>() {
            @Override
            public void onSuccess(ChatPushFirstBean s) {
                view.getFirstSuccess(s);
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }
}
