// Stands in for the image picker library's ImageConfig: how ImageSelector picks.
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    private boolean mutiSelect;
    private int maxSize = 9;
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
        }

        /**
         * The colour, title, file path and camera settings are dropped because the stub shows no
         * picker screen, while the library's builder keeps them.
         */
        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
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
            return this;
        }

        /** There is no camera here. */
        public Builder showCamera() {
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
