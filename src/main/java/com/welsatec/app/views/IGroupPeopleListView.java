/*
 * Single callback that delivers a GroupPeopleListBean once the people in a group have been
 * fetched.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.GroupPeopleListBean;

public interface IGroupPeopleListView extends IBaseView {
    void getPeopleFromGroupSuccess(GroupPeopleListBean groupPeopleListBean);
}
