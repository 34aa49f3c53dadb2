/*
 * Base view with one parameterless callback for a successful submit.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface ISubmitView extends IBaseView {
    void onSubmitSuccess();
}
