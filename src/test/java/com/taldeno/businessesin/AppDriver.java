package com.taldeno.businessesin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.taldeno.businessesin.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric as Android would: launcher, started activities, the main looper. */
public class AppDriver {

    /**
     * Starts the stand-in server once and resets its store for a new test. Screens of earlier tests
     * stay alive in the process, but as after a new start of the app they lose their event
     * subscriptions and the requests they still have in flight, unanswered.
     */
    public static void startServer() {
        // In-flight calls are cancelled first, and idle() runs their callbacks, so late answers
        // never reach earlier tests' screens.
        requests().cancelAll();
        idle();
        dropSubscribers();
        newStartStatics();
        // start() is called every test, but only the first call starts the server. reset() clears
        // its store each time.
        StubServer.start();
        StubServer.reset();
    }

    /** Screens open until now hear no more events (as if they were on another phone). */
    public static void dropSubscribers() {
        try {
            // With defaultInstance null, EventBus.getDefault() builds a new bus. Old screens stay
            // registered on the old bus and hear nothing.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The statics that earlier tests' screens set go back to what a new start of the app has. */
    private static void newStartStatics() {
        com.taldeno.businessesin.main.MainActivity.fromId = -1;
        com.taldeno.businessesin.pm.user.goods.activity.GoodsManagerActivity.isCanClick = true;
        setStatic(com.taldeno.businessesin.utils.HomeNoticeManager.class, "mIntance", null);
        setStatic(com.taldeno.businessesin.utils.TxValidateUtils.class, "txutils", null);
        setStatic(com.taldeno.businessesin.utils.MyActivityManager.class, "instance", null);
        setStatic(com.taldeno.businessesin.utils.ActivityManager.class, "activityStack", new java.util.Stack<Activity>());
        setStatic(com.taldeno.businessesin.pm.order.OrderUtil.class, "appiontStaffMap", new java.util.HashMap<>());
        setStatic(com.alipay.sdk.app.PayTask.class, "succeedNext", false);
        setStatic(com.alipay.sdk.app.AuthTask.class, "nextUserId", null);
        setStatic(com.luck.picture.lib.PictureSelector.class, "pendingRequest", null);
        // Without this, the first toast wait of a test would compare against a toast from an
        // earlier test.
        waitedToast = null;
    }

    /**
     * A misspelt field name turns into IllegalStateException rather than a silent skip.
     */
    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity; the user allows the permissions it asks for. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent must name a component. An implicit intent fails with
            // NullPointerException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the app asked for last (older requests are dropped), or returns null. */
    public static Activity next() {
        // getNextStartedActivity removes what it returns, so the loop empties the queue and later
        // calls see only new requests.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Robolectric hands out the newest request first
        }
        return last == null ? null : start(last);
    }

    /**
     * Logs in through the login screen as a user would: phone, SMS code from the stand-in server,
     * 登录. A staff member (shopRow 0 or more) picks that row of the shop picker. Returns the screen
     * the app opens next.
     */
    public static Activity login(Activity loginScreen, String phone, int shopRow) {
        // The staff toggle is set before the code request, as a user would set it.
        if (shopRow >= 0) {
            click(loginScreen.findViewById(R.id.login_ll_staff));
        }
        sendCode(loginScreen, phone);
        if (shopRow >= 0) {
            click(loginScreen.findViewById(R.id.login_select_rl_business));
            // If the picker never shows, the wait times out and the next line fails with
            // NullPointerException.
            idleUntil(() -> shopPicker() != null, 5000);
            android.support.v7.widget.RecyclerView shops = shopPicker();
            // measure(0, 0) is UNSPECIFIED on both axes. The 1000x1000 layout binds the first
            // rows, so the view holder for shopRow must be among them.
            shops.measure(0, 0);
            shops.layout(0, 0, 1000, 1000);
            click(shops.findViewHolderForAdapterPosition(shopRow).itemView.findViewById(R.id.rl_login_select_business));
            click(shops.getRootView().findViewById(R.id.btn_commit));
        }
        ((EditText) loginScreen.findViewById(R.id.et_verify_code)).setText(StubServer.smsCode(phone));
        click(loginScreen.findViewById(R.id.login_btn));
        // The login screen finishes when login succeeds; next() then opens what it started.
        idleUntil(loginScreen::isFinishing, 5000);
        return next();
    }

    /** Types the phone into the login screen and asks for the SMS code; returns once the answer shows. */
    public static void sendCode(Activity loginScreen, String phone) {
        ((EditText) loginScreen.findViewById(R.id.login_edit_phone)).setText(phone);
        View send = loginScreen.findViewById(R.id.btn_login_sendcode);
        click(send);
        // the answer starts the countdown on the button
        if (!idleUntil(() -> !send.isEnabled(), 5000)) {
            throw new AssertionError("no SMS code was sent to " + phone);
        }
    }

    public static Activity login(Activity loginScreen, String phone, boolean staff) {
        // A staff login picks the first shop, row 0. -1 means no picker.
        return login(loginScreen, phone, staff ? 0 : -1);
    }

    /** Opens the login screen as the app does for a signed-out user and logs in; returns the main screen. */
    public static Activity loginAs(String phone, int shopRow) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.taldeno.businessesin.pm.account.LoginActivity.class));
        return login(login, phone, shopRow);
    }

    public static Activity loginAs(String phone, boolean staff) {
        return loginAs(phone, staff ? 0 : -1);
    }

    /** The shop list of the shop picker dialog once it shows (the request's wait dialog comes first). */
    private static android.support.v7.widget.RecyclerView shopPicker() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
    }

    /** Clicks as a user would: one click, then the main looper runs (ButterKnife lets the next click through). */
    public static void click(View view) {
        // The idle() after each click runs the main-thread post that frees ButterKnife's debounce,
        // so a following click is not swallowed.
        view.performClick();
        idle();
    }

    /** The first view of the given class under root, depth first. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until no request of the app is in flight and nothing is due on the main
     * thread, so that each server answer is shown before the next step.
     */
    public static void idle() {
        // Each call is capped at 10 s, even if requests never end.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // Counts both the running and the queued calls of OkGo's OkHttp client.
            boolean quiet = requests().runningCallsCount() == 0 && requests().queuedCallsCount() == 0;
            // && binds tighter than ||: return when quiet and the looper is idle, or when the time
            // is up.
            if (quiet && shadowOf(Looper.getMainLooper()).isIdle() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                // A short sleep gives the OkHttp threads time to post their answers.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static okhttp3.Dispatcher requests() {
        return OkGo.getInstance().getOkHttpClient().dispatcher();
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock, so tasks posted with a delay up to millis run.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    private static Toast waitedToast;

    /** Waits for a toast with this text shown after the one waited for last, which may still be showing. */
    public static boolean toastShown(String text, long timeoutMillis) {
        // Toasts are compared by identity, so the same text shown twice needs a new toast each
        // time.
        boolean shown = idleUntil(() -> ShadowToast.getLatestToast() != waitedToast
                && text.equals(ShadowToast.getTextOfLatestToast()), timeoutMillis);
        if (shown) {
            waitedToast = ShadowToast.getLatestToast();
        }
        return shown;
    }

    /** Runs the main looper until the condition holds (server answers come on other threads). */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each round idles first, then checks the condition.
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last idle and check after the deadline, so an answer that arrived just in time still
        // counts.
        idle();
        return condition.getAsBoolean();
    }

    /** The texts of the visible TextViews of the screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so empty inputs still show what they ask for.
            if (text == null || text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the screen into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A screen that was never laid out has zero size, so it is laid out at the display size
        // first.
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getParentFile() is null for a bare file name, which throws here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
