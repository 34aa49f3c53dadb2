/*
 * Base view that saveSuccess notifies once a save completes.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface SaveEmergencyContactView extends IBaseView{
    void saveSuccess();
}
