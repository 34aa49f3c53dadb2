/*
 * Loads the black list page by page and removes entries from it through SettingModel, relaying
 * results and errors to the black-list view.
 */
package com.welsatec.app.presenters.setting;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.BlackNoteFriendBean;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.views.IBlackNoteView;

public class BlackNoteListPresenter {
    IBlackNoteView view;
    SettingModel settingModel;
    /**
     * Shared across calls, so only the first getBlackNote shows the loading dialog.
     */
    private boolean isFirst = true;

    public BlackNoteListPresenter(IBlackNoteView view) {
        this.view = view;
        settingModel = new SettingModel(view.getActivity());
    }

    public void getBlackNote(int currentPage, int pageSize) {
        if(isFirst)view.showLoading("正在加载...");
        // The flag is cleared before the request is made, so even if the first load fails, later
        // loads run without a dialog.
        isFirst = false;
        settingModel.getBlackNote(currentPage, pageSize, new DataCallback<BlackNoteFriendBean>() {
            @Override
            public void onSuccess(BlackNoteFriendBean blackNoteFriendList) {
                view.dismissLoading();
                // The whole response bean is passed on as is rather than being unwrapped to its
                // data.
                view.getBlackNoteSuccess(blackNoteFriendList);
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Shows its own dialog on every call, independent of isFirst, and reports only success or an
     * error toast.
     */
    public void deleteFriendFromBlackNote(String blacklistid){
        view.showLoading("正在删除...");
        settingModel.deleteFriendFromBlackNote(blacklistid, new DataCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                view.dismissLoading();
                view.deleteFriendFromBlackNoteSuccess();
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
