/*
 * Turns speech into text with the iFlytek recognizer dialog. listenerToText asks for the record
 * audio permission and opens the dialog only once it is granted. Partial results are merged in
 * mIatResults and handed to the caller's SpeechListener, and each callback delivers the full text
 * merged so far rather than only the newest fragment.
 */
package com.taldeno.businessesin.utils;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechTransform {

    private Context context;
    private final String TAG = "speech-transform";

    public SpeechTransform(Context context) {
        this.context = context;
    }

    public interface SpeechListener {
        void onText(String result);
    }

    /**
     * On denial a toast asks the user to turn on recording, and the listener is never called.
     */
    public void listenerToText(final SpeechListener listener) {

        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                startRecognizerDialog(listener);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.showToast("请先开启录音权限");
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    public void startRecognizerDialog(final SpeechListener listener) {

        // Clearing here makes each dialog session start with empty text instead of appending to
        // the previous session.
        mIatResults.clear();
        RecognizerDialog iatDialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code == ErrorCode.SUCCESS) {
                    Log.d(TAG, "科大讯飞初始化成功");
                }
            }
        });
        iatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // isLast is not checked, so onText may fire several times in one session, each
                // time with the whole text so far.
                listener.onText(printResult(results));
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.d(TAG, "语音听写失败");
            }
        });
        iatDialog.show();
    }

    /**
     * A LinkedHashMap keyed by each result's sn, so iterating the keys joins the fragments in the
     * order they were first stored.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private String printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        String pgs = null;
        String rg = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With pgs "rpl" the new fragment replaces earlier ones: an rg such as "[2,3]" gives start
        // 2 and end 3, and keys "2" and "3" are removed before the new sn is stored.
        if(pgs.equals("rpl")){

            String[] tmp=rg.replace("[","").replace("]","").split(",");
            int start=Integer.parseInt(tmp[0]);
            int end=Integer.parseInt(tmp[1]);

            for(int i=start;i<=end;i++){
                mIatResults.remove(i+"");
            }
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();

        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        return resultBuffer.toString().replace("。", "");
    }
}
