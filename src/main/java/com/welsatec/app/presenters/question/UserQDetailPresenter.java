/*
 * Drives a detail screen for one fixed answer id: it fetches the question's detail, pages its
 * answers and gives a star to a reply. Each request reports through IUserQDetailView, which
 * bundles the base view, an entity callback for the detail, a paging callback for the answers and
 * the star callback.
 */
package com.welsatec.app.presenters.question;

import com.renlavex.base.IBaseView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.UserAnswerListBean;
import com.welsatec.app.bean.UserQDetailBean;
import com.welsatec.app.models.QuestionModel;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.OnEntityCallback;

public class UserQDetailPresenter {

    private final QuestionModel model;
    private IUserQDetailView view;
    /**
     * Set once in the constructor and used by both the detail request and the answer-list request.
     */
    private final String answerId;

    public UserQDetailPresenter(IUserQDetailView view,String answerId){
        this.view=view;
        model=new QuestionModel(view.getActivity());
        this.answerId=answerId;
    }

    /**
     * showloading only decides whether the dialog is shown; dismissLoading runs on every outcome
     * regardless.
     */
    public void getDetail(boolean showloading){
        if(showloading)view.showLoading("加载中...");
        model.getUserQuestionDetail(answerId, new DataCallback<UserQDetailBean>() {
            @Override
            public void onSuccess(UserQDetailBean userQDetailBean) {
                view.dismissLoading();
                view.onEntity(userQDetailBean.getData());
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                // Status 1000 goes to the view's not-found page instead of a toast, and any other
                // status shows its message as an error toast.
                if(status==1000){
                    if(view!=null)view.goNotFund(null,message);
                }else {
                    view.toastError(message);
                }
            }
        });
    }

    /**
     * No loading dialog is opened here. The page number is returned with the rows so the view can
     * place them.
     */
    public void getAnswerList(final String currentPage, String pageSize){
        model.getUserCommentList(answerId, currentPage, pageSize, new DataCallback<UserAnswerListBean>() {
            @Override
            public void onSuccess(UserAnswerListBean userAnswerListBean) {
                view.onDataListCallback(currentPage,userAnswerListBean.getData());
                view.dismissLoading();
            }

            @Override
            public void onFiled(int status,String message) {
                view.toastError(message);
            }
        });

    }

    /**
     * position is not sent to the server. It is carried through to onGiveSuccess so the view can
     * update the starred row at that index.
     */
    public void giveStar(final int position,String replyId,String userId,String answersId) {
        view.showLoading("送星中...");
        model.giveStar(replyId, userId, answersId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("送星成功");
                view.onGiveSuccess(position);
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    public interface OnResultGiveStar {
        public void onGiveSuccess(int position);
    }
    public interface IUserQDetailView extends IBaseView, OnEntityCallback<UserQDetailBean.DataBean>, IPaginLoadView<UserAnswerListBean.DataBean>,OnResultGiveStar {

    }
}
