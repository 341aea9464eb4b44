// Stand-in for iFlytek speech's RecognizerDialog. There is no speech engine here: the init listener
// hears a failure code, and the dialog, once shown, says so and reports a SpeechError through its
// listener on the main thread. It recognises nothing.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private static final int NO_ENGINE = 21001;
    private static final String NO_ENGINE_TEXT = "语音服务不可用：没有语音引擎";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 48, 48, 48);
        text.setText(NO_ENGINE_TEXT);
        setContentView(text);
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(NO_ENGINE);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike iFlytek's dialog, this never listens and never calls onResult; every show ends in
     * onError.
     */
    @Override
    public void show() {
        super.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SpeechError(NO_ENGINE, NO_ENGINE_TEXT));
                }
            }
        });
    }
}
