/*
 * Shows the replies under one comment as a paged list, with that comment drawn as a header row,
 * and lets the user post replies from an emoji input bar. Pages are requested through
 * ReplyListPresenter with the "commentId" extra and come back in onDataListCallback, which
 * converts each reply's text to spannables on a background pool before filling the adapter.
 * Sending goes through CommentEventPresenter. The input layout holds a single send listener:
 * onClickContent swaps it to target a reply, and initComment restores the header-comment target. A
 * releaseStatus of 1 hides the comment bar, and only status 0 allows replying to a reply.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaribex.EmojiHelper;
import com.quaribex.EmojiInpuLayout;
import com.quaribex.reply.OnClickReplyListener;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.uits.KeyboardStatusDetector;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.adapterr.SuperReplyAdapter;
import com.welsatec.app.bean.QZCommentBean;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.presenters.event.CommentEventPresenter;
import com.welsatec.app.presenters.event.ReplyListPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.ISubmitView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 回复列表
 */

public class ReplyListActivity extends BaseListActivity implements IPaginLoadView<QiuZhuReplyBean>, ISubmitView, OnClickReplyListener<QiuZhuReplyBean> {
    /**
     * Header comment, read from the "commentBean" extra in initAdapter; its user id is the target
     * of top-level replies.
     */
    private QZCommentBean commentBean;
    private ReplyListPresenter mPresenter;
    /**
     * Id from the "commentId" extra; it is both the key for paging and the comment that top-level
     * replies attach to.
     */
    private String commendId;
    private CommentEventPresenter commentEventPresenter;
    private EmojiInpuLayout emojiInputLayout;
    private SuperReplyAdapter<QiuZhuReplyBean> mAdapter;
    /**
     * Defaults to 0 when the extra is absent; any value other than 0 or 1 keeps the bar visible
     * but still disables replying to a reply.
     */
    private int releaseStatus;

    @Override
    protected void init() {
        super.init();
        getTopBar().setCenterText("回复");
        // The footer must be inflated into the bottom container before the findViewById calls
        // below, because rl_comment and emoji_input_layout are found in it.
        getLayoutInflater().inflate(R.layout.footer_reply_list, getBottomContainer());
        RelativeLayout rlComment = (RelativeLayout) findViewById(R.id.rl_comment);
        releaseStatus = getIntent().getIntExtra("releaseStatus", 0);
        emojiInputLayout = (EmojiInpuLayout) findViewById(R.id.emoji_input_layout);
        // The default target is restored before the input opens, so a reply-to-reply target left
        // by an earlier onClickContent is dropped.
        rlComment.setOnClickListener(v -> {
            initComment();
            emojiInputLayout.showInput();
        });

        if (releaseStatus == 1) {
            rlComment.setVisibility(View.GONE);
        }
        commendId = getIntent().getStringExtra("commentId");
        mPresenter = new ReplyListPresenter(this);
        commentEventPresenter = new CommentEventPresenter(this);
        emojiInputLayout.setTouchHide(getRecyclerView());
        // When the keyboard closes while the emoji panel is showing, only the emoji flag is
        // cleared and the input stays visible; otherwise the whole input layout is hidden.
        new KeyboardStatusDetector()
                .registerActivity(this)
                .setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean keyboardVisible) {
                        if (!keyboardVisible) {
                            if (emojiInputLayout.isShowEmoji()) {
                                emojiInputLayout.setShowEmoji(false);
                            } else {
                                emojiInputLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Sets the default send target up front, so sending works before the bar is ever tapped.
        initComment();
        // Dismissed again in onDataListCallback once the first page arrives.
        showLoading("加载中...");

    }

    /**
     * Resets the send button to reply to the header comment with type "0". onClickContent swaps in
     * a reply-to-reply listener, so this also runs after every successful submit and on a tap of
     * the comment bar to restore the default target.
     */
    private void initComment() {
        emojiInputLayout.setOnClickSendListener(v -> {
            // Text is trimmed first, so input made only of whitespace counts as empty and the
            // input stays open with a warning.
            String content = emojiInputLayout.edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toastWarning("回复内容不能为空");
            } else {
                // Type "0" sends a reply to the header comment, addressed to the comment's author
                // under commendId.
                commentEventPresenter.reply(commentBean.getUserid(), commendId, "0", content);
                emojiInputLayout.hideInput();
            }
        });
    }

    @NonNull
    @Override
    protected SuperRvAdapter initAdapter() {
        Intent intent = getIntent();
        mAdapter = new SuperReplyAdapter<>();
        // The parcelable is read here rather than in init, and its fields fill the header view
        // built below.
        commentBean = intent.getParcelableExtra("commentBean");
        View view = getLayoutInflater().inflate(R.layout.header_reply_list, null);
        XViewHolder holder = new XViewHolder(view);
        ImageView ivUserIcon = holder.getImageView(R.id.iv_user_icon);
        ImageLoader.loadRoundImage(ivUserIcon, commentBean.getUserPic(), R.mipmap.morentouxiang);
        holder.setText(R.id.tv_user_name, commentBean.getUsernick());
        holder.setText(R.id.tv_time, DateUtil.formatDateTime(commentBean.getCommenttime()));
        // Emoji conversion runs on RemoteDataHandler.threadPool, and the result is set on the main
        // thread. Until it finishes, the header's content text is not set, while the name and time
        // are set at once.
        Observable.create(new ObservableOnSubscribe<SpannableString>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SpannableString> e) throws Exception {
                e.onNext(EmojiHelper.converSpannable(ReplyListActivity.this, commentBean.getCommentcontent()));
            }
        }).subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpannableString>() {
                    @Override
                    public void accept(@NonNull SpannableString spannableString) throws Exception {
                        holder.setText(R.id.tv_content, spannableString);
                    }
                });
        // Placed at header index 0 so the comment sits above all reply rows.
        mAdapter.addHeaderView(view, 0);
        // Row clicks come back to onClickUser and onClickContent of this activity.
        mAdapter.setClickListener(this);
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // The presenter takes strings, so for example page 2 with size 20 is sent as "2" and "20".
        mPresenter.getReplyList(commendId, currentPage + "", pageSize + "");
    }

    @Override
    public void onDataListCallback(String currentPage, List<QiuZhuReplyBean> list) {
        // A null or empty list skips conversion entirely but still reaches dismissLoading and
        // onRequestFinish below.
        if (!CommonUtils.isEmptyList(list)) {
            // Each bean is converted in place and the same object is re-emitted. toList then
            // gathers them so the adapter gets one batch per page.
            Observable.fromIterable(list)
                    .flatMap(new Function<QiuZhuReplyBean, ObservableSource<QiuZhuReplyBean>>() {
                        @Override
                        public ObservableSource<QiuZhuReplyBean> apply(@NonNull QiuZhuReplyBean qiuZhuReplyBean) throws Exception {
                            qiuZhuReplyBean.convertStringtoSpannable(ReplyListActivity.this);
                            return Observable.just(qiuZhuReplyBean);
                        }
                    })
                    .subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList()
                    .subscribe(new Consumer<List<QiuZhuReplyBean>>() {
                        @Override
                        public void accept(@NonNull List<QiuZhuReplyBean> qiuZhuReplyBeen) throws Exception {
                            // Page "1" replaces the adapter's contents, as on a first load or a
                            // pull-down refresh; any other page is appended.
                            if ("1".equals(currentPage)) {
                                mAdapter.replactAll(qiuZhuReplyBeen);
                            } else {
                                mAdapter.addAll(qiuZhuReplyBeen);
                            }
                        }
                    });
        }
        // These run straight away and do not wait for the async conversion, so the list may be
        // filled after onRequestFinish has already been called.
        dismissLoading();
        onRequestFinish(list);
    }

    @Override
    public void onSubmitSuccess() {
        // The text is cleared and the default target restored, so the next send goes to the header
        // comment again.
        emojiInputLayout.edit.setText("");
        initComment();
        // onPulldown is called only when getCurrentPage() returns 1; from later pages the new
        // reply is not reloaded here.
        if (ph.getCurrentPage() == 1) {
            ph.onPulldown();
        }
    }

    @Override
    public void onClickUser(QiuZhuReplyBean replyBean, int userPosition) {

    }

    @Override
    public void onClickContent(QiuZhuReplyBean replyBean) {
        // Replying to a reply is only allowed when releaseStatus is 0.
        if (releaseStatus == 0) {
            final String replyuserid = replyBean.getReplyuserid();
            // A tap on the user's own reply (reply user id equal to the logged-in uid) does
            // nothing.
            if (!TextUtils.equals(replyuserid, AccountHelper.getUid(this))) {
                emojiInputLayout.showInput();
                // Type "1" sends to the tapped reply's author under that reply's comment id. This
                // listener stays in place until initComment runs again, after a successful submit
                // or a tap on the comment bar; hiding the input alone does not restore the default
                // target.
                emojiInputLayout.setOnClickSendListener(v -> {
                    String content = emojiInputLayout.edit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        toastWarning("回复内容不能为空");
                    } else {
                        commentEventPresenter.reply(replyBean.getReplyuserid(), replyBean.getCommentid(), "1", content);
                        emojiInputLayout.hideInput();
                    }
                });
            }

        }
    }
}
