/*
 * Contract for a clickable span that also shows pressed-state feedback.
 */
package com.quaribex.link;

import android.view.View;

public interface ITouchableSpan {
    void onClick(View view);

    void setPressed(boolean pressed);
}
