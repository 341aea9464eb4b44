/*
 * The layer is an ImageView that showAtLocation adds to the activity's decor view and dismiss
 * removes, so it covers the activity content while the popup's own window stays above it. Each
 * show takes a fresh snapshot of the decor, shrinks it, can run two box-blur passes over its
 * pixels and tints it. The setters take effect only at the next show.
 */
package com.taldeno.businessesin.PupopWindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * PopupWindow that, while shown, lays a blurred and darkened copy of the activity's screen behind
 * itself. The copy is drawn at 1/downScaleFactor size and box-blurred with blurRadius; the dark
 * colour is painted over it. By default, and after darkFillScreen(), the layer covers the whole
 * window.
 */
public class BackgroundBlurPopupWindow extends PopupWindow {
    private final Activity mActivity;
    /**
     * ARGB with alpha 0x66 (102 of 255), which is black at about 40% opacity.
     */
    private int mDarkColor = Color.parseColor("#66000000");
    private int mBlurRadius = 0;
    private float mDownScaleFactor = 1f;
    private ImageView mLayer;

    public BackgroundBlurPopupWindow(View contentView, int width, int height, Activity activity, boolean focusable) {
        super(contentView, width, height, focusable);
        this.mActivity = activity;
    }

    public void setDarkColor(int color) {
        this.mDarkColor = color;
    }

    public void setBlurRadius(int radius) {
        this.mBlurRadius = radius;
    }

    public void setDownScaleFactor(float factor) {
        // Zero, negative and NaN factors fall back to 1, which means no downscale, so
        // blurredScreen never divides by zero.
        this.mDownScaleFactor = factor > 0 ? factor : 1f;
    }

    /**
     * Back to the default position of the layer: the whole window.
     */
    public void resetDarkPosition() {
        removeLayer();
    }

    public void darkFillScreen() {
        removeLayer();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The layer is added only on this show path, before the popup window appears.
        addLayer();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        removeLayer();
        super.dismiss();
    }

    private void addLayer() {
        // Drops a layer left by an earlier show so that repeated calls do not stack layers.
        removeLayer();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mLayer = new ImageView(mActivity);
        mLayer.setScaleType(ImageView.ScaleType.FIT_XY);
        // The snapshot is taken before mLayer joins the decor, so the layer does not appear in its
        // own image.
        Bitmap blurred = blurredScreen(decor);
        if (blurred != null) {
            mLayer.setImageBitmap(blurred);
        }
        // setColorFilter(int) tints with SRC_ATOP, so the dark colour is laid over the snapshot's
        // own pixels.
        mLayer.setColorFilter(mDarkColor);
        mLayer.setBackgroundColor(Color.TRANSPARENT);
        decor.addView(mLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeLayer() {
        if (mLayer != null && mLayer.getParent() != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        mLayer = null;
    }

    private Bitmap blurredScreen(View decor) {
        // Example: a 1080x1920 decor with factor 4 gives a 270x480 bitmap; fractions are
        // truncated.
        int w = (int) (decor.getWidth() / mDownScaleFactor);
        int h = (int) (decor.getHeight() / mDownScaleFactor);
        // Both sides are zero before the decor is laid out, and a side can also reach zero when
        // the factor shrinks it below one pixel; in either case no snapshot is taken.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / mDownScaleFactor, 1f / mDownScaleFactor);
        decor.draw(canvas);
        if (mBlurRadius > 0) {
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // A horizontal pass followed by a vertical pass gives a two-dimensional box blur of
            // side 2r+1 at far less cost than a square kernel.
            boxBlur(pixels, w, h, mBlurRadius, true);
            boxBlur(pixels, w, h, mBlurRadius, false);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        return bitmap;
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns.
     */
    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        // Each row or column is copied out first, because the pass writes back into px and later
        // averages must read values that are not yet blurred.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = px[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped to the line, so edges average fewer pixels: with r=2, i=0
                // reads k=0..2 (n=3), while a pixel in mid-line reads n=5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = line[k];
                    // Alpha is extracted with >>>, so the sign bit of an opaque colour does not
                    // make the sum negative.
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                // Integer division truncates each average; for example, 255+255+254 over 3 gives
                // 254.
                px[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
