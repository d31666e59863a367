// Stands in for the Umeng share SDK's UMImage: a picture to share, from a resource or a web address.
// Nothing reads it here, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
