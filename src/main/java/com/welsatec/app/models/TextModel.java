/*
 * Fetches a piece of common copy text chosen by a numeric flag, using a plain map without the
 * token helper. For example, type 3 is sent as textflag "3".
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.TextInfoBean;

import java.util.HashMap;

public class TextModel extends BaseModel {
    public TextModel(Activity activity) {
        super(activity);
    }

    /**
     * 获取通用文案
     */
    public void getText(int type, DataCallback<TextInfoBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("textflag", type + "");
        httpUtil.setUrl("http://203.0.113.10/welsatec/sysText/getText.json")
                .setParams(params)
                .request(TextInfoBean.class, callback);
    }

}
