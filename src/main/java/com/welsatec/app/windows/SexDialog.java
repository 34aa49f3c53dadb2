/*
 * Shows the dialog_sex layout as a full-width dialog that wraps its content, pinned to the bottom
 * of the screen.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class SexDialog extends XDialog {

    public SexDialog(Context context) {
        super(context, R.layout.dialog_sex);
        this.setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Puts a 5-pixel inset on every side of the window's decor view, so the content sits
        // slightly in from the screen edges.
        this.getWindow().getDecorView().setPadding(5, 5, 5, 5);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

}
