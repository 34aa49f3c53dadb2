/*
 * Loads the user's emergency contacts and deletes single contacts through SettingModel, passing
 * results to the contact list view.
 */
package com.welsatec.app.presenters.setting;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EmergencyContactBean;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.views.IEmergencyContactListView;

public class EmergencyContactListPresenter {
    IEmergencyContactListView view;
    SettingModel settingModel;
    /**
     * Package-visible and shared across calls. It is cleared as soon as the first request starts,
     * so only the first load shows the dialog, whether or not it succeeds.
     */
    boolean isFirst=true;

    public EmergencyContactListPresenter(IEmergencyContactListView view) {
        this.view = view;
        settingModel = new SettingModel(view.getActivity());
    }

    public void getEmergencyContactList() {
        if(isFirst)view.showLoading("正在加载...");
        isFirst=false;
        settingModel.getEmergencyContact(new DataCallback<EmergencyContactBean>() {
            @Override
            public void onSuccess(EmergencyContactBean emergencyContactBean) {
                view.dismissLoading();
                // The full EmergencyContactBean is passed to the view rather than an extracted
                // list.
                view.getEmergencyContactListSuccess(emergencyContactBean);
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Unlike loading, deletion opens no loading dialog, so the view gets only
     * deleteEmergencyContactSuccess or an error toast.
     */
    public void deleteEmergencyContact(String urgentcontactsid) {
        settingModel.deleteEmergencyContact(urgentcontactsid, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.deleteEmergencyContactSuccess();
            }

            @Override
            public void onFiled(int status,String message) {
                view.toastError(message);
            }
        });
    }
}
