package com.taldeno.businessesin.main;

import android.app.Application;
import android.content.Context;

import com.baoyz.treasure.Converter;
import com.baoyz.treasure.Treasure;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.qiniu.android.common.FixedZone;
import com.squareup.picasso.Picasso;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Type;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up what the screens use later: OkGo, the Treasure preferences (beans
 * stored as JSON), Qiniu's UploadManager, the WeChat API, JPush, UMeng share and iFlytek speech.
 */
public class AppApplication extends Application {

    /**
     * WeChat open-platform app id (placeholder; the real id is not part of the code).
     */
    public static final String WX_APP_ID = "wx_app_id";
    public static final String UMENG_APP_KEY = "umeng_app_key";
    public static final String IFLYTEK_APP_ID = "iflytek_app_id";

    /**
     * Holds only the application context, so keeping it static does not keep any activity alive.
     */
    private static Context context;
    public static UploadManager uploadManager;
    public static IWXAPI wxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            // Picasso.get() needs an instance; there is no manifest merge to set it up here.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier application object in the same process (as in a test run).
        }
        OkGo.init(this);
        // Must be set before the first Treasure preference is read or written, or the stored beans
        // have no JSON converter.
        Treasure.setConverterFactory(new GsonConverterFactory());
        initQiniu();
        // true turns on WeChat's signature check. registerApp must follow before anything is
        // shared or paid through WeChat.
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        UMConfigure.init(this, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, "");
        // iFlytek reads its parameters as key=value text, hence the "appid=" prefix.
        SpeechUtility.createUtility(this, "appid=" + IFLYTEK_APP_ID);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Qiniu uploads; while the system property stub.server is set (a base URL such as
     * http://127.0.0.1:PORT) every upload goes to that host instead.
     */
    private void initQiniu() {
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0)
                .urlConverter(new UrlConverter() {
                    @Override
                    public String convert(String url) {
                        // The property is read on every upload, so setting or clearing it takes
                        // effect without rebuilding the manager.
                        String server = System.getProperty("stub.server");
                        if (server == null || server.isEmpty()) {
                            return url;
                        }
                        int start = url.indexOf("://");
                        // The slash is searched after "://" so the scheme's own slashes are
                        // skipped. A url with no scheme or no path becomes base + "/".
                        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
                        // The trailing slash is dropped so that joining with the path never gives
                        // "//".
                        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
                        return base + (path < 0 ? "/" : url.substring(path));
                    }
                })
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Stores the beans of the Treasure preferences as JSON text.
     */
    private static class GsonConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public <F> Converter<F, String> fromType(Type type) {
            return new Converter<F, String>() {
                @Override
                public String convert(F value) {
                    // null stays null both ways, so an absent preference reads back as null rather
                    // than failing to parse. The Type keeps generic element types.
                    return value == null ? null : gson.toJson(value, type);
                }
            };
        }

        @Override
        public <T> Converter<String, T> toType(final Type type) {
            return new Converter<String, T>() {
                @Override
                public T convert(String value) {
                    return value == null ? null : gson.<T>fromJson(value, type);
                }
            };
        }
    }
}
