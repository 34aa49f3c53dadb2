/*
 * Loads and edits the signed-in user's profile and uploads the avatar. getUserInfo sends nothing,
 * and never calls back, when no token is stored. updateUserInfo changes one field per request.
 * uploadUserIcon works only while the activity held by the base model is still alive.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.MyApp;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.MyHttpUtil;

import java.io.File;
import java.util.HashMap;

public class UserModel extends BaseModel {
    public UserModel(Activity activity) {
        super(activity);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(DataCallback<UserInfoBean> callback) {
        if (!CommonUtils.isStringNull(AccountHelper.getToken(MyApp.getInstance()))) {
            httpUtil.setUrl("http://203.0.113.10/welsatec/userNewController/auth/selectUserInfo.json")
                    .setParams(MyHttpUtil.createParamsWithToken())
                    .request(UserInfoBean.class, callback);
        }
    }

    /**
     * 更新用户的信息
     *
     * @param parmas   字段名字
     * @param content  字段内容
     */
    public void updateUserInfo(String parmas, String content, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // The field name is used directly as the map key, so updateUserInfo("sign", "hello") sends
        // sign=hello along with the token. Changing two fields takes two requests.
        params.put(parmas, content);
        httpUtil.setUrl("http://203.0.113.10/welsatec/userNewController/auth/updateUserInfo.json").setParams(params)
                .requestSimple(callback);
    }

    /**
     * 上传用户头像
     */
    public void uploadUserIcon(String iconPath, DataCallback<String> callback) {
        Activity activity = activityWeakReference.get();
        // If the activity has already been collected, the upload is skipped and the callback is
        // never called. The "1" is passed through unchanged.
        if (activity != null) {
            httpUtil.asyncUploadImage(activity, "1", new File(iconPath), callback);
        }
    }
}
