/*
 * Sends account-level requests for credit records, rankings, job certification, rewards,
 * complaints, orders and credit rules. Each goes through the inherited httpUtil with its own
 * parameter map and returns its reply through the given DataCallback. Paging values arrive here as
 * Strings and are put into the map unchanged.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CreditRecordBean;
import com.welsatec.app.bean.CreditRuleBean;
import com.welsatec.app.bean.JobListBean;
import com.welsatec.app.bean.LevelListBean;
import com.welsatec.app.bean.OrderBean;
import com.welsatec.app.bean.RewardListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class FunctionModel extends BaseModel{

	public FunctionModel(Activity activity) {
		super(activity);
	}
	

	/**
	 * 获取信用记录
	 * @param currentPage
	 * @param pageSize
	 * @param callback
	 */
	public void getCreditRecord(String currentPage,String pageSize,DataCallback<CreditRecordBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// currentPage and pageSize are already text, so nothing is converted; a null value is put
		// into the map as null.
		params.put("currentPage",currentPage);
		params.put("pageSize",pageSize);
		httpUtil.setUrl("http://203.0.113.10/app/userNewController/auth/selectReputationValueByUserId.json")
				.setParams(params)
				.request(CreditRecordBean.class, callback);
	}

	
	/**
	 * 获取等级列表
	 */
	public void getLevelRankList(String currentPage,String pageSize,DataCallback<LevelListBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		params.put("currentPage",currentPage);
		params.put("pageSize",pageSize);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/selectFriendShipRanking.json")
				.setParams(params)
				.request(LevelListBean.class, callback);
	}

	/**
	 * 职业认证
	 */
	public void certificateJob(String occupationid,String occupationlog,String photo,String userPic,DataCallback<String> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		params.put("occupationid",occupationid);
		params.put("occupationlog",occupationlog);
		params.put("photo",photo);
		params.put("userPic",userPic);
		// Here setParams comes before setUrl, the reverse of the other methods, and both are set
		// before requestSimple sends.
		httpUtil.setParams(params)
				.setUrl("http://203.0.113.10/app/mbuser/auth/authentication.json")
				.requestSimple(callback);
	}


	/**
	 * 获取职业列表
	 */
	public void getJobList(DataCallback<JobListBean> callback){
		// Needs no caller input; the map comes from createEmptyParams rather than the token
		// helper.
		httpUtil.setUrl("http://203.0.113.10/app/mbOccupation/getList.json")
				.setParams(MyHttpUtil.createEmptyParams())
				.request(JobListBean.class, callback);
	}


	/**
	 * 获取奖励列表
	 * @param currentPage
	 * @param pageSize
	 * @param callback
     */
	public void getRewardList(String currentPage, String pageSize, DataCallback<RewardListBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		params.put("currentPage",currentPage);
		params.put("pageSize",pageSize);
		httpUtil.setUrl("http://203.0.113.10/app/userNewController/auth/selectUserAccountList.json")
				.setParams(params)
				.request(RewardListBean.class, callback);
	}
	
	/**
	 * 投诉
	 * @param userId
	 * @param suetype 为"2"时id作为answersid提交，否则作为releaseid
	 * @param id
	 * @param content
	 * @param pocurl
	 * @param callback
	 */
	public void tousu(String userId,String suetype,String id,String content,String pocurl,DataCallback<String> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		params.put("userid", userId);
		params.put("suetype", suetype);
		// Picks the id's key from suetype: "2" sends id as answersid, and any other value,
		// including null, sends it as releaseid. For example, suetype "1" with id "55" gives
		// releaseid=55.
		if("2".equals(suetype)){
			params.put("answersid", id);
		}else{
			params.put("releaseid", id);
		}
		params.put("suedetails", content);
		// pocurl is optional; when isStringNull holds for it, the key is left out of the request
		// entirely.
		if(!CommonUtils.isStringNull(pocurl)){
			params.put("pocurl", pocurl);
		}
		
		httpUtil.setUrl("http://203.0.113.10/app/mbSue/auth/addSue.json")
				.setParams(params)
				.requestSimple(callback);
	}


	
	
	/**
	 * 创建订单信息,也就是开始充值购买请求基石
	 * 
	 * @param orderPrice
	 *            订单总价钱
	 * @param orderPayType
	 *            支付类型
	 * @param callback
	 */
	public void createOrder(String orderPrice,String orderPayType, DataCallback<OrderBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Both values are strings as given; the price is not parsed or checked before sending.
		params.put("orderPayType", orderPayType);
		params.put("orderPrice", orderPrice);
		httpUtil.setUrl("http://203.0.113.10/app/orderInfo/auth/placeOrderInfo.json")
		        .setParams(params)
		        .request(OrderBean.class, callback);
	}
	
	
	/**
	 * 获取信用说明
	 * @param callback
	 */
	public void getCreditRule(DataCallback<CreditRuleBean> callback){
		// Only the token-helper map is sent, and the reply reaches callback as a CreditRuleBean.
		httpUtil.setUrl("http://203.0.113.10/app/qaRule/auth/selectQaRuleInfo.json")
		        .setParams(MyHttpUtil.createParamsWithToken())
		        .request(CreditRuleBean.class, callback);
	}
}
