/*
 * Uploads images to Qiniu cloud storage. Each upload first asks the app server for an upload token
 * through HttpServer, then passes each file to the shared UploadManager held by AppApplication.
 * Results come back through UploadCall: onGetKey for each stored key, and onAfter once per
 * finished upload, whether it succeeded or failed. The list version counts finished uploads in a
 * static counter and delivers every collected key once all files are done. A WaitDialog stays up
 * for the whole process and is dismissed on completion or when the token request fails.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.UploadBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.AppApplication;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.widget.kongzu.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 七牛上传相关
 * @Package com.taldeno.businessesin.utils
 */
public class QiniuUploadUtils {

    /**
     * Counts finished uploads of the current batch; it is static, so it is shared by every call to
     * the list version.
     */
    private static int index = 0;

    public static void uploadImage(Context context, List<LocalMedia> localMediaList, UploadCall uploadCall) {
        // The counter is reset before the empty check, and an empty or null list returns without
        // calling uploadCall.
        index = 0;
        if (localMediaList == null || localMediaList.size() <= 0) return;
        WaitDialog.show(context, "图片上传中...");
        getUploadToken(context, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object data) {
                // Keys are added as each upload completes, so their order follows completion
                // rather than the order of the list.
                final List<String> keyList = new ArrayList<>();

                String upToken = (String) data;

                for (LocalMedia localMedia : localMediaList) {

                    String litPath;
                    // Path choice: a cropped image that was not compressed uses the cropped path;
                    // any other uncompressed image uses the original path (the second condition
                    // reduces to "not compressed"); a compressed image uses the compressed path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        litPath = localMedia.getCutPath();
                    } else if ((!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed()))) {
                        litPath = localMedia.getPath();
                    } else {
                        litPath = localMedia.getCompressPath();
                    }

                    qiniuUpload(upToken, new File(litPath), new UploadCall() {
                        @Override
                        public void onGetKey(String key) {
                            keyList.add(key);
                        }

                        @Override
                        void onAfter() {
                            index++;
                            // Failed uploads still advance the counter but add no key. For
                            // example, with three images where one fails, onGetKeyList gets two
                            // keys once the third completion arrives.
                            if (index == localMediaList.size()) {
                                uploadCall.onGetKeyList(keyList);
                                WaitDialog.dismiss();

                            }
                        }
                    });
                }


            }
        });
    }

    /**
     * Single-file version: it forwards the key and dismisses the dialog after the upload, but it
     * never calls the caller's onAfter after an upload, only when the token is empty.
     */
    public static void uploadImage(Context context, File file, UploadCall uploadCall) {

        WaitDialog.show(context, "图片上传中...");
        getUploadToken(context, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object data) {
                String upToken = (String) data;

                // On an empty token the wait dialog is dismissed and the caller's onAfter runs.
                if (TextUtils.isEmpty(upToken)) {
                    WaitDialog.dismiss();
                    uploadCall.onAfter();
                    return;
                }
                qiniuUpload(upToken, file, new UploadCall() {
                    @Override
                    public void onGetKey(String key) {
                        // The base UploadCall methods do nothing, so the super calls here have no
                        // effect.
                        super.onGetKey(key);
                        uploadCall.onGetKey(key);
                    }

                    @Override
                    void onAfter() {
                        super.onAfter();
                        WaitDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 获取七牛token
     */
    public static void getUploadToken(Context context, final OrderUtil.SuccessCall successCall) {

        // Posts an empty parameter map to the upload-token endpoint and maps the reply onto
        // UploadBean.
        HttpServer.request(context, ApiUrls.uploadToken, Contans.uploadToken, new HashMap<>(), UploadBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object o, String code, String msg) {
                UploadBean uploadBean = (UploadBean) o;
                // When the bean is null, neither the callback nor any dialog dismissal is reached.
                if (uploadBean == null) return;

                // Only the token string is handed on; the callers cast it back to String.
                successCall.onSuccess(uploadBean.getData().getToken());

            }

            @Override
            public void failed(String code, String msg) {
                // On a failed reply the response code, not the message, is shown in the toast.
                WaitDialog.dismiss();
                ToastUtil.showToast(code);
            }

            @Override
            public void error() {
                super.error();
                WaitDialog.dismiss();
            }
        });

    }


    /**
     * 七牛云上传工具类
     *
     * @param upToken 七牛token
     * @param file    上传图片
     */
    public static void qiniuUpload(String upToken, File file, UploadCall uploadCall) {

        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        AppApplication.uploadManager.put(file, null, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            ToastUtil.showToast("上传成功");

                            try {

                                // A response without "key" throws JSONException, which is only
                                // logged, so no key is delivered, though onAfter still runs below.
                                String keyName = res.getString("key");
                                uploadCall.onGetKey(keyName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Log.i("qiniu", "Upload Fail");
                            ToastUtil.showToast("上传失败");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                        // Runs for success and failure alike, which is what lets the batch counter
                        // reach the list size.
                        uploadCall.onAfter();
                    }

                }, null);

    }


    /**
     * All three callbacks do nothing by default, so callers override only what they need; onAfter
     * is package-private, so only classes in this package can override it.
     */
    public abstract static class UploadCall {

        public void onGetKey(String key) {
        }

        public void onGetKeyList(List<String> keyList) {
        }

        void onAfter() {
        }


    }
}
