/*
 * Wraps the friend-circle requests: listing, cover update, commenting and the new-post check.
 * Every method starts from the map returned by MyHttpUtil.createParamsWithToken, adds its own
 * fields and sends to a UrlConfig endpoint through the inherited httpUtil. The list and new-post
 * results are parsed into beans, and the others come back as plain text.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CircleListBean;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.constants.UrlConfig;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class CircleModel extends BaseModel {
    public CircleModel(Activity activity) {
        super(activity);
    }

    /**
     * Paging values are taken as strings and put into the map unchanged.
     */
    public void getCircleList(String currentPage, String pageSize, final DataCallback<CircleListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        httpUtil.setUrl(UrlConfig.URL_FRIENDCIRCL).setParams(params).request(CircleListBean.class, callback);
    }

    //更新封面
    public void updateCircleCover(String imgUrl, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("userPic", imgUrl);
        // The new cover image URL is sent under the "userPic" key.
        httpUtil.setUrl(UrlConfig.URL_UPDATE_CIRCLE_COVER).setParams(params).requestSimple(callback);
    }

    //评论朋友圈
    public void comment(String momentnewsid, String newsuserid, String commentcontent, final DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("momentnewsid", momentnewsid);
        params.put("newsuserid", newsuserid);
        params.put("commentcontent", commentcontent);
        httpUtil.setUrl(UrlConfig.URL_COMMENT_CIRCLE).setParams(params).requestSimple(callback);
    }

    //有没有新的千应圈动态：data 是最新一条未读动态的发布者头像（没有头像时为空串），没有新动态时为 null
    public void hasNewCircle(final DataCallback<SimpleBean> callback) {
        // Sends only the base parameters and adds no fields.
        httpUtil.setUrl(UrlConfig.URL_HAS_NEW_CIRCLE).setParams(MyHttpUtil.createParamsWithToken()).request(SimpleBean.class, callback);
    }
}
