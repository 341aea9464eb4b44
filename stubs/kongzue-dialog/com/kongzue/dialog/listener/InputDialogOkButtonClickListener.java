// Stand-in for kongzue DialogV2 (com.kongzue.dialog.listener.InputDialogOkButtonClickListener): the OK
// button of an InputDialog, with the text typed; the dialog stays open until the listener dismisses it.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
