// Stands in for the Umeng share SDK's ShareAction. Nothing is sent anywhere: share() records the
// action in shared and, on the main looper, tells the callback onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** Every action shared, oldest first. */
    public static final List<ShareAction> shared = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Always ends in onResult; the SDK's listener can also be told onError or onCancel.
     */
    public void share() {
        shared.add(this);
        if (callback != null) {
            final SHARE_MEDIA p = platform;
            final UMShareListener l = callback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onResult(p);
                }
            });
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getWeb() {
        return web;
    }
}
