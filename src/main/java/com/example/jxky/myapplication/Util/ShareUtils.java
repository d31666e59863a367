/*
 * Builds a Umeng web-link card from a URL, title, description and thumbnail, then opens the share
 * flow for the given platform. A toast appears from the share callback's result.
 */
package com.example.jxky.myapplication.Util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link through Umeng to one platform.
 */
public class ShareUtils {
    /**
     * The thumbnail is the image at imageUrl, or the resource imageResId when imageUrl is empty.
     */
    public static void shareWeb(final Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageResId, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // TextUtils.isEmpty treats null and "" alike, so imageUrl of either value uses the
        // drawable at imageResId.
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageResId));
        } else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        // The callback holds activity for the toast until the share result comes back.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only the result callback shows a message in the shown listener.
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }
}
