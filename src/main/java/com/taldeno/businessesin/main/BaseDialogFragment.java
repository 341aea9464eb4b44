/*
 * Subclasses supply a layout id and fill it in convertView, which runs during onCreateView with a
 * ViewHolder over the new view. Size, dim and anchor are chainable setters that only store values.
 * They take effect in onStart, where the window attributes are rewritten, so they must be set
 * before the dialog shows. show(manager) tags each dialog with the current time, and the optional
 * dismiss listener is called after the fragment's own dismiss handling.
 */
package com.taldeno.businessesin.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taldeno.businessesin.utils.DensityUtils;
import com.taldeno.businessesin.widget.dialogfragment.ViewHolder;

/**
 * Dialog fragment built from a layout (setUpLayoutId) that the subclass fills in convertView.
 * setSize takes dp (0 = full width / wrap height). With setBottomView the dialog drops down just
 * below that view, else it sits at the bottom of the screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Width and height are in dp; 0 or less means full width and wrap height.
     */
    private int width;
    private int height;
    /**
     * Window dim amount from 0 (no dim) to 1 (fully dark); 0.5 applies unless setDimAmout changes
     * it.
     */
    private float dimAmount = 0.5f;
    private View bottomView;
    private DialogInterface.OnDismissListener onDismissListener;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the layout fills the whole dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // convertView gets the new view before it is returned, so the subclass can wire listeners
        // and dismiss the dialog through the passed fragment.
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; window setup is then
        // skipped.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        // For example, setSize(300, 0) gives width dp2px(300) and height WRAP_CONTENT, while
        // setSize(0, 0) gives full width and wrap height.
        params.width = width > 0 ? DensityUtils.dp2px(getContext(), width) : WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? DensityUtils.dp2px(getContext(), height) : WindowManager.LayoutParams.WRAP_CONTENT;
        if (bottomView != null) {
            int[] location = new int[2];
            // Takes the anchor's window coordinates; the dialog top goes to the anchor's bottom
            // edge. An anchor at y 200 with height 48 puts the dialog at y 248.
            bottomView.getLocationInWindow(location);
            params.gravity = Gravity.TOP;
            params.y = location[1] + bottomView.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
    }

    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setBottomView(View bottomView) {
        this.bottomView = bottomView;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public BaseDialogFragment show(FragmentManager manager) {
        // Uses the current time in milliseconds as the tag and returns the fragment so calls can
        // chain.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment is already dismissing when the listener is told.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
