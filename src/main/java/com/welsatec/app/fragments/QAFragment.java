/*
 * Shows a paged list of questions and answers for one forum type (official, user, mine or search),
 * chosen by the argument that createInstance stores. init wires the publish button, the select-all
 * bar and the delete button; onRequestData asks QuestionListPresenter for a page, and
 * onDataListCallback feeds the result back into QAdapter. An edit mode set through setEdit shows
 * check marks whose selection, keyed by adapter position, is joined into an id string for
 * deletion. Deleting, publishing and searching all reload the list through ph.onPulldown().
 */
package com.welsatec.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.image.NineImageUtil;
import com.syralio.oceans.widget.NineImageLayout;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.welsatec.app.R;
import com.welsatec.app.activitys.question.OfficalQAActivity;
import com.welsatec.app.activitys.question.PublishQuestionActivity;
import com.welsatec.app.activitys.question.UserQADetailActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.QABean;
import com.welsatec.app.presenters.question.QuestionListPresenter;
import com.welsatec.app.views.IQAListView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * The IntDef limits createInstance to the four FORUM_ constants at compile time only, since its
 * retention is SOURCE.
 */
public class QAFragment extends BaseListFragment implements IQAListView {
    public static final String FORUM_TYPE = "forum_type";
    public static final int FORUM_OFFICAL=0;
    public static final int FORUM_USER=1;
    public static final int FORUM_MINE=2;
    public static final int FORUM_SEARCH=3;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FORUM_OFFICAL,FORUM_USER,FORUM_MINE,FORUM_SEARCH})
    public @interface ForumType{}

    /**
     * Only a RESULT_OK result carrying this request code reloads the list in onActivityResult.
     */
    private static final int REQUEST_CODE_PUBLISH=0x00;//发布问题
    private QAdapter qAdapter;
    private int mForumType;
    private QuestionListPresenter mPresenter;
    private String searchText=null;
    private SelAllDelLayout  selAllDelLayout;
    private RelativeLayout rlSelectAll;
    //设置问答总数更新监听
    private OnQACountChangeListener countChangeListener;
    /**
     * The type goes into the fragment arguments rather than a field, so init can read it back.
     */
    public static QAFragment createInstance(@ForumType int type){
        QAFragment qaFragment=new QAFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(FORUM_TYPE,type);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    public void setCountChangeListener(OnQACountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        if(arguments!=null){
            // Without arguments or the key, the type stays at FORUM_OFFICAL (0), so the list loads
            // the official forum.
            mForumType  = arguments.getInt(FORUM_TYPE, FORUM_OFFICAL);
            // Only the user forum gets a publish action, and its result comes back through
            // onActivityResult with REQUEST_CODE_PUBLISH.
            if(mForumType==FORUM_USER){
                setPublishListener(v -> {
                    Intent intent=new Intent(getContext(),PublishQuestionActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_PUBLISH);
                });
            }
        }
        // The "mine" list asks for every item in one page (see onRequestData), so pull-up and
        // pull-down are turned off here.
        if(mForumType==FORUM_MINE){
            sd.setPullupEnable(false);
            sd.setPulldownEnable(false);
            ph.setHasMoreEnable(false);
            setLoadStyle(1);
        }
        setNoDataMessage("暂无问答");
        mPresenter=new QuestionListPresenter(this);
        selAllDelLayout = getSelAllDelLayout();
        rlSelectAll = selAllDelLayout.rlSelectAll;
        // Toggles between selecting and clearing every item, keeping the adapter and the bar's
        // selected state in step.
        rlSelectAll.setOnClickListener(v -> {
            if(selAllDelLayout.rlSelectAll.isSelected()){
                qAdapter.selectAll(false);
                rlSelectAll.setSelected(false);
            }else{
                qAdapter.selectAll(true);
                rlSelectAll.setSelected(true);
            }
        });
        //删除
        selAllDelLayout.tvDelete.setOnClickListener(v -> {
            String selectedIds = qAdapter.getSelectedIds();
            // An empty id string means nothing is selected; the warning tells an empty list apart
            // from a list with no selection.
            if(TextUtils.isEmpty(selectedIds)){
                if(qAdapter.getDataItemCount()==0){
                    toastWarning("没有可以删除的问答");
                }else{
                    toastWarning("请选择要删除的问答");
                }
            }else{
                mPresenter.deleteQuestion(selectedIds);
            }

        });
    }

    /**
     * Selection is keyed by position, so it is cleared before the reload; otherwise it would point
     * at other items once deleted rows are gone.
     */
    @Override public void deleteSuccess() {
        rlSelectAll.setSelected(false);
        qAdapter.selectAll(false);
        showLoading("刷新中...");
        ph.onPulldown();

    }

    @Override
    protected boolean isLoadWhenEnter() {
        // A search list starts empty and loads only after search() sets the text.
        return mForumType!=FORUM_SEARCH;
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        qAdapter = new QAdapter();
        // The observer overrides only onChanged, so it fires on whole-data-set notifications and
        // not on item-range ones. It hides the edit bar when the count reaches 0 but never shows
        // it again.
        if(countChangeListener!=null){
            qAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    int dataItemCount = qAdapter.getDataItemCount();
                    if(dataItemCount==0){
                        getSelAllDelLayout().setVisibility(View.GONE);
                    }
                    countChangeListener.onCountChange(dataItemCount);
                }
            });
        }
        return qAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // For FORUM_MINE the page size is Integer.MAX_VALUE, sent as "2147483647", so the whole
        // list arrives as one page; other types use the pageSize given by the base class.
        mPresenter.getQAList(mForumType,searchText,currentPage+"",mForumType==FORUM_MINE? Integer.MAX_VALUE+"" :pageSize+"");
    }

    @Override
    public void onDataListCallback(String currentPage, List<QABean> list) {
        // The presenter reports the page as a string; page "1" replaces the list, and any other
        // page is appended.
        if("1".equals(currentPage)){
            qAdapter.replactAll(list);
        }else{
            qAdapter.addAll(list);
        }
        onReuestFinish(list);
    }
    /**
     * The text is kept in a field, so every later page request and reload goes on using this
     * search.
     */
    public void search(String searchText){
        this.searchText=searchText;
        showLoading("搜索中");
        ph.onPulldown();
    }


    /**
     * Leaving edit mode also clears every selection, so check marks left over from a previous edit
     * session are not kept. Both qAdapter and selAllDelLayout must exist, so this must not be
     * called before init and initAdapter.
     */
    public void setEdit(boolean edit){
        qAdapter.setEdit(edit);
        selAllDelLayout.setVisibility(edit?View.VISIBLE:View.GONE);
        if(!edit){
            selAllDelLayout.rlSelectAll.setSelected(false);
            qAdapter.selectAll(false);
        }
    }


    class QAdapter extends SuperRvAdapter<QABean> {
        private boolean edit=false;
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        private QAdapter(){
        }
        /**
         * Joins the ids of selected positions, each followed by a comma; positions 0 and 2 with
         * ids "a" and "c" give "a,c,". Entries stored as false are skipped, and an empty string
         * means no selection.
         */
        public String getSelectedIds(){
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < mSelectedArray.size(); i++) {
                int position = mSelectedArray.keyAt(i);
               boolean selected = mSelectedArray.get(position,false);
                if(selected){
                    QABean datatItem = getDatatItem(position);
                    sb.append(datatItem.getAnswersid()).append(",");
                }
            }

            return  sb.toString();
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_question_answer);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            QABean datatItem = getDatatItem(position);
            String answerstype = datatItem.getAnswerstype();//1:用户, 其他:官方
            // Only answerstype "1" is treated as a user post; any other value, including null, is
            // shown as official.
            boolean userForum="1".equals(answerstype);
            holder.setText(R.id.tv_user_name, !userForum?"来自官方":datatItem.getUserNick());
            ImageView  ivIcon=holder.getImageView(R.id.iv_user_icon);
            //圆形头像
            if(!userForum){
                ivIcon.setImageResource(R.mipmap.guanfang);
                holder.setText(R.id.tv_content,datatItem.getAnswersintroduce());//内容
            }else{
                ImageLoader.loadRoundImage(ivIcon,datatItem.getUserPic(),R.mipmap.morentouxiang);
                holder.setText(R.id.tv_content,datatItem.getAnswersdoc());//内容
            }
            //发布时间
            long createtime = datatItem.getCreatetime();
            String time= DateUtil.formatDateTime(createtime);
            holder.setText(R.id.tv_time,time);
            //标题
            holder.setText(R.id.tv_title,datatItem.getAnswersname());//标题
            //图片
            NineImageLayout imageLayout = holder.getView(R.id.nine_image_layout);
            // User posts show their pictures, cut to a list of size 3 by getSizedList; official
            // posts hide the grid.
            if(userForum){
                imageLayout.setVisibility(View.VISIBLE);
                List<QABean.AnswerPicBean> answerPic = datatItem.getAnswerPic();
                List<QABean.AnswerPicBean> sizedList = CommonUtils.getSizedList(answerPic,3);
                NineImageUtil.setImages(imageLayout, sizedList, new NineImageUtil.OnGetImagPath<QABean.AnswerPicBean>() {
                    @Override public String getPath(QABean.AnswerPicBean answerPicBean) {
                        return answerPicBean.getAnswerspicurl();
                    }
                });
            }else{
                imageLayout.setVisibility(View.GONE);

            }
            holder.getTextView(R.id.tv_user_name);
            ImageView ivUserIcon = holder.getImageView(R.id.iv_user_icon);
            TextView tvAnswerStar = holder.getTextView(R.id.tv_answer_star);
            if(userForum){
                tvAnswerStar.setVisibility(View.VISIBLE);
                //回答数量
                int rewardstar = datatItem.getRewardstar();//悬赏颗星
                int answerquantity = datatItem.getAnswerquantity();//回复数量
                tvAnswerStar.setVisibility(View.VISIBLE);
                // For 5 answers and a reward of 2 this gives "5回答 悬赏2颗星".
                String answerStar = String.format("%s回答 悬赏%s颗星", answerquantity,rewardstar);
                tvAnswerStar.setText(answerStar);
            }else{
                tvAnswerStar.setVisibility(View.GONE);
                // The official icon is set again here, after the round user image was loaded for
                // user posts.
                ivUserIcon.setImageResource(R.mipmap.guanfang);
            }
            ImageView  ivSelect=holder.getImageView(R.id.iv_select);
            final boolean selected;
            // The selection state is read only in edit mode; otherwise the check mark is hidden.
            if(edit){
                ivSelect.setVisibility(View.VISIBLE);
                selected = isPoiSelected(position);
                ivSelect.setSelected(selected);
            }else{
                ivSelect.setVisibility(View.GONE);
            }
            final String answersid = datatItem.getAnswersid();
            // The listener captures position and answerstype at bind time. In edit mode a tap
            // flips both the stored selection and the icon; otherwise it opens the user or
            // official detail screen, passing the id as "answersId".
            holder.itemView.setOnClickListener(v -> {
                if(edit){
                    boolean selected1 = ivSelect.isSelected();
                    setItemSelected(position,!selected1);
                    ivSelect.setSelected(!selected1);
                }else{
                    //跳转到问答详情
                    if("1".equals(answerstype)){
                        Intent intent=new Intent(getContext(),UserQADetailActivity.class);
                        intent.putExtra("answersId",answersid);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(getContext(),OfficalQAActivity.class);
                        intent.putExtra("answersId",answersid);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Receives the adapter's data item count each time the whole data set is reported changed.
     */
    public interface  OnQACountChangeListener{
        void  onCountChange(int newCount);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish reloads the list; a cancelled publish leaves it as it is.
        if(resultCode==Activity.RESULT_OK&& requestCode== REQUEST_CODE_PUBLISH){
            ph.onPulldown();
        }
    }
}
