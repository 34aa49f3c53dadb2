/*
 * Paged QABean list view with one extra callback that confirms a deletion.
 */
package com.welsatec.app.views;

import com.welsatec.app.bean.QABean;

public interface IQAListView extends IPaginLoadView<QABean>{
    void deleteSuccess();

}
