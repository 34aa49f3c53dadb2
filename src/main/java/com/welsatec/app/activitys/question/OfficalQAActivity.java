/*
 * Shows an official answer's detail with a paged comment list below it. A header view holds a
 * WebView for the answer's HTML, plus a fixed official icon, the time and a source label. init
 * inflates a bottom comment bar with emoji input, watches the keyboard, and requests the detail
 * from UserQDetailPresenter. requestData asks that presenter for each page, and results come back
 * through onEntity for the header and onDataListCallback for the rows. Posting a comment goes
 * through CommentQPresenter, and its success clears the editor and may reload the first page.
 */
package com.welsatec.app.activitys.question;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quaribex.EmojiHelper;
import com.quaribex.EmojiInpuLayout;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.uits.KeyboardStatusDetector;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.bean.UserAnswerListBean.DataBean;
import com.welsatec.app.bean.UserQDetailBean;
import com.welsatec.app.presenters.question.CommentQPresenter;
import com.welsatec.app.presenters.question.UserQDetailPresenter;
import com.welsatec.app.utils.WebViewUtil;
import com.welsatec.app.views.ISubmitView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OfficalQAActivity extends BaseListActivity implements UserQDetailPresenter.IUserQDetailView, ISubmitView {

    /**
     * onActivityResult acts only on a RESULT_OK reply with this code, reloading the detail and, on
     * page one, the list.
     */
    private static final int REQUEST_CODE_REFRESH = 0;

    private UserQDetailPresenter mPresenter;
    private CommonAdapter mAdapter;
    /**
     * Wraps the header view; onEntity writes the icon, time and source label through it, so it
     * must be set by initAdapter first.
     */
    private XViewHolder holder;
    /**
     * Drives the header's WebView, configured once in initAdapter and reused for each detail load.
     */
    private WebViewUtil webViewUtil;
    private EmojiInpuLayout emojiInpuLayout;
    private View commentLayout;
    /**
     * Posts comments for the same answer id the detail presenter uses.
     */
    private CommentQPresenter commentQesenter;

    @Override
    protected void init() {

        setTopBarTitle("问答详情");
        setNoMoreEnable(false);

        // One id feeds both the detail request and every comment sent from this screen.
        final String answerId = getIntent().getStringExtra("answersId");

        //添加底部评论布局
        getLayoutInflater().inflate(R.layout.comment_qa, getBottomContainer(), true);
        // These lookups succeed only because the inflate above attached comment_qa to the bottom
        // container.
        emojiInpuLayout = (EmojiInpuLayout) findViewById(R.id.emoji_input_layout);
        emojiInpuLayout.setTouchHide(getRecyclerView());
        commentLayout = findViewById(R.id.rl_comment);
        // Tapping the collapsed comment bar opens the emoji input's editor.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojiInpuLayout.showInput();
            }
        });

        new KeyboardStatusDetector()
                .registerActivity(this)
                .setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean keyboardVisible) {

                        if (!keyboardVisible) { //关闭键盘判断是否显示表情布局


                            // If the emoji panel is showing when the keyboard closes, only its
                            // flag is cleared and the input stays visible; otherwise the whole
                            // input layout is hidden. Keyboard opening is ignored.
                            if (emojiInpuLayout.isShowEmoji()) {
                                emojiInpuLayout.setShowEmoji(false);
                            } else {
                                emojiInpuLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                });


        commentQesenter = new CommentQPresenter(this);
        //发表评论
        emojiInpuLayout.setOnClickSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only text count as empty, so it is rejected with a
                // warning before any request is made.
                String content = emojiInpuLayout.edit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toastWarning("内容不能为空");
                    return;
                }

                commentQesenter.comment(answerId, content);
                // The input is hidden right after the request starts; the text stays in the editor
                // until onSubmitSuccess clears it.
                emojiInpuLayout.hideInput();
            }
        });


        //请求网络数据
        mPresenter = new UserQDetailPresenter(this, answerId);
        // The first load passes true; the reload in onActivityResult passes false.
        mPresenter.getDetail(true);

    }

    /**
     * Puts header_offical at header index 0 ahead of the comment rows, and sets up holder and
     * webViewUtil, which onEntity depends on.
     */
    @NonNull
    @Override
    protected SuperRvAdapter initAdapter() {

        mAdapter = new CommonAdapter();
        View headerView = getLayoutInflater().inflate(R.layout.header_offical, null);
        holder = new XViewHolder(headerView);
        WebView webView = (WebView) holder.getView(R.id.web_view);
        webViewUtil = new WebViewUtil(webView);
        webViewUtil.setConfig();
        mAdapter.addHeaderView(headerView, 0);
        return mAdapter;
    }

    @Override
    protected void requestData(int currentPage, int pageSize) {
        // Page numbers go to the presenter as strings; onDataListCallback gets the page back as a
        // string and compares it with "1".
        mPresenter.getAnswerList(currentPage + "", pageSize + "");
    }

    /**
     * Fills the header from the detail bean: the HTML document goes into the WebView and
     * createtime is formatted by DateUtil. The icon and name are fixed values, not taken from the
     * bean.
     */
    @Override
    public void onEntity(UserQDetailBean.DataBean datatItem) {
        datatItem.getAnswerPic();

        String answersdoc = datatItem.getAnswersdoc();
        webViewUtil.loadHtmlCode(answersdoc);

        long createtime = datatItem.getCreatetime();


        ImageView ivImg = holder.getImageView(R.id.iv_user_icon);
        ivImg.setImageResource(R.mipmap.guanfang);

        holder.setText(R.id.tv_time, DateUtil.formatDateTime(createtime));

        holder.setText(R.id.tv_user_name, "来自官方");
    }


    @Override
    public void onDataListCallback(final String currentPage, final List<DataBean> list) {

        // Each reply text is converted to an emoji span on the RemoteDataHandler pool and stored
        // on the item itself. The items are then collected into one list on the main thread.
        Observable.fromIterable(list)
                .flatMap(new Function<DataBean, ObservableSource<DataBean>>() {
                    @Override
                    public ObservableSource<DataBean> apply(final DataBean item) throws Exception {
                        CharSequence charSequence = EmojiHelper.converSpannable(OfficalQAActivity.this, item.getReplycontent());
                        item.setSpanContent(charSequence);
                        return Observable.just(item);
                    }
                })
                .subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<DataBean>>() {
                    @Override
                    public void accept(List<DataBean> dataBeen) throws Exception {

                        //第一页，清空集合
                        if ("1".equals(currentPage)) {
                            // list holds the same objects the stream just updated, so their spans
                            // are already set when they reach the adapter.
                            mAdapter.replactAll(list);

                        } else {
                            mAdapter.addAll(list);

                        }

                    }
                });

        // Runs synchronously, before the asynchronous conversion above has handed any items to the
        // adapter.
        onRequestFinish(list);

    }

    @Override
    public void onGiveSuccess(int adapterPoi) {

    }

    /**
     * Clears the editor. onPulldown runs only when getCurrentPage returns 1; on any other page the
     * list is left as it is.
     */
    @Override
    public void onSubmitSuccess() {
        emojiInpuLayout.edit.setText("");
        if (ph.getCurrentPage() == 1){
            ph.onPulldown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result gets only the base handling above.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {

            //重新请求详情
            mPresenter.getDetail( false);

            if (ph.getCurrentPage() == 1){
                ph.onPulldown();
            }

        }
    }

    /**
     * Binds one comment per row from item_question_comment, showing nick, round avatar, formatted
     * time and the prepared span.
     */
    private class CommonAdapter extends SuperRvAdapter<DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_question_comment);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {

            holder.getView(R.id.tv_send_star).setVisibility(View.GONE);
            holder.setText(R.id.tv_text, "评论");
            // The "评论" title block is visible only on the row at position 0, so it heads the
            // comments once.
            holder.getView(R.id.ll_title).setVisibility(position == 0 ? View.VISIBLE :View.GONE);


            DataBean datatItem = getDatatItem(position);

            holder.setText(R.id.tv_user_name, datatItem.getUserNick());

            ImageLoader.loadRoundImage((ImageView) holder.getImageView(R.id.iv_user_icon),
                    datatItem.getUserPic(), R.mipmap.morentouxiang);

            holder.setText(R.id.tv_time, DateUtil.formatDateTime(datatItem.getCreatetime()));

            // Uses the span built in onDataListCallback, so the emoji conversion is not repeated
            // on each bind.
            holder.setText(R.id.tv_content, datatItem.getSpanContent());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the emoji input after the base teardown has run.
        emojiInpuLayout.hideInput();
    }
}
