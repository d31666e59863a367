// Stands in for the city picker library's CityConfig: how CityPickerView looks and where it starts.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {
    /** Province, city and district wheels. */
    public enum WheelType {
        /**
         * The library's enum also has province-only and province-and-city types, but this stub
         * offers only the three-wheel type.
         */
        PRO_CITY_DIS
    }

    private String title = "";
    private int titleTextSize = 18;
    private String titleTextColor = "#000000";
    private String titleBackgroundColor = "#FFFFFF";
    private String confirmTextColor = "#000000";
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private String cancelTextColor = "#000000";
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    private boolean showBackground = true;
    private int visibleItemsCount = 5;
    private String province;
    private String city;
    private String district;
    private int customItemLayout;
    private int customItemTextViewId;

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public String getDefaultDistrict() {
        return district;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder(Context context) {
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        /**
         * The type is dropped and the config keeps no wheel type, while the library's builder
         * stores it and shows fewer wheels for its other types.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItemsCount = count;
            return this;
        }

        public Builder province(String name) {
            config.province = name;
            return this;
        }

        public Builder city(String name) {
            config.city = name;
            return this;
        }

        public Builder district(String name) {
            config.district = name;
            return this;
        }

        /** The wheels here are plain lists and never loop. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            config.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            config.customItemTextViewId = textViewId;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
