/*
 * Screen that loads all ratings for one release and shows them in one of two ways, depending on
 * whether the signed-in user is the release's publisher. onCreate binds the views, reads the
 * releaseId extra and calls getGradeInfo, which sends the request with token parameters and passes
 * the returned list to showGradeInfo. The publisher sees the ratings split into three grids by
 * evaluatetype 1, 2 and 3, each filled by UserAdapter. Anyone else sees only their own rating,
 * with a level label and star count, or the no-data view if they have none. A failed request
 * dismisses the loader and shows the error message.
 */
package com.welsatec.app.activitys.events;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.widget.NoScrollGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.library.image.ImageLoader;
import com.syralio.oceans.widget.RatingBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GradeInfoListBean;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GradeListActivity extends BaseActivity {

    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.grid_first)
    NoScrollGridView gridFirst;
    @Bind(R.id.ll_first)
    LinearLayout llFirst;
    @Bind(R.id.tv_firse_level)
    TextView tvFirseLevel;
    @Bind(R.id.grid_second)
    NoScrollGridView gridSecond;
    @Bind(R.id.ll_second)
    LinearLayout llSecond;
    @Bind(R.id.tv_crowd)
    TextView tvCrowd;
    @Bind(R.id.grid_crowd)
    NoScrollGridView gridCrowd;
    @Bind(R.id.ll_crowd)
    LinearLayout llCrowd;
    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.ll_mine)
    LinearLayout llMine;
    /**
     * Holds the rating content; it is shown for the publisher and for a rater who has a rating,
     * and hidden when a non-publisher has none.
     */
    @Bind(R.id.ll_scrollView)
    ScrollView llScrollView;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_list);
        // Must come after setContentView, because binding looks the ids up in the layout that was
        // just set.
        ButterKnife.bind(this);
        // This is null if the extra is absent, and it is then put into the request params as is.
        String releaseId = getIntent().getStringExtra("releaseId");
        getGradeInfo(releaseId);
    }

    /**
     * 获取评分信息
     */
    private void getGradeInfo(String releaseId) {
        // Paired with dismissLoading in both callbacks, so the loader closes whether the request
        // succeeds or fails.
        showLoading("加载中...");
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        MyHttpUtil.getInstance(this).setUrl("https://203.0.113.10/api/reEvaluateController/auth/selectReEvaluateByReleaseId.json").setParams(params).request(GradeInfoListBean.class, new DataCallback<GradeInfoListBean>() {
            @Override
            public void onSuccess(GradeInfoListBean gradeInfoListBean) {
                dismissLoading();
                // showGradeInfo treats a list of size 0 as no data.
                List<GradeInfoListBean.DataBean> data = gradeInfoListBean.getData();
                showGradeInfo(data);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    /**
     * 显示评分信息
     */
    private void showGradeInfo(List<GradeInfoListBean.DataBean> data) {
        // Buckets for the publisher's view, one for each evaluatetype 1, 2 and 3.
        List<GradeInfoListBean.DataBean> firstList = new ArrayList<>();
        List<GradeInfoListBean.DataBean> secondList = new ArrayList<>();
        List<GradeInfoListBean.DataBean> crowdList = new ArrayList<>();

        // For an empty list only the no-data view is made visible; the other views keep their
        // layout state.
        if (data.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            // The publisher is decided from the first rating's newsuserid alone. TextUtils.equals
            // counts two nulls as equal, so a null uid with a null newsuserid takes the publisher
            // branch.
            String newsuserid = data.get(0).getNewsuserid();
            String uid = AccountHelper.getUid(this);
            if (!TextUtils.equals(newsuserid,uid)) {
                //是否包含当前用户的评分
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    boolean equals = TextUtils.equals(uid, data.get(i).getUserid());
                    if (equals) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    tvInfo.setText("发布者对我的评分");
                    llScrollView.setVisibility(View.VISIBLE);
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.GONE);
                    llCrowd.setVisibility(View.GONE);
                    llMine.setVisibility(View.VISIBLE);
                    GradeInfoListBean.DataBean bean = data.get(index);
                    ImageLoader.loadRoundImage(ivUserIcon, bean.getUserPic(), R.mipmap.morentouxiang);
                    tvUserName.setText(bean.getUserName());
                    int evaluatetype = bean.getEvaluatetype(); //当前评分对应的档次
                    // Level 1 shows 5 stars, level 2 shows 3 and level 3 shows 1; any other
                    // evaluatetype leaves the label and stars as the layout set them.
                    switch (evaluatetype) {
                        case 1:
                            tvLevel.setText("(一档次)");
                            ratingBar.setCurrentStartCount(5);
                            break;
                        case 2:
                            tvLevel.setText("(二档次)");
                            ratingBar.setCurrentStartCount(3);
                            break;
                        case 3:
                            tvLevel.setText("(围观群众)");
                            ratingBar.setCurrentStartCount(1);
                            break;
                    }
                } else {
                    // A non-publisher with no rating of their own sees the no-data view, even when
                    // others have rated the release.
                    llScrollView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                //发布者查看自己的评分
                llScrollView.setVisibility(View.VISIBLE);
                llMine.setVisibility(View.GONE);
                tvInfo.setText("评分信息");
                // Ratings whose evaluatetype is outside 1 to 3 fall into no bucket and are not
                // shown.
                for (GradeInfoListBean.DataBean dataBean : data) {
                    int evaluatetype = dataBean.getEvaluatetype(); //当前评分对应的档次
                    switch (evaluatetype) {
                        case 1:
                            firstList.add(dataBean);
                            break;
                        case 2:
                            secondList.add(dataBean);
                            break;
                        case 3:
                            crowdList.add(dataBean);
                            break;
                    }
                }

                // An empty bucket hides its whole section. For example, ratings of types 1, 1 and
                // 3 show the first and crowd grids and hide the second.
                if (firstList.size() == 0) {//没有一档次信息
                    llFirst.setVisibility(View.GONE);
                } else {
                    gridFirst.setAdapter(new UserAdapter(this, firstList));
                }

                if (secondList.size() == 0) {//没有二档次信息
                    llSecond.setVisibility(View.GONE);
                } else {
                    gridSecond.setAdapter(new UserAdapter(this, secondList));
                }
                if (crowdList.size() == 0) {//没有围观群众信息
                    llCrowd.setVisibility(View.GONE);
                } else {
                    gridCrowd.setAdapter(new UserAdapter(this, crowdList));
                }
            }
        }
    }

    /**
     * Fills each grid cell with the rater's name and round avatar, passing the default avatar
     * resource to the image loader.
     */
    private class UserAdapter extends QuickAdapter<GradeInfoListBean.DataBean> {
        public UserAdapter(Context context) {
            super(context, R.layout.item_grade_user);
        }

        public UserAdapter(Context context, List<GradeInfoListBean.DataBean> data) {
            super(context, R.layout.item_grade_user, data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, GradeInfoListBean.DataBean user) {
            helper.setText(R.id.tv_user_name, user.getUserName());
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            ImageLoader.loadRoundImage(ivUserIcon, user.getUserPic(),R.mipmap.morentouxiang);
            helper.setText(R.id.tv_user_name, user.getUserName());

        }
    }
}
