/*
 * Loads pages of questions for a forum type and search text, and deletes questions, passing
 * results to a list view. A flag shared across calls limits the loading dialog to list loads made
 * before the first success, so later pages and refreshes load without it.
 */
package com.welsatec.app.presenters.question;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QABean;
import com.welsatec.app.bean.QAListBean;
import com.welsatec.app.models.QuestionModel;
import com.welsatec.app.views.IQAListView;

import java.util.List;

public class QuestionListPresenter {

    private QuestionModel model;
    private IQAListView view;
    /**
     * Cleared only by a successful list load, so after a failed first load the next call shows the
     * dialog again.
     */
    private boolean isFirstLoad=true;

    public QuestionListPresenter(IQAListView view){
        this.view=view;
        model=new QuestionModel(view.getActivity());
    }

    /**
     * currentPage is passed back unchanged with the rows, so the view can match the data to the
     * page it asked for.
     */
    public void getQAList(int forumType, String searchText, final String currentPage, String pageSize){
        if (isFirstLoad)view.showLoading("加载中");
        model.getQAList(forumType, searchText, currentPage, pageSize, new DataCallback<QAListBean>() {
            @Override
            public void onSuccess(QAListBean qaListBean) {
                QuestionListPresenter.this.view.dismissLoading();
                if(isFirstLoad)isFirstLoad=false;
                // Only the data list inside the response bean is handed to the view, not the bean
                // itself.
                List<QABean> list=qaListBean.getData();
                QuestionListPresenter.this.view.onDataListCallback(currentPage,list);
            }

            @Override
            public void onFiled(int status,String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * answerIds goes to the model as one string. This always shows its own dialog, whatever
     * isFirstLoad holds, and deleteSuccess follows the success toast.
     */
    public void deleteQuestion(String answerIds){
        view.showLoading("删除中...");
        model.deleteQuestion(answerIds, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("删除成功");
                view.deleteSuccess();
            }

            @Override
            public void onFiled(int status,String s) {
                view.dismissLoading();
                view.toastError(s);
            }
        });
    }

}
