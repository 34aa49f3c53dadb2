/*
 * Wraps the friend, tag and group-chat server calls behind one method per action, and each method
 * returns its result only through the DataCallback it is given. Each method builds a parameter
 * map, usually from MyHttpUtil.createParamsWithToken, and puts its arguments in under fixed key
 * names. It then points the inherited httpUtil at one endpoint and issues the call. Typed replies
 * go through request with a bean class, plain replies go through requestSimple with a String
 * callback, and changeGroupInfo uses the callback-free request(). Every method configures the same
 * httpUtil field, and myFriend and getIsHaveNewFriend skip the call entirely when no account token
 * is stored.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.MyApp;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.AddFriendResultBean;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.bean.FriendAskHelpHistoryBean;
import com.welsatec.app.bean.FriendInfoBean;
import com.welsatec.app.bean.GroupChatLsitBean;
import com.welsatec.app.bean.GroupInfoBean;
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.bean.GroupSettingInfoBean;
import com.welsatec.app.bean.MyFriendBean;
import com.welsatec.app.bean.NewFriendListBean;
import com.welsatec.app.bean.SearchFriendInNoteBean;
import com.welsatec.app.bean.SearchFriendResultBean;
import com.welsatec.app.bean.SearchGroupBean;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.bean.TagBean;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

//好友模型
public class FriendModel extends BaseModel {

	/**
	 * Hands the Activity to BaseModel; the httpUtil field used below is not declared in this class
	 * and comes from that parent.
	 */
	public FriendModel(Activity activity) {
		super(activity);
	}
	
	/**
	 * 搜索好友
	 */
	public void searchFriend(String searchText,int currentPage,int pageSize,DataCallback<SearchFriendResultBean> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("searchText", searchText);
		// Integer paging values are sent as decimal text, so page 2 of size 20 becomes "2" and
		// "20".
		params.put("currentPage", currentPage+"");
		params.put("pageSize", pageSize+"");
		// The bean class given to request matches the callback's type, so the reply reaches
		// callback as a SearchFriendResultBean.
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/addFriendsBySearch.json")
		.setParams(params).request(SearchFriendResultBean.class, callback);
	}
	
	/**
	 * 申请添加好友
	 * @param callback 回调成功后，返回单条数据
	 */
	public void addFriend(String friendid,int showType,DataCallback<AddFriendResultBean> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("friendid", friendid);
		// showType is sent as text, so 1 becomes "1"; agreeAddFriend always sends "0" under this
		// same key.
		params.put("showType", showType+"");
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/applyFriending.json")
				.setParams(params)
		        .request(AddFriendResultBean.class,callback);
	}
	
	/**
	 * 申请添加好友
	 * @param callback 回调成功后，返回单条数据
	 */
	public void addFriendWithMsf(String receiverId,String friendshipid,String msgContent,DataCallback<String> callback){

		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("receiverId", receiverId);
		params.put("friendshipid", friendshipid);
		params.put("msgContent", msgContent);
		// Goes through requestSimple, so the caller gets a String result instead of a bean.
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/replyMsg.json")
				.setParams(params)
		        .requestSimple(callback);
	}

	/**
	 * 新朋友列表
	 */
	public void newFriend(DataCallback<NewFriendListBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Same endpoint and result type as newFriendAndContactList, but no mobile key is added.
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/getAddRecord.json").setParams(params)
				.request(NewFriendListBean.class, callback);
	}
	
	
	
	/**
	 * 获取好友请求列表和手机通讯录好友列表
	 */
	public void newFriendAndContactList(String mobile,DataCallback<NewFriendListBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Adding mobile is the only difference from newFriend.
		params.put("mobile", mobile);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/getAddRecord.json").setParams(params)
				.request(NewFriendListBean.class, callback);
	}

	/**
	 * 好友列表
	 */
	public void myFriend(DataCallback<MyFriendBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		
		// When AccountHelper has no token, the request is skipped and callback is never invoked,
		// so callers must not wait on it; the map built above then goes unused.
		if(!CommonUtils.isStringNull(AccountHelper.getToken(MyApp.getInstance()))){
			httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/getList.json").setParams(params)
			.request(MyFriendBean.class, callback);
		}
		
	}

	/**
	 * 获取好友详情
	 */
	public void getFriendInfo(String goalid,DataCallback<FriendInfoBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// The user id travels under the key goalid, not friendid as in the friendship calls.
		params.put("goalid",goalid);
		httpUtil.setUrl("http://203.0.113.10/app/mbuser/auth/getOtherUserById.json")
		         .setParams(params)
		         .request(FriendInfoBean.class, callback);
	}
	
	/**
	 * 同意添加好友
	 */
	public void agreeAddFriend(String friendid,DataCallback<String> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("friendid",friendid);
		// showType is fixed to "0" here, unlike addFriend, which lets the caller choose it.
		params.put("showType", "0");
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/acceptMakeFriendsAsk.json")
		         .setParams(params)
		         .requestSimple(callback);
	}
	
	/**
	 * 删除好友
	 */
	public void deleteFriend(String friendid,DataCallback<String> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("friendid",friendid);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/delFriend.json")
		         .setParams(params)
		         .requestSimple(callback);
	}
	
	/**
	 * 设置好友备注
	 */
	public void settingFriendMark(String friendid,String remind,DataCallback<String> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("friendid",friendid);
		// HashMap accepts null, so a null remind is put into the map as a null value.
		params.put("remind", remind);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/setRemind.json")
		         .setParams(params)
		         .requestSimple(callback);
	}
	
	
	/**
	 * Like myFriend, it sends nothing and never calls dataCallback when no token is stored.
	 */
	public void getIsHaveNewFriend(DataCallback<SimpleBean> dataCallback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();

		if(!CommonUtils.isStringNull(AccountHelper.getToken(MyApp.getInstance()))){
			httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/getFriengShipStatus.json")
					.setParams(params).request(SimpleBean.class, dataCallback);
		}

	}
	
	
	/**
	 * 搜索好友通讯录
	 */
	public void searchFriendInNote(String usernick,DataCallback<SearchFriendInNoteBean> dataCallback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Matches by the usernick key only; no paging keys are sent.
		params.put("usernick", usernick);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/searchFromAddrList.json")
		        .setParams(params)
		        .request(SearchFriendInNoteBean.class, dataCallback);
	}
	
	/**
	 * 查询是否是自己好友
	 * @param friendid
	 * @param callback
	 */
	public void queryPeopleIsMyFriend(String friendid,DataCallback<SimpleBean> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("friendid", friendid);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/checkFriend.json")
		        .setParams(params)
		        .request(SimpleBean.class, callback);
	}
	
	/**
	 * 新朋友界面拉黑该人
	 */
	public void addPeopleToBlackNoteByNewFriend(String friend,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// The argument named friend is sent under the key friendid, matching the other friendship
		// calls.
		params.put("friendid", friend);
		httpUtil.setUrl("http://203.0.113.10/app/friendship/auth/refuseMakeFriendsAsk.json")
		        .setParams(params)
		        .requestSimple(callback);
	}

	/**
	 * 添加朋友，获取朋友标签
	 * @param remindid
	 * @param callback
	 */
	public void getFriendTag(String remindid,DataCallback<TagBean> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Looks tags up by remindid, a different key from the friendid used elsewhere.
		params.put("remindid", remindid);
		httpUtil.setUrl("http://203.0.113.10/app/mbLabelfriendship/auth/select.json")
		        .setParams(params)
		        .request(TagBean.class,callback);
	}
	
	
	/**
	 * 获取全部标签
	 * @param callback
	 */
	public void getAllTag(DataCallback<TagBean> callback){
		HashMap<String ,String> params = MyHttpUtil.createParamsWithToken();
		// No filter key is added, so only the token-helper parameters go out.
		httpUtil.setUrl("http://203.0.113.10/app/mbLabel/getList.json")
		        .setParams(params)
		        .request(TagBean.class, callback);
	}
	
	
	/**
	 * 保存与某人的标签
	 * @param userid 当前用户id
	 * @param labelname 标签名
	 * @param friendshipid 添加标签时的朋友id
	 * @param callback
	 */
	public void saveTag(String userid,String labelname,String friendshipid,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// All three values are sent as given; nothing here checks that labelname is non-empty.
		params.put("userid",userid);
		params.put("labelname",labelname);
		params.put("friendshipid",friendshipid);
		httpUtil.setUrl("http://203.0.113.10/app/mbLabel/auth/addLabel.json")
		        .setParams(params)
		        .requestSimple(callback);
	}

	/**
	 * 删除标签
	 * @param labelid
	 * @param labelfriendshipid
	 * @param callback
	 */
	public void deleteTag(String labelid, String labelfriendshipid, DataCallback<String> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// Both ids are sent together, and neither is checked before the call.
		params.put("labelid",labelid);
		params.put("labelfriendshipid",labelfriendshipid);
		httpUtil.setUrl("http://203.0.113.10/app/mbLabel/delLabel.json")
				.setParams(params)
				.requestSimple(callback);
	}

	/**
	 * 获取好友求助历史
	 * @param userid
	 * @param callback
	 */
	public void getAskHelpHistory(String userid,int currentPage,int pageSize,DataCallback<FriendAskHelpHistoryBean> callback){
		// Unlike most calls here, the map comes from createEmptyParams instead of
		// createParamsWithToken.
		HashMap<String,String> params = MyHttpUtil.createEmptyParams();
		params.put("userid",userid);
		params.put("currentPage",currentPage+"");
		params.put("pageSize",pageSize+"");
		httpUtil.setUrl("http://203.0.113.10/app/re/select.json")
				.setParams(params)
				.request(FriendAskHelpHistoryBean.class,callback);
	}
	
	/**
	 * 创建群聊
	 * @param memberids 成员id
	 * @param groupchatname 群聊名称
	 * @param groupchatpic 群聊头像
	 * @param groupchatdesc 群聊简介
	 * @param callback
	 */
	public void creatGroupChat(String memberids,String groupchatname,String groupchatpic,String groupchatdesc,DataCallback<CreateGroupBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// memberids is a single string, so the caller must already have combined several members
		// into it; its format is not checked here.
		params.put("memberids", memberids);
		params.put("groupchatname", groupchatname);
		params.put("groupchatpic", groupchatpic);
		params.put("groupchatdesc", groupchatdesc);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/buildGroupchat.json")
				.setParams(params)
				.request(CreateGroupBean.class, callback);
	}
	
	/**
	 * 获取群聊列表
	 * @param groupchattype 群聊类型
	 * @param callback 
	 */
	public void getGroupChatList(int groupchattype,DataCallback<GroupChatLsitBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// Prefixing an empty string turns the type into text, so 2 becomes "2".
		params.put("groupchattype", "" + groupchattype);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/myGroupList.json")
				.setParams(params).request(GroupChatLsitBean.class, callback);
	}
	
	/**
	 * 根据环信ID获取群聊好友列表
	 * @param groupchatno 群聊环信ID
	 */
	public void getPeopleListFromGroupByHXID(String groupchatno,DataCallback<GroupPeopleListBean> callback){
		// Built from createEmptyParams, like getAskHelpHistory, and keyed by groupchatno.
		HashMap<String,String> params = MyHttpUtil.createEmptyParams();
		params.put("groupchatno", groupchatno);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/getMemberListByNo.json")
				.setParams(params)
				.request(GroupPeopleListBean.class, callback);
	}
	
	/**
	 * 退出群聊
	 * @param groupchatno 群聊ID
	 * @param callback
	 */
	public void exitGroup(String groupchatno,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Sends only groupchatno; deleteFriendFromGroup is the call that names members to remove.
		params.put("groupchatno", groupchatno);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/disbandGroupchat.json")
				.setParams(params)
				.requestSimple(callback);
	}
	
	/**
	 * 群聊添加群成员
	 * @param groupchatno 群聊ID
	 * @param memberids 被邀请人id
	 */
	public void addFriendToGroup(String groupchatno,String memberids,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatno", groupchatno);
		// memberids is one string for all invitees; addFriendToAskHelpGroup uses this same
		// endpoint with an extra key.
		params.put("memberids", memberids);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/addMemToGroup.json")
				.setParams(params)
				.requestSimple(callback);
	}


	/**
	 * 邀请好友到求助群
	 * @param groupchatno
	 * @param memberids
	 * @param releaseid
	 * @param callback
     */
	public void addFriendToAskHelpGroup(String groupchatno,String memberids, String releaseid,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatno", groupchatno);
		params.put("memberids", memberids);
		// The releaseid parameter is sent under the key releaseId, with a capital I; this extra
		// key is all that sets this call apart from addFriendToGroup.
		params.put("releaseId", releaseid);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/addMemToGroup.json")
				.setParams(params)
				.requestSimple(callback);
	}

	/**
	 * 群聊删除群成员 
	 * @param groupchatno 群聊ID
	 * @param memberids 删除人ID
	 * @param callback
	 */
	public void deleteFriendFromGroup(String groupchatno,String memberids, DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatno", groupchatno);
		// Sends the same two keys as addFriendToGroup, but to a different endpoint.
		params.put("memberids", memberids);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/delMember.json")
				.setParams(params)
				.requestSimple(callback);
	}
	
	/**
	 * 获取群聊详情
	 * @param groupchatid
	 * @param addressbook
	 * @param callback
	 */
	public void getGroupInfo(String groupchatid, String addressbook,
			DataCallback<GroupSettingInfoBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatId", groupchatid);
		params.put("addressbook", addressbook);
		httpUtil.setUrl("http://203.0.113.10/app/imGroupMemeber/auth/groupMemeberInfo.json")
				.setParams(params)
				.request(GroupSettingInfoBean.class, callback);
	}

	/**
	 * 修改群聊设置
	 */
	public void changeGroupInfo(String groupchatid, String addressbook,String groupmembersnick,String disturb) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatid", groupchatid);
		params.put("addressbook", addressbook);
		params.put("groupmembersnick", groupmembersnick);
		params.put("disturb", disturb);
		// request() is called without a bean class or callback, so the caller gets neither a
		// result nor a failure notice from this method.
		httpUtil.setUrl("http://203.0.113.10/app/imGroupMemeber/auth/updateGroupMember.json")
		        .setParams(params)
		        .request();
	}


	public void changeMyGroupNick(String groupnick, String groupchatid, DataCallback<String> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Shares the endpoint of changeGroupInfo but sends only groupnick and groupchatid, and it
		// reports back through requestSimple.
		params.put("groupnick", groupnick);
		params.put("groupchatid", groupchatid);
		httpUtil.setUrl("http://203.0.113.10/app/imGroupMemeber/auth/updateGroupMember.json")
				.setParams(params)
				.requestSimple(callback);
	}
	
	/**
	 * 修改群名称
	 * @param groupchatno
	 * @param groupchatname
	 * @param callback
	 */
	public void changeGroupName(String groupchatno,String groupchatname,DataCallback<String> callback){
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		// Identifies the group by groupchatno, not by the groupchatid used in the member-setting
		// calls.
		params.put("groupchatno", groupchatno);
		params.put("groupchatname", groupchatname);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/updateGroupChatSetting.json")
				.setParams(params)
				.requestSimple(callback);
	}

	
	
	/**
	 * 根据环信群组id获取群组信息
	 * @param groupchatno
	 * @param callback
	 */
	public void getGroupInfoByHXID(String groupchatno,
			DataCallback<GroupInfoBean> callback) {
		HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
		params.put("groupchatno", groupchatno);
		// Keyed by groupchatno and answered with a GroupInfoBean, unlike getGroupInfo, which takes
		// a groupchat id and returns a GroupSettingInfoBean.
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/getGroupByNo.json")
		        .setParams(params)
		        .request(GroupInfoBean.class, callback);
	}
	
	
	/**
	 * 根据群名搜索群
	 * @param groupchatname 群名称
	 * @param callback
	 */
	public void searchGroup(String groupchatname,DataCallback<SearchGroupBean> callback){
		HashMap<String,String> params = MyHttpUtil.createParamsWithToken();
		// Matches by groupchatname alone; no paging keys are sent.
		params.put("groupchatname", groupchatname);
		httpUtil.setUrl("http://203.0.113.10/app/groupchat/auth/getMyGroups.json")
		        .setParams(params)
				.request(SearchGroupBean.class, callback);
	}
	
}
