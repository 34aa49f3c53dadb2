package com.welsatec.app.bean;

/**
 * Implemented by user list entries so they can be grouped by first letter and shown with a name, a
 * resource and an icon.
 */
public interface IUser {

    String getFirstLetter();

    String getUserName();
    int getUserRes();

    /**
     * 如果头像有的话  则会有图像  没有的话则是默认的图标
     * @return 请求图像的路径
     */
    String getUserIcon();

}
