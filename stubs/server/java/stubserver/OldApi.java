/*
 * Stand-in for the app's backend: the paths the older version's classes (Activity/, Fragment/,
 * Adapter/) post to on their literal hosts (index/..., log/money_shop). They answer in that version's
 * form {code: "1" ok, "0" failure, "-1" not logged in; msg; data} over the same store as the current API.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.OLD;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.on;

final class OldApi {
    private static final int AUTH_OLD = AUTH | OLD;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private OldApi() {
    }

    static void register() {
        on("index/category/getcatone", OLD, r -> categories("0"));
        on("index/category/getCatTwo", OLD, r -> categories(r.p("cat")));
        on("index/category/getscreeninfo", OLD, r -> {
            JSONObject two = Store.find("categories", "id", r.p("cat"));
            if (two == null) {
                throw fail("分类不存在");
            }
            return list(Store.obj("name", two.getString("name"), "chil", categories(two.getString("id"))));
        });
        on("index/shop_goods/unit", OLD, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : Store.rows("units")) {
                out.add(Store.obj("id", Integer.parseInt(u.getString("id")), "name", u.getString("name")));
            }
            return out;
        });
        on("index/seller/indexInfo", OLD, r -> {
            JSONObject shop = Store.shop(r.p("id"));
            if (shop == null) {
                throw fail("店铺不存在");
            }
            return Store.obj("shop_name", shop.getString("shop_name"), "logo", shop.getString("shop_logo"), "city_name", shop.getString("city"),
                    "county_name", area(shop.getString("county_code")), "address", shop.getString("shop_addr"), "licence", shop.getString("licence"),
                    "intro", shop.getString("content"), "create_at_date", day(shop.get("created_at")));
        });
        on("index/seller/sellerbalance", AUTH_OLD, r -> Store.obj("shop_money", Store.shop(r.shopId()).getString("shop_money")));
        on("index/seller/shopInfo", AUTH_OLD, r -> {
            JSONObject shop = Store.shop(r.shopId());
            return Store.obj("shop_name", shop.getString("shop_name"), "service_time", shop.getString("service_time"),
                    "score", shop.getString("shop_score"), "shop_id", Integer.parseInt(shop.getString("shop_id")), "logo", shop.getString("shop_logo"));
        });
        on("index/login/sellerloginout", AUTH_OLD, r -> {
            Store.sessions.remove(r.p("token"));
            r.msg = "退出成功";
            return new JSONArray();
        });
        on("index/seller/shopData", AUTH_OLD, OldApi::shopData);
        on("index/seller/editprofile", AUTH_OLD, OldApi::profile);
        on("index/seller/sellerbusinessstatus", AUTH_OLD, r -> {
            JSONObject shop = Store.shop(r.shopId());
            if ("1".equals(r.p("update"))) {
                String status = r.p("business_status");
                if (!status.equals("0") && !status.equals("1")) {
                    throw fail("参数错误");
                }
                shop.put("opening_status", status);
                r.msg = status.equals("1") ? "已恢复营业" : "已停止营业";
                return new JSONArray();
            }
            boolean open = "1".equals(shop.getString("opening_status"));
            return Store.obj("business_status", open ? "正常营业" : "停止营业", "test2", open ? "正常营业中" : "已停止营业",
                    "test3", open ? "店铺正常营业，客户可以正常下单" : "店铺已停止营业，客户无法下单，您可以恢复营业",
                    "test4", open ? "停止营业后，客户将无法下单" : "恢复营业后，店铺正常运营，客户可以正常下单", "button", open ? "停止营业" : "恢复营业");
        });
        on("index/seller/setTime", AUTH_OLD, r -> {
            JSONArray busy = Store.shop(r.shopId()).getJSONArray("busy_slots");
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                long d = Store.dayStart(Store.today() + i * 86400L + 7200);
                JSONArray info = new JSONArray();
                for (Object h : Store.config.getJSONArray("busy_hours")) {
                    long t = d + ((Number) h).longValue() * 3600;
                    info.add(Store.obj("name", String.format("%02d:00", ((Number) h).intValue()), "is_busy", busy.contains(String.valueOf(t)) ? 1 : 0));
                }
                out.add(Store.obj("data", new SimpleDateFormat("MM-dd").format(new Date(d * 1000)) + " "
                        + WEEK[Integer.parseInt(new SimpleDateFormat("u").format(new Date(d * 1000))) % 7], "info", info));
            }
            return out;
        });
        on("index/password/modifypassword", AUTH_OLD, r -> {
            JSONObject me = AccountApi.me(r);
            if (!me.getString("password").equals(r.p("old_password"))) {
                throw fail("原密码错误");
            }
            String p = r.p("password");
            if (!p.equals(r.p("password_repeat"))) {
                throw fail("两次输入的密码不一致");
            }
            if (p.length() < 6 || p.length() > 20) {
                throw fail("密码长度为6-20位");
            }
            me.put("password", p);
            r.msg = "修改成功";
            return new JSONArray();
        });
        on("index/password/modifypaypassword", AUTH_OLD, r -> {
            JSONObject me = AccountApi.me(r);
            if (!me.getString("password").equals(r.p("login_password"))) {
                throw fail("登录密码错误");
            }
            String p = r.p("pay_password");
            if (!p.equals(r.p("pay_password_repeat"))) {
                throw fail("两次输入的密码不一致");
            }
            if (!p.matches("\\d{6}")) {
                throw fail("支付密码为6位数字");
            }
            me.put("pay_pass", p);
            r.msg = "修改成功";
            return new JSONArray();
        });
        goods();
        orders();
        coupons();
        money();
    }

    private static Fail fail(String msg) {
        return new Fail("0", msg);
    }

    private static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) {
            a.add(o);
        }
        return a;
    }

    private static List<JSONObject> categories(String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.where("categories", c -> c.getString("parent_id").equals(parent))) {
            out.add(Store.obj("id", Integer.parseInt(c.getString("id")), "name", c.getString("name"), "cate_img", c.getString("cate_img")));
        }
        return out;
    }

    private static String area(String code) {
        JSONObject a = Store.find("areas", "code", code);
        return a == null ? "" : a.getString("name");
    }

    private static String day(Object secs) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Store.num(secs) * 1000));
    }

    private static String minute(Object secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) Store.num(secs) * 1000));
    }

    /** Seconds, or a "yyyy-MM-dd" date (its start, or its last second when end is true). */
    private static long secs(String v, boolean end) {
        if (v.matches("\\d+")) {
            return Long.parseLong(v);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(v).getTime() / 1000 + (end ? 86399 : 0);
        } catch (ParseException e) {
            throw fail("日期格式不正确");
        }
    }

    /** Stores data-URI images (several may be run together) as uploads; returns their keys. */
    private static List<String> images(String text) {
        List<String> keys = new ArrayList<>();
        for (String part : text.split("data:")) {
            int comma = part.indexOf(',');
            if (comma < 0) {
                continue;
            }
            byte[] bytes = Base64.getMimeDecoder().decode(part.substring(comma + 1).trim());
            try {
                String key = "old/" + Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes));
                Store.uploads.put(key, bytes);
                keys.add(key);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    private static Object profile(Req r) {
        JSONObject shop = Store.shop(r.shopId());
        if ("1".equals(r.p("update"))) {
            shop.put("shop_name", r.p("shop_name").isEmpty() ? shop.getString("shop_name") : r.p("shop_name"));
            shop.put("content", r.p("intro"));
            shop.put("intro", r.p("intro"));
            shop.put("explain", r.p("explain"));
            shop.put("shop_phone", r.p("phone_quhao").isEmpty() ? r.p("phone") : r.p("phone_quhao") + "-" + r.p("phone"));
            shop.put("contact_mobile", r.p("mobile"));
            shop.put("shop_addr", r.p("complete_address"));
            shop.put("service_time", r.p("service_time"));
            if (!r.p("logo").isEmpty()) {
                List<String> keys = images(r.p("logo"));
                if (!keys.isEmpty()) {
                    shop.put("logo_key", keys.get(0));
                    shop.put("shop_logo", Store.photo(keys.get(0)));
                }
            }
            r.msg = "保存成功";
            return new JSONArray();
        }
        String phone = shop.getString("shop_phone");
        int dash = phone.indexOf('-');
        return Store.obj("shop_name", shop.getString("shop_name"), "intro", shop.getString("content"), "complete_address", shop.getString("shop_addr"),
                "service_time", shop.getString("service_time"), "phone", dash < 0 ? phone : phone.substring(dash + 1),
                "phone_quhao", dash < 0 ? "" : phone.substring(0, dash), "mobile", shop.containsKey("contact_mobile") ? shop.getString("contact_mobile")
                        : shop.getString("mobile"), "explain", shop.getString("explain"), "logo", shop.getString("shop_logo"));
    }

    private static Object shopData(Req r) {
        JSONObject shop = Store.shop(r.shopId());
        long today = Store.today();
        double income = 0;
        int created = 0, wait = 0, working = 0, done = 0, after = 0, on = 0, off = 0;
        for (JSONObject o : Store.where("orders", o -> o.getString("shop_id").equals(r.shopId()))) {
            String m = o.getString("main_status");
            created += Store.num(o.get("created_at")) >= today ? 1 : 0;
            if (OrderApi.active(o)) {
                wait += m.equals("0") ? 1 : 0;
                working += m.equals("1") || m.equals("2") ? 1 : 0;
                done += m.equals("3") ? 1 : 0;
                income += m.equals("3") && Store.num(o.get("tail_at")) >= today ? Store.num(o.get("pay_money")) : 0;
            }
        }
        for (JSONObject a : Store.where("afters", a -> a.getString("shop_id").equals(r.shopId()))) {
            after += "0".equals(a.getString("status")) ? 1 : 0;
        }
        for (JSONObject g : Store.where("goods", g -> g.getString("shop_id").equals(r.shopId()))) {
            boolean s = "1".equals(g.getString("is_show"));
            on += s ? 1 : 0;
            off += s ? 0 : 1;
        }
        return Store.obj("shop_info", Store.obj("shop_name", shop.getString("shop_name")), "day_price", Store.money(income), "order_day", created,
                "order_meet", wait, "order_con", working, "not_handle", after, "conduct", working, "complete", done, "is_show", on, "not_show", off);
    }

    private static void goods() {
        on("index/seller_order/isShow", AUTH_OLD, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : GoodsApi.mine(r)) {
                if (g.getString("is_show").equals(r.p("is_show").isEmpty() ? "1" : r.p("is_show"))) {
                    out.add(Store.obj("id", Integer.parseInt(g.getString("id")), "is_show", g.getIntValue("is_show"),
                            "thumb", Store.photo(g.getJSONArray("thumb_key").getString(0)), "name", g.getString("name"),
                            "create_at_name", minute(g.get("created_at")), "browse", g.getString("browse"), "sales", g.getString("sales"),
                            "original_price", g.getString("original_price"), "current_price", g.getString("current_price")));
                }
            }
            return Store.page(out, r.page());
        });
        on("index/shop_goods/set_status", AUTH_OLD, r -> {
            JSONObject g = GoodsApi.goods(r, r.p("goods_id"));
            String status = r.p("status");
            if (status.equals("1") && !"1".equals(g.getString("status"))) {
                throw fail("商品未通过审核，不能上架");
            }
            g.put("is_show", status.equals("1") ? "1" : "0");
            r.msg = status.equals("1") ? "上架成功" : "下架成功";
            return new JSONArray();
        });
        on("index/shop_goods/getGoods", AUTH_OLD, r -> {
            JSONObject g = GoodsApi.goods(r, r.p("goods_id"));
            JSONArray images = new JSONArray();
            for (Object k : g.getJSONArray("thumb_key")) {
                images.add(Store.photo((String) k));
            }
            JSONObject names = new JSONObject(true);
            // The older version gave every service it published the fixed attributes "9,10"; goods the
            // current version publishes have none and are shown with that list.
            String attribute = g.getString("attribute") == null || g.getString("attribute").isEmpty() ? "9,10" : g.getString("attribute");
            for (String id : OrderApi.split(attribute)) {
                names.put(id, Store.config.getJSONObject("attributes").getString(id));
            }
            JSONObject v = Store.pick(g, "name", "browse", "sales", "original_price", "current_price", "door_time", "door_price",
                    "keywords", "stock", "min_num", "max_num", "description");
            v.put("is_show", g.getIntValue("is_show"));
            v.put("is_pro", g.getIntValue("is_pro"));
            v.put("thumb", images.getString(0));
            v.put("images", images);
            v.put("create_at", (int) Store.num(g.get("created_at")));
            v.put("cname1", Store.find("categories", "id", g.getString("category_one")).getString("name"));
            v.put("cname2", Store.find("categories", "id", g.getString("category_two")).getString("name"));
            v.put("sort", g.getString("sort") == null ? "0" : g.getString("sort"));
            v.put("attribute", attribute);
            v.put("aname", names);
            return v;
        });
        on("index/shop_goods/addgoods", AUTH_OLD, r -> {
            JSONObject two = Store.find("categories", "id", r.p("category_two"));
            List<JSONObject> threes = two == null ? new ArrayList<>() : Store.where("categories", c -> c.getString("parent_id").equals(two.getString("id")));
            if (threes.isEmpty()) {
                throw fail("请选择服务分类");
            }
            String name = r.p("name");
            if (name.isEmpty() || Store.num(r.p("current_price")) <= 0) {
                throw fail("请填写服务名称和价格");
            }
            if (!Store.where("goods", g -> g.getString("shop_id").equals(r.shopId()) && g.getString("name").equals(name)).isEmpty()) {
                throw fail("商品名称已存在");
            }
            List<String> keys = images(r.p("images"));
            if (keys.isEmpty()) {
                throw fail("请上传服务图片");
            }
            JSONObject three = threes.get(0);
            boolean cert = three.getIntValue("cert") == 1 && !"1".equals(Store.shop(r.shopId()).getString("confirm"));
            JSONArray addrs = new JSONArray();
            for (JSONObject a : Store.where("addresses", a -> a.getString("shop_id").equals(r.shopId()) && a.getIntValue("is_default") == 1)) {
                addrs.add(a.getString("id"));
            }
            Store.rows("goods").add(Store.obj("id", Store.nextId("goods", "id"), "shop_id", r.shopId(), "name", name,
                    "description", r.p("description"), "thumb_key", new JSONArray(new ArrayList<>(keys)),
                    "current_price", Store.money(Store.num(r.p("current_price"))), "original_price", Store.money(Store.num(r.p("original_price"))),
                    "unit", r.p("unit"), "sales", "0", "goods_rate", "0", "door_time", r.p("door_time"), "door_price", r.p("door_price"),
                    "is_show", cert ? "0" : "1", "status", cert ? "-1" : "1", "verify_note", cert ? three.getString("cert_info") : "",
                    "category_one", two.getString("parent_id"), "category_two", two.getString("id"), "category_three", three.getString("id"),
                    "price_type", "1", "content", r.p("content"), "min_num", r.p("min_num"), "max_num", r.p("max_num"), "addr_ids", addrs,
                    "is_fast", "0", "fast_one_id", "", "fast_two_id", "", "fast_state", "", "is_pro", r.p("is_pro"), "keywords", r.p("keywords"),
                    "browse", "0", "stock", r.p("stock"), "sort", r.p("sort"), "attribute", r.p("attribute"), "created_at", Store.nowS()));
            r.msg = "发布成功";
            return new JSONArray();
        });
    }

    /** The older version's order status: 0 unpaid, 1 to accept, 2 to visit, 3 cancelled, 4 in service,
     *  5 to be rated, 6 rated, 7 after-sale applied, 8 after-sale done, 9 after-sale refused. */
    private static int status(JSONObject o) {
        String m = o.getString("main_status");
        JSONObject a = lastAfter(o);
        if (!OrderApi.active(o) || m.equals("4")) {
            return 3;
        }
        String after = a == null ? "4" : a.getString("status");
        if (!after.equals("4")) {
            return after.equals("0") ? 7 : after.equals("3") ? 9 : 8;
        }
        if ("0".equals(o.getString("pay_status"))) {
            return 0;
        }
        return m.equals("0") ? 1 : m.equals("1") ? 2 : m.equals("2") ? 4 : "1".equals(o.getString("rated")) ? 6 : 5;
    }

    private static JSONObject lastAfter(JSONObject o) {
        return Store.where("afters", x -> x.getString("order_id").equals(o.getString("order_id"))).stream()
                .max(java.util.Comparator.comparingDouble(x -> Store.num(x.get("created_at")))).orElse(null);
    }

    private static JSONObject orderView(JSONObject o, boolean detail) {
        JSONArray goods = new JSONArray();
        for (Object x : OrderApi.goods(o)) {
            JSONObject g = (JSONObject) x;
            goods.add(Store.obj("thumb", g.getString("thumb"), "goods_name", g.getString("name"), "shop_price", g.getString("current_price"),
                    "sku", g.getString("unit"), "goods_num", g.getString("num")));
        }
        JSONObject v = Store.obj("order_id", o.getString("order_id"), "order_sn", o.getString("order_sn"), "order_status", status(o),
                "format_created_at", minute(o.get("created_at")), "address", o.getString("county"), "complete_address", o.getString("address"),
                "mobile", o.getString("mobile"), "consignee", o.getString("consignee"), "total_amount", o.getString("pay_money"),
                "appointment_time", o.getString("service_time"), "goods_list", goods);
        if (detail) {
            JSONObject a = lastAfter(o);
            double coupon = 0;
            for (Object x : o.getJSONArray("activity")) {
                coupon += Store.num(((JSONObject) x).get("money"));
            }
            JSONObject user = Store.find("customers", "user_id", o.getString("user_id"));
            v.putAll(Store.obj("lon", o.getString("lon"), "lat", o.getString("lat"), "user_note", o.getString("user_note"),
                    "aftersale_info", a == null ? "" : a.getString("reason"), "aftersale_price", a == null ? "0.00" : a.getString("money"),
                    "coupon_price", coupon, "user_info", Store.obj("yunxin_accid", user == null ? "" : user.getString("user_yunxin"))));
        }
        return v;
    }

    private static void orders() {
        on("index/seller_order/orderlist", AUTH_OLD, r -> {
            List<String> wanted = OrderApi.split(r.p("order_status"));
            String kw = r.p("keywords").trim();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : OrderApi.mine(r)) {
                if ((wanted.isEmpty() || wanted.contains(String.valueOf(status(o)))) && (kw.isEmpty() || o.getString("order_sn").contains(kw)
                        || o.getString("consignee").contains(kw) || o.getString("mobile").contains(kw))) {
                    out.add(orderView(o, false));
                }
            }
            return Store.page(out, r.page());
        });
        on("index/seller_order/orderinfo", AUTH_OLD, r -> orderView(OrderApi.order(r), true));
        on("index/seller_order/confirmorder", AUTH_OLD, r -> {
            JSONObject o = OrderApi.order(r);
            if (!OrderApi.active(o) || !"0".equals(o.getString("main_status"))) {
                throw fail("订单状态已变更，无法接单");
            }
            o.put("main_status", "1");
            r.msg = "接单成功";
            return new JSONArray();
        });
        on("index/seller_order/confirmdoor", AUTH_OLD, r -> {
            JSONObject o = OrderApi.order(r);
            if (!OrderApi.active(o) || !"1".equals(o.getString("main_status"))) {
                throw fail("订单状态已变更，无法上门");
            }
            o.put("main_status", "2");
            r.msg = "已确认上门";
            return new JSONArray();
        });
        on("index/order/shop_cancel", AUTH_OLD, r -> {
            JSONObject o = OrderApi.order(r);
            String m = o.getString("main_status");
            if (!OrderApi.active(o) || !"012".contains(m)) {
                throw fail("订单状态已变更，无法取消");
            }
            if (m.equals("0")) {
                o.put("main_status", "4");
            } else {
                o.put("cancel_status", "1");
            }
            r.msg = "订单已取消";
            return new JSONArray();
        });
    }

    private static void coupons() {
        on("index/shop_coupons/couponsadminlist", AUTH_OLD, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : Store.where("coupons", c -> c.getString("shop_id").equals(r.shopId()))) {
                String type = ShopApi.couponType(c);
                String ct = c.getString("coupon_type");
                out.add(Store.obj("id", Integer.parseInt(c.getString("id")), "use_money", c.getString("use_money"), "money_off", c.getString("money_off"),
                        "usable_range_name", "1".equals(c.getString("usable_range")) ? "指定商品可用" : "全部商品可用",
                        "end_time", day(c.get("use_end_time")), "get_number", c.getString("receive_count"),
                        "end_time_status", type.equals("3") ? "领取时间过期" : "", "get_status", ct.equals("2") ? "已领完" : "未领完"));
            }
            return Store.page(out, r.page());
        });
        on("index/shop_coupons/couponsadmininfo", AUTH_OLD, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object x : ShopApi.coupon(r).getJSONArray("claims")) {
                JSONObject c = (JSONObject) x;
                out.add(Store.obj("user_info", Store.obj("nickname", c.getString("nickname")), "format_create_time", minute(c.get("created_at")),
                        "format_status", "1".equals(c.getString("status")) ? "已使用" : "未使用"));
            }
            return out;
        });
        on("index/shop_coupons/deleteadmincoupons", AUTH_OLD, r -> {
            JSONObject c = ShopApi.coupon(r);
            if ("2".equals(ShopApi.couponType(c)) && "0".equals(c.getString("coupon_type")) && c.getIntValue("receive_count") > 0) {
                throw fail("优惠券已有用户领取，不能删除");
            }
            Store.rows("coupons").remove(c);
            r.msg = "删除成功";
            return new JSONArray();
        });
        on("index/shop_coupons/addcoupons", AUTH_OLD, r -> {
            double use = Store.num(r.p("use_money")), off = Store.num(r.p("money_off"));
            int count = (int) Store.num(r.p("coupons_count"));
            long start = secs(r.p("start_time"), false), end = secs(r.p("end_time"), true);
            long useStart = secs(r.p("use_start_time"), false), useEnd = secs(r.p("use_end_time"), true);
            if (use <= 0 || count <= 0 || off > 0 && use >= off) {
                throw fail("优惠金额、数量或满额设置不正确");
            }
            if (end < start || useEnd < useStart) {
                throw fail("时间设置不正确");
            }
            Store.rows("coupons").add(Store.obj("id", Store.nextId("coupons", "id"), "shop_id", r.shopId(), "use_money", r.p("use_money"),
                    "money_off", r.p("money_off"), "usable_range", "0", "usable_goods", new JSONArray(), "coupons_count", String.valueOf(count),
                    "receive_count", "0", "use_count", "0", "coupon_type", "0", "start_time", String.valueOf(start), "end_time", String.valueOf(end),
                    "use_start_time", String.valueOf(useStart), "use_end_time", String.valueOf(useEnd), "created_at", Store.nowS(), "claims", new JSONArray()));
            r.msg = "发布成功";
            return new JSONArray();
        });
    }

    /** The older version's bill kind: its name and the code its filter sends (1 recharge, 2 withdraw,
     *  5 order income, 6 order refund, 7 bond paid, 8 bond returned; other bills show only under all). */
    private static String[] kind(JSONObject b) {
        String t = b.getString("type");
        boolean in = "0".equals(b.getJSONObject("more").getString("type"));
        boolean refund = "4".equals(b.getJSONObject("more").getString("type"));
        return t.equals("1") ? (in ? new String[]{"余额充值", "1"} : new String[]{"余额提现", "2"})
                : t.equals("3") ? (refund ? new String[]{"订单退款", "6"} : new String[]{"订单收入", "5"})
                : t.equals("2") ? (in ? new String[]{"交保证金", "7"} : new String[]{"退保证金", "8"}) : new String[]{"其他", ""};
    }

    private static void money() {
        on("log/money_shop", AUTH_OLD, r -> {
            List<JSONObject> out = new ArrayList<>();
            String want = r.p("pay_type");
            for (JSONObject b : Store.where("bills", b -> b.getString("shop_id").equals(r.shopId()) && b.getString("staff_id").isEmpty())) {
                JSONObject more = b.getJSONObject("more");
                if (!want.isEmpty() && !want.equals("null") && !want.equals("0") && !want.equals(kind(b)[1])) {
                    continue;
                }
                String note = more.getString("note") != null ? more.getString("note") : more.getString("reason");
                String st = more.getString("status");
                out.add(Store.obj("channel", note == null ? "余额" : note.contains("微信") ? "微信" : note.contains("支付宝") ? "支付宝" : "余额",
                        "pay_type", kind(b)[0], "status_name", "0".equals(st) ? "处理中" : "2".equals(st) ? "失败" : "成功",
                        "create_time", minute(b.get("created_at")), "pay_time", minute(b.get("created_at")), "order_no", b.getString("no"),
                        "money", b.getString("money"), "at", Store.num(b.get("created_at"))));
            }
            out.sort((x, y) -> Double.compare(y.getDoubleValue("at"), x.getDoubleValue("at")));
            return Store.page(out, r.page());
        });
        on("index/recharge/sellerrecharge", AUTH_OLD, r -> {
            double money = Store.num(r.p("price"));
            if (money <= 0) {
                throw fail("请输入正确的金额");
            }
            boolean wx = r.p("pay_type").equals("1");
            JSONObject bill = Store.bill(r.shopId(), null, "1", money, Store.obj("type", "0", "status", "0", "note", wx ? "微信充值" : "支付宝充值"));
            if (wx) {
                // The prepayid is made from the bill number and the sign is random hex, so WeChat
                // Pay cannot complete this recharge; only "package" matches the fixed value WeChat
                // expects.
                return Store.obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + bill.getString("no"),
                        "noncestr", Store.hex(8), "timestamp", Store.nowS(), "package", "Sign=WXPay", "sign", Store.hex(16));
            }
            // The order string is unsigned ("sign=stub") and names no total_amount, so Alipay
            // refuses the payment and the recharge bill stays unpaid.
            return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + bill.getString("no") + "\"}&method=alipay.trade.app.pay&sign=stub";
        });
        // Fixed placeholder app_id with sign "stub", so the Alipay SDK cannot complete an
        // authorisation with it.
        on("index/withdraw/payauth", AUTH_OLD, r -> "apiname=com.alipay.account.auth&app_id=2021000000000000&target_id=" + Store.hex(8) + "&sign=stub");
        on("index/personal/sellerbindAlipay", AUTH_OLD, r -> {
            payPassword(r);
            JSONObject shop = Store.shop(r.shopId());
            if (r.p("type").equals("1")) {
                shop.put("is_alipay", r.p("z_userid").isEmpty() ? "0" : "1");
            } else if (r.p("type").equals("2")) {
                shop.put("is_wechat", r.p("wx_shanghu_openid").isEmpty() ? "0" : "1");
            } else {
                throw fail("参数错误");
            }
            r.msg = "操作成功";
            return new JSONArray();
        });
        on("index/withdraw/sellerinitiate", AUTH_OLD, r -> {
            payPassword(r);
            double amount = Store.num(r.p("amount"));
            JSONObject shop = Store.shop(r.shopId());
            if (amount <= 0 || amount > Store.num(shop.get("shop_money"))) {
                throw fail("提现金额不正确或余额不足");
            }
            if (r.p("type").equals("4")) {
                r.msg = "验证通过";
                return new JSONArray();
            }
            boolean ali = !r.p("incom_method").equals("1");
            if (!"1".equals(shop.getString(ali ? "is_alipay" : "is_wechat"))) {
                throw fail(ali ? "请先绑定支付宝" : "请先绑定微信");
            }
            shop.put("shop_money", Store.money(Store.num(shop.get("shop_money")) - amount));
            Store.bill(r.shopId(), null, "1", amount, Store.obj("type", "1", "status", "0", "note", ali ? "提现到支付宝" : "提现到微信"));
            r.msg = "提现申请已提交";
            return new JSONArray();
        });
    }

    private static void payPassword(Req r) {
        String set = Store.shop(r.shopId()).getString("pay_pass");
        if (set.isEmpty() || !set.equals(r.p("pay_password"))) {
            throw new Fail("-1", "支付密码不正确");
        }
    }
}
