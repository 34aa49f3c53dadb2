/*
 * Base view with one parameterless Success callback that signals an operation finished.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface IFriendView extends IBaseView {
    void Success();
}
