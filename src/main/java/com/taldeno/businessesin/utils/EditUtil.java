package com.taldeno.businessesin.utils;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Input field helpers.
 */
public class EditUtil {

    /**
     * The field's text without surrounding blanks.
     */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shows or hides the password in the field; the eye image is selected while it shows.
     */
    public static void passwordEditVi(EditText editText, ImageView imageView) {
        // Only the password transformation counts as hidden; any other method counts as shown.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setSelected(true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setSelected(false);
        }
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Hides the soft keyboard opened for a dialog's input.
     */
    public static void hideDialogInput(Context context, MaterialDialog dialog) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = dialog.getCurrentFocus();
        // With nothing focused in the dialog, the decor view's token still names the dialog's
        // window.
        if (view == null && dialog.getWindow() != null) {
            view = dialog.getWindow().getDecorView();
        }
        // Either may be null; then nothing is hidden and no error is raised.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
