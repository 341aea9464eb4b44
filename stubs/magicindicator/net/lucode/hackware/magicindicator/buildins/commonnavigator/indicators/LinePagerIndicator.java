// Stand-in for MagicIndicator's LinePagerIndicator, written from the app's calls: a line along the
// bottom under the current title that slides with the pager. MODE_NORMAL spans the title's whole
// cell, MODE_WRAP_CONTENT (1) only its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private List<View> mTitles = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private int mMode = MODE_NORMAL;
    private float mLineHeight;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float[] span(int index) {
        View v = mTitles.get(index);
        float left = v.getLeft();
        float right = v.getRight();
        // Measures the TextView's text itself. MagicIndicator's wrap mode asks an
        // IMeasurablePagerTitleView for its content bounds.
        if (mMode == MODE_WRAP_CONTENT && v instanceof TextView) {
            TextView tv = (TextView) v;
            float textWidth = tv.getPaint().measureText(String.valueOf(tv.getText()));
            float centre = (left + right) / 2f;
            left = centre - textWidth / 2f;
            right = centre + textWidth / 2f;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) return;
        float[] current = span(mPosition);
        float[] next = mPosition + 1 < mTitles.size() ? span(mPosition + 1) : current;
        float left = current[0] + (next[0] - current[0]) * mOffset;
        float right = current[1] + (next[1] - current[1]) * mOffset;
        if (!mColors.isEmpty()) {
            int color = mColors.get(mPosition % mColors.size());
            int nextColor = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mEvaluator.evaluate(mOffset, color, nextColor));
        }
        // A plain rectangle whose ends move linearly. There are no round radius, offsets or
        // start/end interpolators as in MagicIndicator.
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
