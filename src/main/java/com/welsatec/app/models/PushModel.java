/*
 * Wraps the system-message endpoints: the newest push or message-center item, a paged push list,
 * message-center entries by type, and one message's details. Every request starts from the token
 * parameter map. The two "first item" calls check the stored token first and send nothing when it
 * is null or empty. In that case their callbacks receive neither success nor failure, so a
 * logged-out screen gets no reply at all.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.MyApp;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ChatAskHelpListBean;
import com.welsatec.app.bean.ChatPushFirstBean;
import com.welsatec.app.bean.MessageCenterBean;
import com.welsatec.app.bean.MessageDetailBean;
import com.welsatec.app.bean.SysMessageBean;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class PushModel extends BaseModel {
    public PushModel(Activity activity) {
        super(activity);
    }

    /**
     * 获取一条推送消息
     */
    public void chatPushFirst(DataCallback<ChatPushFirstBean> callback) {

        // The map is built before the guard, but the guard reads the token from the
        // application-wide account store, not from params. A stored token is therefore the only
        // condition for sending.
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        if (!CommonUtils.isStringNull(AccountHelper.getToken(MyApp.getInstance()))) {
            httpUtil.setUrl("http://203.0.113.10/welsatec/sysmsg/auth/getListOne.json")
                    .setParams(params)
                    .request(ChatPushFirstBean.class, callback);
        }
    }

    /**
     * 查询消息
     */
    public void chatPushList(int type, int currentPage, int pageSize, DataCallback<ChatAskHelpListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // Numbers are turned into strings by concatenation, so type 1, page 1 and size 20 send
        // "1", "1" and "20". Paging values pass through unchanged, so whether the first page is 0
        // or 1 is set by the server.
        params.put("type", "" + type);//信息类型
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        httpUtil.setUrl("http://203.0.113.10/welsatec/sysmsg/auth/getList.json")
                .setParams(params)
                .request(ChatAskHelpListBean.class, callback);
    }


    /**
     * 获取消息中心的第一条信息
     */
    public void getMessageCenterFirst(DataCallback<MessageCenterBean> centerBeanDataCallback){
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // Uses the same stored-token guard as chatPushFirst, so a logged-out user gets no callback
        // here either.
        if (!CommonUtils.isStringNull(AccountHelper.getToken(MyApp.getInstance()))) {
            httpUtil.setUrl("http://203.0.113.10/welsatec/sysmsg/auth/getSysListOne.json")
                    .setParams(params)
                    .request(MessageCenterBean.class, centerBeanDataCallback);
        }
    }

    /**
     * 获取消息中心列表
     */
    public void getMessageCenterList(String type,DataCallback<SysMessageBean> callback){
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // type is passed through as given; HashMap accepts null, so a null type is stored in the
        // map as null.
        params.put("type",type);
        httpUtil.setUrl("http://203.0.113.10/welsatec/sysmsg/auth/getSysList.json")
                .setParams(params)
                .request(SysMessageBean.class, callback);

    }


    /**
     * 获取消息中心消息详情
     */
    public void getMessageDeatil(String msgid,DataCallback<MessageDetailBean> callback) {
            HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // msgid is sent under the key msgid and picks which message's details come back.
        params.put("msgid",msgid);
            httpUtil.setUrl("http://203.0.113.10/welsatec/sysmsg/auth/usermsgByMsgId.json")
                    .setParams(params)
                    .request(MessageDetailBean.class, callback);

    }

}
