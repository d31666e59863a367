// Stands in for the Umeng share SDK's UMImage: a picture to share, from a resource (decoded) or a
// web address (kept as given; nothing is fetched).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, int resId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        url = null;
    }

    public UMImage(Context context, String url) {
        bitmap = null;
        this.url = url;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public String asUrl() {
        return url;
    }
}
