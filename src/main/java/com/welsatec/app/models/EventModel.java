/*
 * Issues the event requests: category lists, detail, comments and replies, evaluation, deletion,
 * joining, completion and a random encouragement text. Each method starts from
 * MyHttpUtil.createParamsWithToken, adds its own fields and sends through the inherited httpUtil.
 * Replies are either parsed into a bean or, via requestSimple, returned as text to a String
 * callback. Because httpUtil is shared, every method sets URL and params before starting its
 * request; getEventList does this in separate steps chosen by a switch.
 */
package com.welsatec.app.models;

import android.app.Activity;
import android.text.TextUtils;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ECommentListBean;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.bean.EventListBean;
import com.welsatec.app.bean.GuliBean;
import com.welsatec.app.bean.ReplyListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

/**
 * 活动
 */
public class EventModel extends BaseModel {
    public EventModel(Activity activity) {
        super(activity);
    }

    /**
     * eventType must be 0 to 3, since only those cases set the URL and releaseStatus. Values 0 and
     * 1 use the release list and 2 and 3 the partake list. Even values send releaseStatus "0" and
     * odd values "1", so eventType 3 goes to the partake endpoint with releaseStatus "1".
     */
    public void getEventList(int eventType, String currentPage, String pageSize, final DataCallback<EventListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        switch (eventType) {
            case 0:
                httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/selectReleaseList.json");
                params.put("releaseStatus", "0");
                break;
            case 1:
                httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/selectReleaseList.json");
                params.put("releaseStatus", "1");
                break;
            case 2:
                httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/selectPartakeReleaseInfo.json");
                params.put("releaseStatus", "0");
                break;
            case 3:
                httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/selectPartakeReleaseInfo.json");
                params.put("releaseStatus", "1");
                break;
        }
        httpUtil.setParams(params);
        httpUtil.request(EventListBean.class, callback);
    }

    //事件详情
    public void getEventDetail(String releaseId, final DataCallback<EventDetailBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/selectReleaseInfo.json").setParams(params).request(EventDetailBean.class, callback);
    }


    //评论
    public void comment(String newsuserid, String releaseid, String commentcontent, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("newsuserid", newsuserid);
        params.put("releaseid", releaseid);
        params.put("commentcontent", commentcontent);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reComment/auth/insertCommentInfo.json").setParams(params).requestSimple(callback);
    }

    //根据发布标识id展示评论列表（分页）
    public void getCommentList(String releaseId, String currentPage, String pageSize, final DataCallback<ECommentListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reComment/auth/selectCommentListByReId.json").setParams(params).request(ECommentListBean.class, callback);
    }

    /**
     * Same endpoint and fields as getCommentList, plus msgId, so one request both pages the
     * comments and carries the message id.
     */
    public void getCommentListWithRead(String releaseId, String currentPage, String pageSize, String msgId, final DataCallback<ECommentListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("msgId", msgId);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reComment/auth/selectCommentListByReId.json").setParams(params).request(ECommentListBean.class, callback);
    }

    //回复
    public void reply(String berestoredid, String commentid, String additionalmark, String replycontent, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("berestoredid", berestoredid);
        params.put("commentid", commentid);
        params.put("additionalmark", additionalmark);
        params.put("replycontent", replycontent);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reReply/auth/insertReReplyInfo.json").setParams(params).requestSimple(callback);
    }

    //回复列表
    public void getReplyList(String commentId, String currentPage, String pageSize, final DataCallback<ReplyListBean> callback) {
        // Replies are paged per comment id with the same string paging fields as the comment list.
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("commentId", commentId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reReply/auth/selectReplyInfoList.json").setParams(params).request(ReplyListBean.class, callback);
    }


    //评价
    public void evaluate(String releaseId, String firstUserId, String secondUserId, String thirdUserId, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        // Each evaluated user id is added only when CommonUtils.isStringNull is false for it, so
        // one, two or three ids may be sent. releaseId is always sent.
        if (!CommonUtils.isStringNull(firstUserId))
            params.put("firstUserId", firstUserId);
        if (!CommonUtils.isStringNull(secondUserId))
            params.put("secondUserId", secondUserId);
        if (!CommonUtils.isStringNull(thirdUserId))
            params.put("thirdUserId", thirdUserId);
        httpUtil.setUrl("http://203.0.113.1/welsatec/reEvaluateController/auth/insertReEvaluate.json").setParams(params).requestSimple(callback);
    }

    //删除事件
    public void deleteEvent(boolean isPublished, String releaseIds, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseIds", releaseIds);
        // isPublished picks the endpoint: true uses the release-removal one and false the
        // partake-removal one. releaseIds is passed through as a single string.
        httpUtil.setUrl(isPublished ? "http://203.0.113.1/welsatec/re/auth/removeReReleaseInfo.json" : "http://203.0.113.1/welsatec/re/auth/removePartakeReleaseInfo.json").setParams(params).requestSimple(callback);
    }

    //参加助力
    public void joinGroupForAssist(String releaseId, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        httpUtil.setUrl("http://203.0.113.1/welsatec/re/auth/help.json").setParams(params).requestSimple(callback);
    }

    //完成
    public void completeEvent(String releaseType, String releaseId, String groupchatId, DataCallback<String> callback) {
        // releaseType is sent as given and also decides below whether groupchatId is included.
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseType", releaseType);
        params.put("releaseId", releaseId);
        // groupchatId is sent for every releaseType except "1". TextUtils.equals accepts a null
        // releaseType, and in that case groupchatId is sent.
        if (!TextUtils.equals("1", releaseType))
            params.put("groupchatId", groupchatId);
        httpUtil.setUrl("http://203.0.113.1/welsatec/imGroupMemeber/auth/disbandGroupMemeberInfo.json").setParams(params).requestSimple(callback);
    }

    public void getEncourageWord(DataCallback<GuliBean> callback) {
        // Only the base parameters go with this request.
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        httpUtil.setUrl("http://203.0.113.1/welsatec/reEncourage/auth/randomEncourageInfo.json").setParams(params).request(GuliBean.class, callback);
    }
}
