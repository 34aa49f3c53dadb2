/*
 * Supplies candidates to SelMemberActivity when rating a rescue request. Group members are loaded
 * through PeopleListFromGroupPresenter by the GROUPNO extra. The presenter then calls
 * getPeopleFromGroupSuccess, which fills allUserList without the current user and shows the
 * candidates.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.text.TextUtils;

import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.presenters.friend.PeopleListFromGroupPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IGroupPeopleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求救评分：从群成员中选择帮助者；首次按 GROUPNO（环信群id）加载群成员
 */
public class SelGroupMemberActivity extends SelMemberActivity<GroupPeopleListBean.DataBean> implements IGroupPeopleListView {

    @Override
    protected void loadMembers(Intent intent) {
        new PeopleListFromGroupPresenter(this).getPeopleList(intent.getStringExtra("GROUPNO"));
    }

    @Override
    public void getPeopleFromGroupSuccess(GroupPeopleListBean groupPeopleListBean) {
        // A new list is made even when data is null, so showCandidates always gets a non-null
        // list; with no other members the no-data text appears.
        allUserList = new ArrayList<>();
        List<GroupPeopleListBean.DataBean> data = groupPeopleListBean.getData();
        if (data != null) {
            // 自己不能给自己评分
            String uid = AccountHelper.getUid(this);
            for (GroupPeopleListBean.DataBean bean : data) {
                // TextUtils.equals treats two nulls as equal, so a member whose id is null is also
                // dropped when the stored uid is null.
                if (!TextUtils.equals(bean.getUserid(), uid)) {
                    allUserList.add(bean);
                }
            }
        }
        showCandidates();
    }

    @Override
    protected String getUserId(GroupPeopleListBean.DataBean user) {
        return user.getUserid();
    }

    @Override
    protected String getUserNick(GroupPeopleListBean.DataBean user) {
        return user.getUsernick();
    }

    @Override
    protected String getUserPic(GroupPeopleListBean.DataBean user) {
        return user.getUserpic();
    }
}
