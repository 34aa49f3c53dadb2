/*
 * Drives a circle feed screen: it fetches pages of posts, changes the cover image and posts
 * comments, all through one CircleModel, and reports back to an ICircleView. A cover change is a
 * two-step chain. The image is uploaded first, and the path that comes back is then saved as the
 * cover. Every failure reaches the view as an error toast with the server message.
 */
package com.welsatec.app.presenters;

import android.text.TextUtils;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CircleListBean;
import com.welsatec.app.models.CircleModel;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.OnEntityCallback;

import java.util.ArrayList;
import java.util.List;

public class FriendCirclePresenter {
    private final CircleModel model;
    private ICircleView view;

    public FriendCirclePresenter(ICircleView view) {
        this.view = view;
        model = new CircleModel(view.getActivity());
    }

    /**
     * The view receives page lists through the paging callback and the new cover path through
     * onEntity. It gets a separate signal when a comment posts.
     */
    public interface ICircleView extends IPaginLoadView<CircleListBean.DataBean>, OnEntityCallback<String> {
        void onCommentSuccess();
    }

    public void getCircleList(final String currentPage, final String pageSize) {
        model.getCircleList(currentPage, pageSize, new DataCallback<CircleListBean>() {
            @Override
            public void onSuccess(CircleListBean circleListBean) {
                // The page string the caller passed is echoed back with the list, so the view can
                // tell which page arrived.
                view.onDataListCallback(currentPage, circleListBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }

    public void updateCircleCover(String imgPath) {
        // The upload call takes a list, so the single path is wrapped in a one-element list.
        List<String> imgList = new ArrayList<>();
        imgList.add(imgPath);
        view.showLoading("上传中...");
        model.uploadImage(imgList, new DataCallback<List<String>>() {
            @Override
            public void onSuccess(final List<String> list) {
                // The loading text is swapped rather than dismissed, so one indicator stays up
                // across both requests.
                view.showLoading("修改中...");
                model.updateCircleCover(list.get(0), new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.dismissLoading();
                        // The path returned by the upload, which is also the value saved as the
                        // cover, is passed on instead of the local imgPath.
                        view.onEntity(list.get(0));
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        view.dismissLoading();
                        view.toastError(message);
                    }
                });
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    public void commentCircle(String momentnewsid, String newsuserid, String commentcontent) {
        // Null or empty content only shows a warning, and no request is sent.
        if (TextUtils.isEmpty(commentcontent)) {
            view.toastWarning("请输入内容");
        } else {
            view.showLoading("评论中...");
            model.comment(momentnewsid, newsuserid, commentcontent, new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    view.toastSuccess("评论成功");
                    view.onCommentSuccess();
                }

                @Override
                public void onFiled(int status, String message) {
                    view.dismissLoading();
                    view.toastError(message);
                }
            });
        }


    }
}
