// Stands in for the image picker library's ImageSelector. There is no gallery: the pictures on
// offer are the paths set through setAvailable. open() starts ImageSelectorActivity for result with
// the config's request code; it picks the first paths on offer (one, or up to the maximum when
// multi-select) and returns them as the string list extra EXTRA_RESULT.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_CONFIG = "config";

    private static final List<String> available = new ArrayList<>();

    /** The picture paths the device offers; tests set them. */
    public static synchronized void setAvailable(List<String> paths) {
        available.clear();
        available.addAll(paths);
    }

    static synchronized ArrayList<String> available() {
        return new ArrayList<>(available);
    }

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
