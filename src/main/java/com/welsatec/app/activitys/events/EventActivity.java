/*
 * Shows one event post, chosen by the "releaseId" intent extra, with its detail as a list header
 * and a paged comment list below it. onCreate requests the detail, and onEntity then stores it and
 * sets up the bottom action button from the release status, the release type and whether the
 * current user owns the post. Comment pages flow from PagingLoadHelper through onRequest to
 * EventCLPresenter and come back in onDataListCallback, which builds emoji spans on a worker
 * thread before filling the adapter. A single shared input menu has its send action switched
 * between posting a comment and replying to a tapped comment row.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaribex.EmojiHelper;
import com.quaribex.reply.OnClickReplyListener;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.SmartRefreshDelegate;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.pagingload.IRequest;
import com.syralio.oceans.pagingload.PagingLoadHelper;
import com.syralio.oceans.uits.KeyboardStatusDetector;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.ChoicesFriendActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.ECommentListBean;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.bean.MyInputMenu;
import com.welsatec.app.bean.QZCommentBean;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.presenters.SharePresenter;
import com.welsatec.app.presenters.event.CommentEventPresenter;
import com.welsatec.app.presenters.event.DoAssistPresenter;
import com.welsatec.app.presenters.event.EventCLPresenter;
import com.welsatec.app.presenters.event.EventDetailPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IDetailView;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.ISubmitView;
import com.welsatec.app.widget.ReplyLayout;
import com.welsatec.app.windows.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Acts as the view for several presenters at once, through the detail, submit, join, paging-list,
 * request and share-click interfaces; each presenter is given this activity and reports its
 * results back to the matching callback.
 */
@SuppressWarnings("deprecation")
public class EventActivity extends BaseActivity implements IDetailView<EventDetailBean.DataBean>, ISubmitView, DoAssistPresenter.IEnterEventView, IPaginLoadView<ECommentListBean.DataBean>, IRequest, ShareDialog.OnShareClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.emoji_input_layout)
    MyInputMenu emojiInputLayout;
    @Bind(R.id.tv_do)
    TextView tvDo;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    @Bind(R.id.fl_tousu)
    FrameLayout flTousu;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.fl_bottom)
    FrameLayout flBottom;
    @Bind(R.id.fl_root)
    FrameLayout flRoot;
    private EventDetailPresenter mPresenter;
    private String releaseId;
    /**
     * Set from the detail: 0 shows the bottom actions and 1 marks the event as ended, which also
     * stops comment rows from opening the reply input.
     */
    private int releasestatus;
    private CommentAdapter mAdapter;
    private CommentEventPresenter commentEventPresenter;
    /**
     * Built with this activity as its IRequest, so page loads come back through onRequest, and
     * each result must be passed to onRequestComplete.
     */
    private PagingLoadHelper ph;
    private SmartRefreshDelegate sd;
    private EventCLPresenter clPresenter;
    /**
     * Group chat id taken from the detail and handed to ChatActivity under the "userId" key.
     */
    private String groupchatid;
    private EventDetailBean.DataBean dataBean;
    private DoAssistPresenter doAssistPresenter;
    /**
     * Set from the detail: 1 is the commentable activity type, while 0 and 2 are shared as help
     * requests in onShareFriend.
     */
    private int releasetype;
    private SharePresenter sharePresenter;
    /**
     * Header view holder for the event detail, created in init and refilled on every onEntity
     * call.
     */
    private EventDetailHolder detailHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);

        releaseId = getIntent().getStringExtra("releaseId");
        // 获取详情
        mPresenter = new EventDetailPresenter(this);
        // Passes true here, whereas the refresh after a successful submit passes false.
        mPresenter.getEventDetail(true,releaseId);
        //帮助Presenter
        doAssistPresenter = new DoAssistPresenter(this);
        //分享presenter
        sharePresenter = new SharePresenter(this);
        // The close icon and the root frame both go through onBackPressed, so each of them gets
        // the fade exit.
        ivClose.setOnClickListener(view -> {
            onBackPressed();
        });
        flRoot.setOnClickListener(view -> {
            onBackPressed();
        });

        init();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base teardown runs.
        hideSoftKeyBoard();
        super.onDestroy();
    }

    private void init() {
        commentEventPresenter = new CommentEventPresenter(this);
        // Order matters here: sd wraps the refresh layout, which ButterKnife.bind has already
        // filled in, and ph needs sd.
        sd = new SmartRefreshDelegate(smartRefreshLayout);
        ph = new PagingLoadHelper(this, sd);
        clPresenter = new EventCLPresenter(this);
        mAdapter = new CommentAdapter();
        final RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        detailHolder = EventDetailHolder.createInstance(this);

        // The detail holder's view is added as a header at index 0, so the comment rows come after
        // the event detail.
        mAdapter.addHeaderView(detailHolder.itemView, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onEntity(EventDetailBean.DataBean resultData) {
        // onEntity also runs after each refresh from onSubmitSuccess, so every listener below is
        // set again with the latest detail each time one arrives.
        dataBean = resultData;
        detailHolder.bindData(resultData);
        // 求助变量设置
        releasestatus = resultData.getReleasestatus();
        releasetype = resultData.getReleasetype();

        // A participate type of 2 reports RESULT_OK to the caller; a type of 1 is treated as
        // already joined by the help button below.
        if (resultData.getParticipateType() == 2) {
            setResult(RESULT_OK);
        }
        groupchatid = resultData.getGroupchatid();
        // 0:进行中 1:已结束
        if (releasestatus == 0) {
            // With any status other than 0, flBottom keeps its layout visibility and no action,
            // share or complaint handler is attached.
            flBottom.setVisibility(View.VISIBLE);
            // Only type 1 loads comments, and the first page is pulled here rather than in init.
            if(releasetype==1){
                tvDo.setText("评论");
                // 第一次请求评论接口
                ph.onPulldown();
                // 键盘状态监听
                KeyboardStatusDetector keyboardStatusDetector = new KeyboardStatusDetector();
                // When the keyboard hides while the emoji panel is showing, only the emoji flag is
                // cleared and the menu stays open; otherwise the whole input menu is hidden.
                keyboardStatusDetector.registerActivity(this).setmVisibilityListener(keyboardVisible -> {
                    if (!keyboardVisible) {
                        if (emojiInputLayout.isShowEmoji()) {
                            emojiInputLayout.setShowEmoji(false);
                        } else {
                            emojiInputLayout.setVisibility(View.GONE);
                        }
                    }
                });
                tvDo.setOnClickListener(view -> emojiInputLayout.showInput());
                // 评论
                initComment();
            }else{
                // 是自己的帖子
                if (TextUtils.equals(AccountHelper.getUid(this),resultData.getUserid())) {
                    //不用判断是否加入
                    tvDo.setText("进入");
                    // The owner goes straight into the group chat with no join request.
                    tvDo.setOnClickListener(view -> enterGroup());
                } else {
                    // 不是自己的帖子
                    tvDo.setText("帮助");
                    // The resultData captured here is replaced when a later detail load sets this
                    // listener again.
                    tvDo.setOnClickListener(view -> {
                        // 已加入
                        if (resultData.getParticipateType() == 1) {
                            enterGroup();
                        }
                        // 未加入
                        else {
                            // Asks to join; on success onJoinSuccess enters the group.
                            doAssistPresenter.doAssist(resultData.getReleaseid());
                        }
                    });
                }
            }
            // A new dialog is made for each detail load; its two choices come back to
            // onShareFriend and onShareCircle.
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareClickListener(this);
            // 分享
            flShare.setOnClickListener(view -> shareDialog.show());
            // 投诉
            flTousu.setOnClickListener(view -> {
                Intent intent = new Intent(this, ComplainActivity.class);
                // Type 1 sends "1" and every other type sends "0", so a type 2 help post sends
                // "0".
                intent.putExtra("suetype", releasetype == 1 ? "1" : "0");
                intent.putExtra("releaseId", releaseId);
                intent.putExtra("userId", resultData.getUserid());
                startActivity(intent);
            });
        }
    }

    /**
     * 评论
     */
    private void initComment() {
        // 评论接口
        String userid = dataBean.getUserid();
        // The post's ids are captured once per detail load and reused by every send until the
        // listener is replaced.
        String releaseid = dataBean.getReleaseid();

        emojiInputLayout.edit.setText("");
        // Tapping a comment row replaces this listener with a reply sender; the next detail load
        // that runs initComment switches it back to commenting.
        emojiInputLayout.setOnClickSendListener(view -> {
            String content = emojiInputLayout.edit.getText().toString().trim();
            // The request is made with whatever text was typed, but the input only closes for
            // non-empty text, so an empty send leaves it open.
            commentEventPresenter.comment(userid, releaseid, content);
            // 非空时才收起键盘
            if (!TextUtils.isEmpty(content)) {
                emojiInputLayout.hideInput();
                emojiInputLayout.setShowEmoji(false);
            }
        });
    }

    /**
     * 进入群聊
     */
    private void enterGroup() {
        // 进入群聊天
        Intent intent = new Intent(this, ChatActivity.class);
        // The group id travels under "userId" with chatType 2, and finish closes this screen so
        // that back from the chat does not return here.
        intent.putExtra("userId", groupchatid);
        intent.putExtra("chatType", 2);
        intent.putExtra("releaseId", releaseId);
        intent.putExtra("group_chat_is_ask_help", true);
        startActivity(intent);
        finish();
    }

    /**
     * When type is 1 and status is 0, the detail refresh triggers onEntity, which runs initComment
     * again and resets send to commenting. The list reloads only while the helper is on page 1, so
     * for example with page 2 the shown comments stay as they are.
     */
    @Override
    public void onSubmitSuccess() {
        //评论成功，重新请求详情
        mPresenter.getEventDetail(false,releaseId);
        // 清空内容
        emojiInputLayout.edit.setText("");
        //如果评论内容列表在第一页
        if (ph.getCurrentPage() == 1) {
            //请求第一页
            ph.onPulldown();
        }
    }

    @Override
    public void onJoinSuccess() {
        // The caller is told the user joined before enterGroup finishes this screen.
        setResult(RESULT_OK);
        // 进入群聊
        enterGroup();
    }

    /**
     * onRequestComplete gets the raw list straight away, even when it is null or empty, while the
     * adapter update arrives later from the asynchronous chain.
     */
    @Override
    public void onDataListCallback(String currentPage, List<ECommentListBean.DataBean> resultData) {
        //获取到评论内容，通知RecyclerView刷新内容
        if (!CommonUtils.isEmptyList(resultData)) {
            // Each comment's text and each of its replies are turned into spannables on the
            // RemoteDataHandler pool; toList then gathers them into one list that reaches the
            // adapter on the main thread.
            Observable.fromIterable(resultData).flatMap(
                    (Function<ECommentListBean.DataBean, ObservableSource<ECommentListBean.DataBean>>) responseBean -> {
                        responseBean.setSpanContent(EmojiHelper.converSpannable(EventActivity.this, responseBean.getCommentcontent()));
                        final List<QiuZhuReplyBean> replyList = responseBean.getReplyList();
                        if (replyList != null) {
                            for (int i = 0; i < replyList.size(); i++) {
                                // Each reply bean is converted in place, so ReplyLayout can show
                                // its spans.
                                replyList.get(i).convertStringtoSpannable(EventActivity.this);
                            }
                        }
                        return Observable.just(responseBean);
                    }).subscribeOn(Schedulers.from(RemoteDataHandler.threadPool)).observeOn(AndroidSchedulers.mainThread()).toList().subscribe(
                    new Consumer<List<ECommentListBean.DataBean>>() {
                        @Override
                        public void accept(List<ECommentListBean.DataBean> data) throws Exception {
                            // The page arrives as a string, so "1" replaces the whole list and any
                            // other page appends to it.
                            if ("1".equals(currentPage)) {
                                mAdapter.replactAll(data);
                            } else {
                                mAdapter.addAll(data);
                            }
                        }
                    });
        }
        // 请求完成
        ph.onRequestComplete(resultData);
    }

    @Override
    public void onRequest(int currentPage, int pageSize) {
        //请求评论内容列表
        clPresenter.getCommentList(releaseId, currentPage + "", pageSize + "");
    }

    @Override
    public void onShareFriend() {
        final Intent intent = new Intent(this, ChoicesFriendActivity.class);
        // 求助分享
        if (releasetype == 0 || releasetype == 2) {
            intent.putExtra("message_type", 2);
        } else
            // 活动分享
            if (releasetype == 1) {
                intent.putExtra("message_type", 3);
            }
        //分享帖子
        intent.putExtra("nick", dataBean.getReleasename());
        intent.putExtra("avatar", dataBean.getUserPic());
        intent.putExtra("userid", dataBean.getReleaseid());
        startActivity(intent);
    }

    @Override
    public void onShareCircle() {
        // Shares to the circle by the release id alone.
        sharePresenter.shareToCircle(releaseId);
    }

    private void goReplyList(ECommentListBean.DataBean datatItem) {
        // Copies the comment fields into a QZCommentBean for ReplyListActivity; the release status
        // goes along so that screen gets the same value.
        final QZCommentBean qzCommentBean = new QZCommentBean();
        qzCommentBean.setCommentcontent(datatItem.getCommentcontent());
        qzCommentBean.setCommentid(datatItem.getCommentid());
        qzCommentBean.setCommenttime(datatItem.getCommenttime());
        qzCommentBean.setUserid(datatItem.getUserid());
        qzCommentBean.setNewsuserid(datatItem.getNewsuserid());
        qzCommentBean.setUsernick(datatItem.getUsernick());
        qzCommentBean.setReleaseid(datatItem.getReleaseid());
        qzCommentBean.setUserPic(datatItem.getUserPic());
        final Intent intent = new Intent(this, ReplyListActivity.class);
        intent.putExtra("commentId", datatItem.getCommentid());
        intent.putExtra("commentBean", qzCommentBean);
        intent.putExtra("releaseStatus", releasestatus);

        startActivity(intent);
    }

    /**
     * Binds comment rows below the detail header, wiring reply previews and tap-to-reply onto the
     * shared input menu.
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
            // The section title shows only on the row bound at position 0, so it appears once.
            holder.getView(R.id.ll_title).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            final ECommentListBean.DataBean datatItem = getDatatItem(position);
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), datatItem.getUserPic(), R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_name, datatItem.getUsernick());
            holder.setText(R.id.tv_time, DateUtil.formatDateTime(datatItem.getCommenttime()));
            holder.setText(R.id.tv_content, datatItem.getSpanContent());

            final String userid = datatItem.getUserid();
            final String commentid = datatItem.getCommentid();
            final ReplyLayout replyLayout = (ReplyLayout) holder.getView(R.id.reply_layout);
            final List<QiuZhuReplyBean> replyList = datatItem.getReplyList();

            // A null or empty reply list hides the reply block.
            if (CommonUtils.isEmptyList(replyList)) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                // Tapping reply content opens the full reply list; tapping a user does nothing.
                replyLayout.setReplyList(replyList, new OnClickReplyListener<QiuZhuReplyBean>() {
                    @Override
                    public void onClickUser(QiuZhuReplyBean bean, int position) {

                    }

                    @Override
                    public void onClickContent(QiuZhuReplyBean replyBean) {
                        goReplyList(datatItem);
                    }
                });
                // Only more than two replies make the whole block open the list: 3 replies open
                // ReplyListActivity, while 2 get an empty listener that replaces one left on a
                // recycled holder.
                if (replyList.size() > 2) {
                    replyLayout.setOnClickListener(view -> goReplyList(datatItem));
                } else {
                    replyLayout.setOnClickListener(view -> {
                    });
                }
            }

            // Unless the event has ended, tapping a row opens the input and points send at a reply
            // to this comment; an empty reply shows a warning instead.
            holder.itemView.setOnClickListener(view -> {
                //已经结束的求助，不可评论
                if (releasestatus != 1) {
                    emojiInputLayout.showInput();
                    emojiInputLayout.setOnClickSendListener(view1 -> {
                        String content = emojiInputLayout.edit.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            toastWarning("回复内容不能为空");
                        } else {
                            // Uses the row author's userid and commentid, captured when this row
                            // was bound.
                            commentEventPresenter.reply(userid, commentid, "0", content);
                            emojiInputLayout.hideInput();
                        }
                    });
                }
            });
        }
    }
}
