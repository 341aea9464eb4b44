// Stand-in for iFlytek speech's SpeechUtility: SDK start-up with the app's parameters. There is no
// speech engine here, so nothing is started.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
