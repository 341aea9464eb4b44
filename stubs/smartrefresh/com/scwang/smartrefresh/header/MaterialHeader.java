// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header.MaterialHeader): a round spinner
// shown above the content while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        super(context);
        ProgressBar spinner = new ProgressBar(context);
        int size = DensityUtil.dp2px(36);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        params.topMargin = params.bottomMargin = DensityUtil.dp2px(8);
        addView(spinner, params);
    }

    /** Whether a wave is drawn behind the spinner; the stand-in draws none either way. */
    public MaterialHeader setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
    }
}
