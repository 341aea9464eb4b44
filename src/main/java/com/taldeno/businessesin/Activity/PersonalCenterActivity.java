/*
 * Shows a seller's profile screen for the "id" passed in the launching Intent: onCreate binds the
 * views, posts that id to the server, and builds one full-screen blurred popup for enlarged
 * pictures. A successful reply fills the shop name, region, address, intro and join date, and
 * loads the logo and licence images with Picasso, falling back to a placeholder mipmap. The two
 * image URLs are kept in fields, so a tap on either image can show that same picture, or the
 * placeholder, in the shared popup. A loading overlay is shown before the request and hidden once
 * it succeeds or fails.
 */
package com.taldeno.businessesin.Activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.PersonalCenter;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_shop_name;
    private ImageView iv_logo, iv_licence;
    private TextView tv_city_county;
    private TextView tv_address;
    private TextView tv_intro;
    private TextView tv_create_at_date;
    private RelativeLayout rl_gif_view;
    /**
     * Parsed reply, assigned only when the raw "code" field equals "1".
     */
    private PersonalCenter personalCenter;
    private BackgroundBlurPopupWindow mPopupWindow;
    private RelativeLayout rl_see;
    private ImageView iv_item_picture;
    private RelativeLayout back;
    private  String id;
    private View vs;
    /**
     * Both URL fields stay null until a successful reply sets them, so a tap before then shows the
     * placeholder in the popup.
     */
    private  String iv_logo_url;
    private  String lincence_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // The id is read once here and sent as-is; a missing extra gives null, which is still put
        // into the request map.
        id = getIntent().getStringExtra("id");
        initView();
        RequestDatas();
        // The popup is built during onCreate, before any click can reach onClick, which
        // dereferences mPopupWindow and iv_item_picture without a null check.
        BackgroundBlurPopupWindows();
    }

    /**
     * Builds the popup a single time; both image taps reuse it and only swap the picture inside
     * iv_item_picture. A tap anywhere on rl_see, the popup's root area, dismisses it.
     */
    private void BackgroundBlurPopupWindows() {
        vs = getLayoutInflater().inflate(R.layout.item_see_picture, null);
        mPopupWindow = new BackgroundBlurPopupWindow(vs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        iv_item_picture = (ImageView) vs.findViewById(R.id.iv_item_picture);
        rl_see = (RelativeLayout) vs.findViewById(R.id.rl_see);
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void initView() {
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_logo.setOnClickListener(this);
        tv_city_county = (TextView) findViewById(R.id.tv_city_county);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_licence = (ImageView) findViewById(R.id.iv_licence);
        iv_licence.setOnClickListener(this);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_create_at_date = (TextView) findViewById(R.id.tv_create_at_date);
        back = (RelativeLayout) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View V) {
        // Both cases configure the popup the same way (blur radius 10, down-scale factor 1.2,
        // black dark layer filling the screen) and center it on the tapped view; they differ only
        // in which stored URL is loaded.
        switch (V.getId()) {
            case R.id.iv_logo:
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                mPopupWindow.showAtLocation(iv_logo, Gravity.CENTER, 0, 0);

                // A null or empty URL loads the placeholder, for example before the reply arrives
                // or when the reply had no logo.
                if (iv_logo_url == null || iv_logo_url.isEmpty()  ){
                    Picasso.get().load(R.mipmap.zhanweituzfx ).into(iv_item_picture);
                } else {
                    Picasso.get().load(iv_logo_url).into(iv_item_picture);
                }

                break;
            case R.id.iv_licence:
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                mPopupWindow.showAtLocation(iv_licence, Gravity.CENTER, 0, 0);
   if (lincence_url == null || lincence_url.isEmpty() ){
       Picasso.get().load(R.mipmap.zhanweituzfx).into(iv_item_picture);
           }else {
       Picasso.get().load(lincence_url).into(iv_item_picture);
   } ;

                break;
        }
    }

    private void RequestDatas() {
        Map map;
        map = new HashMap();
        // The map is the whole request body; only the seller id is sent.
        map.put("id",id);
        ((PostRequest) OkGo.post("http://app.example/index/seller/indexInfo").params(map)).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The overlay is hidden first, so it disappears even when the body fails to parse
                // and the catch below runs.
                rl_gif_view.setVisibility(View.GONE);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // A missing "code" or, on the else path, a missing "msg" throws JSONException,
                    // which is only printed, leaving the screen unfilled with no message. Any code
                    // other than "1" shows the server's msg as a toast.
                    if (jsonObject.getString("code").equals("1")) {
                        personalCenter = new Gson().fromJson(s, PersonalCenter.class);
                        if (personalCenter.getCode().equals("1")) {
                            tv_shop_name.setText(personalCenter.getData().getShop_name());
                            iv_logo_url = personalCenter.getData().getLogo();
                            // A null or empty logo in the reply shows the placeholder.
                            if (iv_logo_url == null || iv_logo_url.isEmpty()  ){
                                Picasso.get().load(R.mipmap.zhanweituzfx ).into(iv_logo);
                            } else {
                                Picasso.get().load(iv_logo_url).into(iv_logo);
                            }
                            // City and county are joined with a hyphen, e.g. "A" and "B" give
                            // "A-B"; a null part is printed as the text "null" by string
                            // concatenation.
                            tv_city_county.setText(personalCenter.getData().getCity_name()+"-"+personalCenter.getData().getCounty_name());
                            tv_address.setText(personalCenter.getData().getAddress());
                            lincence_url = personalCenter.getData().getLicence();
                            if (lincence_url == null || lincence_url.isEmpty()  ){
                                Picasso.get().load(R.mipmap.zhanweituzfx ).into(iv_licence);
                            } else {
                                Picasso.get().load(lincence_url).into(iv_licence);
                            }
                            tv_intro.setText(personalCenter.getData().getIntro());
                            tv_create_at_date.setText("入驻时间 ："+ personalCenter.getData().getCreate_at_date());
                        }
                    } else {
                        Toast.makeText(PersonalCenterActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onBefore(BaseRequest request) {
                // Shown just before the request is sent and hidden again in onSuccess or onError.
                rl_gif_view.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The exception argument may be null, hence the check before printing it.
                super.onError(call, response, e);
                rl_gif_view.setVisibility(View.GONE);
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }


}
