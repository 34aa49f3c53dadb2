/*
 * An immutable title-and-address pair: both fields are set once in the constructor and only read
 * afterwards, so a receiver gets exactly the values the sender built.
 */
package com.welsatec.app.bean;

import java.io.Serializable;

/**
 * A video to play: a title for the player and the address of the video. Serializable so it can
 * travel as the "videoInfo" Intent extra.
 */
public class VideoInfo implements Serializable {

    private String title;
    private String url;

    public VideoInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
