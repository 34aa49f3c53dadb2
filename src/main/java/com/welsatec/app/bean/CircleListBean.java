package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of circle posts.
 */
public class CircleListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<PicListBean> picList;

        public List<PicListBean> getPicList() {
            return picList;
        }

        /**
         * One picture of a post.
         */
        public static class PicListBean {
            private String inserturl;

            public String getInserturl() {
                return inserturl;
            }
        }
    }
}
