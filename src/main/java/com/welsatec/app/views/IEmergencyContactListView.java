/*
 * Callbacks that deliver an EmergencyContactBean list result and confirm that an emergency contact
 * was deleted.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.EmergencyContactBean;

public interface IEmergencyContactListView extends IBaseView {

    void getEmergencyContactListSuccess(EmergencyContactBean emergencyContactBean);

    void deleteEmergencyContactSuccess();
}
