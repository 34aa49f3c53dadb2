/*
 * Shows one answer in a list header above a paged list of its replies, and lets the asker send
 * stars to replies. init reads the answer id and has UserQDetailPresenter fetch the detail. The
 * base list class calls requestData for each page, and the presenter reports back through
 * onEntity, which fills the header, and onDataListCallback, which fills the rows. Users other than
 * the answer's author get a reply bar and a report action. After a star is sent or a reply comes
 * back with RESULT_OK, the header is fetched again and the reply list is pulled down again.
 */
package com.welsatec.app.activitys.question;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.image.NineImageUtil;
import com.syralio.oceans.widget.NineImageLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.activitys.events.ComplainActivity;
import com.welsatec.app.bean.UserAnswerListBean;
import com.welsatec.app.bean.UserQDetailBean;
import com.welsatec.app.presenters.question.UserQDetailPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.windows.RuleDialog;

import java.util.List;

public class UserQADetailActivity extends BaseListActivity implements UserQDetailPresenter.IUserQDetailView {
    /**
     * Request code for AnswerActivity; onActivityResult refreshes only when a RESULT_OK arrives
     * under this code.
     */
    private static final int REQUEST_CODE_REFRESH = 0;

    private CommonAdapter mAdapter;
    private View headerView;
    private XViewHolder holder;

    private View commentLayout;
    private UserQDetailPresenter mPresenter;

    @Override
    protected void init() {
        // Callers must put the id under the extra key "answersId"; the value goes unchecked into
        // the presenter.
        final String answerId = getIntent().getStringExtra("answersId");
        setTopBarTitle("回答详情");
        setNoMoreEnable(false);

        // The reply bar starts hidden, and onEntity shows it only when the current user is not the
        // answer's author.
        getLayoutInflater().inflate(R.layout.answer_buttom, getBottomContainer(), true);
        commentLayout = findViewById(R.id.rl_comment);
        commentLayout.setVisibility(View.GONE);

        // requestData calls mPresenter, so it must not run before this assignment.
        mPresenter = new UserQDetailPresenter(this, answerId);
        mPresenter.getDetail(true);
    }

    @Override
    @NonNull
    protected SuperRvAdapter initAdapter() {
        mAdapter = new CommonAdapter();
        // The header is inflated without a parent and kept in holder, which onEntity uses to fill
        // it.
        headerView = getLayoutInflater().inflate(R.layout.header_user_question_detail, null);
        holder = new XViewHolder(headerView);
        mAdapter.addHeaderView(headerView, 0);
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // Page numbers travel as strings, and onDataListCallback gets the page back as a string to
        // compare with "1".
        mPresenter.getAnswerList(currentPage + "", pageSize + "");
    }

    @Override
    public void onEntity(final UserQDetailBean.DataBean dataBean) {
        final List<UserQDetailBean.DataBean.AnswerPicBean> answerPic;
        {
            final String answersdoc = dataBean.getAnswersdoc();
            final String userid = dataBean.getUserid();
            final String nickName = dataBean.getUserNick();
            answerPic = dataBean.getAnswerPic();

            // The ids are compared as text, so a null uid only matches a null userid; on a match,
            // the reply bar and the report action stay absent.
            if (!TextUtils.equals(AccountHelper.getUid(this), userid)) {
                commentLayout.setVisibility(View.VISIBLE);
                // Starts AnswerActivity for a result so that a posted reply can trigger the
                // refresh in onActivityResult.
                commentLayout.setOnClickListener(v -> {
                    final Intent intent = new Intent(UserQADetailActivity.this, AnswerActivity.class);
                    intent.putExtra("answersId", dataBean.getAnswersid());
                    intent.putExtra("suetype", "1");
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);
                });

                // 举报
                final TopBar topBar = getTopBar();
                topBar.setRightText("举报");
                topBar.setOnRightClickListener(v -> {
                    final Intent intent = new Intent(UserQADetailActivity.this, ComplainActivity.class);
                    intent.putExtra("userId", userid);
                    intent.putExtra("suetype", "2");
                    intent.putExtra("answersId", dataBean.getAnswersid());
                    startActivity(intent);
                });
            }

            holder.setOnclickListener(R.id.tv_rule, v -> new RuleDialog(UserQADetailActivity.this));

            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), dataBean.getUserPic(), R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_name, nickName);

            final long createtime = dataBean.getCreatetime();
            // The raw createtime long is formatted by DateUtil before it is shown.
            final String time = DateUtil.formatDateTime(createtime);
            holder.setText(R.id.tv_time, time);

            holder.setText(R.id.tv_title, dataBean.getAnswersname());
            // 回答文本
            holder.setText(R.id.tv_content, answersdoc);

            final NineImageLayout imageLayout = (NineImageLayout) holder.getView(R.id.nine_image_layout);
            NineImageUtil.setImages(imageLayout, answerPic, new NineImageUtil.OnGetImagPath<UserQDetailBean.DataBean.AnswerPicBean>() {
                @Override
                public String getPath(UserQDetailBean.DataBean.AnswerPicBean answerPicBean) {
                    // Gives NineImageUtil the URL of each picture in answerPic.
                    return answerPic == null ? null : answerPicBean.getAnswerspicurl();
                }
            });
            // 回答数量
            final TextView textView = holder.getTextView(R.id.tv_answer_star);
            final int answerquantity = dataBean.getAnswerquantity();
            final int rewardstar = dataBean.getRewardstar();
            final String fmt = getString(R.string.answernum_startnum);
            // Fills the two placeholders in order, answer count then reward stars, so 3 and 5 give
            // the count 3 and the stars 5.
            final String s = String.format(fmt, answerquantity, rewardstar);
            textView.setText(s);

            // Opens a dialog with the publisher's star-giving rule text.
            holder.setOnclickListener(R.id.tv_rule, v -> {
                final RuleDialog ruleDialog = new RuleDialog(UserQADetailActivity.this);
                ruleDialog.setTitle("发布者送星规则");
                ruleDialog.setMessage(getString(R.string.rule_send_star));
                ruleDialog.show();
            });
        }
    }

    @Override
    public void onDataListCallback(String currentPage, List<UserAnswerListBean.DataBean> list) {
        // Page "1" replaces every row, and later pages append; onRequestFinish lets the base class
        // update its paging state from the list.
        if ("1".equals(currentPage)) {
            mAdapter.replactAll(list);
        } else {
            mAdapter.addAll(list);
        }
        onRequestFinish(list);
    }

    @Override
    public void onGiveSuccess(int adapterPoi) {
        // adapterPoi is unused here; instead of marking one row, the header is reloaded and the
        // list is pulled down so each row's starsent is read again.
        showLoading("加载中...");
        mPresenter.getDetail(false);

        ph.onPulldown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REFRESH:
                    // 刷新头部数据
                    mPresenter.getDetail(false);
                    // The list is reloaded only when it is on page 1; on deeper pages only the
                    // header is refreshed.
                    if (ph.getCurrentPage() == 1) {
                        ph.onPulldown();
                    }
                    break;
            }
        }
    }

    /**
     * Binds one reply per row; the header view added in initAdapter sits above these rows.
     */
    class CommonAdapter extends SuperRvAdapter<UserAnswerListBean.DataBean> {

        private CommonAdapter() {
        }

        @Override
        @NonNull
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_question_comment);
        }

        /**
         * Marks one row as starred without a network call and redraws the whole list; position is
         * a data position for getDatatItem.
         */
        public void setStarGived(int position) {
            {
                final UserAnswerListBean.DataBean dataBean = getDatatItem(position);
                dataBean.setStarsent(1);
            }

            notifyDataSetChanged();
        }

        @Override
        public void onBindView(final XViewHolder holder, int position) {
            // The section title is shown only on the first data row, so it appears once above all
            // replies.
            holder.getView(R.id.ll_title).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            final UserAnswerListBean.DataBean datatItem = getDatatItem(position);

            holder.setText(R.id.tv_user_name, datatItem.getUserNick());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), datatItem.getUserPic(), R.mipmap.morentouxiang);

            final long createtime = datatItem.getCreatetime();
            final String time = DateUtil.formatDateTime(createtime);
            holder.setText(R.id.tv_time, time);

            holder.setText(R.id.tv_content, datatItem.getReplycontent());

            final String userId = datatItem.getUserId();
            final TextView tvSendStar = holder.getTextView(R.id.tv_send_star);
            final String uid = AccountHelper.getUid(UserQADetailActivity.this);

            // The star button shows only when the row's userId is the current user and the reply's
            // author is not; with uid "7", userId "7" and replyuserid "9" it shows, and with
            // replyuserid "7" it hides.
            if (TextUtils.equals(userId, uid) && !TextUtils.equals(uid, datatItem.getReplyuserid())) {
                tvSendStar.setVisibility(View.VISIBLE);

                final int starsent = datatItem.getStarsent();
                // A starsent of 0 gives a red button that can be tapped, and any other value a
                // grey one. Its listener is cleared because recycled views would otherwise keep an
                // old row's click action.
                if (starsent == 0) {
                    tvSendStar.setText("送星");
                    tvSendStar.setTextColor(0XFFFF3333);

                    tvSendStar.setBackgroundResource(R.drawable.sel_red_stroke);
                    tvSendStar.setOnClickListener(v ->
                            mPresenter.giveStar(position, datatItem.getReplyid(), datatItem.getReplyuserid(), datatItem.getAnswersid()));
                } else {
                    tvSendStar.setText("今日已送");
                    tvSendStar.setTextColor(0XFF999999);

                    tvSendStar.setBackgroundResource(R.drawable.rect_enable_false);
                    tvSendStar.setOnClickListener(null);
                }
            } else {
                // It is hidden explicitly because a recycled view may still be visible from an
                // earlier row.
                tvSendStar.setVisibility(View.GONE);
            }
        }
    }
}
