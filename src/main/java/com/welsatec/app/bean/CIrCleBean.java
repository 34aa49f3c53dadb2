/*
 * Only a getter exists for data and for each field, so instances are filled by deserialisation
 * rather than by code calling setters.
 */
package com.welsatec.app.bean;

/**
 * A video circle post: its cover picture and the address of the video.
 */
public class CIrCleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String coverpic;
        private String videopic;

        public String getCoverpic() {
            return coverpic;
        }

        public String getVideopic() {
            return videopic;
        }
    }
}
