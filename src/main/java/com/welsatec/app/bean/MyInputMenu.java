/*
 * Supplies the menu layout and its three views to the inherited EmojiInpuLayout. inflateMenu adds
 * the input_comment layout into the given container, and findViews then binds the inherited edit,
 * ivSelect and tvSend fields to views inside it.
 */
package com.welsatec.app.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaribex.EmojiInpuLayout;
import com.welsatec.app.R;

public class MyInputMenu extends EmojiInpuLayout {

    public MyInputMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateMenu(LayoutInflater inflater, ViewGroup menuContainer) {
        inflater.inflate(R.layout.input_comment, menuContainer);
    }

    /**
     * The lookups search the view tree, so they only find these ids once inflateMenu has added the
     * layout; before that each would return null.
     */
    @Override
    protected void findViews() {
        edit = (EditText) findViewById(R.id.edit);
        ivSelect = (ImageView) findViewById(R.id.iv_emtion);
        tvSend = (TextView) findViewById(R.id.tv_send);
    }
}
