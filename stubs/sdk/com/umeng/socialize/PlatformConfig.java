// Stands in for the Umeng share SDK's PlatformConfig: the app's keys for each platform (not needed by
// the stand-in, which sends nothing).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setQQZone(String id, String key) {
    }
}
