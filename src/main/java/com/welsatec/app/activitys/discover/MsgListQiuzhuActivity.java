/*
 * Shows one unpaged list of messages fetched by QiuzhuMsgPresenter and lets the user reply to any
 * of them. Tapping a row stores that row's user and comment ids in fields and opens the emoji
 * input bar. The send button reads those fields and passes them, with the trimmed text, to
 * CommentEventPresenter. When data arrives, the adapter is filled at once. Each item's spannable
 * content is then built on a worker pool, and the adapter is filled again on the main thread.
 */
package com.welsatec.app.activitys.discover;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaribex.EmojiInpuLayout;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.uits.KeyboardStatusDetector;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.bean.QiuzhuMsgListBean;
import com.welsatec.app.bean.QiuzhuMsgListBean.DataBean;
import com.welsatec.app.presenters.QiuzhuMsgPresenter;
import com.welsatec.app.presenters.event.CommentEventPresenter;
import com.welsatec.app.views.ISubmitView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MsgListQiuzhuActivity extends BaseListActivity
        implements QiuzhuMsgPresenter.IQiuzhuMsgView, ISubmitView {

    private QiuzhuMsgPresenter presenter;
    private EmojiInpuLayout emojiInpuLayout;
    private CommentEventPresenter commonPresenter;
    /**
     * Set by a row click and read by the send listener, so a reply always targets the most
     * recently tapped row.
     */
    private String commentid;
    private String userid;
    private String releaseid;
    private CommentAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        presenter = new QiuzhuMsgPresenter(this);
        // Pull-up paging is off because requestData ignores the page arguments and always fetches
        // the full list.
        sd.setPullupEnable(false);

        getTopBar().setCenterText("消息");

        getLayoutInflater().inflate(R.layout.emoji_menu_layout, getBottomContainer());
        emojiInpuLayout = (EmojiInpuLayout) findViewById(R.id.emoji_input_layout);
        // Kept hidden at start; showInput is only called from a row click.
        emojiInpuLayout.setVisibility(View.GONE);


        final KeyboardStatusDetector detector = new KeyboardStatusDetector();
        detector.registerActivity(this).setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                // Only the keyboard closing is handled. If the emoji panel is showing, it is
                // turned off and the layout stays visible; otherwise the whole input layout is
                // hidden.
                if (!keyboardVisible) {
                    if (emojiInpuLayout.isShowEmoji()) {
                        emojiInpuLayout.setShowEmoji(false);
                    } else {
                        emojiInpuLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        emojiInpuLayout.edit.setHint("回复");
        commonPresenter = new CommentEventPresenter(this);

        emojiInpuLayout.setOnClickSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is rejected below.
                String content = emojiInpuLayout.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toastWarning("回复内容不能为空");
                } else {
                    // The ids come from the last tapped row. No row click has to happen first for
                    // this line to run, so the ids may still be null.
                    commonPresenter.reply(userid, commentid, "0", content);
                    // The text is not cleared here. onSubmitSuccess clears it only after the
                    // presenter reports success, so a failed reply keeps the draft.
                    emojiInpuLayout.hideInput();
                }
            }
        });

        showLoading("加载中...");
    }

    @NonNull
    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new CommentAdapter();
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // currentPage and pageSize are unused; the presenter returns everything in one response.
        presenter.getMsgList();
    }

    @Override
    public void onEntity(QiuzhuMsgListBean entity) {
        List<DataBean> data = entity.getData();
        // Fills the list immediately, before any item's spannable content has been built.
        mAdapter.replactAll(data);


        // Build the spannable contents off the main thread, then refresh the list
        Observable.fromIterable(data).flatMap(new Function<DataBean, ObservableSource<DataBean>>() {
            @Override
            public ObservableSource<DataBean> apply(DataBean dataBean) throws Exception {
                // Builds the spannable content in place on the same DataBean objects already held
                // by the adapter.
                dataBean.convertStringtoSpannable(MsgListQiuzhuActivity.this);
                return Observable.just(dataBean);
            }
        })
                .subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<DataBean>>() {
                    @Override
                    public void accept(List<DataBean> dataBeen) throws Exception {
                        mAdapter.replactAll(dataBeen);
                    }
                });


        // Runs right after the conversion is started, without waiting for it to finish, so the
        // base list sees the raw data.
        onRequestFinish(data);
    }

    @Override
    public void onSubmitSuccess() {
        emojiInpuLayout.edit.setText("");
    }

    /**
     * Binds each DataBean to item_msg_qiuzhu. It shows the avatar (with a default image),
     * nickname, spannable content, formatted comment time and release name. Each row is also wired
     * to open the reply bar.
     */
    class CommentAdapter extends SuperRvAdapter<DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_msg_qiuzhu);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            // Final so that the click listener below captures this row's item rather than reading
            // a position that may change later.
            final DataBean datatItem = getDatatItem(position);

            SpannableString content = datatItem.getSpannableContent();
            ImageView userIcon = holder.getImageView(R.id.iv_user_icon);
            String userpic = datatItem.getUserpic();
            ImageLoader.loadRoundImage(userIcon,
                    userpic, R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_name, datatItem.getUsernick());
            TextView tvContent = holder.getTextView(R.id.tv_content);
            tvContent.setText(content);
            holder.setText(R.id.tv_time, DateUtil.formatDateTime(datatItem.getCommenttime()));
            holder.setText(R.id.tv_release_name, datatItem.getReleasename());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites the activity's reply target fields. These are read when the send
                    // button is pressed.
                    releaseid = datatItem.getReleaseid();
                    userid = datatItem.getUserid();
                    commentid = datatItem.getCommentid();
                    emojiInpuLayout.showInput();
                }
            });

        }
    }

}
