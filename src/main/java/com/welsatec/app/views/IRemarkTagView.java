/*
 * Callbacks that deliver a friend's tags and all tags as TagBean, plus delete and save
 * confirmations.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.TagBean;

public interface IRemarkTagView extends IBaseView {
    void getFriendTag(TagBean friendTag);

    void getAllTag(TagBean allTag);

    void deleteTag();

    void saveTag();
}
