// Stands in for the Umeng share SDK's PlatformConfig: the app's keys for each platform.
package com.umeng.socialize;

public class PlatformConfig {
    private static String qqZoneId;
    private static String qqZoneKey;

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
