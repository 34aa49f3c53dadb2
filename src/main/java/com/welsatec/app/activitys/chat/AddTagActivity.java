/*
 * Shows a friend's tags with delete icons, plus every existing tag, and adds new ones through a
 * dialog. onCreate reads userid and friendshipid from the intent and asks RemarkTagPresenter for
 * both tag lists. The presenter answers through getAllTag and getFriendTag, which fill the two
 * adapters. A dialog entry reaches onComplete, and the saveTag callback reloads both lists. A
 * delete click stores its position, and the deleteTag callback removes that entry. Click positions
 * index into tagBean, so tagBean and the edit adapter must keep the same order.
 */
package com.welsatec.app.activitys.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.syralio.oceans.widget.FlowLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.TagBean;
import com.welsatec.app.presenters.friend.RemarkTagPresenter;
import com.welsatec.app.views.IRemarkTagView;
import com.welsatec.app.windows.AddTagDialog;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity implements AddTagDialog.OnEditCompleteListener, IRemarkTagView {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.flow_layout_edit)
    FlowLayout flowLayoutEdit;
    @Bind(R.id.flow_layout_exist)
    FlowLayout flowLayoutExist;
    private EditTagAdapter editTagAdapter;
    private TagAdapter tagAdapter;
    private RemarkTagPresenter remarkTagPresenter;
    /**
     * Set on a delete click and read when the deleteTag callback arrives, so only one pending
     * delete is tracked at a time.
     */
    private int deletepostion;
    private String userid;
    private String friendshipid;
    /**
     * The friend's tags from the last getFriendTag. Its indexes match the edit adapter's
     * positions.
     */
    private TagBean tagBean;
    /**
     * Holds the last content submitted from the dialog.
     */
    String labelname=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        remarkTagPresenter = new RemarkTagPresenter(this);
        // Without an intent, userid and friendshipid stay null and are passed on as null.
        if (getIntent() != null) {
            userid = getIntent().getStringExtra("userid");
            friendshipid = getIntent().getStringExtra("friendshipid");
        }
        remarkTagPresenter.getAllTag();
        remarkTagPresenter.getFriendTag(userid);
        editTagAdapter = new EditTagAdapter(this);
        flowLayoutEdit.setAdapter(editTagAdapter);

        tagAdapter = new TagAdapter(this);
        flowLayoutExist.setAdapter(tagAdapter);

        topBar.getTvRight().setVisibility(View.GONE);
        // Leaving through the back icon returns result code 1.
        topBar.getIvFinish().setOnClickListener(view -> {
            setResult(1);
            finish();
        });
    }

    @Override
    public void onComplete(String content) {


        // labelname is set after the save request has been issued.
        remarkTagPresenter.saveTag(userid,content,friendshipid);
        labelname=content;
    }

    @Override
    public void getFriendTag(TagBean tagBean) {
        this.tagBean=tagBean;
        // Labels are copied in server order, so item i shows tagBean.getData().get(i).
        List<String> list=new ArrayList<>();
        for (int i=0;i<tagBean.getData().size();i++){
            list.add(tagBean.getData().get(i).getLabelname());
        }
        editTagAdapter.replaceAll(list);
    }

    @Override
    public void getAllTag(TagBean tagBean) {
        List<String> list=new ArrayList<>();
        for (int i=0;i<tagBean.getData().size();i++){
            list.add(tagBean.getData().get(i).getLabelname());
        }
        tagAdapter.replaceAll(list);
    }

    @Override
    public void saveTag() {
        remarkTagPresenter.getFriendTag(userid);
        remarkTagPresenter.getAllTag();
    }

    @Override
    public void deleteTag() {
        // The stored position is removed from the friend's tags, which tagBean must follow for the
        // next delete; the full set, in its own order, is reloaded (a tag left on no friend leaves it).
        editTagAdapter.remove(deletepostion);
        tagBean.getData().remove(deletepostion);
        remarkTagPresenter.getAllTag();
    }

    /**
     * Shows all existing tags unselected and gives them no click handler.
     */
    private class TagAdapter extends QuickAdapter<String> {
        public TagAdapter(Context context) {
            super(context, R.layout.item_tag);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        protected void convert(BaseAdapterHelper baseAdapterHelper, String s) {
            baseAdapterHelper.getPosition();
            TextView tvTag = baseAdapterHelper.getView(R.id.tv_tag);
            tvTag.setSelected(false);
            tvTag.setText(s);
        }
    }

    class EditTagAdapter extends QuickAdapter<String> {

        public EditTagAdapter(Context context) {
            super(context, R.layout.item_tag);
        }

        // one extra item at the end for the "add tag" button
        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        protected void convert(BaseAdapterHelper baseAdapterHelper, String s) {
            // With 3 tags, getCount is 4. Positions 0 to 2 show a tag with a delete icon, and
            // position 3 becomes the add button.
            int position = baseAdapterHelper.getPosition();
            TextView tvTag = baseAdapterHelper.getView(R.id.tv_tag);
            if (position != getCount() - 1) {
                tvTag.setSelected(true);
                tvTag.setText(s);
                tvTag.setCompoundDrawables(null, null, getDeleteDrawale(), null);
                tvTag.setOnClickListener(view -> {
                    // The position is captured when the view is bound, and the delete uses that
                    // index into tagBean for the label id and the friendship id.
                    deletepostion=position;
                    remarkTagPresenter.deleteTag(tagBean.getData().get(position).getLabelid()+""
                    ,tagBean.getData().get(position).getLabelfriendshipid()+"");
                });
            } else {
                // Views are reused, so the add slot explicitly resets the selected state and the
                // drawable a tag view may have set.
                tvTag.setSelected(false);
                tvTag.setText("添加标签");
                tvTag.setCompoundDrawables(null, null, null, null);
                tvTag.setOnClickListener(view -> showEidtTagDialog());
            }
        }
    }

    private void showEidtTagDialog() {
        AddTagDialog dialog = new AddTagDialog(this);
        dialog.setOnEditCompleteListener(this);
        dialog.setDetaultSize();
        dialog.show();
    }

    private Drawable getDeleteDrawale() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.shanchubiaoqian);
        // setCompoundDrawables draws with the drawable's own bounds, so without them the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
