/*
 * Single callback that hands a view the ChatPushFirstBean from a successful fetch.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.ChatPushFirstBean;

public interface IChatPushView extends IBaseView {
    void getFirstSuccess(ChatPushFirstBean chatPushFirstBean);
}
