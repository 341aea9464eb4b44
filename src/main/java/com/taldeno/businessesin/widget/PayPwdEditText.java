/*
 * Password entry that lays a row of cells over a transparent EditText with no cursor. The field
 * takes the keyboard input, and a TextWatcher mirrors its length into the cells as dots. The
 * constructors build nothing: initStyle must run first, and until it does, getPwdText returns an
 * empty string while clearText and setFocus do nothing. Tapping the cells calls setFocus to bring
 * up the keyboard, and OnTextFinishListener.onFinish fires whenever the text reaches pwdLength
 * characters.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Password entry shown as a row of cells, one dot per typed digit; a hidden field takes the
 * input. When all cells are filled the OnTextFinishListener gets the text.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private EditText editText;
    private LinearLayout cellLayout;
    private TextView[] cells = new TextView[0];
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgDrawable     background of each cell
     * @param pwdLength      number of cells
     * @param splitLineWidth width (dp) of the line between cells
     * @param splitLineColor colour resource of that line
     * @param pwdColor       colour resource of the dots
     * @param pwdSize        size (sp) of the dots
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        // Clearing earlier views lets initStyle run again with a new style or length without
        // stacking rows.
        removeAllViews();
        cellLayout = new LinearLayout(getContext());
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        cells = new TextView[pwdLength];
        // The dp value is converted to px and truncated: 0.5 dp at density 1.5 gives 0.75, which
        // casts to 0, and then no split lines are added.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics());
        for (int i = 0; i < pwdLength; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(bgDrawable);
            cell.setTextColor(getResources().getColor(pwdColor));
            cell.setTextSize(pwdSize);
            cells[i] = cell;
            cellLayout.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Lines go only between cells, so four cells get three lines.
            if (i < pwdLength - 1 && lineWidth > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(splitLineColor));
                cellLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
        }
        editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background plus a hidden cursor keep the field invisible; only the
        // cells show the input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at pwdLength, so typed or pasted input never exceeds the
        // number of cells.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change redraws all cells: positions below the text length get a dot and
                // the rest are blanked, so deleting clears the trailing cells.
                for (int i = 0; i < cells.length; i++) {
                    cells[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on every change that leaves the text at full length, so clearing and
                // retyping notifies again; deleting from a full field does not.
                if (s.length() == PayPwdEditText.this.pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // editText is added first and cellLayout second, so the cells are drawn on top and receive
        // the taps; both fill this layout.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cellLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cellLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocus();
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public String getPwdText() {
        return editText == null ? "" : editText.getText().toString();
    }

    public void clearText() {
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * Focuses the input and opens the keyboard.
     */
    public void setFocus() {
        if (editText == null) return;
        // The field must take focus first, because showSoftInput works on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The hidden field that takes the typed digits.
     */
    public EditText getEditText() {
        return editText;
    }
}
