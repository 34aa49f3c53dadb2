/*
 * Loads pages of the level ranking through FunctionModel and hands each page to ILevelView. The
 * loading dialog is shown on calls made before the first successful response, and page "1" also
 * delivers the user's own rank taken from the response content. Failures close the loading dialog
 * and toast the message.
 */
package com.welsatec.app.presenters.function;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.LevelListBean;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.ILevelView;

import java.util.List;

public class LevelPresenter {

    private final FunctionModel model;
    private ILevelView view;
    private boolean isFirstLoad = true;

    public LevelPresenter(ILevelView view) {
        this.view = view;
        model = new FunctionModel(view.getActivity());
    }

    public void getRankList(final String currentPaeg, String pageSize) {
        if (isFirstLoad) {
            view.showLoading("加载中");
        }

        model.getLevelRankList(currentPaeg, pageSize, new DataCallback<LevelListBean>() {
            @Override
            public void onSuccess(LevelListBean levelListBean) {
                // The flag is cleared only on success, so each call up to the first success shows
                // the loading dialog again.
                if (isFirstLoad) {
                    view.dismissLoading();
                    isFirstLoad = false;
                }

                // Only the exact string "1" counts as the first page; a page sent as "01" would
                // skip the own-rank callback.
                if ("1".equals(currentPaeg))
                    view.onMyRankCallback(levelListBean.getContent());

                final List<LevelListBean.DataBean> data = levelListBean.getData();
                view.onDataListCallback(currentPaeg, data);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

}
