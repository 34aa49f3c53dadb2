/*
 * Lets the user pick an occupation. The list is fetched once through FunctionModel.getJobList and
 * put into the adapter. Each row marks itself when its id matches the jobid extra, and tapping any
 * row returns that row's id and name as RESULT_OK and closes the screen.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.JobListBean;
import com.welsatec.app.models.FunctionModel;

/**
 * 选择职业
 * extra jobid: 当前职业id（可为空），当前职业会被标记；
 * 点击一项以 RESULT_OK 返回 occupationid 和 JOB_NAME
 */
public class JobListActivity extends BaseActivity {

    private String currentJobId;
    private JobAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        // May be null; TextUtils.equals then marks only rows whose occupationid is also null.
        currentJobId = getIntent().getStringExtra("jobid");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(getDivierDecor());
        mAdapter = new JobAdapter();
        recyclerView.setAdapter(mAdapter);

        // The loading dialog is dismissed on both the success and failure paths.
        showLoading("加载中...");
        new FunctionModel(this).getJobList(new DataCallback<JobListBean>() {
            @Override
            public void onSuccess(JobListBean jobListBean) {
                dismissLoading();
                // Null data leaves the list empty with no message. After a failure the list also
                // stays empty, and backing out returns no result.
                if (jobListBean.getData() != null) {
                    mAdapter.replactAll(jobListBean.getData());
                }
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    class JobAdapter extends SuperRvAdapter<JobListBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_job_list);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            // Final so the click listener can capture this row's job rather than re-reading a
            // position later.
            final JobListBean.DataBean job = getDatatItem(position);
            holder.setText(R.id.tv_job_name, job.getOccupationname());
            // Recomputed on every bind, so recycled rows never keep a stale tick.
            holder.getView(R.id.iv_select).setSelected(TextUtils.equals(job.getOccupationid(), currentJobId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already-current job still returns a result with the same id.
                    Intent intent = new Intent();
                    intent.putExtra("occupationid", job.getOccupationid());
                    intent.putExtra("JOB_NAME", job.getOccupationname());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
