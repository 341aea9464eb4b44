/*
 * Builds share content for the Umeng social SDK and sends it through ShareAction. share posts a
 * web link card built from the stored system share config. getShareDialog opens a bottom sheet
 * whose four options each call shareMini, which sends a mini program card to the WEIXIN platform.
 * Both paths report the outcome as toasts through the one static shareListener. Every share call
 * casts the held Context to Activity, so the instance must be built from an Activity.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.bean.SystemBean;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * Holds one shared instance, rebuilt whenever getInstance is called with a different Context than
 * the one the current instance was built from.
 */
public class ShareUtil {

    /**
     * Public and static, so the instance outlives any one screen and keeps a strong reference to
     * the Context it was built from until it is replaced.
     */
    public  static  ShareUtil mInstance;
    public static  ShareUtil getInstance(Context context)
    {
        // The Context is compared by reference, so a different Activity, even of the same class,
        // gives a new instance.
        if(mInstance==null || mInstance.mContext != context)
        {
            mInstance = new ShareUtil(context);
        }
        return mInstance;
    }

    private Context mContext;
    public ShareUtil(Context context)
    {
         mContext = context;
    }


    /**
     * The arguments go unchanged to shareMini: path is the web link fallback, name the title, logo
     * a drawable resource for the thumbnail, nameCard the description and weixinPath the mini
     * program page path.
     */
    public void getShareDialog(String path,String name,int logo,String nameCard,String weixinPath)
    {
        final MaterialDialog  dialog = DialogHelper.getDialog(mContext).
                customView(R.layout.dialog_share_layout,false).build();

        dialog.show();
        DialogHelper.setDialogBottom(mContext,dialog);
        View view = dialog.getCustomView();
        LinearLayout llShareWeChat = view.findViewById(R.id.ll_share_wechat);
        LinearLayout llShareFriend =  view.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout llShareQQ =  view.findViewById(R.id.ll_share_qq);
        LinearLayout llShareQzone =  view.findViewById(R.id.ll_share_qqzone);
        // All four entries share the same mini program card to WEIXIN, whichever one is tapped,
        // and then close the dialog.
        llShareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMini(mContext,path,name,logo,nameCard,weixinPath);
                dialog.dismiss();
            }
        });

        llShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMini(mContext,path,name,logo,nameCard,weixinPath);
                dialog.dismiss();
            }
        });

        llShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMini(mContext,path,name,logo,nameCard,weixinPath);
                dialog.dismiss();
            }
        });

        llShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMini(mContext,path,name,logo,nameCard,weixinPath);
                dialog.dismiss();
            }
        });

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }
    /**
     * Title, description and link come from the system share config read through Treasure from
     * ConfigPreferences, and the thumbnail is always the app logo; a ClassCastException is thrown
     * if mContext is not an Activity.
     */
    public void share(SHARE_MEDIA plateform) {

        SystemBean.ShareBean shareBean = Treasure.get(mContext, ConfigPreferences.class).getSystemShare();
        String title;
        String desc;
        String sharePath;
        title = shareBean.getTitle();
        desc = shareBean.getNote();
        sharePath = shareBean.getUrl();
        UMWeb web = new UMWeb(sharePath);
        web.setTitle(title);
        web.setThumb(new UMImage(mContext, R.mipmap.log));
        web.setDescription(desc);
        new ShareAction((Activity) mContext).setPlatform(plateform).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 分享到小程序
     */
    public static  void shareMini(Context context,String path,String name,int logo,String nameCard,String weixinPath)
    {
        UMMin umMin = new UMMin(path);
        //兼容低版本的网页链接
        UMImage image = new UMImage(context,logo);
        umMin.setThumb(image);
        // 小程序消息封面图片
        umMin.setTitle(name);
        // 小程序消息title
        umMin.setDescription(nameCard);
        // 小程序消息描述
        umMin.setPath(weixinPath);
        //小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

        //原小程序id
        new ShareAction((Activity) context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }
    /**
     * Shared by share and shareMini, and onStart does nothing; an error whose message is null or
     * empty shows no toast, because ToastUtil skips empty text.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
           ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("分享取消");
        }
    };
}
