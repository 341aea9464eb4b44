/*
 * Puts a graphic captcha in front of SMS code requests when the server asks for one. show first
 * calls checkPhoneLogin for the phone number. If a captcha is needed, it opens a bottom dialog
 * that loads a captcha image and token from the server, and commit passes control to
 * LoginUtil.getValidate with the typed text stored in captcha_value; otherwise show goes to
 * LoginUtil.getValidate directly. The singleton keeps the token, the typed value, the open dialog
 * and the button settings between calls, and onDestory drops them all.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.TxValidateBean;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.account.bean.PhoneLoginNumBean;

import java.util.HashMap;
import java.util.Map;

public class TxValidateUtils {

    /**
     * Created lazily; onDestory sets it back to null, so the next getInstance starts from the
     * defaults.
     */
    private static TxValidateUtils txutils;
    /**
     * Public fields holding the token of the latest captcha image and the text the user typed for
     * it.
     */
    public  String  Captcha_token;
    public  String  captcha_value;
    private  TextView mErrmsg;
    private MaterialDialog dialog;

    public  static  TxValidateUtils getInstance()
    {
        if(txutils ==null)
        {
            txutils = new TxValidateUtils();
        }
        return txutils;
    }


    /**
     * Button settings passed to LoginUtil.getValidate on every request; the setters return this,
     * so they can be chained before show.
     */
    private int tick_bg = 0;
    private int  finish_bg = 0;
    private String  finishStr = "获取验证码";
    public   TxValidateUtils setTick_bg(int tick_bg)
    {
        this. tick_bg = tick_bg;
        return this;
    }

    public  TxValidateUtils setFinish_bg(int finish_bg)
    {
         this.finish_bg = finish_bg;
         return  this;
    }

    public  TxValidateUtils setFinishStr(String  str)
    {
        this.finishStr = str;
        return  this;
    }
    public  void show(final Context context, final Button  validateBtn,  final  String phone,  final  String scenes)
    {



       // The check runs over the network, so show returns before any dialog opens or any code is
       // requested.
       checkPhoneLogin(context, phone, new CheckPhoneLoginCall() {
           @Override
           public void onCheck(boolean isTxValidate) {
              if(isTxValidate){
                  showDialog( context, validateBtn,phone ,scenes);
               }else {
                  // Both are cleared to empty strings, so no token or value left from an earlier
                  // captcha is kept for this request.
                  Captcha_token ="";
                  captcha_value = "";
                  LoginUtil.getValidate(context, validateBtn,phone, scenes,tick_bg,finish_bg,finishStr);
              }
           }
       });

    }

    public  void   showDialog( final Context context, final Button  validateBtn,  final  String phone,  final  String scenes)
    {
        // Each call builds a new dialog and overwrites the field, so showErrMsg and onDismiss act
        // on the latest dialog.
        dialog = DialogHelper.getCustomDialog(context, R.layout.dialog_tx_validate_layout);

         DialogHelper.setDialogBottom(context,dialog);
         View view = dialog.getCustomView();
         final ImageView  txImage = view.findViewById(R.id.iv_tx);
         showTxImage(context,txImage);
         final ImageView  mImageFreshen = view.findViewById(R.id.iv_freshen);
         final EditText mValidateCode = view.findViewById(R.id.et_validate_code) ;
         mErrmsg = view.findViewById(R.id.tv_err_msg);

         mImageFreshen.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 //开始旋转动画
                 startAnimation(context,mImageFreshen);
                 // A refresh fetches a new image and token, so the token stays paired with the
                 // image on screen.
                 showTxImage(context,txImage);
             }
         });


         Button btnCancelDialog = view.findViewById(R.id.btn_cancel);

         btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

         Button  btnCommit = view.findViewById(R.id.btn_commit);
         // Commit leaves the dialog open, so an error reported later through showErrMsg can appear
         // in it; the dialog is closed by cancel, onDismiss or onDestory.
         btnCommit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 captcha_value =   EditUtil.getEditText(mValidateCode) ;
                 if(TextUtils.isEmpty(captcha_value))
                 {
                     ToastUtil.showToast("请输入图形验证码");
                     return;
                 }
                 LoginUtil.getValidate(context, validateBtn,phone, scenes,tick_bg, finish_bg,finishStr);
             }
         });

    }
    public void showErrMsg(String msg)
    {
        if(TextUtils.isEmpty(msg))
        {
            return;
        }
        // Falls back to a toast when no open dialog can hold the message.
        if(dialog!=null && dialog.isShowing() && mErrmsg!=null)
        {
            mErrmsg.setText(msg);
            mErrmsg.setVisibility(View.VISIBLE);
        }else
        {
            ToastUtil.showToast(msg);
        }

    }

    public void onDismiss()
    {
        if(dialog!=null)
        {
            dialog.dismiss();
        }
    }
    private  void  showTxImage(final Context context, final ImageView  txImage)
    {
        RequestUtils.getTxValidate(context, new HttpCallBack() {
            @Override
            public void success(Object o, String description, String code) {

                // A null bean or null data leaves both the image and the previous Captcha_token
                // unchanged.
                TxValidateBean  bean = (TxValidateBean) o;
                if(bean != null)
                {
                    TxValidateBean.DataBean  mBean =   bean.getData() ;
                    if(mBean!=null)
                    {
                        // The image arrives as a Base64 string and is decoded into a bitmap.
                        txImage.setImageBitmap(Base64Utils.decodeImage(mBean.getCaptcha_image()));
                        Captcha_token = mBean.getCaptcha_token();
                    }

                }
            }

            @Override
            public void failed(String error, String code) {
                ToastUtil.showToast(error);
            }
        });


    }
    private   void   startAnimation(final Context context, ImageView  mImageFreshen)
    {
        Animation animation=   AnimationUtils.loadAnimation(context,R.anim.validate_freshen_anim);
        mImageFreshen.startAnimation(animation);
    }



    public  interface  CheckPhoneLoginCall
    {
         void  onCheck(boolean isTxValidate);
    }

    /**
     * Reports whether a captcha is needed from the is_check flag; missing data and failed requests
     * both report true, so the captcha is shown whenever the answer is unknown.
     */
    public  void checkPhoneLogin(Context context, String mobile, final CheckPhoneLoginCall callback)
    {
        Map<String,String> body = new HashMap<>();
        body.put("mobile",mobile);
        HttpServer.request(context, ApiUrls.phoneLoginNum,"", body, PhoneLoginNumBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object o, String description, String code) {
                 PhoneLoginNumBean  loginNumBean =   (PhoneLoginNumBean) o;
                 if(loginNumBean !=null && loginNumBean.getData()!=null)
                 {
                     callback.onCheck(loginNumBean.getData().isIs_check());
                 }else {
                     callback.onCheck(true );
                 }

            }

            @Override
            public void failed(String error, String code) {
                callback.onCheck(true);
            }
        });

    }

    /**
     * Resets all shared state: the token and value become null, an open dialog is dismissed, and
     * clearing txutils makes the next getInstance build a fresh instance with default button
     * settings.
     */
    public  void onDestory()
    {
              Captcha_token = null ;
             captcha_value = null;
             if(dialog!=null)
             {
                 if(dialog.isShowing())
                 {
                     dialog.dismiss();
                 }
                 dialog = null;
             }

             if(txutils != null){
                 txutils = null;
             }
    }

}
