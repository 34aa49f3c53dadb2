/*
 * Base view that onGetCodeSuccess notifies once a code request succeeds.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface IGetCodeView extends IBaseView {
    void onGetCodeSuccess();
}
