/*
 * Plain serializable data holder for one culture entry, carrying a numeric id, a title, image and
 * poster addresses, a video address and a video time kept as text; each field is read and written
 * only through its own getter and setter, with no checks.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class CultureItem implements Serializable{

    private int cultureId;
    private String cultureTitle;
    private String imageUrl;
    private String posterUrl;
    /**
     * Held as a String rather than a number, so no parsing or range check happens here.
     */
    private String videoTime;
    private String videoUrl;

    public int getCultureId() {
        return cultureId;
    }

    public String getCultureTitle() {
        return cultureTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCultureId(int cultureId) {
        this.cultureId = cultureId;
    }

    public void setCultureTitle(String cultureTitle) {
        this.cultureTitle = cultureTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
