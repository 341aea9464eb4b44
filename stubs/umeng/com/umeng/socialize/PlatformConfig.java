// Stand-in for Umeng share's PlatformConfig: the app keys of the share platforms. No platform can
// be reached here, so the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
