// Stand-in for Umeng's share SDK (com.umeng.socialize.media.UMImage), which no registry serves:
// an image to share, from a resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage extends BaseMediaObject {

    private final Bitmap bitmap;

    /**
     * Only resource and bitmap images here; Umeng's UMImage also takes a URL or file.
     */
    public UMImage(Context context, int resId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
