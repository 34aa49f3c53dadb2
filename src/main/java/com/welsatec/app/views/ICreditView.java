/*
 * Paged RefillBean list view that also receives a credit value as a string.
 */
package com.welsatec.app.views;

import com.welsatec.app.bean.RefillBean;

public interface ICreditView extends IPaginLoadView<RefillBean> {
    void showCreditValue(String creditValue);
}
