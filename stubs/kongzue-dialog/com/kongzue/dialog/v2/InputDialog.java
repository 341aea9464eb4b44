// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2.InputDialog): a shown dialog with a text field;
// OK hands the typed text to the listener (which dismisses the dialog when the text is accepted),
// cancel closes it.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

public class InputDialog {

    private final AlertDialog dialog;

    private InputDialog(Context context, String title, String tip, final InputDialogOkButtonClickListener listener) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tip)
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, input.getText().toString());
                }
            }
        });
    }

    public static InputDialog show(Context context, String title, String tip, InputDialogOkButtonClickListener listener) {
        return new InputDialog(context, title, tip, listener);
    }
}
