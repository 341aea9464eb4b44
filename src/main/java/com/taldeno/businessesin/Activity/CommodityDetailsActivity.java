/*
 * Shows the details of one goods item, looked up by the id passed in the launching intent, and
 * lets the user put that item on or take it off the shelf. onCreate reads the login token and the
 * intent extras, binds the views, starts the details request and builds the image preview popup.
 * The details response fills every text view, shows exactly one of the two shelf buttons and fills
 * the image grid; tapping a grid image opens the shared blurred popup. The shelf buttons confirm
 * in a dialog, post the new status, and on success set a result code and finish. The back button
 * and the system back key set a result code chosen from the type_sxj extra.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.CommodityAdapter;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.CommodityDetails;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.MyGridView;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private Intent intent;
    private ImageView iv_thumb;
    private TextView tv_on_shelf;
    private TextView tv_off_shelf;
    private TextView tv_name;

    private TextView tv_browse;
    private TextView tv_create_at_name;
    private TextView tv_sales;
    private TextView tv_original_price;
    private TextView tv_current_price;
    private TextView tv_cname;
    private TextView tv_sort;
    private TextView tv_door_time;
    private TextView tv_door_price;
    private TextView tv_keywords;
    private TextView tv_stock;
    private TextView tv_attribute;
    private TextView tv_default;
    private TextView tv_description;

    /**
     * Rebuilt from the image list on every successful details response. The grid click listener
     * reads it by position, so it must stay in the same order as the adapter's data.
     */
    public List<String> itemimagesList;
    private  MyGridView gridView;

    /**
     * Goods id from the "id" extra. It is sent as goods_id to both the details endpoint and the
     * status endpoint.
     */
    private String id;
    /**
     * Login token from the "loginpreferences" file. It falls back to an empty string when none is
     * stored, and it is sent with every request made here.
     */
    private String token;
    private Intent intent_back;
    /**
     * Read from the "type_sxj" extra and compared with "1" or "2" on both back paths. Those paths
     * call equals on it directly, so the caller has to supply it.
     */
    private String type_sxj;
    /**
     * Shared by every result path. It only ever gets "servicemanag" set to an empty string before
     * being merged into the launching intent that goes back through setResult.
     */
    private Bundle bundles = new Bundle();
    /**
     * Loading overlay. It is shown in onBefore of the details request and hidden again in both
     * onError and onSuccess.
     */
    private RelativeLayout rl_gif_view;

    /**
     * Built once in onCreate and reused for every grid tap; each tap only reconfigures and reshows
     * it.
     */
    private BackgroundBlurPopupWindow mPopupWindow;
    private ImageView iv_item_picture;
    private RelativeLayout rl_see;
    /**
     * Replaced with a new builder on each details response; it holds the joined attribute names.
     */
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before RequestDatas, because the request callbacks, starting with
        // onBefore, write to views that initView binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Private preferences file; a missing token yields an empty string, not null.
        SharedPreferences sharedPreferences = getSharedPreferences("loginpreferences", Activity.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        intent = getIntent();
        id = getIntent().getStringExtra("id");
        type_sxj = getIntent().getStringExtra("type_sxj");
        initView();
        RequestDatas();
        BackgroundBlurPopupWindows();
    }

    /**
     * Inflates the full-screen preview layout once and keeps its image view in iv_item_picture so
     * later grid taps can load into it. A tap anywhere on the rl_see container dismisses the
     * popup.
     */
    private void BackgroundBlurPopupWindows() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_see_picture, null);
        //获取PopupWindow实例
        mPopupWindow = new BackgroundBlurPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this, true);
        // Being focusable together with a non-null background lets a PopupWindow receive the back
        // key and outside touches.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        iv_item_picture = (ImageView) view.findViewById(R.id.iv_item_picture);
        rl_see = (RelativeLayout) view.findViewById(R.id.rl_see);
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭mPopupWindow
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Binds the fixed views and wires the back and shelf buttons to this activity's onClick. The
     * grid is not bound here; the details response binds it.
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        tv_on_shelf = (TextView) findViewById(R.id.tv_on_shelf);
        tv_off_shelf = (TextView) findViewById(R.id.tv_off_shelf);
        tv_on_shelf.setOnClickListener(this);
        tv_off_shelf.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_browse = (TextView) findViewById(R.id.tv_browse);
        tv_create_at_name = (TextView) findViewById(R.id.tv_create_at_name);
        tv_sales = (TextView) findViewById(R.id.tv_sales);
        tv_original_price = (TextView) findViewById(R.id.tv_original_price);
        tv_current_price = (TextView) findViewById(R.id.tv_current_price);

        tv_cname = (TextView) findViewById(R.id.tv_cname);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_door_time = (TextView) findViewById(R.id.tv_door_time);
        tv_door_price = (TextView) findViewById(R.id.tv_door_price);
        tv_keywords = (TextView) findViewById(R.id.tv_keywords);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_attribute = (TextView) findViewById(R.id.tv_attribute);
        tv_default = (TextView) findViewById(R.id.tv_default);
        tv_description = (TextView) findViewById(R.id.tv_description);

    }

    @Override
    public void onClick(View v) {
        // Handles three ids: back, put on shelf, take off shelf.
        switch (v.getId()) {
            case R.id.back:
                // The result intent is the launching intent with bundles merged into it. type_sxj
                // "1" returns result 1 and "2" returns result 2. Any other value finishes without
                // calling setResult.
                intent_back = getIntent();
                bundles.putString("servicemanag", "");
                if (type_sxj.equals("1")) {
                    setResult(1, getIntent().putExtras(bundles));
                } else if (type_sxj.equals("2")) {
                    setResult(2, getIntent().putExtras(bundles));
                }
                finish();
                break;
            case R.id.tv_on_shelf:
                // Opens a confirm dialog. Confirming posts status "1" for this goods_id; the "再想想"
                // button does nothing; setCanCancel(true) lets the dialog be dismissed without
                // choosing.
                SelectDialog.show(CommodityDetailsActivity.this, "您确定要上架此商品？", "您点击“确定”之后，会员将会看到商品所有信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> mapParams = new HashMap<>();
                                mapParams.put("token", token);
                                mapParams.put("goods_id", id);
                                mapParams.put("status", "1");

                                PostRequest request;
                                request = OkGo.post("https://app.shop.example/index/shop_goods/set_status").params(mapParams);
                                request.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Success needs code "1" twice: once in the raw JSON
                                            // and once in the Gson-decoded AppPublicGson. A
                                            // missing "code" or "msg" key throws JSONException,
                                            // which is only printed, so no toast appears and the
                                            // dialog stays open.
                                            if (jsonObject.getString("code").equals("1")) {
                                                AppPublicGson decodeAccountCode = new Gson().fromJson(s, AppPublicGson.class);
                                                if (decodeAccountCode.getCode().equals("1")) {
                                                    Toast.makeText(CommodityDetailsActivity.this, decodeAccountCode.getMsg(), Toast.LENGTH_SHORT).show();

                                                    intent_back = getIntent();
                                                    bundles.putString("servicemanag", "");
                                                    // A successful put-on-shelf returns result 2, the
                                                    // same code the back paths use for type_sxj "2", and
                                                    // then closes the screen.
                                                    setResult(2, getIntent().putExtras(bundles));
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommodityDetailsActivity.this, decodeAccountCode.getMsg(), Toast.LENGTH_SHORT).show();
                                                    // On a failed status change the dialog is closed but
                                                    // the screen stays, so the user can try again.
                                                    dialog.dismiss();
                                                }

                                            } else {
                                                Toast.makeText(CommodityDetailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }

                        },
                        "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        }
                ).setCanCancel(true);
                break;
            case R.id.tv_off_shelf:
                // Mirror of the put-on-shelf flow. It posts status "0", and on success it returns
                // result 1 instead of 2.
                SelectDialog.show(CommodityDetailsActivity.this, "您确定要下架此商品？", "您点击“确定”之后，我们将下架该商品所有信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Map<String, String> mapParams = new HashMap<>();
                                mapParams.put("token", token);
                                mapParams.put("goods_id", id);
                                mapParams.put("status", "0");

                                PostRequest request;
                                request = OkGo.post("https://app.shop.example/index/shop_goods/set_status").params(mapParams);
                                request.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                AppPublicGson decodeAccountCode = new Gson().fromJson(s, AppPublicGson.class);
                                                if (decodeAccountCode.getCode().equals("1")) {
                                                    Toast.makeText(CommodityDetailsActivity.this, decodeAccountCode.getMsg(), Toast.LENGTH_SHORT).show();

                                                    intent_back = getIntent();
                                                    bundles.putString("servicemanag", "");
                                                    // Result 1 matches the code the back paths send for
                                                    // type_sxj "1".
                                                    setResult(1, getIntent().putExtras(bundles));
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommodityDetailsActivity.this, decodeAccountCode.getMsg(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                Toast.makeText(CommodityDetailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        },
                        "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        }
                ).setCanCancel(true);
                break;
        }
    }

    /**
     * Posts token and goods_id to getGoods and fills the whole screen from the reply. The reply is
     * parsed twice: once as a raw JSONObject for the attribute names, then with Gson into
     * CommodityDetails for everything else.
     */
    private void RequestDatas() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("goods_id", id);

        PostRequest request;
        request = OkGo.post("https://app.shop.example/index/shop_goods/getGoods").params(mapParams);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // The overlay is shown before the request goes out; every later callback has to
                // hide it.
                rl_gif_view.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rl_gif_view.setVisibility(View.GONE);
                Toast.makeText(CommodityDetailsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

                rl_gif_view.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {

                        // attribute is a comma-separated list of keys into data.aname. For example
                        // "3,,7," splits into ["3","","7"], because split drops trailing empty
                        // pieces; the empty piece is skipped, and with aname {"3":"A","7":"B"} sb
                        // becomes "A,B," with its trailing comma kept.
                        String attribute = jsonObject.getJSONObject("data").getString("attribute");
                        String[] split = attribute.split(",");
                        sb = new StringBuilder();
                        for (String splits : split) {
                            if (splits.isEmpty()) continue;
                            // optString turns a key missing from aname into an empty string, which
                            // still adds a comma. A missing aname object throws JSONException and
                            // stops the rest of the screen from filling.
                            sb.append(jsonObject.getJSONObject("data").getJSONObject("aname").optString(splits) + ",");
                        }
                        tv_attribute.setText("商品属性：" + sb.toString());

                        // Keeps the attribute line to one row, with an ellipsis at the end for
                        // long lists.
                        tv_attribute.setMaxLines(1);
                        tv_attribute.setEllipsize(TextUtils.TruncateAt.valueOf("END"));


                        // Second parse of the same body into the typed model; its code is checked
                        // again before any field is used.
                        CommodityDetails decodeTimeListCode = new Gson().fromJson(s, CommodityDetails.class);
                        if (decodeTimeListCode.getCode().equals("1")) {

                            // is_show 1 means on sale, so only the take-off button shows. 0 shows
                            // only the put-on button. Any other value leaves both buttons as the
                            // layout set them.
                            int is_show = decodeTimeListCode.getData().getIs_show();
                            if (is_show == 1) {
                                tv_off_shelf.setVisibility(View.VISIBLE);
                                tv_on_shelf.setVisibility(View.GONE);
                            } else if (is_show == 0) {
                                tv_on_shelf.setVisibility(View.VISIBLE);
                                tv_off_shelf.setVisibility(View.GONE);
                            }

                            //加载图片
                            String thumb = decodeTimeListCode.getData().getThumb();
                            // An empty thumb URL loads the bundled placeholder instead. Both
                            // branches resize to 65 by 65 pixels.
                            if (thumb.isEmpty()) {
                                Picasso.get()
                                        .load(R.mipmap.zhanweituzfx)
                                        .resize(65, 65)
                                        .into(iv_thumb);
                            } else {
                                Picasso.get()
                                        .load(thumb)
                                        .resize(65, 65)
                                        .into(iv_thumb);
                            }
                            tv_name.setText(decodeTimeListCode.getData().getName());
                            // create_at is in seconds; transForDate2 scales it to milliseconds.
                            tv_create_at_name.setText(transForDate2(decodeTimeListCode.getData().getCreate_at()));
                            tv_browse.setText("浏览" + decodeTimeListCode.getData().getBrowse() + "次");
                            tv_sales.setText("销量 " + decodeTimeListCode.getData().getSales());
                            tv_original_price.setText("原价¥" + decodeTimeListCode.getData().getOriginal_price());
                            tv_current_price.setText("现价¥" + decodeTimeListCode.getData().getCurrent_price());
                            tv_cname.setText("服务类别：" + decodeTimeListCode.getData().getCname1() + ">>" + decodeTimeListCode.getData().getCname2());
                            tv_sort.setText("服务排序：" + decodeTimeListCode.getData().getSort());

                            tv_door_time.setText("最快上门时间：" + decodeTimeListCode.getData().getDoor_time() + "小时");
                            tv_door_price.setText("上门服务费：" + decodeTimeListCode.getData().getDoor_price() + "元");
                            tv_keywords.setText("关键词：" + decodeTimeListCode.getData().getKeywords());
                            tv_stock.setText("库存：" + decodeTimeListCode.getData().getStock());

                            // is_pro 0 is labelled a normal sale and 1 a promotion. Any other
                            // value leaves tv_default with its layout text.
                            int is_pro = decodeTimeListCode.getData().getIs_pro();
                            if (is_pro == 0) {
                                tv_default.setText("默认：最小购买数量 " + decodeTimeListCode.getData().getMin_num() + "， 最大购买数量" + decodeTimeListCode.getData().getMax_num() + " 普通销售");
                            } else if (is_pro == 1) {
                                tv_default.setText("默认：最小购买数量" + decodeTimeListCode.getData().getMin_num() + " 最大购买数量" + decodeTimeListCode.getData().getMax_num() + " 促销");
                            }
                            tv_description.setText("商品描述：" + decodeTimeListCode.getData().getDescription());


                            // A fresh list on each response, so the adapter below never shares a
                            // list with an earlier response.
                            itemimagesList = new ArrayList<>();
                            for (int i =0; i < decodeTimeListCode.getData().getImages().size();i++) {
                                itemimagesList.add(decodeTimeListCode.getData().getImages().get(i));
                            }
                            // Bound here rather than in initView, so gridView stays null until a
                            // successful response arrives.
                            gridView = (MyGridView) findViewById(R.id.gridView);
                            CommodityAdapter adapter = new CommodityAdapter(CommodityDetailsActivity.this, itemimagesList);
                            gridView.setAdapter(adapter);//配置适配器
                            //图片的点击事件
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                    //模糊半径
                                    mPopupWindow.setBlurRadius(10);
                                    //生成预览图样式,这里就是设置这个预览图的大小
                                    mPopupWindow.setDownScaleFactor(1.2f);
                                    //设置遮罩颜色
                                    mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                                    //自定义遮罩位置
                                    mPopupWindow.resetDarkPosition();
                                    //填充屏幕，默认是填充屏幕
                                    mPopupWindow.darkFillScreen();
                                    //调用PopWindow，并设置参照View，PopWindow的位置，偏移量
                                    mPopupWindow.showAtLocation(gridView, Gravity.CENTER, 0, 0);

                                    //加载图片
                                    if (itemimagesList.get(position).isEmpty()) {
                                        // An empty image URL shows the placeholder. Neither branch
                                        // resizes, unlike the 65 by 65 thumbnail.
                                        Picasso.get()
                                                .load(R.mipmap.zhanweituzfx)
                                                .into(iv_item_picture);
                                    } else {
                                        Picasso.get()
                                                .load(itemimagesList.get(position))
                                                .into(iv_item_picture);
                                    }

                                }
                            });

                        }else{
                            // The raw code was "1" but the Gson-decoded code was not; the decoded
                            // message is shown.
                            Toast.makeText(CommodityDetailsActivity.this, decodeTimeListCode.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // The server rejected the request; its "msg" is shown and the screen stays
                        // unfilled.
                        Toast.makeText(CommodityDetailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key is only printed; the overlay was already
                    // hidden at the top of onSuccess.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Despite its parameter name, it takes seconds since the epoch and returns them formatted as
     * "yyyy-MM-dd HH:mm" in the device's default time zone. A null input returns an empty string.
     */
    public static String transForDate2(Integer milSecond){
        String date = "";
        if(milSecond!=null){
            // The 1000L literal makes the multiplication happen in long. For example,
            // 1,700,000,000 × 1000 = 1.7 × 10^12, far beyond the int maximum of 2,147,483,647.
            long milSeconds = milSecond * 1000L;
            // A new formatter on every call, since SimpleDateFormat keeps mutable state.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if(milSecond!=null){
                    date = format.format((milSeconds));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }


    /**
     * Applies the same result-code choice as the on-screen back button, so both exits report the
     * same code for a given type_sxj.
     */
    @Override
    public void onBackPressed() {
        intent_back = getIntent();
        bundles.putString("servicemanag", "");
        if (type_sxj.equals("1")) {
            setResult(1, getIntent().putExtras(bundles));
        } else if (type_sxj.equals("2")) {
            setResult(2, getIntent().putExtras(bundles));
        }
        finish();
        super.onBackPressed();
    }
}
