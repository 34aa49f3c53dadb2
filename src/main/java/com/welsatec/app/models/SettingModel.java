/*
 * Pushes the user's local toggles to the server and manages emergency contacts and the block list.
 * userSetting reads eight booleans from the "sys" preferences file and posts each one as a "0" or
 * "1" flag. The other methods send an id or paging values with the token map and pass the server's
 * reply to the caller's callback. The isSccess field is written only by userSetting's callbacks
 * and is shared across calls on the same instance.
 */
package com.welsatec.app.models;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.BlackNoteFriendBean;
import com.welsatec.app.bean.EmergencyContactBean;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class SettingModel extends BaseModel {

    /**
     * Starts false and is changed only by userSetting's callbacks, so it holds the outcome of the
     * latest settings request that has finished.
     */
    boolean isSccess = false;
    /**
     * Stays null until userSetting runs, and is reassigned on each call from the Context passed
     * in, not from the constructor.
     */
    private SharedPreferences sp;

    public SettingModel(Activity activity) {
        super(activity);
    }

    /**
     * 用户设置信息 ！取值shanred的数据 此处为请求
     */
    public boolean userSetting(Context context) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        sp = context.getSharedPreferences("sys", Context.MODE_PRIVATE);
        // A stored true is sent as "0"; false or a missing key is sent as "1". For example,
        // authentication true sends authentication=0. Each server key matches its preference key
        // except carriagereturn, which reads the local key is_enter_send.
        params.put("authentication", sp.getBoolean("authentication", false) ? "0" : "1");
        params.put("voicestatus", sp.getBoolean("voicestatus", false) ? "0" : "1");
        params.put("vibrationstatus", sp.getBoolean("vibrationstatus", false) ? "0" : "1");
        params.put("notdisturbstatus", sp.getBoolean("notdisturbstatus", false) ? "0" : "1");
        params.put("carriagereturn", sp.getBoolean("is_enter_send", false) ? "0" : "1");
        params.put("recommendbook", sp.getBoolean("recommendbook", false) ? "0" : "1");
        params.put("crossscreen", sp.getBoolean("crossscreen", false) ? "0" : "1");
        params.put("toupdate", sp.getBoolean("toupdate", false) ? "0" : "1");

        httpUtil.setUrl("http://203.0.113.10/welsatec/mbuser/auth/changeSetting.json");
        httpUtil.setParams(params);
        // No caller callback is passed, so the outcome is recorded only in isSccess.
        httpUtil.requestSimple(new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                isSccess = true;
            }

            @Override
            public void onFiled(int errCode, String errMessage) {
                isSccess = false;
            }
        });
        return isSccess;
    }

    /**
     * 获取钱应紧急联系人列表
     */
    public void getEmergencyContact(DataCallback<EmergencyContactBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        httpUtil.setUrl("http://203.0.113.10/welsatec/urgentcontacts/auth/getList.json").setParams(params)
                .request(EmergencyContactBean.class, callback);
    }

    /**
     * All four contact fields are put into the map as given, including null values.
     */
    public void saveEmergencyContact(String userid, String telephone, String memoname, String relationship, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("userid", userid);
        params.put("telephone", telephone);
        params.put("memoname", memoname);
        params.put("relationship", relationship);

        httpUtil.setUrl("http://203.0.113.10/welsatec/urgentcontacts/auth/addMbUrgentcontacts.json").setParams(params)
                .requestSimple(callback);
    }

    public void deleteEmergencyContact(String urgentcontactsid, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("urgentcontactsid", urgentcontactsid);

        httpUtil.setUrl("http://203.0.113.10/welsatec/urgentcontacts/delMbUrgentcontacts.json").setParams(params)
                .requestSimple(callback);
    }

    /**
     * 获取黑名单成员
     */
    public void getBlackNote(int currentPage, int pageSize, DataCallback<BlackNoteFriendBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // Page numbers become strings through concatenation, so page 2 of size 10 sends "2" and
        // "10".
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageSize);

        httpUtil.setUrl("http://203.0.113.10/welsatec/imBlacklist/auth/getBlacklist.json").setParams(params)
                .request(BlackNoteFriendBean.class, callback);
    }

    /**
     * 向黑名单内指定成员添加黑名单
     */
    public void addFriendToBlackNote(String friendid, DataCallback<SimpleBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // Adding is keyed by friendid, while removal takes a blacklistid, so the two calls need
        // different ids.
        params.put("friendid", friendid);

        httpUtil.setUrl("http://203.0.113.10/welsatec/imBlacklist/auth/addBlack.json").setParams(params)
                .request(SimpleBean.class, callback);
    }

    /**
     * 向黑名单内指定成员删除黑名单
     */
    public void deleteFriendFromBlackNote(String blacklistid, DataCallback<SimpleBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("blacklistid", blacklistid);

        httpUtil.setUrl("http://203.0.113.10/welsatec/imBlacklist/auth/delBlack.json").setParams(params)
                .request(SimpleBean.class, callback);
    }

}
