/*
 * Shows a paged feed of circle posts under a header with the current user's profile and cover, and
 * lets the user comment, play audio and video, follow event links and open the publish screen. The
 * base list class asks for pages through requestData, and the presenter answers in
 * onDataListCallback. That method converts comment text to spannables on a worker pool, then
 * replaces or extends the adapter on the main thread. One audio player, and the index of the row
 * it belongs to, are kept at activity level so every row can show whether its clip plays. Sending
 * a comment stores a pending comment that onCommentSuccess later appends to the right row.
 */
package com.welsatec.app.activitys.discover;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.quaribex.EmojiHelper;
import com.quaribex.EmojiInpuLayout;
import com.renlavex.handler.RemoteDataHandler;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.image.ImagePickerUtil;
import com.library.image.NineImageUtil;
import com.library.recyclerviewdecor.LinearDecoration;
import com.lzy.imagepicker.bean.ImageItem;
import com.syralio.oceans.uits.KeyboardStatusDetector;
import com.syralio.oceans.widget.NineImageLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.BaseListActivity;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.bean.CircleCommentBean;
import com.welsatec.app.bean.CircleListBean;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.bean.VideoInfo;
import com.welsatec.app.presenters.FriendCirclePresenter;
import com.welsatec.app.presenters.userinfo.UserInfoPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IUserInfoView;
import com.welsatec.app.widget.AudioPlayer;
import com.welsatec.app.widget.ReplyListView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 朋友圈列表
 */
public class FriendCircleActivity extends BaseListActivity implements FriendCirclePresenter.ICircleView,
        IUserInfoView {

    /**
     * Request codes: the cover picker passes REQUEST_CODE_HEAD_PIC to pickImage, and only
     * REQUEST_CODE_PUBLISH is checked in onActivityResult.
     */
    private static final int REQUEST_CODE_HEAD_PIC = 0;
    private static final int REQUEST_CODE_PUBLISH = 1;
    private CircleAdapter mAdapter;
    /**
     * Holder over the header view, kept so that onUserInfo and onEntity can fill in text and
     * images after the adapter exists.
     */
    private XViewHolder headerHolder;
    private static final String TAG = "FriendCircleActivity";
    private FriendCirclePresenter mPresenter;
    private EmojiInpuLayout emojiInpuLayout;
    /**
     * Row position and comment built when Send is pressed. They stay set so that onCommentSuccess
     * knows which row to append to; a second send before the first reply arrives overwrites both.
     */
    private int commentPosition;
    private CircleCommentBean newCommentBean;

    @Override
    protected void init() {
        super.init();
        TopBar topBar = getTopBar();
        topBar.setCenterText("千应圈");
        topBar.setRightText("发布");
        //添加底部的评论布局

        getLayoutInflater().inflate(R.layout.comment_bar, getBottomContainer());

        emojiInpuLayout = (EmojiInpuLayout) findViewById(R.id.emoji_input_layout);
        emojiInpuLayout.setVisibility(View.GONE);
        emojiInpuLayout.setTouchHide(getRecyclerView());
        KeyboardStatusDetector keyboardStatusDetector = new KeyboardStatusDetector();

        final KeyboardStatusDetector statusDetector = keyboardStatusDetector.registerActivity(this);

        // When the soft keyboard closes, an open emoji panel only has its flag cleared so the
        // input stays up; otherwise the whole input bar is hidden.
        statusDetector.setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                if (!keyboardVisible) {
                    if (emojiInpuLayout.isShowEmoji()) {
                        emojiInpuLayout.setShowEmoji(false);
                    } else {
                        emojiInpuLayout.hideInput();
                    }
                }
            }
        });

        // Publishing opens a separate screen for a result, and that result is handled in
        // onActivityResult.
        getTopBar().setOnRightClickListener((view) -> {
            Intent intent = new Intent(getBaseContext(), PublishCircleActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PUBLISH);
        });

        mPresenter = new FriendCirclePresenter(this);

        // The activity is the callback for both presenters; getUserInfo answers through
        // onUserInfo, which fills the header.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);

        userInfoPresenter.getUserInfo();
    }

    @NonNull
    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new CircleAdapter();
        // The header is inflated without a parent and handed to the adapter at index 0. The holder
        // wraps it for later updates to its text and images.
        View headerView = getLayoutInflater().inflate(R.layout.header_circle, null);
        mAdapter.addHeaderView(headerView, 0);
        headerHolder = new XViewHolder(headerView);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        LinearDecoration decoration = new LinearDecoration(2, 0xffdfdfdf, LinearLayoutManager.VERTICAL);
        decoration.setStarPoi(2);
        return decoration;
    }


    @Override
    protected void requestData(int currentPage, int pageSize) {

        // Page and size go to the presenter as strings. onDataListCallback later compares the page
        // with "1" to tell a first page from any following one.
        mPresenter.getCircleList("" + currentPage, "" + pageSize);

    }

    @Override
    public void onDataListCallback(final String currentPage, final List<CircleListBean.DataBean> data) {

        // For each post, the reply content of every comment is turned into an emoji spannable on
        // RemoteDataHandler's pool, which keeps this work off the main thread. Each post is then
        // re-emitted with only those comment fields changed.
        Observable.fromIterable(data).flatMap(new Function<CircleListBean.DataBean, ObservableSource<CircleListBean.DataBean>>() {
            @Override
            public ObservableSource<CircleListBean.DataBean> apply(@NonNull CircleListBean.DataBean dataBean) throws Exception {

                List<CircleCommentBean> commentList = dataBean.getCommentList();

                if (!CommonUtils.isEmptyList(commentList)) {

                    for (int i = 0; i < commentList.size(); i++) {
                        CircleCommentBean circleCommentBean = commentList.get(i);
                        circleCommentBean.setSpannableContent(EmojiHelper.converSpannable(FriendCircleActivity.this, circleCommentBean.getReplyContent()));
                    }

                }
                return Observable.just(dataBean);
            }
        }).subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .toList().subscribe(new Consumer<List<CircleListBean.DataBean>>() {
            @Override
            public void accept(@NonNull List<CircleListBean.DataBean> dataBeen) throws Exception {

                // Page "1" replaces the whole list; any other page, for example "3", is appended
                // to it.
                if ("1".equals(currentPage)) {
                    mAdapter.replactAll(dataBeen);
                } else {
                    mAdapter.addAll(dataBeen);
                }

            }
        });

        // This runs right away with the raw list, before the converted list reaches the adapter,
        // because the conversion finishes asynchronously.
        onRequestFinish(data);

    }


    @Override
    public void onUserInfo(UserInfoBean entity) {
        final UserInfoBean.DataBean data = entity.getData();

        headerHolder.setText(R.id.tv_user_name, data.getUsernick());
        headerHolder.setText(R.id.tv_grade, data.getUsergrade());
        ImageLoader.loadImage(headerHolder.getImageView(R.id.iv_user_icon), data.getUserpic(), R.mipmap.morentouxiang);
        ImageView ivBack = headerHolder.getImageView(R.id.iv_back);
        ImageLoader.loadImage(ivBack, data.getCoverpic(), R.drawable.background);

        // Tapping the cover offers a single option. Choosing it opens the image picker and sends
        // the path of the first picked image to updateCircleCover.
        ivBack.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(FriendCircleActivity.this);
            builder.setItems(new String[]{"更换相册封面"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    pickImage(REQUEST_CODE_HEAD_PIC, new ImagePickerUtil.OnImageCallback() {
                        @Override
                        public void callBack(List<ImageItem> images) {
                            mPresenter.updateCircleCover(images.get(0).path);
                        }
                    });

                }
            }).show();
        });
    }

    @Override
    public void onEntity(String url) {
        // Reloads the header cover from url, falling back to the default background drawable.
        ImageLoader.loadImage(headerHolder.getImageView(R.id.iv_back), url, R.drawable.background);
    }

    @Override
    public void onCommentSuccess() {
        // Only a comment built by the send handler is added. It is converted to a spannable first,
        // like the comments that arrive with the list.
        if (newCommentBean != null) {
            newCommentBean.convertStringtoSpannable(FriendCircleActivity.this);
            mAdapter.addComment(commentPosition, newCommentBean);
        }
    }

    /**
     * 朋友圈列表适配器
     */
    class CircleAdapter extends SuperRvAdapter<CircleListBean.DataBean> {

        private Handler handler = new Handler();

        private CircleAdapter() {
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_friend_circle, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        /**
         * Appends to the post's comment list, creating and attaching an empty list when the post
         * has none. It then rebinds all rows so the reply area appears.
         */
        public void addComment(int position, CircleCommentBean commentBean) {
            CircleListBean.DataBean datatItem = getDatatItem(position);
            List<CircleCommentBean> commentList = datatItem.getCommentList();
            if (commentList == null) {
                commentList = new ArrayList<>();
                datatItem.setCommentList(commentList);
            }
            commentList.add(commentBean);
            notifyDataSetChanged();
        }

        private void refresh() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            final CircleListBean.DataBean datatItem = getDatatItem(position);

            ViewHolder myHolder = (ViewHolder) holder;
            final List<CircleListBean.DataBean.UserinfoBean> userinfo = datatItem.getUserinfo();
            // Only the first user entry is used; an empty list leaves the name and icon views
            // untouched.
            if (!CommonUtils.isEmptyList(userinfo)) {
                CircleListBean.DataBean.UserinfoBean userinfoBean = userinfo.get(0);
                String usernick = userinfoBean.getUsernick();
                String userpic = userinfoBean.getUserpic();
                myHolder.tvUserName.setText(usernick);
                ImageLoader.loadRoundImage(myHolder.ivUserIcon, userpic, R.mipmap.morentouxiang);
            }
            String momenttitle = datatItem.getMomenttitle();
            //标题
            if (CommonUtils.isStringNull(momenttitle)) {
                myHolder.tvTitle.setVisibility(View.GONE);
            } else {
                myHolder.tvTitle.setVisibility(View.VISIBLE);
                myHolder.tvTitle.setText(momenttitle);
            }

            String momentnewscontent = datatItem.getMomentnewscontent();

            if (CommonUtils.isStringNull(momentnewscontent)) {
                myHolder.tvContent.setVisibility(View.GONE);
            } else {
                myHolder.tvContent.setVisibility(View.VISIBLE);
                myHolder.tvContent.setText(momentnewscontent);
            }

            myHolder.tvReleaseTime.setText(DateUtil.formatDateTime(datatItem.getReleasetime()));
            final String momentnewsid = datatItem.getMomentnewsid();
            final String userid = datatItem.getUserid();

            //评论
            myHolder.ivComment.setOnClickListener((view) -> {
                emojiInpuLayout.showInput();
                emojiInpuLayout.setOnClickSendListener((sendView) -> {
                    final String content = emojiInpuLayout.edit.getText().toString().trim();

                    // Content is trimmed first, so input made only of spaces counts as empty and
                    // is refused with a toast.
                    if (TextUtils.isEmpty(content)) {
                        toast("评论不能为空");
                    } else {
                        emojiInpuLayout.hideInput();
                        // The pending comment is kept in fields because the server result arrives
                        // later in onCommentSuccess. The input is cleared once the request has
                        // been sent.
                        commentPosition = position;
                        newCommentBean = new CircleCommentBean();
                        newCommentBean.setUsernick(AccountHelper.getUserNick(FriendCircleActivity.this));
                        newCommentBean.setCommentcontent(content);
                        newCommentBean.setMomentnewsid(datatItem.getMomentnewsid());
                        mPresenter.commentCircle(momentnewsid, userid, content);
                        emojiInpuLayout.edit.setText("");
                    }
                });
            });


            boolean stringNull = CommonUtils.isStringNull(datatItem.getMomentnewsaddress());
            if (stringNull) {
                myHolder.tvLocation.setVisibility(View.GONE);
            } else {
                myHolder.tvLocation.setVisibility(View.VISIBLE);
                myHolder.tvLocation.setText(datatItem.getMomentnewsaddress());
            }
            /*
             *
             * 评论布局
             * */
            List<CircleCommentBean> commentList = datatItem.getCommentList();
            // A new reply adapter is built on every bind of a row that has comments; with no
            // comments, the whole reply area is hidden instead.
            boolean emptyList = CommonUtils.isEmptyList(commentList);
            myHolder.llReplyLayout.setVisibility(emptyList ? View.GONE : View.VISIBLE);
            if (!emptyList) {
                ReplyListView.ReplyAdapter<CircleCommentBean> adapter = new ReplyListView.ReplyAdapter<>(FriendCircleActivity.this, commentList);
                myHolder.replyListView.setAdapter(adapter);
            }

            final int del = datatItem.getDel();
            final int inserttype = datatItem.getInserttype();

            // Shows only the media area that matches the type and hides the rest, before the
            // switch below fills the visible one.
            myHolder.setMediaVisible(inserttype);

            switch (inserttype) {
                case INSERT_TEXT:
                    myHolder.tvContent.setText(datatItem.getMomentnewscontent());
                    break;
                case INSERT_TEXT_IMG:

                    // Picture urls come from each pic entry's insert url, supplied through the
                    // path callback.
                    NineImageUtil.setImages(myHolder.nineImageLayout, datatItem.getPicList(), new NineImageUtil.OnGetImagPath<CircleListBean.DataBean.PicListBean>() {
                        @Override
                        public String getPath(CircleListBean.DataBean.PicListBean picListBean) {
                            return picListBean.getInserturl();
                        }
                    });

                    break;
                case INSERT_VIDEO:
                    ImageLoader.loadImage(myHolder.ivVideo, datatItem.getVideopic());
                    myHolder.flVideo.setOnClickListener((view) -> {
                        // A del value of 1 blocks playback with a transcoding notice. Any other
                        // value opens the player screen, passing a fixed title and the post's url.
                        if (del == 1) {
                            toastNormal("正在转码");
                        } else {
                            VideoInfo videoInfo = new VideoInfo("朋友圈", datatItem.getInserturl());
                            Intent intent = new Intent(FriendCircleActivity.this, AdvancedPlayActivity.class);
                            intent.putExtra("videoInfo", videoInfo);
                            startActivity(intent);
                        }
                    });
                    break;
                case INSERT_AUDIO:
                    myHolder.audioPlayer.setTime(datatItem.getMediatime());
                    // State at bind time: the row that owns the shared player shows playing once
                    // the player runs, and setPre while it is still preparing. Every other row
                    // shows stopped.
                    if (postionAudioPlaying == position) {
                        if (isPlaying()) {
                            Log.i(TAG, "播放位置: " + position);
                            myHolder.audioPlayer.setPlayState(true);
                        } else {
                            myHolder.audioPlayer.setPre();
                        }
                    } else {
                        myHolder.audioPlayer.setPlayState(false);
                    }
                    myHolder.audioPlayer.setOnClickListener((view) -> {

                        if (del == 1) {
                            toastNormal("正在转码");
                        } else {

                            // Tapping the playing row stops and releases the player and clears the
                            // index. Tapping another row, say row 5 while row 3 plays, releases
                            // the old player, creates a new one for row 5, stores 5 and starts
                            // async preparation; the notify below then redraws row 3 as stopped.
                            if (postionAudioPlaying == position) {

                                stopAudio();
                                postionAudioPlaying = -1;

                            } else {
                                stopAudio();
                                mediaPlayer = new BDCloudMediaPlayer(FriendCircleActivity.this);
                                postionAudioPlaying = position;
                                try {
                                    mediaPlayer.setDataSource(datatItem.getInserturl());
                                    mediaPlayer.prepareAsync();
                                    // Start and the refresh that marks the row as playing run
                                    // through runOnUiThread, so the adapter update happens on the
                                    // UI thread whatever thread delivers the callback.
                                    mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.i(TAG, "run: 开始播放");
                                                    mediaPlayer.start();
                                                    mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Log.i(TAG, "播放完毕: ");
                                                                    postionAudioPlaying = -1;
                                                                    stopAudio();
                                                                    notifyDataSetChanged();
                                                                }
                                                            });

                                                        }
                                                    });
                                                    notifyDataSetChanged();
                                                }
                                            });

                                        }
                                    });

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                    break;
                //链接到活动页
                case 4:
                case 5:
                    // Link posts, types 4 and 5, show the remind image as the icon and the title
                    // as the link name. Tapping opens the event screen for the post's releaseId
                    // with no transition animation.
                    ImageLoader.loadImage(myHolder.ivEventIcon, datatItem.getRemind());
                    myHolder.tvReleaseName.setText(datatItem.getMomenttitle());
                    myHolder.llLink.setOnClickListener((view) -> {
                        Intent intent = new Intent(FriendCircleActivity.this, EventActivity.class);
                        intent.putExtra("releaseId", datatItem.getReleaseid());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    });
                    break;
            }

        }
    }

    /**
     * One player shared by all rows; it is null whenever nothing is loaded.
     */
    BDCloudMediaPlayer mediaPlayer;
    private AnimationDrawable animDrawable;
    /**
     * Adapter position of the row whose audio is loaded, or -1 for none.
     */
    public int postionAudioPlaying = -1;

    private boolean isPlaying() {
        // Null-safe, so rows can ask before any player exists.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void stopAudio() {
        // Stops only a running player, then always releases and drops it. Calling this a second
        // time, or with no player, does nothing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    static class ViewHolder extends XViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_location)
        TextView tvLocation;

        @Bind(R.id.nine_image_layout)
        NineImageLayout nineImageLayout;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.fl_video)
        FrameLayout flVideo;
        @Bind(R.id.audio_player)
        AudioPlayer audioPlayer;
        @Bind(R.id.tv_release_time)
        TextView tvReleaseTime;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.reply_list_view)
        ReplyListView replyListView;
        @Bind(R.id.ll_reply_layout)
        LinearLayout llReplyLayout;
        @Bind(R.id.ll_link)
        LinearLayout llLink;
        @Bind(R.id.tv_release_name)
        TextView tvReleaseName;
        @Bind(R.id.iv_event_icon)
        ImageView ivEventIcon;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binder; the view passed in must
            // contain every bound id.
            ButterKnife.bind(this, view);
        }


        /**
         * Exactly one of the four media areas is visible for types 1 to 5, with 4 and 5 sharing
         * the link area. Type 0, or any other value, hides all four.
         */
        public void setMediaVisible(int insertType) {

            flVideo.setVisibility(insertType == INSERT_VIDEO ? View.VISIBLE : View.GONE);
            audioPlayer.setVisibility(insertType == INSERT_AUDIO ? View.VISIBLE : View.GONE);
            nineImageLayout.setVisibility(insertType == INSERT_TEXT_IMG ? View.VISIBLE : View.GONE);
            llLink.setVisibility(insertType == 4 || insertType == 5 ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player when the screen stops, so audio does not keep playing after the
        // activity leaves the foreground.
        stopAudio();
    }

    /**
     * Values of inserttype; link posts use 4 and 5, which have no named constants.
     */
    public static final int INSERT_TEXT = 0;//纯文字
    public static final int INSERT_TEXT_IMG = 1;//图文
    public static final int INSERT_AUDIO = 2;//语音
    public static final int INSERT_VIDEO = 3;//视频


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return carrying the publish request code is acted on here; any other
        // code or result passes through untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PUBLISH:
                    ph.onPulldown();
                    break;
            }
        }
    }
}
