/*
 * Shows one of four lists of events (published or joined, going or completed), chosen by an int
 * argument, with paging, a select-and-delete bar and per-row actions. EventListPresenter loads
 * pages and calls back into onDataListCallback, which replaces or appends the adapter's data. Row
 * taps and the select-all and delete controls drive the adapter's selection, and delete sends the
 * selected release ids to the presenter. The fragment registers as an IOnRefresh observer between
 * onAttach and onDetach so other screens can force a pull-down reload.
 */
package com.welsatec.app.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.ob.SuperObservableManager;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.EvalutaeActivity;
import com.welsatec.app.activitys.events.GradeListActivity;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.activitys.events.QiujiuEvaluateActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.EventListBean;
import com.welsatec.app.interfaces.IOnRefresh;
import com.welsatec.app.presenters.event.EventListPresenter;
import com.welsatec.app.views.IPaginLoadView;

import java.util.List;

public class EventFragment extends BaseListFragment
        implements IPaginLoadView<EventListBean.DataBean>, EventListPresenter.IEventOpreateView,
        IOnRefresh {
    /**
     * Bundle key under which createInstance stores the list mode and init reads it back.
     */
    public static final String EVENT_TYPE = "EVENT_TYPE";
    public static final int EVENT_PUBLISHED_GOING = 0;      //出版进行中
    public static final int EVENT_PUBLISH_COMPLETED = 1;        //出版已完成
    public static final int EVENT_JOINED_GOING = 2;     //加入的进行中
    public static final int EVENT_JOINED_COMPLETED = 3;     //加入的已完成
    /**
     * Request code passed with the completion screens started from the row's action button.
     */
    private static final int REQUEST_CODE_COMPLETE_EVENT = 0;

    /**
     * One of the four EVENT_ constants; it stays 0 (published, going) if the fragment has no
     * arguments.
     */
    private int mEventType;
    private EventAdapter mAdapter;
    private EventListPresenter mPresenter;

    /**
     * Use this factory rather than the constructor so the mode survives fragment re-creation
     * through the arguments Bundle.
     */
    public static EventFragment createInstance(int eventType) {
        EventFragment instance = new EventFragment();
        Bundle args = new Bundle();
        args.putInt(EVENT_TYPE, eventType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach so the manager does not keep calling a detached
        // fragment.
        SuperObservableManager.registerObserver(IOnRefresh.class, this);
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mEventType = arguments.getInt(EVENT_TYPE);
        }

        setNoDataMessage("暂无数据");

        final SelAllDelLayout selAllDelLayout = getSelAllDelLayout();

        // Toggles select-all from the button's own selected state: selecting all when it was off
        // and clearing all when it was on.
        selAllDelLayout.rlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = selAllDelLayout.rlSelectAll.isSelected();
                mAdapter.selectAll(!selected);
                selAllDelLayout.rlSelectAll.setSelected(!selected);

            }
        });

        selAllDelLayout.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty id string means nothing is selected; the warning then tells apart an
                // empty list from a list with no selection.
                String selectedIds = mAdapter.getSelectedIds();
                if (TextUtils.isEmpty(selectedIds)) {
                    if (mAdapter.getDataItemCount() == 0) {
                        toastWarning("没有可以删除的千应事件");
                    } else {
                        toastWarning("请选择要删除的千应事件");
                    }
                } else {
                    // The boolean flag is true only in the published-completed mode, the only mode
                    // that turns off pull-up paging.
                    mPresenter.deleteEvent(mEventType == EVENT_PUBLISH_COMPLETED, selectedIds);
                }
            }
        });

        // The published-completed list is fetched as a single page (see onRequestData), so paging
        // by pull-up is turned off.
        if (canEventEdit()) {
            sd.setPullupEnable(false);
        }

        // The presenter is created here, after the adapter from initAdapter exists, so its
        // callbacks can fill mAdapter.
        mPresenter = new EventListPresenter(this);
        showLoading("加载中...");

    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new EventAdapter();
        return mAdapter;
    }

    @Override
    protected void onRequestData(int pageNo, int pageSize) {

        // In the editable mode every request asks for page "1" with size Integer.MAX_VALUE, so the
        // whole list comes in one page; e.g. pageNo 3 and pageSize 20 become "1" and "2147483647".
        boolean isEdit = canEventEdit();
        mPresenter.getEventList(mEventType, isEdit ? "1" : pageNo + "", isEdit ? Integer
                .MAX_VALUE + "" : pageSize + "");
    }

    /**
     * Published-completed is the only mode whose list can be selected and deleted.
     */
    private boolean canEventEdit() {
        return mEventType == EVENT_PUBLISH_COMPLETED;
    }

    /**
     * Shows or hides the select-all and delete bar and switches the adapter's selection icons;
     * leaving edit mode also clears the select-all button.
     */
    public void setEdit(boolean edit) {
        getSelAllDelLayout().setVisibility(edit ? View.VISIBLE : View.GONE);
        mAdapter.setEdit(edit);

        if (!edit) {
            mAdapter.setEdit(false);
            getSelAllDelLayout().rlSelectAll.setSelected(false);
        }

    }

    @Override
    public void onDataListCallback(String pageNo, List<EventListBean.DataBean> list) {
        // Page "1" replaces the rows and any later page is appended, so in the editable mode,
        // which always asks for "1", each load replaces the whole list.
        if ("1".equals(pageNo)) {
            mAdapter.replactAll(list);
        } else {
            mAdapter.addAll(list);
        }

        dismissLoading();
        onReuestFinish(list);
    }

    @Override
    public void onSubmitSuccess() {
        ph.onPulldown();
        mAdapter.selectClear();
    }

    @Override
    public void onRefresh() {
        ph.onPulldown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SuperObservableManager.unregisterObserver(IOnRefresh.class, this);
    }

    /**
     * Binds event rows and, while isEdit is true, lets taps toggle per-position selection that
     * getSelectedIds turns into release ids.
     */
    class EventAdapter extends SuperRvAdapter<EventListBean.DataBean> {

        private boolean isEdit = false;

        /**
         * Rebinds every row so the selection icons and action buttons switch at once.
         */
        public void setEdit(boolean edit) {
            isEdit = edit;
            notifyDataSetChanged();
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_event);
        }

        /**
         * Collects the release ids of selected positions, each followed by a comma, e.g. positions
         * 0 and 2 with ids "a" and "c" give "a,c,". trim removes only whitespace, so the last
         * comma stays; no selection gives "".
         */
        public String getSelectedIds() {
            StringBuilder selectBuilder = new StringBuilder();

            for (int i = 0; i < mSelectedArray.size(); i++) {
                int key = mSelectedArray.keyAt(i);
                // Keys are positions, and a position can be stored with false after being
                // unselected, so the value is checked as well as the key.
                Boolean valueBoolean = mSelectedArray.get(key, false);
                if (valueBoolean) {
                    selectBuilder.append(getDatatItem(key).getReleaseid()).append(",");
                }
            }

            return selectBuilder.toString().trim();
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            final EventListBean.DataBean datatItem = getDatatItem(position);
            final int releasetype = datatItem.getReleasetype();

            TextView tvJob = holder.getTextView(R.id.tv_job);

            String occupationName = datatItem.getOccupationName();
            if (CommonUtils.isStringNull(occupationName)) {
                tvJob.setVisibility(View.GONE);
            } else {
                tvJob.setText(occupationName);
                tvJob.setVisibility(View.VISIBLE);
            }

            // Release type 1 is drawn in green and every other type in blue.
            TextView textView = holder.getTextView(R.id.tv_event_category);
            textView.setTextColor(releasetype == 1 ? 0xff22d0a5 : 0xff509fee);

            String eventTypeStr;
            // Types 0 and 1 have their own labels; any other value falls back to the type 0 label.
            switch (releasetype) {
                case 0:
                    eventTypeStr = "千应求救";
                    break;
                case 1:
                    eventTypeStr = "千应救助";
                    break;
                default:
                    eventTypeStr = "千应求救";
                    break;
            }
            holder.setText(R.id.tv_event_category, eventTypeStr);

            // In the joined-going mode the select area is hidden, so those rows show no selection
            // control.
            boolean repeatJoined = mEventType == EVENT_JOINED_GOING;
            holder.getView(R.id.rl_select).setVisibility(repeatJoined ? View.GONE : View.VISIBLE);


            holder.setText(R.id.tv_title, datatItem.getReleasename());
            holder.setText(R.id.tv_desc, datatItem.getReleasedoc());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), datatItem.getUserPic
                    (), R.mipmap.morentouxiang);
            holder.setText(R.id.tv_user_nick, datatItem.getUserNick());
            holder.setText(R.id.tv_star_count, datatItem.getUserGrade());
            holder.setText(R.id.tv_credit_value, datatItem.getReputationValue() + "");
            holder.setText(R.id.tv_time, DateUtil.get_year_month_day(datatItem.getReleasetime()));
            // Joined lists show the count field getCountNum while published lists show
            // getMemberCount.
            boolean joinedAH = mEventType == EVENT_JOINED_GOING || mEventType == EVENT_JOINED_COMPLETED;
            holder.setText(R.id.tv_member_count, joinedAH ? datatItem.getCountNum() + "" : datatItem.getMemberCount() + "");

            final ImageView ivSelect = holder.getImageView(R.id.iv_select);
            ivSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The icon is only updated in edit mode because it is hidden otherwise.
            if (isEdit) {
                ivSelect.setSelected(isPoiSelected(position));
            }

            final TextView tvFun = holder.getTextView(R.id.tv_fun);
            final int releasestatus = datatItem.getReleasestatus();


            View rlSelect = holder.getView(R.id.rl_select);
            boolean finishJoined = mEventType == EVENT_JOINED_GOING;
            if (finishJoined) {
                rlSelect.setVisibility(View.GONE);
            } else {
                rlSelect.setVisibility(View.VISIBLE);
            }


            // The action button is hidden in edit mode; otherwise status 1 shows the rating-info
            // label and every other status shows the complete-event label.
            boolean show = !isEdit;
            if (show) {
                tvFun.setVisibility(View.VISIBLE);
                String funName;
                if (releasestatus == 1) {
                    funName = "评分信息";
                } else {
                    funName = "完成事件";
                }
                tvFun.setText(funName);
            } else {
                tvFun.setVisibility(View.GONE);
            }

            tvFun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 opens the grade list for this release. Other statuses open the
                    // confirm dialog only in the published-going mode, and in the other modes the
                    // tap does nothing.
                    if (releasestatus == 1) {
                        Intent intent = new Intent(getActivity(), GradeListActivity.class);
                        intent.putExtra("releaseId", datatItem.getReleaseid());
                        startActivity(intent);
                    } else {
                        if (mEventType == EVENT_PUBLISHED_GOING) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            // Type 1 asks to confirm completing a help request; other types ask to
                            // confirm completing the event and disbanding the group chat.
                            String message = releasetype == 1 ? "确定完成求助事件？" : "确定完成事件，解散群聊？";
                            builder.setMessage(message).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Type 1 events go to EvalutaeActivity and all other types to
                                    // QiujiuEvaluateActivity; both get the group ids so the group
                                    // can be disbanded (groupchatnoId) and its members picked from
                                    // the chat group (groupchatid).
                                    Intent launchIntent = new Intent(getContext(), releasetype == 1 ? EvalutaeActivity.class : QiujiuEvaluateActivity.class);
                                    launchIntent.putExtra("releaseId", datatItem.getReleaseid());
                                    launchIntent.putExtra("releaseType", releasetype);
                                    launchIntent.putExtra("groupchatId", datatItem.getGroupchatnoId());
                                    launchIntent.putExtra("hxgroupid", datatItem.getGroupchatid());
                                    startActivityForResult(launchIntent, REQUEST_CODE_COMPLETE_EVENT);
                                }
                            }).show();
                        }
                    }
                }
            });

            // The id and the position are captured at bind time, so a tap acts on the row as it
            // was when it was last bound.
            final String releaseid = datatItem.getReleaseid();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap flips the selection for this position and updates the
                    // icon directly, without rebinding the row.
                    if (isEdit) {
                        boolean poiSelected = isPoiSelected(position);
                        setItemSelected(position, !poiSelected);
                        ivSelect.setSelected(!poiSelected);
                    } else {
                        // Outside edit mode a tap opens the event detail with its release id.
                        Intent intent = new Intent(getContext(), QiuZhuDetailActivity.class);
                        intent.putExtra("releaseId", releaseid);
                        //0:千应求救   1:千应救助
                        if (releasetype != 1) {
                            intent.putExtra("isQiuzhu", false);
                        }
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
