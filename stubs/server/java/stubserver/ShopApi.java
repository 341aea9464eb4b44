/*
 * Stand-in for the app's backend: the shop (profile, review of profile edits, opening hours, range,
 * feedback), its addresses, staff, coupons, customer demands, add-on services and timely progress.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.on;

final class ShopApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ShopApi() {
    }

    static void register() {
        on("api/v1/shop/profile", AUTH, r -> profile(r.shopId()));
        on("api/v1/shop/profile/edit", AUTH, ShopApi::editProfile);
        on("api/v1/shop/examine/cancel", AUTH, r -> dropExamine(r, "0", "已取消审核"));
        on("api/v1/shop/examine/lose", AUTH, r -> dropExamine(r, "-1", "已放弃修改"));
        on("api/v1/opening", AUTH, r -> openClose(r, "1"));
        on("api/v1/closed", AUTH, r -> openClose(r, "0"));
        on("api/shop/business/info", AUTH, r -> {
            JSONObject shop = Store.shop(r.shopId());
            List<String> days = OrderApi.split(shop.getString("service_week"));
            JSONArray week = new JSONArray();
            for (int i = 0; i < 7; i++) {
                week.add(Store.obj("name", WEEK[i], "checked", days.contains(String.valueOf(i + 1))));
            }
            return Store.obj("service_week", week, "service_time", shop.getString("service_time"));
        });
        on("api/shop/business", AUTH, r -> {
            String time = r.p("time");
            String[] t = time.split("-");
            if (!time.matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}") || t[0].equals(t[1])) {
                throw new Fail("1001", "营业时间格式不正确");
            }
            List<String> week = OrderApi.split(r.p("week"));
            if (week.isEmpty()) {
                throw new Fail("1001", "请选择营业日");
            }
            for (String d : week) {
                if (!d.matches("[1-7]")) {
                    throw new Fail("1001", "营业日不正确");
                }
            }
            JSONObject shop = Store.shop(r.shopId());
            shop.put("service_week", String.join(",", week));
            shop.put("service_time", time);
            r.msg = "设置成功";
            return null;
        });
        on("api/shop/range/update", AUTH, r -> {
            int range = (int) Store.num(r.p("range"));
            if (range < 1 || range > 50) {
                throw new Fail("1001", "服务范围为1-50公里");
            }
            Store.shop(r.shopId()).put("service_range", String.valueOf(range));
            r.msg = "修改成功";
            return null;
        });
        on("api/shop/feedback", AUTH, r -> {
            Store.rows("feedbacks").add(Store.obj("shop_id", r.shopId(), "note", r.need("note", "请填写反馈内容"),
                    "mobile", r.p("mobile"), "created_at", Store.nowS()));
            r.msg = "感谢您的反馈";
            return null;
        });
        addresses();
        staff();
        coupons();
        needs();
        added();
        on("api/v1/shop/fast/progress", AUTH, r -> {
            JSONObject shop = Store.shop(r.shopId());
            return Store.obj("verify_status", shop.getIntValue("verify"), "fast_status", shop.getIntValue("fast_status"),
                    "progress", Store.obj("status", shop.getIntValue("fast_progress")));
        });
    }

    static JSONObject profile(String shopId) {
        MoneyApi.settle();
        JSONObject shop = Store.shop(shopId);
        JSONObject v = Store.pick(shop, "shop_id", "shop_name", "shop_logo", "shop_score", "shop_rate", "service_time", "shop_money",
                "opening_status", "earnest_money", "is_wechat", "is_alipay", "body_type", "shop_follow", "real_name", "mobile", "licence",
                "opening_permit", "legal_card_z", "legal_card_f", "city", "addr_street", "addr_num", "shop_phone", "citycode", "is_official",
                "service_week", "confirm", "verify_status", "service_range", "content", "logo_key", "shop_addr", "toll_item", "shop_examine");
        v.put("is_pay", shop.getString("pay_pass").isEmpty() ? "0" : "1");
        double prepaid = 0;
        for (JSONObject o : OrderApi.unsettled(shopId)) {
            prepaid += Store.num(o.get("pay_money"));
        }
        v.put("prepaid_money", Store.money(prepaid));
        v.put("addr_count", String.valueOf(Store.where("addresses", a -> a.getString("shop_id").equals(shopId)).size()));
        return v;
    }

    /** Name or logo changes go to review (status 0 with the examine id); other changes apply at once. */
    private static Object editProfile(Req r) {
        JSONObject shop = Store.shop(r.shopId());
        String logo = r.p("logo");
        if (!r.params.containsKey("shop_name")) {
            for (String[] f : new String[][]{{"province_code", "province_code"}, {"city_code", "city_code"}, {"county_code", "county_code"}}) {
                if (!r.p(f[0]).isEmpty() && !r.p(f[0]).equals("0")) {
                    shop.put(f[1], r.p(f[0]));
                }
            }
            JSONObject city = Store.find("areas", "code", r.p("city_code"));
            if (city != null) {
                shop.put("city", city.getString("name"));
            }
            for (String f : new String[]{"addr_street", "addr_num", "shop_phone"}) {
                if (!r.p(f).isEmpty()) {
                    shop.put(f, r.p(f));
                }
            }
            if (!logo.isEmpty()) {
                shop.put("logo_key", logo);
                shop.put("shop_logo", Store.photo(logo));
            }
            shop.put("shop_addr", shop.getString("addr_street") + shop.getString("addr_num"));
            r.msg = "修改成功";
            return null;
        }
        if (shop.getJSONObject("shop_examine") != null && "0".equals(shop.getJSONObject("shop_examine").getString("status"))) {
            throw new Fail("1001", "资料审核中，请勿重复提交");
        }
        String name = r.need("shop_name", "请填写店铺名称");
        String range = r.p("range").isEmpty() ? shop.getString("service_range") : r.p("range");
        String phone = r.p("shop_phone").isEmpty() ? shop.getString("shop_phone") : r.p("shop_phone");
        boolean review = !name.equals(shop.getString("shop_name")) || !logo.isEmpty() && !logo.equals(shop.getString("logo_key"));
        if (!review) {
            shop.put("shop_phone", phone);
            shop.put("content", r.p("content"));
            shop.put("service_range", range);
            shop.remove("shop_examine");
            r.msg = "修改成功";
            return Store.obj("status", 1, "examine", null);
        }
        int id = shop.getIntValue("examine_seq") + 1;
        shop.put("examine_seq", id);
        JSONObject examine = Store.obj("id", id, "shop_id", Integer.parseInt(shop.getString("shop_id")), "shop_name", name,
                "logo", Store.photo(logo.isEmpty() ? shop.getString("logo_key") : logo), "logo_key", logo.isEmpty() ? shop.getString("logo_key") : logo,
                "shop_phone", phone, "content", r.p("content"), "status", "0", "created_at", Store.nowS(),
                "verify_note", "", "service_range", range);
        shop.put("shop_examine", examine);
        r.msg = "提交成功，等待审核";
        return Store.obj("status", 0, "examine", Store.obj("id", id));
    }

    private static Object dropExamine(Req r, String status, String msg) {
        JSONObject shop = Store.shop(r.shopId());
        JSONObject examine = shop.getJSONObject("shop_examine");
        if (examine == null || !examine.getString("id").equals(r.p("id")) || !status.equals(examine.getString("status"))) {
            throw new Fail("1001", "审核记录不存在或状态已变更");
        }
        shop.remove("shop_examine");
        r.msg = msg;
        return null;
    }

    private static Object openClose(Req r, String status) {
        JSONObject shop = Store.shop(r.shopId());
        if (status.equals("1") && !"1".equals(shop.getString("confirm"))) {
            throw new Fail("1001", "请先完成店铺认证");
        }
        if (status.equals(shop.getString("opening_status"))) {
            throw new Fail("1001", status.equals("1") ? "店铺已在营业中" : "店铺已休业");
        }
        shop.put("opening_status", status);
        r.msg = status.equals("1") ? "已开业" : "已休业";
        return null;
    }

    private static void addresses() {
        on("api/v1/shop/addrs", AUTH, r -> {
            List<JSONObject> out = Store.where("addresses", a -> a.getString("shop_id").equals(r.shopId()));
            out.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("is_default")).reversed());
            return out;
        });
        on("api/v1/shop/addr/save", AUTH, r -> {
            JSONObject a;
            if (r.p("addr_id").isEmpty()) {
                a = Store.obj("id", Integer.parseInt(Store.nextId("addresses", "id")), "shop_id", r.shopId(),
                        "is_default", Store.where("addresses", x -> x.getString("shop_id").equals(r.shopId())).isEmpty() ? 1 : 0);
                Store.rows("addresses").add(a);
            } else {
                a = address(r);
            }
            a.put("area_code", r.need("area_code", "请选择地址"));
            a.put("addr_street", r.need("addr_street", "请选择地址"));
            a.put("addr_num", r.p("addr_num"));
            a.put("shop_phone", r.p("addr_phone"));
            a.put("addr_lat", r.p("lat"));
            a.put("addr_lon", r.p("lon"));
            a.put("city_name", r.p("city_name"));
            a.put("city_code", r.p("city_code"));
            if ("1".equals(r.p("is_default"))) {
                for (JSONObject x : Store.where("addresses", x -> x.getString("shop_id").equals(r.shopId()))) {
                    x.put("is_default", 0);
                }
                a.put("is_default", 1);
            }
            r.msg = "保存成功";
            return null;
        });
        on("api/v1/shop/addr/delete", AUTH, r -> {
            JSONObject a = address(r);
            if (a.getIntValue("is_default") == 1) {
                throw new Fail("1001", "默认地址不能删除");
            }
            if (!Store.where("staff", s -> s.getString("addr_id").equals(a.getString("id")) && "0".equals(s.getString("status"))).isEmpty()) {
                throw new Fail("1001", "该地址下还有员工，不能删除");
            }
            Store.rows("addresses").remove(a);
            r.msg = "删除成功";
            return null;
        });
        on("api/v1/shop/addr/set", AUTH, r -> {
            JSONObject a = address(r);
            for (JSONObject x : Store.where("addresses", x -> x.getString("shop_id").equals(r.shopId()))) {
                x.put("is_default", 0);
            }
            a.put("is_default", 1);
            r.msg = "设置成功";
            return null;
        });
    }

    private static JSONObject address(Req r) {
        JSONObject a = Store.find("addresses", "id", r.any("addr_id", "id"));
        if (a == null || !a.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "地址不存在");
        }
        return a;
    }

    private static void staff() {
        on("api/shop/staff/list", AUTH, r -> {
            String type = r.p("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : Store.where("staff", s -> s.getString("shop_id").equals(r.shopId())
                    && (r.p("addr_id").isEmpty() || s.getString("addr_id").equals(r.p("addr_id"))))) {
                boolean left = "1".equals(s.getString("status")), rest = "1".equals(s.getString("suspend"));
                if (type.equals("1") ? left : type.equals("2") ? !left && rest : !left && !rest) {
                    out.add(OrderApi.staffView(s));
                }
            }
            return out;
        });
        on("api/shop/staff/detail", AUTH, r -> OrderApi.staffView(staffOf(r)));
        on("api/shop/staff/save", AUTH, r -> {
            String name = r.need("name", "请输入员工姓名");
            String mobile = r.need("mobile", "请输入手机号");
            String addr = r.p("addr_id");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("1001", "手机号格式不正确");
            }
            boolean add = r.p("sid").isEmpty() || r.p("sid").equals("0");
            if (add && addr.isEmpty()) {
                throw new Fail("1001", "请选择门店");
            }
            JSONObject s;
            if (add) {
                AccountApi.checkCode(mobile, r.need("code", "请输入验证码"));
                if (!Store.where("staff", x -> x.getString("shop_id").equals(r.shopId()) && x.getString("mobile").equals(mobile)
                        && "0".equals(x.getString("status"))).isEmpty()) {
                    throw new Fail("1001", "该手机号已是本店员工");
                }
                String id = Store.nextId("staff", "id");
                s = Store.obj("id", id, "shop_id", r.shopId(), "mobile", mobile, "password", "", "pay_pass", "", "no", "ST" + id,
                        "status", "0", "suspend", "0", "avatar_url", "", "yunxin_accid", "staff_" + id, "yunxin_token", Store.hex(8),
                        "balance", "0.00", "alipay", "0", "wechat", "0");
                Store.rows("staff").add(s);
                Store.sms.remove(mobile);
            } else {
                s = staffOf(r);
                if (!mobile.equals(s.getString("mobile"))) {
                    throw new Fail("1001", "员工手机号不能修改");
                }
                s.put("status", "1".equals(r.p("dismiss")) ? "1" : "0");
            }
            s.put("name", name);
            s.put("description", r.p("description"));
            if (!addr.isEmpty()) {
                s.put("addr_id", addr);
            }
            setDefault(s, "1".equals(r.p("default")));
            r.msg = "保存成功";
            return null;
        });
        on("api/shop/status/update", AUTH, r -> {
            JSONObject s = staffOf(r);
            s.put("suspend", "1".equals(r.p("suspend")) ? "1" : "0");
            s.put("status", "1".equals(r.p("status")) ? "1" : "0");
            setDefault(s, "1".equals(r.p("default")));
            r.msg = "修改成功";
            return null;
        });
        on("api/shop/default/give", AUTH, r -> staffSet(r, "def", "1"));
        on("api/shop/default/revoke", AUTH, r -> staffSet(r, "def", "0"));
        on("api/shop/suspend/give", AUTH, r -> staffSet(r, "suspend", "1"));
        on("api/shop/staff/stop", AUTH, r -> staffSet(r, "status", "1"));
        on("api/shop/staff/open", AUTH, r -> staffSet(r, "status", "0"));
    }

    private static JSONObject staffOf(Req r) {
        JSONObject s = Store.find("staff", "id", r.any("sid", "id"));
        if (s == null || !s.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "员工不存在");
        }
        return s;
    }

    /** One default staff member per address: making one default clears the others there. */
    private static void setDefault(JSONObject s, boolean on) {
        if (on && "1".equals(s.getString("status"))) {
            throw new Fail("1001", "离职员工不能设为默认");
        }
        if (on) {
            for (JSONObject x : Store.where("staff", x -> x.getString("shop_id").equals(s.getString("shop_id"))
                    && String.valueOf(x.get("addr_id")).equals(String.valueOf(s.get("addr_id"))))) {
                x.put("def_status", "0");
            }
        }
        s.put("def_status", on ? "1" : "0");
    }

    private static Object staffSet(Req r, String what, String value) {
        JSONObject s = staffOf(r);
        String field = what.equals("def") ? "def_status" : what;
        if (value.equals(s.getString(field))) {
            throw new Fail("1001", "员工已是该状态");
        }
        if (what.equals("def")) {
            setDefault(s, value.equals("1"));
        } else {
            s.put(field, value);
            if (what.equals("status") && value.equals("1")) {
                s.put("def_status", "0");
                Store.sessions.values().removeIf(x -> s.getString("id").equals(x.getString("staff_id")));
            }
        }
        r.msg = "设置成功";
        return null;
    }

    private static void coupons() {
        on("api/shop/coupon/list", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : Store.where("coupons", c -> c.getString("shop_id").equals(r.shopId()))) {
                if (couponType(c).equals(r.p("type"))) {
                    out.add(couponView(c));
                }
            }
            out.sort(Comparator.comparingDouble((JSONObject c) -> Store.num(c.get("start_time"))).reversed());
            return Store.page(out, r.page());
        });
        on("api/shop/coupon/save", AUTH, r -> {
            double use = Store.num(r.p("use_money")), off = Store.num(r.p("money_off"));
            int count = (int) Store.num(r.p("coupons_count"));
            long start = (long) Store.num(r.p("start_time")), end = (long) Store.num(r.p("end_time"));
            long useStart = (long) Store.num(r.p("use_start_time")), useEnd = (long) Store.num(r.p("use_end_time"));
            if (use <= 0) {
                throw new Fail("1001", "请输入优惠金额");
            }
            if (off > 0 && use >= off) {
                throw new Fail("1001", "优惠金额须小于使用门槛");
            }
            if (count <= 0) {
                throw new Fail("1001", "请输入发放数量");
            }
            if (start <= 0 || end < start || useStart <= 0 || useEnd < useStart || useEnd < end) {
                throw new Fail("1001", "时间设置不正确");
            }
            List<String> goods = OrderApi.split(r.p("usable_goods"));
            boolean some = "1".equals(r.p("usable_range"));
            if (some && goods.isEmpty()) {
                throw new Fail("1001", "请选择可用商品");
            }
            for (String g : goods) {
                JSONObject x = Store.find("goods", "id", g);
                if (x == null || !x.getString("shop_id").equals(r.shopId())) {
                    throw new Fail("1001", "商品不存在");
                }
            }
            Store.rows("coupons").add(Store.obj("id", Store.nextId("coupons", "id"), "shop_id", r.shopId(), "use_money", r.p("use_money"),
                    "money_off", r.p("money_off"), "usable_range", some ? "1" : "0", "usable_goods", some ? goods : new ArrayList<>(),
                    "coupons_count", String.valueOf(count), "receive_count", "0", "use_count", "0", "coupon_type", "0",
                    "start_time", String.valueOf(start), "end_time", String.valueOf(end), "use_start_time", String.valueOf(useStart),
                    "use_end_time", String.valueOf(useEnd), "created_at", Store.nowS(), "claims", new JSONArray()));
            r.msg = "创建成功";
            return null;
        });
        on("api/shop/coupon/stop", AUTH, r -> {
            JSONObject c = coupon(r);
            if (!couponType(c).equals("2") || !"0".equals(c.getString("coupon_type"))) {
                throw new Fail("1001", "该优惠券不在发放中");
            }
            c.put("coupon_type", "1");
            r.msg = "已停止发放";
            return null;
        });
        on("api/shop/coupon/delete", AUTH, r -> {
            JSONObject c = coupon(r);
            if (couponType(c).equals("2") && "0".equals(c.getString("coupon_type"))) {
                throw new Fail("1001", "发放中的优惠券请先停止发放");
            }
            Store.rows("coupons").remove(c);
            r.msg = "删除成功";
            return null;
        });
    }

    static JSONObject coupon(Req r) {
        JSONObject c = Store.find("coupons", "id", r.any("cid", "coupons_id", "id"));
        if (c == null || !c.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "优惠券不存在");
        }
        return c;
    }

    /** "1" not yet issuing, "2" issuing (or stopped / all claimed), "3" expired. */
    static String couponType(JSONObject c) {
        long now = Store.now();
        return now < Store.num(c.get("start_time")) ? "1" : now > Store.num(c.get("end_time")) ? "3" : "2";
    }

    private static JSONObject couponView(JSONObject c) {
        JSONObject v = Store.pick(c, "id", "coupon_type", "usable_range", "use_money", "money_off", "coupons_count", "receive_count",
                "use_count", "start_time", "end_time", "use_start_time", "use_end_time");
        v.put("type", couponType(c));
        JSONArray goods = new JSONArray();
        for (Object id : c.getJSONArray("usable_goods")) {
            JSONObject g = Store.find("goods", "id", id);
            if (g != null) {
                goods.add(Store.obj("id", g.getString("id"), "thumb", Store.photo(g.getJSONArray("thumb_key").getString(0)),
                        "name", g.getString("name"), "description", g.getString("description"), "current_price", g.getString("current_price")));
            }
        }
        v.put("usable_goods", goods);
        return v;
    }

    private static void needs() {
        on("api/shop/need/category", AUTH, r -> Store.rows("need_categories"));
        on("api/shop/need/district", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.where("areas", a -> a.getString("parent").equals(r.p("adcode")))) {
                out.add(Store.obj("adcode", a.getString("code"), "name", a.getString("name"), "center", a.getString("center"),
                        "citycode", a.getString("citycode"), "level", a.getString("level")));
            }
            return out;
        });
        on("api/shop/need/items", AUTH, r -> {
            JSONObject home = Store.where("addresses", a -> a.getString("shop_id").equals(r.shopId()))
                    .stream().max(Comparator.comparingInt(a -> a.getIntValue("is_default"))).orElse(null);
            double km = Store.num(r.p("distance"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : Store.rows("needs")) {
                double d = home == null ? 0 : distance(home.getString("addr_lat"), home.getString("addr_lon"), n.getString("lat"), n.getString("lon"));
                JSONObject cate = Store.find("need_categories", "id", n.getString("category_id"));
                if ((r.p("keyword").isEmpty() || n.getString("note").contains(r.p("keyword"))
                        || cate != null && cate.getString("name").equals(r.p("keyword")))
                        && (r.p("address").isEmpty() || n.getString("district").equals(r.p("address")))
                        && (km <= 0 || d <= km)) {
                    JSONObject v = Store.pick(n, "id", "nickname", "price", "note", "avatar_url", "recommend_status", "files", "district", "created_at");
                    v.put("distance", String.format("%.1f", d));
                    out.add(v);
                }
            }
            if ("distance".equals(r.p("order_field"))) {
                out.sort(Comparator.comparingDouble(v -> Store.num(v.get("distance"))));
                if ("desc".equals(r.p("order_type"))) {
                    java.util.Collections.reverse(out);
                }
            } else {
                out.sort(Comparator.comparingDouble((JSONObject v) -> Store.num(v.get("created_at"))).reversed());
            }
            return Store.page(out, r.page());
        });
        on("api/shop/need/item", AUTH, r -> Store.pick(Store.get("needs", "id", r.need("id", "需求不存在"), "需求不存在"),
                "id", "nickname", "avatar_url", "price", "note", "files", "district", "created_at"));
    }

    /** Kilometres between two points (haversine). */
    private static double distance(String lat1, String lon1, String lat2, String lon2) {
        double a1 = Math.toRadians(Store.num(lat1)), a2 = Math.toRadians(Store.num(lat2));
        double dLat = a2 - a1, dLon = Math.toRadians(Store.num(lon2) - Store.num(lon1));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Add-on services; the same rows serve the offline-collection reasons (same paths), as name and reason. */
    private static void added() {
        on("api/shop/added/items", AUTH, r -> addedList(r));
        on("api/shop/added/save", AUTH, r -> {
            boolean reason = r.params.containsKey("reason");
            String name = reason ? r.need("reason", "请输入内容") : r.need("name", "请输入服务名称");
            String price = reason ? "0.00" : r.p("price");
            if (!reason && Store.num(price) <= 0) {
                throw new Fail("1001", "请输入正确的价格");
            }
            JSONObject a = r.p("id").isEmpty() ? null : addedOf(r, r.p("id"));
            if (a == null) {
                a = Store.obj("id", Integer.parseInt(Store.nextId("added", "id")), "shop_id", r.shopId(), "sales", 0);
                Store.rows("added").add(a);
            }
            a.put("name", name);
            a.put("price", Store.money(Store.num(price)));
            r.msg = "添加成功";
            return Store.obj("id", a.getIntValue("id"));
        });
        on("api/shop/added/delete", AUTH, r -> {
            List<String> ids = OrderApi.split(r.any("ids", "id"));
            if (ids.isEmpty()) {
                throw new Fail("1001", "请选择要删除的项目");
            }
            for (String id : ids) {
                Store.rows("added").remove(addedOf(r, id));
            }
            r.msg = "删除成功";
            return null;
        });
        on("api/shop/added/sort", AUTH, r -> {
            List<String> ids = OrderApi.split(r.p("ids"));
            List<JSONObject> mine = Store.where("added", a -> a.getString("shop_id").equals(r.shopId()));
            if (ids.size() != mine.size()) {
                throw new Fail("1001", "排序数据不完整");
            }
            List<JSONObject> sorted = new ArrayList<>();
            for (String id : ids) {
                sorted.add(addedOf(r, id));
            }
            Store.rows("added").removeAll(mine);
            Store.rows("added").addAll(sorted);
            r.msg = "排序成功";
            return addedList(r);
        });
        on("api/shop/added/orders", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : OrderApi.mine(r)) {
                String m = o.getString("main_status");
                if (OrderApi.active(o) && (m.equals("1") || m.equals("2"))) {
                    JSONObject g = OrderApi.goods(o).getJSONObject(0);
                    out.add(Store.obj("id", Integer.parseInt(o.getString("order_id")), "good_thumb", g.getString("thumb"),
                            "good_name", g.getString("name"), "city", o.getString("city"), "county", o.getString("county"),
                            "addr_street", o.getString("address"), "addr_name", o.getString("consignee"),
                            "addr_mobile", o.getString("mobile"), "service_time", o.getString("service_time")));
                }
            }
            return Store.page(out, r.page());
        });
        on("api/shop/added/create", AUTH, r -> {
            JSONObject o = OrderApi.order(r);
            String m = o.getString("main_status");
            if (!OrderApi.active(o) || !(m.equals("1") || m.equals("2") || m.equals("3"))) {
                throw new Fail("1001", "该订单不能补收费用");
            }
            double money = Store.num(r.p("money"));
            String name;
            if (!r.p("aids").isEmpty()) {
                double total = 0;
                List<String> names = new ArrayList<>();
                for (Object x : JSON.parseArray(r.p("aids"))) {
                    JSONObject item = (JSONObject) x;
                    JSONObject a = addedOf(r, item.getString("id"));
                    total += Store.num(a.get("price")) * item.getIntValue("num");
                    names.add(a.getString("name") + "x" + item.getIntValue("num"));
                }
                if (Math.abs(total - money) > 0.005) {
                    throw new Fail("1001", "金额与所选服务不一致");
                }
                name = String.join("、", names);
            } else {
                name = r.need("reason", "请选择收款原因");
            }
            if (money <= 0) {
                throw new Fail("1001", "请输入正确的金额");
            }
            String sn = "AD" + Store.now() + Store.digits(4);
            Store.rows("added_orders").add(Store.obj("sn", sn, "shop_id", r.shopId(), "oid", o.getString("order_id"), "name", name,
                    "items", r.p("aids"), "money", Store.money(money), "status", 0, "channel", "", "created_at", Store.nowS()));
            r.msg = "创建成功";
            return Store.obj("sn", sn);
        });
        on("api/shop/added/pay", AUTH, r -> {
            JSONObject a = addedOrder(r);
            String channel = r.p("channel");
            if (!channel.equals("1") && !channel.equals("2")) {
                throw new Fail("1001", "请选择收款方式");
            }
            a.put("channel", channel);
            return Store.obj("code", channel.equals("1") ? "weixin://wxpay/bizpayurl?pr=" + a.getString("sn")
                    : "https://qr.alipay.com/" + a.getString("sn"));
        });
        on("api/shop/added/check", AUTH, r -> Store.obj("status", addedOrder(r).getIntValue("status")));
    }

    private static List<JSONObject> addedList(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : Store.where("added", a -> a.getString("shop_id").equals(r.shopId()))) {
            JSONObject v = Store.pick(a, "id", "name", "price", "sales");
            v.put("reason", a.getString("name"));
            out.add(v);
        }
        return out;
    }

    private static JSONObject addedOf(Req r, String id) {
        JSONObject a = Store.find("added", "id", id);
        if (a == null || !a.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "服务项目不存在");
        }
        return a;
    }

    private static JSONObject addedOrder(Req r) {
        JSONObject a = Store.find("added_orders", "sn", r.need("sn", "订单号不能为空"));
        if (a == null || !a.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "收款单不存在");
        }
        return a;
    }
}
