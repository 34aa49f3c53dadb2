package com.welsatec.app.utils;

import com.welsatec.app.R;

/**
 * 用户相关帮助类
 */

public class UserHelper {
    /**
     * 获取性别对应的ICON
     * @param sex "2"为女，其余为男
     */
    public static int getGenderIcon(String sex) {
        // Only "2" picks the female icon; null or any other value gives the male one.
        return "2".equals(sex) ? R.mipmap.chaguan_nv : R.mipmap.chaguan_nan;
    }

    /**
     * 获取性别对应的文字
     * @param sex "2"为女，其余为男
     */
    public static String getGender(String sex) {
        // Same rule as getGenderIcon: "2" gives the female label, anything else the male label.
        return "2".equals(sex) ? "\u5973" : "\u7537";
    }
}
