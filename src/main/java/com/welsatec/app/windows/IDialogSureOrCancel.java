/*
 * Declares a two-way callback with one method for confirming and one for cancelling.
 */
package com.welsatec.app.windows;

public interface IDialogSureOrCancel {
    void sure();

    void cancel();
}
