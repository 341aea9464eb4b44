/*
 * Shows the details of one refund request on a seller order. onCreate reads the order id from the
 * launching intent and the login token from preferences, looks up the views, sends a POST for the
 * order details and builds a full-screen blurred popup for enlarging goods pictures. When the
 * response code is "1", the parsed ServiceOrderDetails fills the consignee, note, refund reason,
 * refund amount and coupon fields. It also feeds an OrderDetailsAdapter whose picture taps open
 * that popup. The phone number and the details object are kept in fields, so the click handler can
 * later dial the member or open a chat with the buyer.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.OrderDetailsAdapter;
import com.taldeno.businessesin.Gson.ServiceOrderDetails;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.MyGridView;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnClickListener lets the back, phone and contact-buyer views share the single
 * onClick switch below.
 */
public class RefundReasonActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    /**
     * token and order_id are the two request parameters; phone_number stays null until a
     * successful response fills it.
     */
    private String phone_number,token,order_id;
    private String iv_url;
    private LinearLayout ll_bodamobile,ll_contact_buyer;
    private RecyclerView recyclerView;
    private TextView tv_consignee,tv_mobile,tv_address,tv_complete_address,tv_order_sn,tv_user_note,
            tv_aftersale_info,tv_aftersale_price,tv_coupon_price;
    private ImageView iv_thumb,iv_item_picture;
    private MyGridView gridView;
    private BackgroundBlurPopupWindow mPopupWindow;
    /**
     * view_item is inflated without a parent and only supplies iv_thumb, the view passed to
     * showAtLocation; vs is the popup's content view.
     */
    private View view_item,vs;
    private RelativeLayout rl_see,rl_gif_view;
    private OrderDetailsAdapter adapter;
    private Map<String, String> map;
    public List<String> itemimagesList;
    private Intent intent,intent_back;
    /**
     * details holds the last parsed response and stays null until a successful parse, which the
     * contact-buyer click checks for.
     */
    private ServiceOrderDetails details;
    private Bundle bundles = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_reason);

        // DialogSettings.type is a static field of the dialog library, so this assignment affects
        // every later SelectDialog in the process, not only this screen.
        DialogSettings.type = 2;

        intent = getIntent();
        order_id = intent.getStringExtra("order_id");

        // If no login has stored a token, the empty default is sent with the request.
        SharedPreferences preferences1 = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = preferences1.getString("token", "");

        view_item = getLayoutInflater().inflate(R.layout.item_details_order, null);
        iv_thumb = (ImageView)view_item.findViewById(R.id.iv_thumb);

        // initView has to run before RequestDatas, because the request callbacks use rl_gif_view
        // and the text views it looks up.
        initView();
        RequestDatas(token,order_id);
        // The popup is only shown from a picture tap, and that listener exists only after
        // onSuccess, so building it after the request is sent is enough.
        BackgroundBlurPopupWindows();
    }

    /**
     * The popup is built once and reused for every picture tap; each tap only swaps the image
     * loaded into iv_item_picture.
     */
    private void BackgroundBlurPopupWindows() {
        vs = getLayoutInflater().inflate(R.layout.item_see_picture, null);
        mPopupWindow = new BackgroundBlurPopupWindow(vs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this, true);
        mPopupWindow.setFocusable(true);
        // On older Android versions a PopupWindow needs a background drawable before outside
        // touches and the back key will dismiss it, even when it is focusable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        iv_item_picture = (ImageView)vs.findViewById(R.id.iv_item_picture);
        //关闭图片弹窗
        rl_see = (RelativeLayout)vs.findViewById(R.id.rl_see);
        // Tapping the full-screen rl_see layer of the popup closes it.
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void initView() {
        back = (RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_gif_view = (RelativeLayout)findViewById(R.id.rl_gif_view);

        tv_consignee = (TextView)findViewById(R.id.tv_consignee);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_complete_address = (TextView)findViewById(R.id.tv_complete_address);
        tv_order_sn = (TextView)findViewById(R.id.tv_order_sn);

        tv_user_note = (TextView)findViewById(R.id.tv_user_note);
        tv_aftersale_info = (TextView)findViewById(R.id.tv_aftersale_info);
        tv_aftersale_price = (TextView)findViewById(R.id.tv_aftersale_price);
        tv_coupon_price = (TextView)findViewById(R.id.tv_coupon_price);

        ll_bodamobile = (LinearLayout)findViewById(R.id.ll_bodamobile);
        ll_bodamobile.setOnClickListener(this);
        ll_contact_buyer = (LinearLayout)findViewById(R.id.ll_contact_buyer);
        ll_contact_buyer.setOnClickListener(this);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    }

    /**
     * The token and order id go as form parameters. onBefore shows the loading overlay, and either
     * onSuccess or onError hides it again.
     */
    private void RequestDatas(String token,String ordr_id) {
        map = new HashMap<String, String>();
        map.put("token",token);
        map.put("order_id",ordr_id);
        OkGo.<String>post("https://api.shop.example/index/seller_order/orderinfo")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The overlay is hidden before parsing, so it disappears whatever the
                        // outcome of the parse.
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // code is read from the raw JSON before the Gson parse. A missing
                            // "code" key throws a JSONException, which the catch below only logs,
                            // leaving the fields empty with no toast.
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                details = new Gson().fromJson(s, ServiceOrderDetails.class);
                                if (details.getCode().equals("1")) {
                                    //设置收货人信息,地址等
                                    tv_consignee.setText(details.getData().getConsignee());
                                    phone_number = details.getData().getMobile();
                                    tv_mobile.setText(phone_number);
                                    tv_address.setText(details.getData().getAddress());
                                    tv_complete_address.setText(details.getData().getComplete_address());
                                    tv_order_sn.setText(details.getData().getOrder_sn());

                                    // An empty user note shows a fixed placeholder text instead of
                                    // a blank line.
                                    if (details.getData().getUser_note().isEmpty()) {
                                        tv_user_note.setText("无");
                                    } else {
                                        tv_user_note.setText(details.getData().getUser_note());
                                    }
                                    if (details.getData().getAftersale_info().isEmpty()) {
                                        tv_aftersale_info.setText("退款理由：无");
                                    } else {
                                        tv_aftersale_info.setText("退款理由：" + details.getData().getAftersale_info());
                                    }
                                    // The amount is shown exactly as received, between a prefix
                                    // and a currency suffix; for example 12.5 becomes
                                    // "退款金额：12.5元".
                                    tv_aftersale_price.setText("退款金额：" + details.getData().getAftersale_price() + "元");

                                    // A coupon price of 0 means no coupon was used; any other
                                    // value is turned into text with String.valueOf and placed
                                    // inside the sentence.
                                    if (details.getData().getCoupon_price() == 0) {
                                        tv_coupon_price.setText("未使用优惠券");
                                    } else {
                                        tv_coupon_price.setText("使用" + String.valueOf(details.getData().getCoupon_price()) + "元的优惠券");
                                    }

                                    // The adapter receives the whole details object; the tap
                                    // listener is attached only after it is set on the list.
                                    adapter = new OrderDetailsAdapter(details);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RefundReasonActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setAdapter(adapter);
                                    // position indexes goods_list, so the tapped row's own
                                    // thumbnail is the one enlarged.
                                    adapter.setIvimageSeeOnClickListener(new OrderDetailsAdapter.IvimageSeeOnClickListener() {
                                        @Override
                                        public void IvimageSeeOnClick(int position) {
                                            // The blur and dark-overlay settings are applied again
                                            // on every tap, just before the popup is shown.
                                            mPopupWindow.setBlurRadius(10);
                                            mPopupWindow.setDownScaleFactor(1.2f);
                                            mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                                            mPopupWindow.resetDarkPosition();
                                            mPopupWindow.darkFillScreen();
                                            // Gravity.CENTER with zero offsets centres the popup
                                            // in the window.
                                            mPopupWindow.showAtLocation(iv_thumb, Gravity.CENTER, 0, 0);
                                            iv_url = details.getData().getGoods_list().get(position).getThumb();
                                            // An empty thumbnail URL falls back to a bundled
                                            // placeholder image instead of passing an empty path
                                            // to Picasso.
                                            if (iv_url.isEmpty()) {
                                                Picasso.get()
                                                        .load(R.mipmap.zhanweituzfx)
                                                        .into(iv_item_picture);
                                            } else {
                                                Picasso.get()
                                                        .load(iv_url)
                                                        .into(iv_item_picture);
                                            }
                                        }
                                    });
                                } else {
                                    // A code of "1" in the raw JSON but not in the Gson model
                                    // shows the model's message.
                                    Toast.makeText(RefundReasonActivity.this, details.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any code other than "1" shows the server's "msg" text.
                                Toast.makeText(RefundReasonActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Parse failures are only logged; the overlay is already hidden and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The overlay becomes visible before the request is sent.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure hides the overlay and shows a generic retry
                        // message.
                        rl_gif_view.setVisibility(View.GONE);
                        Toast.makeText(RefundReasonActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_bodamobile:
                // A confirmation dialog comes before dialing: confirming calls call with the
                // stored number, cancelling does nothing, and setCanCancel lets the dialog be
                // dismissed from outside.
                SelectDialog.show(RefundReasonActivity.this, "您确定拨打会员的电话么？", "您点击“确定”之后，将会拨打会员的电话", "确定", (dialog, which) -> call(phone_number), "取消", (dialog, which) -> {

                }).setCanCancel(true);
                break;
            case R.id.ll_contact_buyer:
                // Until the details have loaded, tapping this view does nothing; afterwards it
                // opens a one-to-one chat with the buyer's account id.
                if (details != null) {
                    NimUIKit.startP2PSession(this, details.getData().getUser_info().getYunxin_accid());
                }
                break;
        }
    }

    private void call(String phone_number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_number));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
