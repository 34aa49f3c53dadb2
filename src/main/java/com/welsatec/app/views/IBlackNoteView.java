/*
 * Callbacks for a view that receives a BlackNoteFriendBean result and a signal that a friend was
 * deleted.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.BlackNoteFriendBean;

public interface IBlackNoteView extends IBaseView {

    void getBlackNoteSuccess(BlackNoteFriendBean blackNoteFriendBean);

    void deleteFriendFromBlackNoteSuccess();
}
