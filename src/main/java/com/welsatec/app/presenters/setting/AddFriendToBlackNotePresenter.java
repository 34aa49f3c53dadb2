/*
 * Adds a friend to the black list through SettingModel and, on success, announces the change to
 * the rest of the app by a local broadcast before reporting to the friend view.
 */
package com.welsatec.app.presenters.setting;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.views.IFriendView;

public class AddFriendToBlackNotePresenter {
    IFriendView view;
    SettingModel settingModel;
    LocalBroadcastManager localBroadcastManager;

    public AddFriendToBlackNotePresenter(IFriendView view){
        this.view=view;
        settingModel=new SettingModel(view.getActivity());
        // Obtained once in the constructor from the view's activity and reused for every
        // successful add.
        localBroadcastManager  =    LocalBroadcastManager.getInstance(view.getActivity());
    }

    public void addFriendToBlackNote(String friendid){
        view.showLoading("正在添加...");
        settingModel.addFriendToBlackNote(friendid, new DataCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // LocalBroadcastManager delivers this action only to receivers registered within
                // the same app. It is sent before the dialog is dismissed and before Success is
                // called.
                localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                view.dismissLoading();
                view.Success();
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
