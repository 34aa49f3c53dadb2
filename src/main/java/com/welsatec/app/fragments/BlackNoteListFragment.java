/*
 * Shows the user's blacklist as a paged list and lets each entry be removed. BaseListFragment asks
 * for pages through onRequestData, which passes them to BlackNoteListPresenter. The presenter
 * answers through getBlackNoteSuccess, which fills Badapter. Each row's delete button sends a
 * removal request through the same presenter. Its success callback, like every resume, calls
 * ph.onPulldown() again.
 */
package com.welsatec.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.renlavex.widget.SwipeMenuLayout;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.BlackNoteFriendBean;
import com.welsatec.app.presenters.setting.BlackNoteListPresenter;
import com.welsatec.app.views.IBlackNoteView;

import java.util.List;

/**
 *  描述：黑名单列表
 */

public class BlackNoteListFragment extends BaseListFragment implements IBlackNoteView {

    /**
     * Created in onViewCreated, so it is null until the view exists; refresh() checks for that.
     */
    private BlackNoteListPresenter blackNoteListPresenter;

    /**
     * Page number of the most recent request, kept so getBlackNoteSuccess can tell page 1 from
     * later pages.
     */
    private int currentPage;

    private Badapter badapter;

    @Override
    protected boolean isLoadWhenEnter() {
        // Returns false; loading is driven from onResume, which calls ph.onPulldown() on every
        // resume.
        return false;
    }

    @Override
    protected SuperRvAdapter initAdapter() {
         badapter = new Badapter();
        return badapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        ph.onPulldown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blackNoteListPresenter = new BlackNoteListPresenter(this);
        setNoDataMessage("黑名单列表为空");
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        blackNoteListPresenter.getBlackNote(currentPage,pageSize);
    }


    /**
     * Public hook for outside callers; before onViewCreated has built the presenter it does
     * nothing.
     */
    public  void  refresh(){
        if(blackNoteListPresenter != null){
            ph.onPulldown();
        }
    }

    @Override
    public void getBlackNoteSuccess(BlackNoteFriendBean bean) {
        // Page 1 replaces the adapter's list; a later page is appended to it.
        List<BlackNoteFriendBean.DataBean> list = bean.getData();
        if(currentPage == 1){
            badapter.replactAll(list);
        }else{
            badapter.addAll(list);
        }
        onReuestFinish(list);
    }

    @Override
    public void deleteFriendFromBlackNoteSuccess() {
        ph.onPulldown();
    }

    class  Badapter extends  SuperRvAdapter<BlackNoteFriendBean.DataBean> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
            return getViewHolder(viewGroup, R.layout.item_emergency_contact);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            BlackNoteFriendBean.DataBean itemBean = getDatatItem(position);
            SwipeMenuLayout swip_menu_layout = holder.getView(R.id.swip_menu_layout);
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon),itemBean.getUserpic(),R.mipmap.morentouxiang);
            holder.getTextView(R.id.tv_user_name).setText(itemBean.getUsernick());
            // The listener captures this row's itemBean, so the id sent is the one bound here even
            // after the holder is recycled.
            holder.getTextView(R.id.tv_delete).setOnClickListener(v -> {
                // The blacklist id is turned into a string by concatenating it with the empty
                // string. The swipe menu is closed right away, before the server answers.
                blackNoteListPresenter.deleteFriendFromBlackNote(itemBean.getBlacklistid()+"");
                swip_menu_layout.quickClose();
            });
        }
    }
}
