// Stand-in for EasyPopup (com.zyyoona7.popup), written from the app's calls: a PopupWindow built
// fluently, shown beside an anchor view, that can dim a view group (or the activity) behind it
// while it shows. Vertical positions: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
// horizontal: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context mContext;
    private int mLayoutId;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutside;
    private boolean mDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimView;
    private ColorDrawable mDimDrawable;
    private ViewGroup mDimmed;
    private OnViewListener mOnViewListener;
    private PopupWindow mPopupWindow;

    public interface OnViewListener {
        void initViews(View view, EasyPopup easyPopup);
    }

    private EasyPopup(Context context) {
        mContext = context;
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mContentView = null;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setContentView(View contentView, int width, int height) {
        mContentView = contentView;
        mLayoutId = 0;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    public EasyPopup apply() {
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutside);
        mPopupWindow.setOutsideTouchable(mFocusAndOutside);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        if (mOnViewListener != null) mOnViewListener.initViews(mContentView, this);
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        if (mPopupWindow == null) apply();
        if (anchor.getWindowToken() == null) {
            // The anchor is not on screen: show at the top of the activity instead.
            if (!(mContext instanceof Activity)) return;
            View decor = ((Activity) mContext).getWindow().getDecorView();
            mPopupWindow.showAtLocation(decor, Gravity.TOP, 0, 0);
            applyDim();
            return;
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mContentView.measure(spec(mWidth, screenWidth), spec(mHeight, mContext.getResources().getDisplayMetrics().heightPixels));
        int w = mWidth == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth : mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int h = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int y;
        switch (yGravity) {
            case 1: y = -(ah + h); break;
            case 2: y = 0; break;
            case 3: y = -ah; break;
            case 4: y = -h; break;
            default: y = -(ah + h) / 2; break;
        }
        int x;
        switch (xGravity) {
            case 1: x = -w; break;
            case 2: x = aw; break;
            case 3: x = 0; break;
            case 4: x = aw - w; break;
            default: x = (aw - w) / 2; break;
        }
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        applyDim();
    }

    private static int spec(int size, int max) {
        if (size > 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

    private void applyDim() {
        if (!mDimEnable) return;
        ViewGroup target = mDimView;
        if (target == null && mContext instanceof Activity) {
            target = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        }
        if (target == null) return;
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(mDimDrawable);
        mDimmed = target;
    }

    private void clearDim() {
        if (mDimmed != null && mDimDrawable != null) mDimmed.getOverlay().remove(mDimDrawable);
        mDimmed = null;
        mDimDrawable = null;
    }

    /**
     * Before apply() has run, this stub drops the style, while EasyPopup keeps it and sets it when
     * it builds the window.
     */
    public void setAnimationStyle(int animationStyle) {
        if (mPopupWindow != null) mPopupWindow.setAnimationStyle(animationStyle);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }
}
