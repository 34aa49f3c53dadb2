/*
 * Builds every server endpoint the app calls by appending a relative path to BASE_URL. The
 * endpoints are grouped by feature: login, map and rescue events, help requests and comments, the
 * Q&A forum, the personal centre, orders, contacts and groups, circle posts, and settings. Because
 * BASE_URL ends in a slash, each path is written without a leading one; for example, URL_LOGIN is
 * BASE_URL followed by mbuser/login.json. URL_EVENT_SHARE_PAGE carries a %s for a release id,
 * which must be filled in with String.format before the URL is used.
 */
package com.welsatec.app.constants;

/**
 * The final fields are compile-time constants, because each is a string literal or a literal
 * joined to BASE_URL. Java copies such values into every class that reads them, so a change to
 * BASE_URL or to a path reaches a caller only after that caller is also recompiled. The circle
 * fields declared static without final are not constants and are read at run time.
 */
public class UrlConfig {
    /************************************* Base URL ****************************************/
    public final static String BASE_URL = "http://203.0.113.10/welsatec/";
	/************************************* Upload ****************************************/
    // 上传单张图片
    public final static String URL_UPLOAD_IMAGE = BASE_URL + "tool/uploadAPI.json";
    /*************************************** Login ****************************************/
    //登陆
    public final static String URL_LOGIN = BASE_URL + "mbuser/login.json";
	// 注册
	public final static String URL_REGISTER = BASE_URL + "mbuser/regSetPassword.json";
	// 忘记密码
	public final static String URL_FORGET_PASSWORD = BASE_URL + "mbuser/forgotPassword.json";
	// 获取验证码
	public final static String URL_GET_CODE = BASE_URL + "mbUserPer/getCode.json";
	// 更换手机号
	public final static String URL_CHANGE_PHONENUM = BASE_URL + "mbuser/auth/updateUserMobile.json";
    /********************************* Qiuzhu ****************************************/
    public final static String URL_GROUP_MAP_INFO = BASE_URL + "re/auth/qyMap.json";// 地图信息
    /**
     * Unlike URL_GROUP_MAP_INFO, this path has no auth segment between re and the file name. Keep
     * that difference when editing either one, because they name different endpoints.
     */
    public final static String URL_MAP_EVENT_LIST = BASE_URL + "re/qyMapAll.json";// 首页地图信息
    /**
     * The path targets disbandGroupMemeberInfo under imGroupMemeber, whatever the COMPLETE_EVENT
     * name suggests. The Memeber spelling must stay exactly as written, since the URL is matched
     * by its text.
     */
    public final static String URL_COMPLETE_EVENT = BASE_URL + "imGroupMemeber/auth/disbandGroupMemeberInfo.json";// 解散群组
    //发布安全救援事件
    public final static String URL_PUBLISH_QIANYING_EVENT = BASE_URL + "re/auth/release.json";
	// 全国救援事件显示数目
	public final static String URL_EVENT_COUNT = BASE_URL + "re/qyTj.json";
	// 历史求助事件列表
	public final static String URL_FRIEND_HOSTORY = BASE_URL + "re/select.json";

    /********************************* Qiuzhu *******************************************************/
    // 获取已发布的活动列表
    public final static String URL_MY_PUBLISHED_EVENT = BASE_URL + "re/auth/selectReleaseList.json";
    /**
     * This name uses an ULR_ prefix rather than URL_, so a search for URL_ will miss it, and
     * callers refer to it by this exact name. Its path removes an entry under re/auth, alongside
     * URL_MY_PUBLISHED_EVENT, which selects the list.
     */
    public final static String ULR_DELETE_PUBLISHED_EVENT = BASE_URL + "re/auth/removeReReleaseInfo.json";
	// 获取事件的参与列表
	public final static String URL_EVENT_LIST_JOINED = BASE_URL + "re/auth/selectPartakeReleaseInfo.json";
    /**
     * This is the counterpart of URL_EVENT_LIST_JOINED: that endpoint selects the events the user
     * takes part in (selectPartakeReleaseInfo), and this one removes one
     * (removePartakeReleaseInfo). Both sit under re/auth.
     */
    public final static String URL_DELETE_JOINED_EVENT = BASE_URL + "re/auth/removePartakeReleaseInfo.json";
    // ****************************** 求助 ****************************************************************

    public final static String URL_MSG_LIST_QIUZHU = BASE_URL + "re/auth/noReadList.json";//求助整个页面
    /**
     * This pairs with URL_MSG_LIST_QIUZHU above, and both use the noRead area of re/auth. That
     * endpoint returns the full list, while this one reports only whether any unread help message
     * exists.
     */
    public final static String URL_HAS_QIUZHU_MSG = BASE_URL + "re/auth/hasNoRead.json";//是否有未读求助消息
    /**
     * The path is urgentcontacts/delMbUrgentcontacts.json with no auth segment. The add and list
     * endpoints for emergency contacts in the personal centre section sit under
     * urgentcontacts/auth instead.
     */
    public final static String URL_DELETE_EMEERGENCY_CONTACT = BASE_URL + "urgentcontacts/delMbUrgentcontacts.json";//求助删除紧急联系人
    /**
     * Reads the members of a help event through re/auth/selectHelpUserList. It shares the re/auth
     * prefix with the event detail and assist endpoints further down.
     */
    public final static String URL_GET_EVENT_MEMBER = BASE_URL + "re/auth/selectHelpUserList.json";//求助获取事件参与人成员
    /**
     * The path randomEncourageInfo returns one phrase per call, so repeated calls can yield
     * different text.
     */
    public final static String URL_ENCOURAGE_WORD = BASE_URL + "reEncourage/auth/randomEncourageInfo.json";//随机一条鼓励词
    /**
     * This sits under friendship/auth, the same prefix as the contacts, add-friend, remark and
     * delete-friend endpoints in the contacts section.
     */
    public final static String URL_QUERY_IS_FRIEND = BASE_URL + "friendship/auth/checkFriend.json";//判断两个人是否是好友
    /**
     * Posts a complaint under mbSue/auth, the only mbSue path defined in this class.
     */
    public final static String URL_TOUSU = BASE_URL + "mbSue/auth/addSue.json";//投诉
    /**
     * The path mbOccupation/getList.json has no auth segment. Submitting a job certification uses
     * URL_JOB_CERTIFICATE in the personal centre section.
     */
    public final static String URL_JOB_LIST = BASE_URL + "mbOccupation/getList.json";//求助获取职业列表

	// 求助评论接口
	public final static String URL_COMMENT_QIUZHU = BASE_URL + "reComment/auth/insertCommentInfo.json";
	// 求助回复接口
	public final static String URL_REPLY_QIUZHU = BASE_URL + "reReply/auth/insertReReplyInfo.json";
	// 获取评论信息
	public final static String URL_COMMENT_LIST_QIUZHU = BASE_URL + "reComment/auth/selectCommentListByReId.json";
	// 获取救援详情
	public final static String URL_EVENT_DETAIL = BASE_URL + "re/auth/selectReleaseInfo.json";
	// 进行救援
	public final static String URL_DO_ASSIST = BASE_URL + "re/auth/help.json";

    // 安全指南
    public final static String URL_CREDIT_RULE = BASE_URL + "qaRule/auth/selectQaRuleInfo.json";

    /**
     * Quick-help questions come from qaQuickhelp with no auth segment, unlike the rule guide
     * above, which sits under qaRule/auth.
     */
    public final static String URL_QUICK_HELP = BASE_URL + "qaQuickhelp/getQaQuickhelpList.json";// 获取快速求助问题
    /**
     * Reads announcement text from sysText/getText.json, a path with no auth segment.
     */
    public final static String URL_INTRODUCE = BASE_URL + "sysText/getText.json";// 轻松救助公告
    // 获取好友标签
    public final static String URL_GET_FRIEND_TAG = BASE_URL + "mbLabelfriendship/auth/select.json";
    // 获取与我相关的所有标签
    public final static String URL_GET_ALL_TAG = BASE_URL + "mbLabel/getList.json";
    /**
     * Saves a tag under mbLabel/auth. The neighbouring URL_GET_ALL_TAG reads tags from
     * mbLabel/getList.json, which has no auth segment.
     */
    public final static String URL_SAVE_TAG = BASE_URL + "mbLabel/auth/addLabel.json";
    /**
     * Deletes a tag through mbLabel/delLabel.json. Unlike the save endpoint above, this path has
     * no auth segment, so do not assume the two share a prefix when editing paths.
     */
    public final static String URL_DELETE_TAG = BASE_URL + "mbLabel/delLabel.json";

    // 求助活动
    // 活动列表
    public final static String URL_MAP_ACTIVITY = BASE_URL + "sysActivity/auth/selectSysActivityList.json";
    // 获取活动详情
    public final static String URL_ACTIVITY_DETAIL = BASE_URL + "sysActivity/auth/selectSysActivityInfo.json";

    //评价
    public final static String URL_EVALUATE = BASE_URL + "reEvaluateController/auth/insertReEvaluate.json";



	// 统计未读的评论个数,未读回复个数
	public final static String URL_REPLY_LIST = BASE_URL + "reReply/auth/selectReplyInfoList.json";

	// **********************************求助***********************************************************

	// 版本检测更新
	public final static String URL_VERSION_CHECK = BASE_URL + "autoUpdate/getVersion.json";

	// 查看评价信息
	public final static String URL_GET_GRADE_INFO = BASE_URL
			+ "reEvaluateController/auth/selectReEvaluateByReleaseId.json";

	// 是否有未读朋友圈
	public final static String URL_HAS_NEW_CIRCLE = BASE_URL + "momentNews/auth/lastRe.json";

	/*********************************** QuestionAnswer ************************************************/
	// 消息中心
	public final static String URL_MESSAGE_CENTER = BASE_URL + "sysmsg/auth/getSysListOne.json";

	// 消息中心列表
	public final static String URL_MESSAGE_CENTER_LIST = BASE_URL + "sysmsg/auth/getSysList.json";

	// 消息详情
	public final static String URL_MESSAGE_DETAIL = BASE_URL + "sysmsg/auth/usermsgByMsgId.json";

	// 我的积分列表
	public final static String URL_MY_CREDIT = BASE_URL + "userNewController/auth/selectReputationValueByUserId.json";
	// 点赞
	public final static String URL_GIVE_STAR = BASE_URL + "answersComment/auth/insertStarNum.json";

	// 积分记录
	public final static String URL_REWARD_LIST = BASE_URL + "userNewController/auth/selectUserAccountList.json";

	// 求助广场问题类型
	public final static String URL_QUESTION_TYPE_LIST = BASE_URL + "qaProblemtype/getProblemtypeList.json";
	// 问题列表
	public final static String URL_QUESTION_LIST = BASE_URL + "qaProblem/getQaProblemList.json";
	// 问题详情
	public final static String URL_ISSUES_DETAIL = BASE_URL + "qaProblem/Detail.json";

	// 求助论坛列表
	public final static String URL_QUESTION_LIST_FORUM = BASE_URL + "qaAnswersTemplate/auth/selectQaAnswersListByType.json";

	// 用户发布的求助详情
	public final static String URL_QUESTION_DETAIL = BASE_URL + "qaAnswersTemplate/auth/selectAnswerInfoByAnswerId.json";

	// 发布问题接口
	public final static String URL_PUBLISH_QUESTION = BASE_URL + "qaAnswersTemplate/auth/insertAnswerInfo.json";

	// 删除问题
	public final static String URL_DELETE_QUESTION = BASE_URL + "qaAnswersTemplate/auth/removeQaAnswerInfo.json";

	// 用户自己发布的求助问题列表
	public final static String URL_QUESITON_LIST_MY_PUBLISH = BASE_URL
			+ "qaAnswersTemplate/auth/findQaAnswersList.json";

	// 求助论坛搜索
	public final static String URL_QUESTION_LIST_SEARCH = BASE_URL
			+ "qaAnswersTemplate/auth/selectQaAnswerLikeTitle.json";

	// 发表回答、评论、以及发表的回答、评论
	public final static String URL_USER_COMMENT_LIST = BASE_URL
			+ "qaAnswersTemplate/auth/selectCommentListByAnswersId.json";

	// 发表评论接口
	public final static String URL_COMMENT_QUESTION = BASE_URL + "answersComment/auth/insertAnswersComment.json";

	// *****************************************************************************************
	// ******************************* 个人中心 ****************************************
	// *****************************************************************************************

	// 添加紧急联系人
	public final static String URL_SAVE_EMERGENCY_CONTACT = BASE_URL + "urgentcontacts/auth/addMbUrgentcontacts.json";

	// 紧急联系人列表
	public final static String URL_EMERGENCY_CONTACT_LIST = BASE_URL + "urgentcontacts/auth/getList.json";

	// 修改用户信息
	public final static String URL_UPDATE_USER_INFO = BASE_URL + "userNewController/auth/updateUserInfo.json";

	// 查询用户信息
	public final static String URL_GET_USER_INFO = BASE_URL + "userNewController/auth/selectUserInfo.json";

	// 提交职业认证
	public final static String URL_JOB_CERTIFICATE = BASE_URL + "mbuser/auth/authentication.json";

	// “投诉与建议”页面-提交建议反馈
	public final static String URL_SUGGEST_FEEDBACK = BASE_URL + "sysOpinionback/auth/saveSysOpinionback.json";

	// 我的积分排行榜列表
	public final static String URL_LEVEL_RANK_LIST = BASE_URL + "friendship/auth/selectFriendShipRanking.json";

	/***************************************** 订单 **********************************/

	// 提交订单
	public final static String URL_CREATE_ORDER = BASE_URL + "orderInfo/auth/placeOrderInfo.json";
	// 支付回调
	public final static String URL_ORDER_CALLBACK = BASE_URL+"orderInfo/getnotify.json";
	/*************************************** 环信数据 **************************************/
	// 系统消息列表接口
	public final static String URL_CHAT_PUSH_LIST = BASE_URL + "sysmsg/auth/getList.json";

	// 最后一条推送消息
	public final static String URL_CHAT_PUSH_FIRST = BASE_URL + "sysmsg/auth/getListOne.json";

	// 新的朋友
	public final static String URL_NEW_FRIEND = BASE_URL + "friendship/auth/getAddRecord.json";

	// 我的联系人
	public final static String URL_MY_FRIEND = BASE_URL + "friendship/auth/getList.json";

	// 获取黑名单列表
	public final static String URL_BLACK_NOTE_LIST = BASE_URL + "imBlacklist/auth/getBlacklist.json";
	// 除掉黑名单
	public final static String URL_MAKE_FRIEND_OUT_BLACK_NOTE = BASE_URL + "imBlacklist/auth/delBlack.json";

	// 添加好友到黑名单
	public final static String URL_MAKE_FRIEND_TO_BLACK_NOTE = BASE_URL + "imBlacklist/auth/addBlack.json";

	// 添加好友到黑名单
	public final static String URL_MAKE_FRIEND_TO_BLACK_FROM_ADDFRIEND = BASE_URL
			+ "friendship/auth/refuseMakeFriendsAsk.json";

	// 添加新朋友 对方会收到请求
	public final static String URL_ADD_FRIEND = BASE_URL + "friendship/auth/applyFriending.json";

	// 同意添加好友
	public final static String URL_AGREE_ADDFRIEND = BASE_URL + "friendship/auth/acceptMakeFriendsAsk.json";

	// 加好友邀请信息 发送
	public final static String URL_ADD_FRIEND_SENDMSG = BASE_URL + "friendship/auth/replyMsg.json";
	// --------------------------------------------------------

	// 获取群聊列表
	public final static String URL_GET_GROUP_CHAT_LIST = BASE_URL + "groupchat/auth/myGroupList.json";
	// 模糊搜索群聊
	public final static String URL_SEARCH_GROUP_BY_NAME = BASE_URL + "groupchat/auth/getMyGroups.json";

	// 修改群聊名
	public final static String URL_CHANGE_GROUP_NAME = BASE_URL + "groupchat/auth/updateGroupChatSetting.json";
	// 修改好友群名片，
	public final static String URL_CHANGE_GROUP_INFO = BASE_URL + "imGroupMemeber/auth/updateGroupMember.json";

	// 获取群信息
	public final static String URL_GET_GROUP_INFO = BASE_URL + "imGroupMemeber/auth/groupMemeberInfo.json";

	// 加好友入群中（其中关联已加入 聊天表）
	public final static String URL_ADD_FRIEND_TO_GROUP = BASE_URL + "groupchat/auth/addMemToGroup.json";

	// 获取好友信息
	public final static String URL_FRIEND_INFO = BASE_URL + "mbuser/auth/getOtherUserById.json";

	// 从群聊中 删除多人好友
	public final static String URL_DELETE_FRIEND_FROM_GROUP = BASE_URL + "groupchat/auth/delMember.json";

	// 通过好友想建立群聊
	public final static String URL_CREAT_GROUPCHAT = BASE_URL + "groupchat/auth/buildGroupchat.json";

	// 删除后台的群聊
	public final static String URL_BY_HXID_EXIT_GROUP = BASE_URL + "groupchat/auth/disbandGroupchat.json";

	// 获取单个群的详情
	public final static String URL_GET_FROUP_INFO_BY_HXID = BASE_URL + "groupchat/getGroupByNo.json";

	// 获取群成员列表
	public final static String URL_GET_PEOPLE_FROM_GROUP_BY_GROPID = BASE_URL + "groupchat/getMemberListByNo.json";
	// 给好友设置备注
	public final static String URL_SETTING_MARK = BASE_URL + "friendship/auth/setRemind.json";
	// 删除好友（非批量）
	public final static String URL_DLETE_FRIEND = BASE_URL + "friendship/auth/delFriend.json";

	// 搜索账号 加好友
	public final static String URL_SEARCH_FRIEND = BASE_URL + "friendship/auth/addFriendsBySearch.json";
	// 比对通讯录，看有哪些人是注册过轻松救助的
	public final static String URL_SEARCHFRIEND_FROMNOTE = BASE_URL + "friendship/auth/searchFromAddrList.json";
	// 新的朋友数目
	public final static String URL_NEWFRIEND_NUM = BASE_URL + "friendship/auth/getFriengShipStatus.json";
	/********************************* 圈子 *******************************************/

	// 添加朋友圈
	public static String URL_ADDFRIENCORCLE = BASE_URL + "momentNews/auth/addMomentNews.json";
	// 向一条已发布的朋友圈中追加图片
	public static String ADDPICTOFRIENG = BASE_URL + "momentNews/auth/addInsert.json";
	// 获取自己的朋友圈Id
	public static String URL_FRIENDCIRCL = BASE_URL + "momentList/auth/getMeNewsList.json";
	// 上传朋友圈背景图
	public static String URL_UPDATE_CIRCLE_COVER = BASE_URL + "mbuser/auth/updateUser.json";
	// 评论朋友圈信息
	public static String URL_COMMENT_CIRCLE = BASE_URL + "momentNews/auth/addComment.json";

	/************************************ 圈子分享 *********************************************/
	// 分享朋友圈
	public final static String URL_SHARE_CIRCLE = BASE_URL + "re/auth/shareToQy.json";
	// 事件分享页面
	public final static String URL_EVENT_SHARE_PAGE =BASE_URL + "re/toReleaseShare.json?releaseId=%s";

	/********************************** 系统设置 *******************************************/

	//禁用账号
	public final static String URL_FROZEN_ACCOUNT = BASE_URL + "mbuser/auth/frozenAccount.json";

	//修改用户免打扰模式
	public final static String URL_CHANGE_USER_SETTING = BASE_URL + "mbuser/auth/changeSetting.json";

    //修改当前的个人位置
    public final static String URL_UPDATE_CURRENT_LOCATION = BASE_URL + "mbuser/auth/upLocal.json";


}
