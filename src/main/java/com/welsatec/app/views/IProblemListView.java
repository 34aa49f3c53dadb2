/*
 * List callback for ProblemBean items that takes the list first and the message second, the
 * reverse of IPaginLoadView.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.ProblemBean;

import java.util.List;

public interface IProblemListView extends IBaseView {
    void onDataListCallback(List<ProblemBean> list, String msg);
}
