/*
 * Holds mutable parameters for a job entry: an occupation id and text, one photo with a flag, and
 * two separate lists of picture strings for local and online images. Every accessor stores or
 * returns its value exactly as given, without copying.
 */
package com.welsatec.app.bean;

import java.util.List;

public class JobParams {
    private String occupationid;
    private String occupationlog;
    private String photo;
    /**
     * Starts false explicitly, so a fresh instance reports that no upload is needed until
     * setPhotoNeedUpload(true) is called.
     */
    private boolean photoNeedUpload = false;
    /**
     * Both picture lists stay null until set and are kept apart; nothing here merges them or keeps
     * their sizes in step.
     */
    private List<String> picLocalList;
    private List<String> picOnlineList;

    public String getOccupationid() {
        return occupationid;
    }

    public void setOccupationid(String occupationid) {
        this.occupationid = occupationid;
    }

    public String getOccupationlog() {
        return occupationlog;
    }

    public void setOccupationlog(String occupationlog) {
        this.occupationlog = occupationlog;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isPhotoNeedUpload() {
        return photoNeedUpload;
    }

    public void setPhotoNeedUpload(boolean photoNeedUpload) {
        this.photoNeedUpload = photoNeedUpload;
    }

    public List<String> getPicLocalList() {
        return picLocalList;
    }

    public void setPicLocalList(List<String> picLocalList) {
        this.picLocalList = picLocalList;
    }

    public List<String> getPicOnlineList() {
        return picOnlineList;
    }

    public void setPicOnlineList(List<String> picOnlineList) {
        this.picOnlineList = picOnlineList;
    }
}
