// Stand-in for AMap's AMapLocationClientOption: location settings, accepted only (the stand-in client reports once per start).
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
