/*
 * Shows a help request with its comments in a paged list and lets the user comment on the request
 * or reply to one comment. init reads the request id and an optional message id from the intent,
 * creates the presenters and the model, and asks for the request detail. onEntity receives that
 * detail, fills the header, wires the input box, and sets the send action through initComment.
 * requestData loads each page either through EventCLPresenter or, when a message id is present,
 * through EventModel with that id. onDataListCallback turns emoji text into spannables on a worker
 * pool, then either replaces the adapter's rows or appends to them on the main thread.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.activitys.events.EventDetailHolder;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.activitys.events.ReplyListActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ECommentListBean;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.bean.QZCommentBean;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.presenters.event.CommentEventPresenter;
import com.welsatec.app.presenters.event.EventCLPresenter;
import com.welsatec.app.presenters.event.EventDetailPresenter;
import com.welsatec.app.views.IDetailView;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.widget.ReplyLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 推送的评论列表
 */

public class ChatPushCommentListActivity extends BaseListActivity implements IDetailView<EventDetailBean.DataBean>,
        ISubmitView, IPaginLoadView<ECommentListBean.DataBean> {

    /**
     * Holds only comment rows; the request header is added as header view 0 in initAdapter.
     */
    private CommentAdapter mAdapter;
    /**
     * The request id taken from the intent. It is used for the detail call, for every page request
     * and for the detail screen opened from the top bar.
     */
    private String releaseId;
    private ImageView ivHeaderView;
    private TextView tvUserNick;
    private TextView tvContent;
    private TextView tvTime;

    /**
     * Assigned only in onEntity. The send listener is shared: initComment points it at the
     * request, and a row click points it at that row's comment.
     */
    private EmojiInpuLayout emojiInputLayout;

    private EventModel eventModel;
    private CommentEventPresenter commentEventPresenter;
    private EventDetailHolder detailHolder;

    /**
     * Stays -1 until onEntity stores the detail's status. goReplyList forwards it to the reply
     * screen.
     */
    private int releasestatus = -1;
    private EventCLPresenter mPresenter;
    /**
     * Set in onEntity. initComment reads its user id and release id, so initComment can run only
     * after onEntity.
     */
    private EventDetailBean.DataBean detailBean;
    /**
     * Stays null unless the intent carries a non-empty "message_id". When set, requestData uses
     * the model call that also takes this id.
     */
    private String messageId;
    private TopBar topBar;

    @Override
    protected void init() {
        super.init();
        topBar = getTopBar();
        topBar.setCenterText("求助回复");
        topBar.setRightText("求助信息");
        topBar.getTvRight().setTextColor(Color.parseColor("#509fee"));
        topBar.getIvFinish().setOnClickListener((v) -> finish());
        topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QiuZhuDetailActivity.class);
                intent.putExtra("releaseId", releaseId);
                intent.putExtra("isQiuzhu", true);
                startActivity(intent);
            }
        });
        ph.setHasMoreEnable(false);

        // Only a non-empty extra is copied, so an empty string leaves messageId null and selects
        // the presenter path.
        if (!CommonUtils.isStringNull(getIntent().getStringExtra("message_id"))) {
            messageId = getIntent().getStringExtra("message_id");
        }
        releaseId = getIntent().getStringExtra("releaseId");
        EventDetailPresenter detailPresenter = new EventDetailPresenter(this);
        eventModel = new EventModel(this);
        commentEventPresenter = new CommentEventPresenter(this);
        mPresenter = new EventCLPresenter(this);
        // The detail result is expected back through onEntity, which is where the header and input
        // box are set up.
        detailPresenter.getEventDetail(true, releaseId);
        getLayoutInflater().inflate(R.layout.footer_qiuzhu_huifu, getBottomContainer());
    }

    @Override
    protected boolean needInitData() {
        return false;
    }

    @Override
    @NonNull
    protected SuperRvAdapter initAdapter() {
        mAdapter = new CommentAdapter();
        // Inflated with no parent. onEntity fills its icon, nick, content and time views.
        View headerView = getLayoutInflater().inflate(R.layout.header_comment_list, null);
        ivHeaderView = (ImageView) headerView.findViewById(R.id.iv_icon);
        tvUserNick = (TextView) headerView.findViewById(R.id.tv_nick);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        detailHolder = EventDetailHolder.createInstance(this);
        mAdapter.addHeaderView(headerView, 0);
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // Both paths turn the page numbers into strings. For example, page 2 with size 20 is sent
        // as "2" and "20".
        if (CommonUtils.isStringNull(messageId)) {
            mPresenter.getCommentList(releaseId, "" + currentPage, "" + pageSize);
        } else {

            eventModel.getCommentListWithRead(releaseId, "" + currentPage, "" + pageSize, messageId, new DataCallback<ECommentListBean>() {

                @Override
                public void onSuccess(ECommentListBean eCommentListBean) {
                    List<ECommentListBean.DataBean> list = eCommentListBean.getData();
                    // Passes the current page on, as a string, to the same callback the presenter
                    // path uses, so paging and emoji conversion are shared by both paths.
                    onDataListCallback("" + currentPage, list);
                }

                @Override
                public void onFiled(int status, String message) {
                    // A failed page only shows a toast message; onDataListCallback is not called
                    // on this path.
                    toastError(message);
                }
            });

        }
    }

    @Override
    public void onEntity(EventDetailBean.DataBean dataBean) {
        ph.onPulldown();
        //获取求助详情
        detailBean = dataBean;
        detailHolder.bindData(dataBean);
        String userId = dataBean.getUserid();
        String releaseid = dataBean.getReleaseid();
        // Stored so that goReplyList can pass the request status to ReplyListActivity.
        releasestatus = dataBean.getReleasestatus();
        int releaseType = dataBean.getReleasetype();
        ImageLoader.loadRoundImage(ivHeaderView, dataBean.getUserPic(), R.mipmap.morentouxiang);
        tvUserNick.setText(dataBean.getUserNick());
        tvContent.setText(dataBean.getReleasedoc());
        tvTime.setText(DateUtil.getTimeStr(dataBean.getReleasetime()));
        FrameLayout flFuntion = (FrameLayout) findViewById(R.id.fl_function);
        flFuntion.setVisibility(View.VISIBLE);
        RelativeLayout rlComment = (RelativeLayout) findViewById(R.id.rl_comment);
        emojiInputLayout = (EmojiInpuLayout) findViewById(R.id.emoji_input_layout);
        // Passes the list to the input box so that touches on the list can hide it.
        emojiInputLayout.setTouchHide(getRecyclerView());
        rlComment.setOnClickListener((v) -> {
            emojiInputLayout.showInput();
        });
        initComment();
        // When the keyboard hides while the emoji panel is showing, only the emoji flag is
        // cleared. Otherwise the input box is hidden and initComment runs, which clears the draft
        // and points send back at the request rather than at a comment chosen by a row click.
        KeyboardStatusDetector keyboardStatusDetector = new KeyboardStatusDetector();
        keyboardStatusDetector.registerActivity(this).setmVisibilityListener((visible) -> {
            if (!visible) {
                if (emojiInputLayout.isShowEmoji()) {
                    emojiInputLayout.setShowEmoji(false);
                } else {
                    emojiInputLayout.setVisibility(View.GONE);
                    initComment();
                }

            }
        });
    }

    /**
     * Captures the request's user id and release id when called and clears the text. The send tap
     * then comments on the request. The comment call is made even for empty content; only hiding
     * the input depends on the content being non-empty.
     */
    private void initComment() {
        String userid = detailBean.getUserid();
        String releaseid = detailBean.getReleaseid();
        emojiInputLayout.edit.setText("");
        emojiInputLayout.setOnClickSendListener((v) -> {
            String content = emojiInputLayout.edit.getText().toString().trim();

            commentEventPresenter.comment(userid, releaseid, content);
            if (!TextUtils.isEmpty(content)) {
                emojiInputLayout.hideInput();
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        // Runs after either a comment or a reply. It clears the input and points send back at the
        // request.
        initComment();
        ph.onPulldown();
    }

    @Override
    public void onDataListCallback(final String currentPage, List<ECommentListBean.DataBean> list) {
        // An empty or missing page skips the conversion, so an empty first page leaves the old
        // rows in place. onRequestFinish is called right away, before the background conversion
        // has finished.
        if (!CommonUtils.isEmptyList(list)) {

            // Each comment's text and each of its replies are turned into spannables on
            // RemoteDataHandler's pool. Because every inner Observable.just emits at once, flatMap
            // keeps the server order, and toList collects the page into a single list.
            Observable.fromIterable(list).flatMap(new Function<ECommentListBean.DataBean, ObservableSource<ECommentListBean.DataBean>>() {
                @Override
                public ObservableSource<ECommentListBean.DataBean> apply(ECommentListBean.DataBean dataBean) throws Exception {
                    dataBean.setSpanContent(EmojiHelper.converSpannable(ChatPushCommentListActivity.this, dataBean.getCommentcontent()));
                    List<QiuZhuReplyBean> replyList = dataBean.getReplyList();
                    if (replyList != null) {
                        for (int i = 0; i < replyList.size(); i++) {
                            replyList.get(i).convertStringtoSpannable(ChatPushCommentListActivity.this);
                        }
                    }
                    return Observable.just(dataBean);
                }
            }).subscribeOn(Schedulers.from(RemoteDataHandler.threadPool)).observeOn(AndroidSchedulers.mainThread()).toList().subscribe(new Consumer<List<ECommentListBean.DataBean>>() {
                @Override
                public void accept(List<ECommentListBean.DataBean> list) throws Exception {
                    // Page "1" replaces all rows, as on a refresh. Any other page, for example
                    // "3", is added after the existing rows.
                    if ("1".equals(currentPage)) {
                        mAdapter.replactAll(list);
                    } else {
                        mAdapter.addAll(list);
                    }

                }
            });
        }
        onRequestFinish(list);
    }

    /**
     * Binds each comment row, including its reply preview, and on a row click points the shared
     * input box at that comment.
     */
    class CommentAdapter extends SuperRvAdapter<ECommentListBean.DataBean> {

        private CommentAdapter() {
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_qiuzhu_comment);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            // The title bar in the row layout is always hidden in this list.
            holder.getView(R.id.ll_title).setVisibility(View.GONE);
            final ECommentListBean.DataBean datatItem = getDatatItem(position);
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), datatItem.getUserPic(), R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_name, datatItem.getUsernick());
            holder.setText(R.id.tv_time, DateUtil.formatDateTime(datatItem.getCommenttime()));
            holder.setText(R.id.tv_content, datatItem.getSpanContent());
            final String userid = datatItem.getUserid();
            final String commentid = datatItem.getCommentid();
            ReplyLayout replyLayout = (ReplyLayout) holder.getView(R.id.reply_layout);

            List<QiuZhuReplyBean> replyList = datatItem.getReplyList();
            // Rows with no replies hide the reply area. Because holders are reused, visibility is
            // set on both branches.
            if (CommonUtils.isEmptyList(replyList)) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                replyLayout.setReplyList(replyList, new OnClickReplyListener<QiuZhuReplyBean>() {
                    @Override
                    public void onClickUser(QiuZhuReplyBean qiuZhuReplyBean, int userPosition) {
                    }

                    @Override
                    public void onClickContent(QiuZhuReplyBean qiuZhuReplyBean) {
                        goReplyList(datatItem);
                    }
                });

                //扩展的点击事件
                if (replyList.size() > 2) {// 扩展点击跳转到回复列表
                    replyLayout.setOnClickListener((v) -> goReplyList(datatItem));
                } else {
                    replyLayout.setOnClickListener((v) -> {
                    });
                }
            }
            // Captures this row's user id and comment id and sends replies with a fixed "0"
            // argument. An empty reply shows a warning and keeps the input open. The send action
            // stays pointed at this comment until initComment runs again.
            holder.itemView.setOnClickListener((v) -> {
                emojiInputLayout.showInput();
                emojiInputLayout.setOnClickSendListener((view) -> {
                    String content = emojiInputLayout.edit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        toastWarning("回复内容不能为空");
                    } else {

                        commentEventPresenter.reply(userid, commentid, "0", content);
                        emojiInputLayout.hideInput();
                    }
                });
            });
        }
    }

    /**
     * Copies the comment's fields into a QZCommentBean for ReplyListActivity and also passes the
     * comment id and the request status. The status is -1 if the detail has not arrived yet.
     */
    private void goReplyList(ECommentListBean.DataBean datatItem) {
        QZCommentBean commentBean = new QZCommentBean();
        commentBean.setCommentcontent(datatItem.getCommentcontent());
        commentBean.setCommentid(datatItem.getCommentid());
        commentBean.setCommenttime(datatItem.getCommenttime());
        commentBean.setUserid(datatItem.getUserid());
        commentBean.setNewsuserid(datatItem.getNewsuserid());

        commentBean.setUsernick(datatItem.getUsernick());
        commentBean.setReleaseid(datatItem.getReleaseid());
        commentBean.setUserPic(datatItem.getUserPic());

        Intent intent = new Intent(this, ReplyListActivity.class);
        intent.putExtra("commentId", datatItem.getCommentid());
        intent.putExtra("commentBean", commentBean);
        intent.putExtra("releaseStatus", releasestatus);
        startActivity(intent);
    }

}
