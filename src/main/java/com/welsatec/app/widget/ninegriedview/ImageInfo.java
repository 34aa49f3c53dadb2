/*
 * Holds one grid cell's data: a public thumbnail address with a setter only, plus a video path and
 * an int type with getters and setters. Callers set and read these values without any checks.
 */
package com.welsatec.app.widget.ninegriedview;

/**
 * One cell of a NineGridView: type 1 a video (thumbnail and video address), type 2 a picture.
 */
public class ImageInfo {

    public String thumbnailUrl;
    private String videoPath;
    private int type;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
