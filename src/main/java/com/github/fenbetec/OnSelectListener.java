/*
 * Callback that receives three AreaBean selections, passed as prov, city and dist.
 */
package com.github.fenbetec;

import com.github.fenbetec.bean.AreaBean;

public interface OnSelectListener {
    void onSelect(AreaBean prov, AreaBean city, AreaBean dist);
}
