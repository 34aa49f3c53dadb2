/*
 * Sends account requests through the httpUtil inherited from BaseModel: verification codes,
 * registration, login, password reset, phone change and freezing. Each method builds a fresh
 * parameter map, sets URL and params on httpUtil, then starts the request and hands the result to
 * the caller's DataCallback. Calls answered with plain text use requestSimple with a String
 * callback, while register and login parse the reply into a bean class.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.welsatec.app.MyApp;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.LoginBean;
import com.welsatec.app.bean.RegisterBean;

import java.util.HashMap;

public class AccountModel extends BaseModel {

    public AccountModel(Activity activity) {
        super(activity);
    }

    public void getCode(String phoneNum, String forWhat, final DataCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("forwhat", forWhat);
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbUserPer/getCode.json").setParams(params).requestSimple(callback);
    }

    /**
     * The verification code goes under "userCode" and appType is fixed to "1". URL and params must
     * be set on the shared httpUtil before request() starts.
     */
    public void registerAccount(String phoneNum, String code, String password, String userNumber, final DataCallback<RegisterBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("userCode", code);
        params.put("passWord", password);
        params.put("appType", "1");
        params.put("userNumber", userNumber);
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbuser/regSetPassword.json");
        httpUtil.setParams(params);
        httpUtil.request(RegisterBean.class, callback);
    }

    /**
     * The phone number is sent under the "userNumber" key, not "phoneNum".
     */
    public void login(String phoneNum, String password, final DataCallback<LoginBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userNumber", phoneNum);
        params.put("passWord", password);
        params.put("appType", "1");
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbuser/login.json");
        httpUtil.setParams(params);
        httpUtil.request(LoginBean.class, callback);
    }

    public void reSetPassword(String phoneNum, String password, String identifyCode, final DataCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("userCode", identifyCode);
        // This request uses a lowercase "password" key, unlike "passWord" in register and login.
        params.put("password", password);
        params.put("appType", "1");
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbuser/forgotPassword.json").setParams(params).requestSimple(callback);
    }

    //更换手机号
    public void changePhoneNum(String oldPhoneNum, String newPhoneNum, String identifyCode, final DataCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Here the token is read from MyApp rather than taken from a prepared parameter map.
        params.put("token", MyApp.getInstance().getToken());
        params.put("userMobile", oldPhoneNum);
        params.put("newphoneNum", newPhoneNum);
        params.put("userCode", identifyCode);
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbuser/auth/updateUserMobile.json").setParams(params).requestSimple(callback);
    }

    /**
     * Values for the frozenAccount parameter of changeFreezeState: FREEZE freezes the account and
     * UNFREEZE lifts the freeze.
     */
    public static final String FREEZE = "1";
    public static final String UNFREEZE = "0";

    //冻结和解冻账户
    public void changeFreezeState(String usermobile, String frozenAccount, String code, final DataCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("frozenAccount", frozenAccount);
        params.put("usermobile", usermobile);
        params.put("code", code);
        httpUtil.setUrl("http://203.0.113.1/welsatec/mbuser/auth/frozenAccount.json").setParams(params).requestSimple(callback);
    }


}
