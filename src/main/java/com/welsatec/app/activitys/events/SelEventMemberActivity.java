/*
 * Supplies candidates to SelMemberActivity when rating a help request. The participants of one
 * event are fetched by the releaseId extra, copied into allUserList and passed to showCandidates,
 * which drops anyone already selected. The three getters map this bean's fields onto what the
 * shared list binds and compares.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GradeUserListBean;
import com.welsatec.app.constants.UrlConfig;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 求助评分：从事件参与人中选择帮助者；首次按 releaseId（事件id）加载参与人
 */
public class SelEventMemberActivity extends SelMemberActivity<GradeUserListBean.DataBean> {

    /**
     * 获取事件参与人
     */
    @Override
    protected void loadMembers(Intent intent) {
        showLoading("请稍后...");
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", intent.getStringExtra("releaseId"));
        MyHttpUtil.getInstance(this).setUrl(UrlConfig.URL_GET_EVENT_MEMBER)
                .setParams(params)
                .request(GradeUserListBean.class, new DataCallback<GradeUserListBean>() {
                    @Override
                    public void onSuccess(GradeUserListBean gradeUserListBean) {
                        dismissLoading();
                        // A fresh list is built even when data is null, so showCandidates never
                        // iterates a null allUserList and shows the no-data text instead.
                        allUserList = new ArrayList<>();
                        if (gradeUserListBean.getData() != null) {
                            allUserList.addAll(gradeUserListBean.getData());
                        }
                        showCandidates();
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        dismissLoading();
                        toastError(message);
                    }
                });
    }

    @Override
    protected String getUserId(GradeUserListBean.DataBean user) {
        return user.getUserid();
    }

    @Override
    protected String getUserNick(GradeUserListBean.DataBean user) {
        return user.getUsernick();
    }

    @Override
    protected String getUserPic(GradeUserListBean.DataBean user) {
        return user.getUserpic();
    }
}
