// Stands in for the image picker library's picking screen: ends at once with the first pictures on
// offer (ImageSelector.setAvailable), or RESULT_CANCELED when none are.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageConfig config = (ImageConfig) getIntent().getSerializableExtra(ImageSelector.EXTRA_CONFIG);
        ArrayList<String> picked = ImageSelector.available();
        int max = config.isMutiSelect() ? config.getMaxSize() : 1;
        while (picked.size() > max) {
            picked.remove(picked.size() - 1);
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        }
        finish();
    }
}
