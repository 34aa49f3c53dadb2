/*
 * Gives int codes for publish types. Values 0 and 1 match EventConstants.RELEASE_QIUJIU and
 * RELEASE_QIUZHU, and the string TYPE is the key under which the code is passed.
 */
package com.welsatec.app.constants;

public class PublishType {
    // 求救的种类 0： 支付  1：请求支援

    public final static String TYPE = "TYPE";

    public final static int TYPE_QIUJIU = 0;         //付费求救
    public final static int TYPE_QIUZHU = 1;         //请求支援

    /**
     * Each quick value is the matching EventConstants category plus 2; for example, medical 1
     * becomes 3.
     */
    public final static int TYPE_QUICK_SECURITY = 2; // 快速求助-安全
    public final static int TYPE_QUICK_MEDICAL= 3; // 快速求助-急救
    public final static int TYPE_QUICK_UNEXPECTED= 4; // 快速求助-意外

    public final static int TYPE_CIRCLE= 5; //圈子发布




}
