/*
 * Fetches the problem list, sending only the filters that are non-empty. It builds a plain map
 * instead of the token helper used by the other models.
 */
package com.welsatec.app.models;

import android.app.Activity;
import android.text.TextUtils;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ProblemListBean;

import java.util.HashMap;

public class QueryModel extends BaseModel {
    public QueryModel(Activity activity) {
        super(activity);
    }

    /**
     * @param typeid      类型ID
     * @param hotspot     是否是热点问题
     * @param problemname 问题的标题
     * @param currentPage 未发送
     * @param pageSize    未发送
     */
    public void getProblemList(String typeid,String hotspot,String problemname,String currentPage,String pageSize,
                               DataCallback<ProblemListBean> callback) {
        // A filter is added only when TextUtils.isEmpty is false, so null and "" both mean "no
        // filter". With all three empty, the request goes out with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(typeid)) {
            params.put("typeid", typeid);
        }
        if (!TextUtils.isEmpty(hotspot)) {
            params.put("hotspot", hotspot);
        }
        if (!TextUtils.isEmpty(problemname)) {
            params.put("problemname", problemname);
        }
        httpUtil.setUrl("http://203.0.113.10/welsatec/qaProblem/getQaProblemList.json")
                .setParams(params)
                .request(ProblemListBean.class, callback);
    }


}
