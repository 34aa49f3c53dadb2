/*
 * Shows one event's detail above a paged comment list, and lets the viewer share the event,
 * complain about it, comment, reply and complete it. init reads the release id and the isQiuzhu
 * flag from the Intent and asks the detail presenter for the event. Its callback onEntity binds
 * the header, builds the top-bar menu and share content, and then shows either the in-progress
 * footer or the grade link, depending on the event's status and type. Comment pages arrive through
 * onDataListCallback, which converts emoji text off the main thread before filling CommentAdapter.
 * releasestatus is read by onEntity, the row click handler and goReplyList, and onActivityResult
 * sets it to 1 when the completion screen returns OK.
 */
package com.welsatec.app.activitys.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.welsatec.app.bean.ECommentListBean;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.bean.QZCommentBean;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.presenters.event.CommentEventPresenter;
import com.welsatec.app.presenters.event.EventCLPresenter;
import com.welsatec.app.presenters.event.EventDetailPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IDetailView;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.widget.ReplyLayout;
import com.welsatec.app.windows.EaseShareDialog;
import com.welsatec.app.windows.ShareComplainPop;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The activity passes itself to each of its three presenters as their view, and to the share
 * dialog as the share listener, so every result comes back through the callbacks below.
 */
public class QiuZhuDetailActivity extends BaseListActivity implements IDetailView<EventDetailBean.DataBean>,
        ISubmitView, IPaginLoadView<ECommentListBean.DataBean>, UMShareListener {

    /**
     * Request code for the evaluation screen; onActivityResult matches on it to mark the event
     * finished.
     */
    private static final int REQUEST_CODE_COMPLETE_EVENT = 0;

    /**
     * Built lazily on the first tap of the complete button and reused for later taps.
     */
    private AlertDialog alertDialog;
    private String releaseId;
    private CommentAdapter mAdapter;
    private EventDetailHolder detailHolder;
    private EventCLPresenter mPresenter;
    private EventDetailPresenter detailPresenter;
    private CommentEventPresenter commentEventPresenter;
    private EventDetailBean.DataBean detailBean;
    private EmojiInpuLayout emojiInputLayout;
    /**
     * Defaults to true when the extra is absent; it picks the title and decides whether the
     * comment list pages at all.
     */
    private boolean isQiuzhu;
    private LinearLayout llGoing;
    private TextView tvGradeInfo;
    /**
     * Stays -1 until the detail arrives, so the row click check treats a not-yet-loaded event as
     * not finished.
     */
    private int releasestatus = -1; //判断事件状态 0没结束，1结束

    @Override
    protected void init() {
        super.init();
        // Loading more is disabled until the detail arrives, because onEntity decides whether
        // comments load at all; for a help request it switches it back on.
        ph.setHasMoreEnable(false);
        // This id drives the detail request, every comment page request and the grade list screen.
        releaseId = getIntent().getStringExtra("releaseId");
        isQiuzhu = getIntent().getBooleanExtra("isQiuzhu", true);
        getTopBar().setCenterText(isQiuzhu ? "求助详情" : "求救详情");
        detailPresenter = new EventDetailPresenter(this);
        commentEventPresenter = new CommentEventPresenter(this);
        mPresenter = new EventCLPresenter(this);
        // The detail is requested once here and again after each successful submit; everything
        // that depends on the event waits for onEntity.
        detailPresenter.getEventDetail(true, releaseId);
        // The footer's views (function area, in-progress bar, complete button, comment bar, emoji
        // input) are looked up only in onEntity, after the detail has loaded.
        getLayoutInflater().inflate(R.layout.footer_qiuzhu, getBottomContainer());
    }

    @Override
    protected boolean needInitData() {
        // Returning false keeps the base class from loading a page at start; onEntity triggers the
        // first page through onPulldown.
        return false;
    }

    @NonNull
    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new CommentAdapter();
        getLayoutInflater().inflate(R.layout.header_event_detail, null);
        detailHolder = EventDetailHolder.createInstance(this);
        // The detail header sits at index 0, ahead of all comment rows.
        mAdapter.addHeaderView(detailHolder.itemView, 0);
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // Page number and size go out as strings; the results come back through
        // onDataListCallback.
        mPresenter.getCommentList(releaseId, "" + currentPage, "" + pageSize);
    }

    @Override
    public void onEntity(final EventDetailBean.DataBean dataBean) {
        // With isQiuzhu set, paging is switched on and the first page is pulled; otherwise both
        // pull directions are disabled and the list shows only the header.
        if (isQiuzhu) {
            ph.setHasMoreEnable(true);
            ph.onPulldown();
        } else {
            sd.setPulldownEnable(false);
            sd.setPullupEnable(false);
        }
        // Kept so initComment can read the event's owner and release ids later.
        detailBean = dataBean;
        detailHolder.bindData(dataBean);
        releasestatus = dataBean.getReleasestatus();
        final String userid = dataBean.getUserid();
        final String releaseid = dataBean.getReleaseid();
        final int releasetype = dataBean.getReleasetype();
        FrameLayout flFunction = findViewById(R.id.fl_function);
        TopBar topBar = getTopBar();
        topBar.setRighIconVisible(true);
        topBar.setRightIcon(R.mipmap.gengduo);
        ShareComplainPop complainPop = new ShareComplainPop(this);
        String uid = AccountHelper.getUid(this);
        final EaseShareDialog shareDialog = new EaseShareDialog(this);
        complainPop.setOnClickListener(R.id.tv_share, v -> {
            shareDialog.show();
            complainPop.dismiss();
        });
        // The event's owner gets no complaint entry; every other user gets one that opens
        // ComplainActivity.
        if (TextUtils.equals(userid, uid)) {
            complainPop.getView(R.id.tv_tousu).setVisibility(View.GONE);
        } else {
            complainPop.setOnClickListener(R.id.tv_tousu, v -> {
                complainPop.dismiss();
                Intent intent = new Intent(this, ComplainActivity.class);
                // releasetype 1 sends "1" and any other type sends "0", so releasetype 2 sends
                // "0".
                intent.putExtra("suetype", releasetype == 1 ? "1" : "0");
                intent.putExtra("releaseId", releaseid);
                intent.putExtra("userId", userid);
                startActivity(intent);
            });
        }
        // The share action carries a web link built from the release id, with its title and
        // description taken from string resources; passing this activity as listener is what makes
        // onResult fire.
        final ShareAction shareAction = new ShareAction(this);
        String shareUrl = String.format("http://203.0.113.10/welsatec/re/toReleaseShare.json?releaseId=%s", releaseid);
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(getString(R.string.share_title));
        umWeb.setDescription(getString(R.string.share_content));
        shareAction.withMedia(umWeb);
        shareDialog.setShareContent(shareAction, this);
        // The overflow icon drops the share/complain popup just below itself.
        topBar.setOnRightIconClickListener(v -> complainPop.showAsDropDown(topBar.getIvRight()));
        flFunction.setVisibility(View.VISIBLE);
        tvGradeInfo = findViewById(R.id.tv_grade_info);
        tvGradeInfo.setOnClickListener(v -> {
            Intent intent = new Intent(this, GradeListActivity.class);
            intent.putExtra("releaseId", releaseId);
            startActivity(intent);
        });

        RelativeLayout rlComment = findViewById(R.id.rl_comment);
        llGoing = findViewById(R.id.ll_going);
        // Status 0 shows the in-progress bar and hides the grade link; any other status does the
        // reverse.
        if (releasestatus == 0) {
            TextView tvComplete = findViewById(R.id.tv_complete_event);
            // Only the event's owner sees the complete button.
            if (!TextUtils.equals(userid, AccountHelper.getUid(this))) {
                tvComplete.setVisibility(View.GONE);
            } else {
                tvComplete.setVisibility(View.VISIBLE);
                tvComplete.setOnClickListener(v -> {
                    // The dialog is created once, so its message and its target screen stay as
                    // they were when it was first built, even if onEntity runs again.
                    if (alertDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(releasetype == 1 ? "确定完成求助事件？" : "确定完成事件，解散群聊？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Type 1 opens EvalutaeActivity with groupchatid. Other
                                        // types open QiujiuEvaluateActivity, passing groupchatnoId
                                        // as groupchatId and both ids under the two extra keys.
                                        Intent intent = new Intent(QiuZhuDetailActivity.this,
                                                releasetype == 1 ? EvalutaeActivity.class : QiujiuEvaluateActivity.class);
                                        intent.putExtra("releaseId", releaseid);
                                        intent.putExtra("releaseType", releasetype);
                                        intent.putExtra("groupchatId", releasetype == 1 ? dataBean.getGroupchatid() : dataBean.getGroupchatnoId());
                                        if (releasetype != 1) {
                                            intent.putExtra("hxgroupid", dataBean.getGroupchatid());
                                            intent.putExtra("houtaigroupid", dataBean.getGroupchatnoId());
                                        }
                                        // The result lands in onActivityResult under
                                        // REQUEST_CODE_COMPLETE_EVENT.
                                        startActivityForResult(intent, REQUEST_CODE_COMPLETE_EVENT);
                                    }
                                });
                        alertDialog = builder.create();
                    }
                    alertDialog.show();
                });
            }
            llGoing.setVisibility(View.VISIBLE);
            tvGradeInfo.setVisibility(View.GONE);
            // Only type 1 gets the comment input; for other types the comment bar is hidden.
            if (releasetype == 1) {
                emojiInputLayout = findViewById(R.id.emoji_input_layout);
                emojiInputLayout.setTouchHide(getRecyclerView());
                rlComment.setOnClickListener(v -> emojiInputLayout.showInput());
                initComment();
                KeyboardStatusDetector detector = new KeyboardStatusDetector();
                // When the keyboard closes while the emoji panel is open, only the emoji flag is
                // cleared. Otherwise the input is hidden and initComment points the send button
                // back at top-level comments, undoing any reply listener set by a row click.
                detector.registerActivity(this).setmVisibilityListener(visible -> {
                    if (!visible) {
                        if (emojiInputLayout.isShowEmoji()) {
                            emojiInputLayout.setShowEmoji(false);
                        } else {
                            emojiInputLayout.setVisibility(View.GONE);
                            initComment();
                        }
                    }
                });
            } else {
                rlComment.setVisibility(View.GONE);
            }
        } else {
            llGoing.setVisibility(View.GONE);
            tvGradeInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initComment() {
        final String userid = detailBean.getUserid();
        final String releaseid = detailBean.getReleaseid();
        // Clears the text and rebinds send to post a comment on the event itself, replacing any
        // reply listener.
        emojiInputLayout.edit.setText("");
        emojiInputLayout.setOnClickSendListener(v -> {
            String commentContent = emojiInputLayout.edit.getText().toString().trim();
            // Content is trimmed before sending; the input is hidden only when the trimmed text is
            // non-empty.
            commentEventPresenter.comment(userid, releaseid, commentContent);
            if (!TextUtils.isEmpty(commentContent)) {
                emojiInputLayout.hideInput();
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        // Reloading the detail reruns onEntity, which for isQiuzhu calls onPulldown again, so the
        // list refreshes to show the new comment or reply.
        detailPresenter.getEventDetail(true, releaseId);
        initComment();
    }

    @Override
    public void onDataListCallback(final String currentPage, final List<ECommentListBean.DataBean> dataList) {
        // A null or empty page skips the adapter update, but onRequestFinish below still runs so
        // the base class can end its loading state.
        if (!CommonUtils.isEmptyList(dataList)) {
            // Each bean's comment and replies are turned into spannables on the RemoteDataHandler
            // pool; toList gathers them and delivers one list on the main thread.
            Observable.fromIterable(dataList).flatMap(new Function<ECommentListBean.DataBean, ObservableSource<ECommentListBean.DataBean>>() {
                @Override
                public ObservableSource<ECommentListBean.DataBean> apply(ECommentListBean.DataBean dataBean) throws Exception {
                    dataBean.setSpanContent(EmojiHelper.converSpannable(QiuZhuDetailActivity.this, dataBean.getCommentcontent()));
                    List<QiuZhuReplyBean> replyList = dataBean.getReplyList();
                    if (replyList != null) {
                        for (int i = 0; i < replyList.size(); i++) {
                            replyList.get(i).convertStringtoSpannable(QiuZhuDetailActivity.this);
                        }
                    }
                    return Observable.just(dataBean);
                }
            }).subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                    .observeOn(AndroidSchedulers.mainThread()).toList()
                    .subscribe(new Consumer<List<ECommentListBean.DataBean>>() {
                        @Override
                        public void accept(List<ECommentListBean.DataBean> beanList) throws Exception {
                            // Page "1" replaces the whole list, and later pages append; for
                            // example, "2" adds its rows below the first page.
                            if ("1".equals(currentPage)) {
                                mAdapter.replactAll(beanList);
                            } else {
                                mAdapter.addAll(beanList);
                            }
                        }
                    });
        }
        // Runs synchronously, before the converted beans reach the adapter.
        onRequestFinish(dataList);
    }

    /**
     * Binds comment rows below the detail header, each with its author, time, emoji-converted text
     * and reply preview.
     */
    class CommentAdapter extends SuperRvAdapter<ECommentListBean.DataBean> {

        private CommentAdapter() {
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_qiuzhu_comment);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            // The section title is shown only for the row at position 0, so it appears once above
            // the first comment.
            holder.getView(R.id.ll_title).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            final ECommentListBean.DataBean datatItem = getDatatItem(position);
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), datatItem.getUserPic(), R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_name, datatItem.getUsernick());
            holder.setText(R.id.tv_time, DateUtil.formatDateTime(datatItem.getCommenttime()));
            // The spannable was prepared in onDataListCallback, so no conversion happens during
            // binding.
            holder.setText(R.id.tv_content, datatItem.getSpanContent());
            final String userid = datatItem.getUserid();
            final String commentid = datatItem.getCommentid();
            ReplyLayout replyLayout = (ReplyLayout) holder.getView(R.id.reply_layout);
            List<QiuZhuReplyBean> replyList = datatItem.getReplyList();
            // Rows with no replies hide the reply area; otherwise tapping a reply's content opens
            // the full reply list.
            if (!CommonUtils.isEmptyList(replyList)) {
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
                // More than two replies makes the whole reply area open the full list. Otherwise
                // an empty listener replaces any listener left from a recycled holder.
                if (replyList.size() > 2) {
                    replyLayout.setOnClickListener(view -> goReplyList(datatItem));
                } else {
                    replyLayout.setOnClickListener(view -> {
                    });
                }
            } else {
                replyLayout.setVisibility(View.GONE);
            }
            // While the event is not finished, tapping a row opens the input and swaps the send
            // action to a reply to that comment's author and id; the keyboard-close handler later
            // restores the comment action.
            holder.itemView.setOnClickListener(v -> {
                if (releasestatus != 1) {
                    emojiInputLayout.showInput();
                    emojiInputLayout.setOnClickSendListener(v1 -> {
                        String content = emojiInputLayout.edit.getText().toString().trim();
                        // An empty reply only shows a warning toast and leaves the input open.
                        if (TextUtils.isEmpty(content)) {
                            toastWarning("回复内容不能为空");
                        } else {
                            commentEventPresenter.reply(userid, commentid, "0", content);
                            emojiInputLayout.hideInput();
                        }
                    });
                }
            });
        }
    }

    //------------------------------------------友盟回调--
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only a successful share gives feedback; the other share callbacks do nothing.
        toastSuccess("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Copies the comment's fields into a QZCommentBean for the reply screen, along with the
     * comment id and the current status so that screen knows whether the event has finished.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI first so the share SDK can deliver its callbacks,
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // After the completion screen returns OK, the footer is switched locally to the finished
        // layout without reloading the detail; rows then ignore taps because releasestatus is 1.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COMPLETE_EVENT) {
            //完成事件操作
            releasestatus = 1;
            llGoing.setVisibility(View.GONE);
            tvGradeInfo.setVisibility(View.VISIBLE);
        }
    }
}
