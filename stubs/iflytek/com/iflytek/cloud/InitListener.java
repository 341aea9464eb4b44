// Stand-in for iFlytek speech's InitListener: the answer to starting a recognizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
