/*
 * Fetches the credit rule through FunctionModel and hands its data object to a detail view,
 * without showing a loading dialog.
 */
package com.welsatec.app.presenters.rule;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CreditRuleBean;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.IDetailView;

public class CreditRulePresenter {
    private final FunctionModel model;
    private IDetailView<CreditRuleBean.DataBean> view;

    public CreditRulePresenter(IDetailView<CreditRuleBean.DataBean> view){
        this.view=view;
        model=new FunctionModel(view.getActivity());
    }

    /**
     * The view is notified only on success, with the data taken from the response bean by getData.
     */
    public void getRule(){
        model.getCreditRule(new DataCallback<CreditRuleBean>() {
            @Override
            public void onSuccess(CreditRuleBean creditRuleBean) {
                view.onEntity(creditRuleBean.getData());
            }

            @Override
            public void onFiled(int status,String s) {

            }
        });
    }
}
