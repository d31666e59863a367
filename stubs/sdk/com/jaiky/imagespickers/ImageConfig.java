// Stands in for the image picker library's ImageConfig: how ImageSelector picks.
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    private ImageLoader loader;
    private int steepToolBarColor;
    private int titleBgColor;
    private int titleSubmitTextColor;
    private int titleTextColor;
    private boolean mutiSelect;
    private int maxSize = 9;
    private String filePath;
    private boolean showCamera;
    private int requestCode;

    boolean isMutiSelect() {
        return mutiSelect;
    }

    int getMaxSize() {
        return maxSize;
    }

    int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            config.mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder filePath(String path) {
            config.filePath = path;
            return this;
        }

        /** There is no camera here; the setting is kept only. */
        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
