/*
 * A preference key plus a mutable, process-wide enter-to-send flag that starts as false.
 */
package com.hyphenate.easeui.constants;

public class Setting {
    public final static String IS_ENTER_SEND = "is_enter_send";
    public static boolean IS_ENTER_SEND_MESSAGE = false;
}
