// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2.Notification): a banner shown over the top of the
// activity's window for a while (showTime 0 short, otherwise long); tapping it calls the listener with
// the id. Outside an activity it is a toast.
package com.kongzue.dialog.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each banner is built by hand and laid over the activity's decor view. The type argument is never
 * read, so every banner gets the same dark background, whereas the library picks the banner's
 * colour from the type.
 */
public class Notification {

    private static final int SHORT_MS = 2000;
    private static final int LONG_MS = 3500;

    private final int id;
    private OnNotificationClickListener listener;

    private Notification(int id) {
        this.id = id;
    }

    public static Notification show(Context context, int id, String message) {
        return show(context, id, 0, null, message, 0, 0);
    }

    public static Notification show(Context context, int id, int iconResId, String title, String message,
                                    int showTime, int type) {
        final Notification notification = new Notification(id);
        if (!(context instanceof Activity)) {
            Toast.makeText(context, message, showTime == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
            return notification;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(Color.parseColor("#E6333333"));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding * 2, padding, padding);
        if (iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            banner.addView(icon, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, 0, 0, 0);
        text.setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        banner.addView(text);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(banner);
                if (notification.listener != null) {
                    notification.listener.OnClick(notification.id);
                }
            }
        });
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        }, showTime == 0 ? SHORT_MS : LONG_MS);
        return notification;
    }

    public Notification setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnNotificationClickListener {
        void OnClick(int id);
    }
}
