// Stand-in for com.lljjcoder.citywheel.CityConfig (city picker library), written from this app's
// calls: the look and the first selection of CityPickerView's dialog, made with CityConfig.Builder.
// The wheels are the platform's NumberPickers, so the item-layout, item-count, shadow and line
// settings are accepted and not used; PRO_CITY_DIS (province, city, district) is the only type.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    private String title = "选择地区";
    private int titleTextSize = 18;
    private String titleTextColor = "#000000";
    private String titleBackgroundColor = "#E9E9E9";
    private String confirmText = "确定";
    private String confirmTextColor = "#0000FF";
    private int confirmTextSize = 16;
    private String cancelText = "取消";
    private String cancelTextColor = "#000000";
    private int cancelTextSize = 16;
    private boolean showBackground = true;
    private String province = "";
    private String city = "";
    private String district = "";
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private boolean districtCyclic = true;
    private boolean showGAT = false;

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getTitleBackgroundColor() { return titleBackgroundColor; }
    public String getConfirmText() { return confirmText; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getCancelText() { return cancelText; }
    public String getCancelTextColor() { return cancelTextColor; }
    public int getCancelTextSize() { return cancelTextSize; }
    public boolean isShowBackground() { return showBackground; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public boolean isProvinceCyclic() { return provinceCyclic; }
    public boolean isCityCyclic() { return cityCyclic; }
    public boolean isDistrictCyclic() { return districtCyclic; }
    public boolean isShowGAT() { return showGAT; }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String v) { config.title = v; return this; }
        public Builder titleTextSize(int v) { config.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { config.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { config.titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { config.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { config.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { config.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { config.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { config.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { config.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { return this; }
        public Builder showBackground(boolean v) { config.showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { return this; }
        public Builder province(String v) { config.province = v; return this; }
        public Builder city(String v) { config.city = v; return this; }
        public Builder district(String v) { config.district = v; return this; }
        public Builder provinceCyclic(boolean v) { config.provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { config.cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { config.districtCyclic = v; return this; }
        public Builder setCustomItemLayout(int v) { return this; }
        public Builder setCustomItemTextViewId(int v) { return this; }
        public Builder drawShadows(boolean v) { return this; }
        public Builder setLineColor(String v) { return this; }
        public Builder setLineHeigh(int v) { return this; }
        public Builder setShowGAT(boolean v) { config.showGAT = v; return this; }

        /**
         * build() returns the builder's own config object rather than a new one, so builder calls
         * made after build() still change a config that was already handed out; the library
         * instead builds a fresh CityConfig from the builder.
         */
        public CityConfig build() {
            return config;
        }
    }
}
