/*
 * Saves one emergency contact through SettingModel, wrapping the request in a loading dialog and
 * then calling saveSuccess or showing an error toast.
 */
package com.welsatec.app.presenters.setting;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.views.SaveEmergencyContactView;

public class SaveEmergencyContactPresenter {
    SaveEmergencyContactView view;
    SettingModel settingModel;

    public SaveEmergencyContactPresenter(SaveEmergencyContactView view) {
        this.view = view;
        settingModel = new SettingModel(view.getActivity());
    }

    /**
     * All four values go to the model as given, with no checks here, so empty fields reach the
     * request. The dialog is dismissed on both outcomes.
     */
    public void saveEmergencyContact(String userid,String telephone,String memoname,String relationshop){
        view.showLoading("正在保存...");
        settingModel.saveEmergencyContact(userid, telephone, memoname, relationshop, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.saveSuccess();
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
