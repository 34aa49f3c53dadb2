/*
 * Fetches the help-message list through the inherited httpUtil, sending only the token-helper
 * parameters and returning a QiuzhuMsgListBean through the callback.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QiuzhuMsgListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

/**
 * 消息请求
 *
 */
public class MsgModel extends BaseModel {

	public MsgModel(Activity activity) {
		super(activity);
	}

	/**
	 * 千萤求助消息
	 * @param callback
	 */
	public void getMsgList(DataCallback<QiuzhuMsgListBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		httpUtil.setUrl("http://203.0.113.10/app/re/auth/noReadList.json")
				.setParams(params)
				.request(QiuzhuMsgListBean.class, callback);


	}

}
