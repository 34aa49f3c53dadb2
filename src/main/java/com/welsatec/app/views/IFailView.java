/*
 * Base view with one callback that reports a failure without details.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface IFailView extends IBaseView {
    void onFail();
}
