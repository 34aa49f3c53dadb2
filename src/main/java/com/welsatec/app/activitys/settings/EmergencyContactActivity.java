/*
 * Shows the user's emergency contacts in a pull-to-refresh list and lets the user add, view and
 * delete entries. A paging helper drives loading: each pulldown calls onRequest, which asks the
 * presenter for the whole list. The presenter answers through getEmergencyContactListSuccess,
 * which fills the adapter and reports back to the helper. Adding goes through a contact picker
 * started from the top bar, then a dialog whose input is saved through the settings model.
 * Deleting goes through the presenter, and both add and delete end by triggering another pulldown.
 */
package com.welsatec.app.activitys.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.widget.SwipeMenuLayout;
import com.library.SmartRefreshDelegate;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.pagingload.IRequest;
import com.syralio.oceans.pagingload.PagingLoadHelper;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.SelectContactActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EmergencyContactBean;
import com.welsatec.app.models.SettingModel;
import com.welsatec.app.presenters.setting.EmergencyContactListPresenter;
import com.welsatec.app.views.IEmergencyContactListView;
import com.welsatec.app.windows.DeleteEmergencyContactDialog;
import com.welsatec.app.windows.EmergencyContactDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class EmergencyContactActivity extends BaseActivity implements IRequest,IEmergencyContactListView {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.tv_nodata)
    TextView tvNoData;

    private EmergencyAdapter mAdapter;
    private PagingLoadHelper loadHelper;

    private SettingModel settingModel;
    private EmergencyContactListPresenter contactListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);

        settingModel = new SettingModel(this);
        contactListPresenter = new EmergencyContactListPresenter(this);
        initView();
    }

    private void initView() {
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        // The right button of the top bar opens the contact picker with status 1 and request code
        // 99, and the chosen user comes back in onActivityResult.
        topBar.getTvRight().setOnClickListener(v-> startActivityForResult(new Intent(this,SelectContactActivity.class).putExtra("status",1),99));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(getDivierDecor());
        mAdapter = new EmergencyAdapter();
        recyclerView.setAdapter(mAdapter);

        // The paging helper is built in onCreate because onResume calls its onPulldown right
        // afterwards, so the first list load comes from onResume.
        loadHelper = new PagingLoadHelper(this, new SmartRefreshDelegate(smartRefreshLayout));
        // The page size is the largest int because onRequest ignores the paging arguments and
        // fetches the full list, so one response holds the whole data set.
        loadHelper.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    public void onRequest(int pageNum, int pageSize) {
        contactListPresenter.getEmergencyContactList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 99 with a non-null intent opens the details dialog. Any other
        // outcome, such as a cancelled picker, does nothing.
        if (resultCode==99&&data!=null){
            String userid = data.getStringExtra("userid");
            EmergencyContactDialog dialog = new EmergencyContactDialog(this);
            dialog.getSureOnClickListener(new EmergencyContactDialog.SureOnClickListener() {
                @Override
                public void sure(String telephone,String memoname,String relationshop) {
                    hideSoftKeyBoard();
                    showLoading("正在保存...");
                    // The dialog stays open until the save succeeds, so on failure the user sees
                    // the error and keeps the typed values. On success the list is reloaded to
                    // include the new contact.
                    settingModel.saveEmergencyContact(userid, telephone, memoname, relationshop, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dialog.dismiss();
                            dismissLoading();
                            loadHelper.onPulldown();
                            toast("保存成功");
                        }

                        @Override
                        public void onFiled(int status, String message) {
                            dismissLoading();
                            toastError(message);
                        }
                    });
                }
            });
            dialog.show();
        }
    }


    @Override
    public void getEmergencyContactListSuccess(EmergencyContactBean emergencyContactBean) {
        // Both branches hand the list to the adapter and the helper. Only the empty-data label
        // differs: it is shown for zero entries and hidden otherwise.
        List<EmergencyContactBean.DataBean> list = emergencyContactBean.getData();
        if (list.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            mAdapter.replactAll(list);
            loadHelper.onRequestComplete(list);
        }else {
            tvNoData.setVisibility(View.GONE);
            mAdapter.replactAll(list);
            loadHelper.onRequestComplete(list);
        }
    }

    @Override
    public void deleteEmergencyContactSuccess() {
        loadHelper.onPulldown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, which also covers the first display
        // after onCreate and the return from the picker.
        loadHelper.onPulldown();
    }

    /**
     * Binds each contact to a swipeable row: avatar and memo name, a delete button in the swipe
     * menu, and a tap on the row body that opens the contact dialog.
     */
    class EmergencyAdapter extends SuperRvAdapter<EmergencyContactBean.DataBean>{

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_emergency_contact);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            final EmergencyContactBean.DataBean itemBean = getDatatItem(position);
            final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.swip_menu_layout);

            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), itemBean.getUserpic(), R.mipmap.morentouxiang);
            holder.getTextView(R.id.tv_user_name).setText(itemBean.getMemoname());
            holder.getTextView(R.id.tv_delete).setOnClickListener(v->{
                DeleteEmergencyContactDialog emergencyContactDialog = new DeleteEmergencyContactDialog(EmergencyContactActivity.this);
                emergencyContactDialog.getSureOnClickListener(new DeleteEmergencyContactDialog.SureOnClickListener() {
                    @Override
                    public void sure() {
                        emergencyContactDialog.dismiss();
                        // The id is turned into a string by concatenating it with an empty string.
                        // The presenter's delete success then reloads the list.
                        contactListPresenter.deleteEmergencyContact(""+itemBean.getUrgentcontactsid());
                    }
                });
                emergencyContactDialog.show();
                // Closes the swipe menu straight away, so the row is back in place while the
                // confirmation dialog is open.
                swipeMenuLayout.quickClose();
            });
            holder.getView(R.id.linear).setOnClickListener(v->{
                EmergencyContactDialog emergencyContactDialog = new EmergencyContactDialog(EmergencyContactActivity.this);
                // Prefills the dialog with the contact's telephone, memo name and relationship.
                // The telephone is converted to a string the same way as the id.
                emergencyContactDialog.setContant(""+itemBean.getTelephone(),itemBean.getMemoname(),itemBean.getRelationship());
                emergencyContactDialog.getSureOnClickListener(new EmergencyContactDialog.SureOnClickListener() {
                    @Override
                    public void sure(String telephone, String memoname, String relationshop) {
                        hideSoftKeyBoard();

                        emergencyContactDialog.dismiss();
                    }
                });
                emergencyContactDialog.show();
            });
        }
    }

}
