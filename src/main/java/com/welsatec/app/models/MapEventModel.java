/*
 * Builds the home-map requests: event counts for the filter dropdown, all events near a point, and
 * the people tied to one event. The first two start from a plain new HashMap instead of a
 * MyHttpUtil helper, so they carry only the keys put here. The third uses the token helper.
 */
package com.welsatec.app.models;

import android.app.Activity;
import android.text.TextUtils;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EventCountBean;
import com.welsatec.app.bean.GMapInfoBean;
import com.welsatec.app.bean.MEventListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

//首页地图模型
public class MapEventModel extends BaseModel {

	public MapEventModel(Activity activity) {
		super(activity);
	}

	/**
	 * 事件筛选下拉框请求
	 * @param lat
	 * @param lng
	 * @param type type==1时同时提交位置和距离条件
	 * @param distance
	 * @param callback
	 */
	public void getEventCount(String lat,String lng,String type,String distance,DataCallback<EventCountBean> callback){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("type",type);
		// TextUtils.equals accepts null, and a null type does not equal "1". Type "1" adds lat,
		// lng and distance, while type "0" sends type=0 alone.
		if(TextUtils.equals(type,"1")){
			params.put("lat",lat);
			params.put("lng",lng);
			params.put("distance",distance);
		}
		
		httpUtil.setUrl("http://203.0.113.10/app/re/qyTj.json")
		        .setParams(params)
		        .request(EventCountBean.class, callback);
	}
	
	/**
	 * 地图事件数据
	 * @param lat 纬度
	 * @param lng 经度
	 * @param callback
	 */
	public void getEventList(String lat,String lng, DataCallback<MEventListBean> callback){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lat", lat);
		params.put("lng", lng);
		// Coordinates are passed through as strings, with no range check.
		httpUtil.setUrl("http://203.0.113.10/app/re/qyMapAll.json")
				.setParams(params)
				.request(MEventListBean.class, callback);
	}
	
	
	/**
	 * 地图上的人的信息列表
	 * @param releaseId
	 * @param msgId 可为空
	 * @param callback
	 */
	public void getMemberInfoInMap(String releaseId,String msgId, DataCallback<GMapInfoBean> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("releaseId", releaseId);
		// msgId is optional and is dropped when isStringNull holds for it.
		if(!CommonUtils.isStringNull(msgId)){
			params.put("msgId", msgId);
		}
		
		httpUtil.setUrl("http://203.0.113.10/app/re/auth/qyMap.json")
				.setParams(params)
				.request(GMapInfoBean.class, callback);
	}
	
	
}
