/*
 * Callbacks for a successful submit, carrying its CreateGroupBean result, and for a successful
 * onAskZhu request.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.CreateGroupBean;

public interface ICreateView extends IBaseView {
    void onSubmitSuccess(CreateGroupBean createGroupBean);

    void onAskZhuSuccess();
}
