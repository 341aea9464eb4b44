/*
 * Checks a server for a newer app version, shows a dialog offering it, and downloads it with
 * progress shown in that dialog. isUpdate builds an UpdateAppManager that fetches the version JSON
 * through UpdateHttpUtil and passes it to parseJson, which turns it into an UpdateAppBean.
 * parseJson also saves the server version and URL in DevicePreferences. When the library reports a
 * new version through hasNewApp, the dialog is shown unless the user already dismissed that same,
 * non-forced version. The dismissed version is kept in ConfigPreferences by the cancel button and
 * read back on the next check. The home-screen version notice from HomeNoticeManager is cleared on
 * every path that ends without an update, and also on cancel and on update.
 */
package com.taldeno.businessesin.updateApp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.UpdateBean;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.cache.sharepreference.DevicePreferences;
import com.taldeno.businessesin.utils.DecimalFormatUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.HomeNoticeManager;
import com.taldeno.businessesin.utils.TDeviceUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP 版本升级
 */

public class UpdateAppUtil {
    /**
     * Created on the first getInstance call; the class has no other fields, so the instance
     * carries no state between checks.
     */
    private static UpdateAppUtil mInstance;

    public UpdateAppUtil() {
    }

    public static UpdateAppUtil getInstance() {
        if (mInstance == null)
            mInstance = new UpdateAppUtil();
        return mInstance;
    }

    /**
     * Passes isDirect as false, so a version the user already dismissed with cancel is not offered
     * again unless the server marks it as forced.
     */
    public void isUpdate(final Context context) {
        isUpdate(context, false);
    }

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException.
     * isDirect true shows the dialog even for a version the user dismissed before.
     */
    public void isUpdate(final Context context, final boolean isDirect) {
        Map<String, String> params = new HashMap<>();
        // Sent as the "type" parameter on every check; because setPost(false) is set below, it
        // reaches the server through UpdateHttpUtil.asyncGet.
        params.put("type", "12");
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity((Activity) context)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateHttpUtil())
                //设置请求版本更新请求的url地址
                .setUpdateUrl(ApiUrls.apkUpdate)
                //设置请求方式
                .setPost(false)
                //添加自定义参数
                .setParams(params)
                //点击升级后隐藏对话框
                .hideDialogOnDownloading()
                //设置头部图片
                .setTopPic(R.mipmap.new_version)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.d("update-json", json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // A body without a "data" object throws here and reaches the catch
                            // block, which clears the notice and returns a bean with no fields
                            // set.
                            JSONObject dataObject = new JSONObject(json).getJSONObject("data");
                            String update = "No";
                            String newVersion = "";
                            String apkFileUrl = "";
                            String updateLog = "";
                            boolean constraint = false;
                            if (dataObject != null) {
                                String compel_status = "1";   //1  选择  2 强制
                                // "status" must be an object whose "id" is "2" for a forced
                                // update; any other id lets the user cancel, and a missing status
                                // object throws into the catch block.
                                if (dataObject.getJSONObject("status") != null)
                                    compel_status = dataObject.getJSONObject("status").getString("id");
                                constraint = compel_status.equals("2");

                                // "Yes" only when the server version is newer by
                                // getVersionCompare; for example, installed 1.2.3 against server
                                // 1.3 gives true, and 1.3 against 1.3 gives false.
                                boolean result = getVersionCompare(TDeviceUtil.getVerName(context), dataObject.getString("version"));
                                if (result) {
                                    update = "Yes";//为"Yes"，表示用户没有忽略此版本，为"No"表示取消升级，为"Ignore"表示忽略此版本
                                }

                                newVersion = dataObject.getString("version");
                                apkFileUrl = dataObject.getString("url");
                                updateLog = dataObject.getString("note");

                                // Saved whether or not the version is newer, so DevicePreferences
                                // always holds the last version and URL the server returned.
                                Treasure.get(context, DevicePreferences.class).setUpdateInfo(new UpdateBean(newVersion, apkFileUrl));
                            }
                            Log.d("update_status", update);
                            // No update means the home version notice is stale, so it is removed
                            // here.
                            if (update.equals("No")) {
                                HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_VERSION);
                            }

                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(update)
                                    //（必须）新版本号，
                                    .setNewVersion(newVersion)
                                    //（必须）下载地址
                                    .setApkFileUrl(apkFileUrl)
                                    //（必须）更新内容
                                    .setUpdateLog(updateLog)
                                    //是否强制更新
                                    .setConstraint(constraint);
                        } catch (JSONException e) {
                            HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_VERSION);
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // This is the version the user last dismissed with the cancel button in
                        // setVersionDialog; it is empty until the first cancel.
                        String newVersion = Treasure.get(context, ConfigPreferences.class).getNewVersion();
                        // Shows the dialog if the check is direct, forced, nothing was dismissed
                        // yet, or the dismissed version differs; for example, dismissed 2.0 with
                        // server 2.0, not forced and not direct, only clears the notice.
                        if (isDirect || updateApp.isConstraint() || TextUtils.isEmpty(newVersion) || !newVersion.equals(updateApp.getNewVersion()))  //到这就是有版本更新的
                            setVersionDialog(context, updateApp, updateAppManager);
                        else
                            HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_VERSION);
                    }

                });

    }

    /**
     * 检测是否超过当前版本号
     *
     * @param oldVersion 当前版本
     * @param newVersion 服务器的版本
     * @return true 可以更新,需要提示用户更新,false 表示当前已经是最新版本
     */
    public boolean getVersionCompare(String oldVersion, String newVersion) {
        boolean result = false;
        if (TextUtils.isEmpty(newVersion))
            return result;

        // Splits on literal dots. Each part goes through Integer.parseInt, so a part such as
        // "0-beta" throws NumberFormatException. A string made only of dots splits to an empty
        // array.
        String[] versionArray1 = oldVersion.split("\\.");
        String[] versionArray2 = newVersion.split("\\.");
        int minLength = (versionArray1.length >= versionArray2.length ? versionArray2.length : versionArray1.length);
        if (minLength == 0)
            return result;

        // The first segment that differs decides: 1.10 against 1.9 compares 10 with 9 and returns
        // true.
        for (int i = 0; i < minLength; i++) {
            if (Integer.parseInt(versionArray2[i]) > Integer.parseInt(versionArray1[i])) {
                return true;
            } else if (Integer.parseInt(versionArray2[i]) < Integer.parseInt(versionArray1[i])) {
                return false;
            }
        }
        // All shared segments are equal here, so the longer server version counts as newer: old
        // 1.2 and new 1.2.0 give true.
        return versionArray2.length > versionArray1.length;
    }

    /**
     * Not cancelable by back or an outside touch, so only the buttons close it; a forced update
     * hides cancel, and the dialog then stays open through the download.
     */
    public void setVersionDialog(final Context context, final UpdateAppBean updateApp, final UpdateAppManager manager) {
        final MaterialDialog dialog = DialogHelper.getCustomDialog(context, R.layout.dialog_new_version);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed 270×360 dp size converted to pixels; the transparent window background lets the
        // layout's own background shape show.
        attributes.width = DensityUtil.dp2px(270);
        attributes.height = DensityUtil.dp2px(360);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);


        View customView = dialog.getCustomView();
        TextView tv_version = customView.findViewById(R.id.tv_version);
        tv_version.setText("V" + updateApp.getNewVersion());
        TextView tv_content = customView.findViewById(R.id.tv_content);
        tv_content.setText(updateApp.getUpdateLog());
        final Button btn_cancel = customView.findViewById(R.id.btn_cancel);
        if (updateApp.isConstraint()) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setVisibility(View.VISIBLE);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_VERSION);
                // Storing the version here is what makes hasNewApp skip it on later non-direct
                // checks.
                Treasure.get(context, ConfigPreferences.class).setNewVersion(updateApp.getNewVersion());
                dialog.dismiss();
            }
        });

        final ProgressBar progressBar = customView.findViewById(R.id.progress_bar);
        final TextView tv_size = customView.findViewById(R.id.tv_size);    //更新Size
        final TextView tv_progress = customView.findViewById(R.id.tv_progress);  //更新进度%
        final RelativeLayout mllProgress = customView.findViewById(R.id.ll_progress);
        final LinearLayout mrlBtn = customView.findViewById(R.id.ll_btn);

        final Button btn_update = customView.findViewById(R.id.btn_update);  //更新按钮
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty download URL returns here with the dialog still open and the buttons
                // still shown.
                HomeNoticeManager.getIntance(context).clearNotice(HomeNoticeManager.NOTIC_VERSION);
                //数据合法性判断
                if (TextUtils.isEmpty(updateApp.getApkFileUrl()))
                    return;
                // Swaps the button row for the progress area before the download starts.
                mllProgress.setVisibility(View.VISIBLE);
                mrlBtn.setVisibility(View.GONE);
                manager
                        .download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                ToastUtil.showToast("开始下载...");
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                // progress is a 0–1 fraction; for example, 0.456 of 10485760 bytes
                                // gives 46, "4.6MB/10.0MB" and "46%".
                                int progressRound = Math.round(progress * 100);
                                String size = DecimalFormatUtil.runRize((long) Math.floor(progress * total));
                                String totaleSize = DecimalFormatUtil.runRize(total);
                                String strProgress = progressRound + "%";
                                tv_size.setText(size + "/" + totaleSize);
                                tv_progress.setText(strProgress);
                                progressBar.setProgress(progressRound);
                            }

                            @Override
                            public boolean onFinish(File file) {
                                return true;
                            }

                            @Override
                            public void onError(String msg) {
                                Log.d("update", msg);
                                // Brings the buttons back so the user can retry or cancel; the
                                // progress area stays visible.
                                mrlBtn.setVisibility(View.VISIBLE);
                                // Matches the error text by substring to show the
                                // storage-permission hint in place of the size, with the
                                // percentage hidden.
                                if (msg.contains("Permission denied")) {
                                    tv_size.setText("请去设置打开存储权限，否则无法更新");
                                    tv_progress.setVisibility(View.GONE);
                                    ToastUtil.showToast("请去设置打开存储权限，否则无法更新");
                                } else {
                                    ToastUtil.showToast(msg);
                                }
                            }

                            @Override
                            public void setMax(long total) {

                            }

                            @Override
                            public boolean onInstallAppAndAppOnForeground(File file) {
                                return false;
                            }


                        });
            }
        });
    }
}
