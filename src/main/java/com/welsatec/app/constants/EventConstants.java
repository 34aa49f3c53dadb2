/*
 * Defines int codes for emergency categories (0 to 2) and for release kinds, so that an event's
 * category and kind are passed as plain numbers.
 */
package com.welsatec.app.constants;

public class EventConstants {
    // 紧急救助的类型（0:安全 1:急救 2:意外事件）
    public static final int CATEGORY_SECURITY = 0;
    public static final int CATEGORY_MEDICAL = 1;
    public static final int CATEGORY_UNEXPECTED = 2;


    // 求救的种类 0： 支付  1：请求支援
    public static final int RELEASE_QIUJIU = 0;
    public static final int RELEASE_QIUZHU = 1;
    /**
     * The value 2 adds a quick kind to the two kinds listed above.
     */
    public static final int RELEASE_QUICK = 2;
}
