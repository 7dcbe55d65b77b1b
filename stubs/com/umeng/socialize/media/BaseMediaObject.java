// Stand-in for Umeng's share SDK (com.umeng.socialize.media), which no registry serves: what a shared
// item (web page, video, image) carries besides its content.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
