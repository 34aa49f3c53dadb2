/*
 * ViewHolder that caches child views by id, so each id's findViewById runs once per holder. The
 * typed getters, setText and setOnclickListener all go through that cache.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class XViewHolder extends  RecyclerView.ViewHolder{
    private SparseArray<View> mViews;
    private int layoutId;
    public XViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong type shows up as a ClassCastException where
     * the result is used. A null lookup is not remembered: it reads back as null and triggers a
     * new search next time.
     */
    public <T extends View> T getView(int viewid) {
        View v = mViews.get(viewid);
        if (v == null) {
            v = itemView.findViewById(viewid);
            mViews.put(viewid, v);
        }
        return (T) v;
    }

    public TextView getTextView(int textViewId) {
        return (TextView) getView(textViewId);
    }
    public void setText(int textViewId,CharSequence text) {
        getTextView(textViewId).setText(text);
    }
    public ImageView getImageView(int imageViewId) {
        return (ImageView) getView(imageViewId);
    }

    public Button getButton(int buttonId){
        return getView(buttonId);
    }

    public EditText getEditText(int editTextId){
        return getView(editTextId);
    }
    public CheckBox getCheckBox(int checkBoxId){
        return getView(checkBoxId);
    }

    public void setOnclickListener(int viewId,View.OnClickListener onClickListener){
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
    }
}
