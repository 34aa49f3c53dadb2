/*
 * Manages friend remark tags through four independent requests to the friend model: the tags on
 * one friend, all tags, saving a tag, and deleting a tag. Each request shows the same loading
 * message first and dismisses it in both callbacks. It then forwards the result, or a bare
 * completion call, to the matching view method.
 */
package com.welsatec.app.presenters.friend;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.TagBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IRemarkTagView;

public class RemarkTagPresenter {
    IRemarkTagView view;
    FriendModel friendModel;

    public RemarkTagPresenter(IRemarkTagView iRemarkTagView) {
        this.view = iRemarkTagView;

        friendModel = new FriendModel(view.getActivity());
    }

    /**
     * remindid selects whose tags are fetched, and the resulting TagBean goes to the view's
     * getFriendTag.
     */
    public void getFriendTag(String remindid) {
        view.showLoading("请稍等...");
        friendModel.getFriendTag(remindid, new DataCallback<TagBean>() {
            @Override
            public void onSuccess(TagBean s) {
                view.dismissLoading();
                view.getFriendTag(s);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    public void getAllTag() {
        view.showLoading("请稍等...");
        friendModel.getAllTag(new DataCallback<TagBean>() {
            @Override
            public void onSuccess(TagBean s) {
                view.dismissLoading();
                view.getAllTag(s);
            }

            // Unlike the other three requests, a failure here shows no error toast; the view only
            // sees the loading dialog close.
            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
            }
        });
    }

    /**
     * userid, labelname and friendshipid go to the model unchanged. The view's saveTag takes no
     * argument, so the saved tag is not handed back to it.
     */
    public void saveTag(String userid, String labelname, String friendshipid) {
        view.showLoading("请稍等...");
        friendModel.saveTag(userid, labelname, friendshipid, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.saveTag();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Both ids go to the model unchanged. On success the view's deleteTag is called without data,
     * and a failure toasts the server message.
     */
    public void deleteTag(String labelid, String labelfriendshipid) {
        view.showLoading("请稍等...");
        friendModel.deleteTag(labelid, labelfriendshipid, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.deleteTag();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
