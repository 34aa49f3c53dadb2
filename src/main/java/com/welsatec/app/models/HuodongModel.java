/*
 * Requests the activity list, with optional search text and string paging, and the details of one
 * activity, each returning its bean through the given DataCallback.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ActivityDetailBean;
import com.welsatec.app.bean.HuodongListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

/**
 * 活动相关请求
 *
 */
public class HuodongModel extends BaseModel {

	public HuodongModel(Activity activity) {
		super(activity);
	}

	/**
	 * 获取活动列表
	 * @param searchText
	 * @param currentPage
     * @param pageSize
     * @param callback
     */
	public void getHuodongList(String searchText, String currentPage, String pageSize, DataCallback<HuodongListBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		params.put("currentPage",currentPage);
		params.put("pageSize",pageSize);
		// When isStringNull holds for searchText, the key is left out altogether instead of being
		// sent blank.
		if (!CommonUtils.isStringNull(searchText)){
			params.put("searchText",searchText);
		}
		httpUtil.setUrl("http://203.0.113.10/app/sysActivity/auth/selectSysActivityList.json")
				.setParams(params)
				.request(HuodongListBean.class, callback);
	}

	/**
	 * 获取活动详情
	 * @param activityId
     * @param callback
     */
	public void getActivityDetail(String activityId,DataCallback<ActivityDetailBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// The id goes under the key activityId, and nothing else is added to the token-helper
		// parameters.
		params.put("activityId",activityId);
		httpUtil.setUrl("http://203.0.113.10/app/sysActivity/auth/selectSysActivityInfo.json")
				.setParams(params)
				.request(ActivityDetailBean.class, callback);
	}
}
