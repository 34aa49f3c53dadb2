/*
 * Shows every problem type as a list. On creation it binds views, attaches an adapter, then
 * requests the type list and fills the adapter when the response arrives. Tapping a row opens
 * RelevantIssuesActivity with that type's id under "typeid" and its name under "problem_name",
 * which are the keys that activity reads. The loading indicator is shown before the request and
 * dismissed in both callbacks.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.PTypeListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.List;

/**
 * 所有问题
 */
public class AllProblemActivity extends BaseActivity {
    @Bind(R.id.list_view) ListView listView;
    private ProblemTypeAdapter mApdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_problem);
        // Binding must follow setContentView, because list_view is looked up in the inflated
        // layout; listView stays null before this line.
        ButterKnife.bind(this);
        mApdapter = new ProblemTypeAdapter(this);
        listView.setAdapter(mApdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, which is empty until the success
                // callback in initData fills it, so only rows already loaded can be tapped.
                PTypeListBean.DataBean item = mApdapter.getItem(position);
                String problemtypeid = item.getProblemtypeid();
                String problemtypename = item.getProblemtypename();
                Intent intent = new Intent(AllProblemActivity.this, RelevantIssuesActivity.class);
                intent.putExtra("typeid", problemtypeid);
                intent.putExtra("problem_name", problemtypename);
                startActivity(intent);
            }
        });
        // The request starts only after the adapter is attached, so the success callback always
        // has mApdapter to fill.
        initData();
    }

    private void initData() {
        MyHttpUtil instance = MyHttpUtil.getInstance(this);
        showLoading("加载中");
        instance.setUrl("http://203.0.113.10/api/qaProblemtype/getProblemtypeList.json")
                .request(PTypeListBean.class, new DataCallback<PTypeListBean>() {
                    @Override public void onSuccess(PTypeListBean pTypeListBean) {
                        dismissLoading();
                        List<PTypeListBean.DataBean> data = pTypeListBean.getData();
                        // replaceAll swaps the whole list rather than appending, so a repeated
                        // load shows only the latest response.
                        mApdapter.replaceAll(data);
                    }

                    // On failure the list keeps whatever it already held; only the message is
                    // shown.
                    @Override public void onFiled(int status, String message) {
                        dismissLoading();
                        toastError(message);
                    }
                });
    }

    /**
     * Binds each problem type to item_problem, the row layout also used by HelpFeedbackActivity.
     * Here the enter arrow is made visible and the text shows the type name.
     */
    private class ProblemTypeAdapter extends QuickAdapter<PTypeListBean.DataBean> {

        public ProblemTypeAdapter(Context context) {
            super(context, R.layout.item_problem);
        }

        @Override protected void convert(BaseAdapterHelper helper, PTypeListBean.DataBean dataBean) {
            helper.setVisible(R.id.iv_enter, true);
            helper.setText(R.id.tv_problem, dataBean.getProblemtypename());
        }
    }
}
