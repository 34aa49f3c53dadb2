/*
 * Loads a paged list of quick-help articles from a JSON endpoint through MyHttpUtil and shows it
 * under a "推荐文章" header. Tapping an article opens WebViewActivity with the article's title and
 * HTML body. The loading dialog shown in init is dismissed by either callback of the request.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.WebViewActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QuickHelpListBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;
import java.util.List;

public class QuickHelpFragment extends BaseListFragment {
    private QuickHelpAdapter mAdapter;
    private MyHttpUtil util;

    @Override
    protected void init() {
        super.init();
        setNoDataMessage("暂无快捷帮助");
        util = MyHttpUtil.getInstance(getActivity());
        showLoading("加载中...");
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        // The header is inflated with a null parent, so it has no parent layout params, and is
        // added at index 0, above every article.
        mAdapter = new QuickHelpAdapter();

        TextView headView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.relevant_issues_text, null);
        headView.setText("推荐文章");
        mAdapter.addHeaderView(headView, 0);
        return mAdapter;
    }

    @Override
    protected void onRequestData(final int currentPage, int pageSize) {
        // Page and size are sent as strings in the request parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        util.setUrl("http://203.0.113.10/app/qaQuickhelp/getQaQuickhelpList.json")
                .setParams(params)
                .request(QuickHelpListBean.class, new DataCallback<QuickHelpListBean>() {

                    @Override
                    public void onSuccess(QuickHelpListBean quickHelpListBean) {
                        dismissLoading();
                        List<QuickHelpListBean.DataBean> dataBeen = quickHelpListBean.getData();
                        // Page 1 replaces the list and later pages are appended, as in the other
                        // list fragments.
                        if (1 == currentPage) {
                            mAdapter.replactAll(dataBeen);
                        } else {
                            mAdapter.addAll(dataBeen);
                        }
                        onReuestFinish(dataBeen);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        dismissLoading();
                        // On failure the request is ended without a list, and the server message
                        // is shown as a toast.
                        onRequestFinish();
                        toast(message);
                    }
                });
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createThinDivider();
    }

    class QuickHelpAdapter extends SuperRvAdapter<QuickHelpListBean.DataBean> {

        private QuickHelpAdapter() {
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_quick_help);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            QuickHelpListBean.DataBean datatItem = getDatatItem(position);
            String quickhelpurl = datatItem.getQuickhelpurl();
            // The cover is loaded with rounded corners of radius 3.
            ImageLoader.loadRoundCornerImage(holder.getImageView(R.id.iv_quick_help), quickhelpurl, 3);

            final String problemname = datatItem.getProblemname();
            holder.setText(R.id.tv_title, problemname);

            final String problemdoc = datatItem.getProblemdoc();
            // The body goes to the web page as WEB_H5CODE, with the title as WEB_TITLE.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("WEB_TITLE", problemname);
                intent.putExtra("WEB_H5CODE", problemdoc);
                startActivity(intent);
            });

        }
    }

}
