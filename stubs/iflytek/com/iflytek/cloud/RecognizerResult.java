// Stand-in for iFlytek speech's RecognizerResult: one chunk of recognised text, as a JSON string.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
