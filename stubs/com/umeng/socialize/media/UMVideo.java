// Stand-in for Umeng's share SDK (com.umeng.socialize.media.UMVideo), which no registry serves:
// a video (by its address) to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
