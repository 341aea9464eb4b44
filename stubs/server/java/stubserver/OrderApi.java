/*
 * Stand-in for the app's backend: orders and after-sales (lists, counts, details, the status actions),
 * scheduling and busy times, the virtual phone number and the pre-collection list.
 * Order main_status: 0 waiting for the shop, 1 accepted (waiting for the visit), 2 in service,
 * 3 finished, 4 refused; cancel_status "1" and closed_at "1" end an order whatever main_status is.
 * After-sale status: 0 applied, 1 in progress, 2 done, 3 refused, 4 cancelled.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.OPEN;
import static stubserver.StubServer.on;

final class OrderApi {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private OrderApi() {
    }

    static void register() {
        on("api/v1/shop/order/list", AUTH, OrderApi::list);
        on("api/v1/staff/order/list", AUTH, OrderApi::list);
        on("api/v1/shop/order/detail", AUTH, r -> view(order(r), true));
        on("api/v1/staff/order/detail", AUTH, r -> view(order(r), true));
        on("api/v1/shop/order/count", AUTH, r -> {
            JSONObject c = counts(mine(r));
            c.put("after_num", String.valueOf(Store.where("afters", a -> a.getString("shop_id").equals(r.shopId())
                    && "0".equals(a.getString("status"))).size()));
            return c;
        });
        for (String who : new String[]{"shop", "staff"}) {
            on("api/" + who + "/order/accept", AUTH, r -> {
                move(r, "0", "1", "商家已接单，等待上门服务", "接单成功");
                return null;
            });
            on("api/" + who + "/order/deny", AUTH, r -> {
                JSONObject o = move(r, "0", "4", "商家已拒绝接单", "已拒绝接单");
                o.put("deny_reason", r.p("reason"));
                return null;
            });
            on("api/" + who + "/order/working", AUTH, r -> {
                move(r, "1", "2", "服务人员已上门，开始服务", "上门服务成功");
                return null;
            });
            on("api/" + who + "/order/complete", AUTH, r -> {
                JSONObject o = order(r);
                if (active(o) && "2".equals(o.getString("main_status"))
                        && !r.any("code", "confirm_code", "pwd").equals(o.getString("confirm_code"))) {
                    throw new StubServer.Fail("1001", "确认码错误");
                }
                move(r, "2", "3", "服务已完成", "确认成功");
                o.put("tail_at", Store.nowS());
                return null;
            });
            on("api/" + who + "/order/cancel", AUTH, OrderApi::cancel);
            on("api/" + who + "/order/assign", AUTH, OrderApi::assign);
        }
        on("api/cancel/check", OPEN, r -> {
            JSONObject o = Store.get("orders", "order_id", r.any("order_id", "oid"), "订单不存在");
            double brk = breakMoney(o);
            return Store.obj("is_break", brk > 0 ? 1 : 0, "break_money", Store.money(brk),
                    "back_money", Store.money(Store.num(o.get("pay_money")) - brk));
        });
        on("api/shop/order/staff", AUTH, r -> candidates(r));
        on("api/staff/order/staffs", AUTH, r -> candidates(r));
        on("api/shop/vm/contact", AUTH, r -> {
            JSONObject o = order(r);
            if (!o.getString("user_id").equals(r.p("uid"))) {
                throw new StubServer.Fail("1001", "用户与订单不符");
            }
            long h = Math.abs((long) (o.getString("mobile") + r.shopId()).hashCode());
            return Store.obj("mobile", "170" + String.format("%08d", h % 100000000L), "expire", Store.now() + 1800);
        });
        on("api/v1/shop/after/list", AUTH, r -> {
            String type = r.p("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : afters(r)) {
                String s = a.getString("status");
                if (type.equals("0") ? s.equals("0") : type.equals("1") ? s.equals("1") : type.equals("2") ? "234".contains(s) : true) {
                    out.add(afterView(a, false));
                }
            }
            return Store.page(out, r.page());
        });
        on("api/v1/shop/after/detail", AUTH, r -> {
            List<JSONObject> list = afterOf(r);
            return afterView(list.get(0), true);
        });
        on("api/v1/shop/after/logs", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : afterOf(r)) {
                JSONObject o = Store.find("orders", "order_id", a.getString("order_id"));
                JSONObject v = Store.pick(a, "created_at", "updated_at", "type", "status", "money", "reason", "sum_money", "images", "deny_reason");
                v.put("user_name", o.getString("consignee"));
                v.put("service_addr", o.getString("address"));
                out.add(v);
            }
            return out;
        });
        on("api/v1/shop/after/allow", AUTH, r -> {
            JSONObject a = pendingAfter(r);
            JSONObject o = Store.find("orders", "order_id", a.getString("order_id"));
            if ("1".equals(a.getString("type"))) {
                double money = Store.num(a.get("money"));
                JSONObject shop = Store.shop(r.shopId());
                shop.put("shop_money", Store.money(Store.num(shop.get("shop_money")) - money));
                Store.bill(r.shopId(), null, "3", money, Store.obj("type", "4", "order_id", o.getString("order_id")));
                a.put("status", "2");
            } else {
                a.put("status", "1");
            }
            a.put("updated_at", Store.nowS());
            o.put("after_status", a.getString("status"));
            process(o, "商家已同意售后申请", new JSONArray());
            r.msg = "已同意售后";
            return null;
        });
        on("api/v1/shop/after/deny", AUTH, r -> {
            JSONObject a = pendingAfter(r);
            a.put("status", "3");
            a.put("deny_reason", r.any("reason", "deny_reason", "note"));
            a.put("updated_at", Store.nowS());
            JSONObject o = Store.find("orders", "order_id", a.getString("order_id"));
            o.put("after_status", "3");
            process(o, "商家已拒绝售后申请", new JSONArray());
            r.msg = "已拒绝售后";
            return null;
        });
        on("api/shop/time/left", AUTH, r -> days(r, false));
        on("api/shop/busy/left", AUTH, r -> days(r, true));
        on("api/shop/order/time", AUTH, r -> {
            long day = Store.dayStart((long) Store.num(r.need("day", "请选择日期")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : mine(r)) {
                long t = (long) Store.num(o.get("service_time"));
                if (t >= day && t < day + 86400 && active(o) && "012".contains(o.getString("main_status"))) {
                    JSONObject v = Store.pick(o, "address", "service_time", "main_status", "order_id");
                    v.put("total_price", o.getString("pay_money"));
                    v.put("goods", goods(o));
                    out.add(v);
                }
            }
            out.sort(Comparator.comparingDouble(v -> Store.num(v.get("service_time"))));
            return out;
        });
        on("api/shop/busy/list", AUTH, r -> {
            long day = Store.dayStart((long) Store.num(r.need("day", "请选择日期")));
            JSONArray busy = Store.shop(r.shopId()).getJSONArray("busy_slots");
            List<JSONObject> out = new ArrayList<>();
            for (long t : slots(day)) {
                out.add(Store.obj("time", String.valueOf(t), "busy", busy.contains(String.valueOf(t)) ? "1" : "0"));
            }
            return out;
        });
        on("api/shop/busy/save", AUTH, r -> {
            long day = Store.dayStart((long) Store.num(r.need("day", "请选择日期")));
            List<Long> valid = slots(day);
            JSONArray busy = Store.shop(r.shopId()).getJSONArray("busy_slots");
            List<String> chosen = new ArrayList<>();
            for (String t : r.p("time").split(",")) {
                if (t.trim().isEmpty()) {
                    continue;
                }
                if (!valid.contains((long) Store.num(t))) {
                    throw new StubServer.Fail("1001", "时间段无效");
                }
                chosen.add(t.trim());
            }
            busy.removeIf(t -> Store.num(t) >= day && Store.num(t) < day + 86400);
            busy.addAll(chosen);
            r.msg = "保存成功";
            return null;
        });
        on("api/v1/shop/order/wait/list", AUTH, r -> {
            MoneyApi.settle();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : unsettled(r.shopId())) {
                JSONObject g = goods(o).getJSONObject(0);
                double pay = Store.num(o.get("pay_money"));
                out.add(Store.obj("order_id", o.getString("order_id"), "good_thumb", g.getString("thumb"), "good_name", g.getString("name"),
                        "price", g.getString("current_price"), "settle_time", String.valueOf(settleAt(o)), "addr", o.getString("address"),
                        "total_price", Store.money(pay), "service_price", Store.money(pay * Store.config.getDoubleValue("service_rate"))));
            }
            return Store.page(out, r.page());
        });
    }

    /** Finished orders whose money is not yet in the shop's balance. */
    static List<JSONObject> unsettled(String shopId) {
        return Store.where("orders", o -> o.getString("shop_id").equals(shopId) && "3".equals(o.getString("main_status"))
                && active(o) && "0".equals(o.getString("settled")));
    }

    static long settleAt(JSONObject o) {
        return (long) Store.num(o.get("tail_at")) + Store.config.getLongValue("settle_hours") * 3600;
    }

    static boolean active(JSONObject o) {
        return "0".equals(o.getString("closed_at")) && "0".equals(o.getString("cancel_status"));
    }

    /** The session's orders: the whole shop's for its owner, the assigned ones for a staff member; newest first. */
    static List<JSONObject> mine(StubServer.Req r) {
        List<JSONObject> out = Store.where("orders", o -> o.getString("shop_id").equals(r.shopId())
                && (!r.isStaff() || o.getJSONArray("staff_ids").contains(r.staffId())));
        out.sort(Comparator.comparingDouble((JSONObject o) -> Store.num(o.get("created_at"))).reversed());
        return out;
    }

    /** The order named by oid (or order_id), if the session may see it. */
    static JSONObject order(StubServer.Req r) {
        String id = r.any("oid", "order_id", "id");
        for (JSONObject o : mine(r)) {
            if (o.getString("order_id").equals(id)) {
                return o;
            }
        }
        throw new StubServer.Fail("1001", "订单不存在");
    }

    /** The orders of a tab (type), those matching the keyword (number, contact or phone) when one is sent. */
    private static Object list(StubServer.Req r) {
        String type = r.p("type");
        String kw = r.p("keyword").trim();
        List<JSONObject> all = mine(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            String m = o.getString("main_status");
            boolean on = type.equals("0") ? active(o) && m.equals("0") : type.equals("1") ? active(o) && (m.equals("1") || m.equals("2"))
                    : type.equals("2") ? active(o) && m.equals("3") : !type.equals("3");
            if (on && (kw.isEmpty() || o.getString("order_sn").contains(kw) || o.getString("consignee").contains(kw)
                    || o.getString("mobile").contains(kw))) {
                out.add(view(o, false));
            }
        }
        r.top.put("extras", counts(all));
        return Store.page(out, r.page());
    }

    private static JSONObject counts(List<JSONObject> orders) {
        int wait = 0, working = 0, done = 0;
        for (JSONObject o : orders) {
            String m = o.getString("main_status");
            if (active(o)) {
                wait += m.equals("0") ? 1 : 0;
                working += m.equals("1") || m.equals("2") ? 1 : 0;
                done += m.equals("3") ? 1 : 0;
            }
        }
        return Store.obj("all_num", String.valueOf(orders.size()), "wait_num", String.valueOf(wait),
                "working_num", String.valueOf(working), "success_num", String.valueOf(done));
    }

    /** The goods lines as the order's screens read them (a snapshot is kept on the order). */
    static JSONArray goods(JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            if (!line.containsKey("name")) {
                JSONObject g = Store.find("goods", "id", line.getString("id"));
                line.put("name", g == null ? "已删除商品" : g.getString("name"));
                line.put("thumb", g == null ? "" : Store.photo(g.getJSONArray("thumb_key").getString(0)));
                line.put("current_price", g == null ? "0.00" : g.getString("current_price"));
                line.put("unit", g == null ? "" : g.getString("unit"));
            }
            out.add(line.clone());
        }
        return out;
    }

    static JSONObject staffView(JSONObject s) {
        JSONObject v = Store.pick(s, "id", "name", "mobile", "def_status", "status", "suspend", "avatar_url", "description", "yunxin_accid", "addr_id");
        JSONObject addr = Store.find("addresses", "id", s.getString("addr_id"));
        v.put("addr_street", addr == null ? "" : addr.getString("addr_street"));
        return v;
    }

    private static JSONObject view(JSONObject o, boolean detail) {
        JSONObject v = Store.pick(o, "order_id", "order_sn", "pay_money", "consignee", "address", "user_id", "service_time", "user_note",
                "annex_flag", "main_status", "cancel_status", "pay_status", "after_status", "closed_at", "addr_id");
        v.put("goods", goods(o));
        JSONObject user = Store.find("customers", "user_id", o.getString("user_id"));
        v.put("user_yunxin", user == null ? "" : user.getString("user_yunxin"));
        JSONArray staffs = new JSONArray();
        for (Object id : o.getJSONArray("staff_ids")) {
            JSONObject s = Store.find("staff", "id", id);
            if (s != null) {
                staffs.add(staffView(s));
            }
        }
        v.put("staffs", staffs);
        String title = o.getString("invoice_title");
        boolean invoice = title != null && !title.isEmpty();
        if (!detail) {
            v.put("invoice", invoice ? "1" : "0");
            return v;
        }
        v.putAll(Store.pick(o, "door_price", "shop_id", "mobile", "user_annex", "activity", "lat", "lon", "cancel_reason", "deny_reason"));
        // tail_at: when the price difference (a paid added charge) was collected, "0" while none was
        String tail = "0";
        for (JSONObject ao : Store.where("added_orders", a -> a.getString("oid").equals(o.getString("order_id")) && a.getIntValue("status") == 1)) {
            tail = ao.getString("created_at");
        }
        v.put("tail_at", tail);
        v.put("shop_name", Store.shop(o.getString("shop_id")).getString("shop_name"));
        String taxNo = o.getString("invoice_tax_no");
        boolean company = taxNo != null && !taxNo.isEmpty();
        v.put("invoice", invoice ? Store.obj("title", company ? "2" : "1", "name", title, "tax_no", company ? taxNo : "") : null);
        v.put("after_log_num", String.valueOf(Store.where("afters", a -> a.getString("order_id").equals(o.getString("order_id"))).size()));
        v.put("order_process", processOf(o));
        JSONArray added = new JSONArray();
        double total = 0;
        for (JSONObject ao : Store.where("added_orders", a -> a.getString("oid").equals(o.getString("order_id")) && a.getIntValue("status") == 1)) {
            String items = ao.getString("items");
            if (items == null || items.isEmpty()) {
                added.add(Store.obj("added", ao.getString("name"), "total_price", ao.getString("money")));
            } else {
                // a charge made from the shop's added services lists each of them
                for (Object x : JSON.parseArray(items)) {
                    JSONObject item = (JSONObject) x;
                    JSONObject a = Store.find("added", "id", item.getString("id"));
                    added.add(Store.obj("added", a.getString("name"), "total_price", Store.money(Store.num(a.get("price")) * item.getIntValue("num"))));
                }
            }
            total += Store.num(ao.get("money"));
        }
        v.put("added_service", added.isEmpty() ? null : Store.obj("total_price", Store.money(total), "added", added));
        return v;
    }

    private static JSONArray processOf(JSONObject o) {
        if (!o.containsKey("process")) {
            JSONArray p = new JSONArray();
            p.add(Store.obj("created_at", o.getString("created_at"), "content", "用户已下单并支付", "extras", new JSONArray()));
            o.put("process", p);
        }
        return o.getJSONArray("process");
    }

    /** Adds a progress line, newest first. */
    private static void process(JSONObject o, String content, JSONArray extras) {
        processOf(o).add(0, Store.obj("created_at", Store.nowS(), "content", content, "extras", extras));
    }

    /** Moves an open order from one main_status to the next, or fails when it is not in the expected state. */
    private static JSONObject move(StubServer.Req r, String from, String to, String content, String msg) {
        JSONObject o = order(r);
        if (!active(o)) {
            throw new StubServer.Fail("1001", "订单已关闭或已取消");
        }
        if (!from.equals(o.getString("main_status"))) {
            throw new StubServer.Fail("1001", "订单状态已变更，无法操作");
        }
        o.put("main_status", to);
        process(o, content, new JSONArray());
        r.msg = msg;
        return o;
    }

    /** Penalty for cancelling: once the service has started, or within 2 hours of the service time. */
    private static double breakMoney(JSONObject o) {
        boolean late = "2".equals(o.getString("main_status")) || Store.num(o.get("service_time")) - Store.now() < 7200;
        return late ? Math.round(Store.num(o.get("pay_money")) * Store.config.getDoubleValue("break_rate") * 100) / 100.0 : 0;
    }

    private static Object cancel(StubServer.Req r) {
        JSONObject o = order(r);
        String m = o.getString("main_status");
        if (!active(o) || !(m.equals("1") || m.equals("2"))) {
            throw new StubServer.Fail("1001", "当前订单状态不能取消");
        }
        double brk = breakMoney(o);
        if (brk > 0) {
            JSONObject shop = Store.shop(o.getString("shop_id"));
            shop.put("shop_money", Store.money(Store.num(shop.get("shop_money")) - brk));
            Store.bill(shop.getString("shop_id"), null, "3", brk, Store.obj("type", "2", "order_id", o.getString("order_id")));
        }
        o.put("cancel_status", "1");
        o.put("cancel_reason", r.p("reason"));
        process(o, "商家已取消订单：" + r.p("reason"), new JSONArray());
        r.msg = "订单取消成功";
        return null;
    }

    private static Object assign(StubServer.Req r) {
        JSONObject o = order(r);
        String m = o.getString("main_status");
        if (!active(o) || !(m.equals("1") || m.equals("2"))) {
            throw new StubServer.Fail("1001", "当前订单状态不能指派");
        }
        String ids = r.any("ids", "staffs");
        if (ids.isEmpty()) {
            throw new StubServer.Fail("1001", "请选择员工");
        }
        JSONArray chosen = new JSONArray();
        JSONArray extras = new JSONArray();
        StringBuilder text = new StringBuilder("订单已指派给");
        for (String id : ids.split(",")) {
            JSONObject s = Store.find("staff", "id", id.trim());
            if (s == null || !s.getString("shop_id").equals(o.getString("shop_id")) || !"0".equals(s.getString("status"))) {
                throw new StubServer.Fail("1001", "员工不存在或已离职");
            }
            if ("1".equals(s.getString("suspend"))) {
                throw new StubServer.Fail("1001", s.getString("name") + "休息中，不能指派");
            }
            text.append(extras.isEmpty() ? "" : "、").append('{').append(extras.size()).append('}');
            extras.add(Store.obj("type", "1", "name", s.getString("name"), "data", staffView(s)));
            chosen.add(s.getString("id"));
        }
        o.put("staff_ids", chosen);
        process(o, text.toString(), extras);
        r.msg = "指派成功";
        return null;
    }

    private static Object candidates(StubServer.Req r) {
        JSONObject o = order(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.where("staff", s -> s.getString("shop_id").equals(o.getString("shop_id")) && "0".equals(s.getString("status")))) {
            out.add(staffView(s));
        }
        return out;
    }

    private static List<JSONObject> afters(StubServer.Req r) {
        List<JSONObject> out = Store.where("afters", a -> a.getString("shop_id").equals(r.shopId()));
        out.sort(Comparator.comparingDouble((JSONObject a) -> Store.num(a.get("created_at"))).reversed());
        return out;
    }

    /** The after-sale records of the order named by oid/order_id, newest first. */
    private static List<JSONObject> afterOf(StubServer.Req r) {
        String id = r.any("oid", "order_id", "id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : afters(r)) {
            if (a.getString("order_id").equals(id) || a.getString("sn").equals(id)) {
                out.add(a);
            }
        }
        if (out.isEmpty()) {
            throw new StubServer.Fail("1001", "售后记录不存在");
        }
        return out;
    }

    private static JSONObject pendingAfter(StubServer.Req r) {
        for (JSONObject a : afterOf(r)) {
            if ("0".equals(a.getString("status"))) {
                return a;
            }
        }
        throw new StubServer.Fail("1001", "售后状态已变更，无法操作");
    }

    private static JSONObject afterView(JSONObject a, boolean detail) {
        JSONObject o = Store.find("orders", "order_id", a.getString("order_id"));
        JSONObject v = Store.pick(a, "sn", "status", "reason", "order_id", "closed_after_at");
        v.put("goods", goods(o));
        v.put("user_id", o.getString("user_id"));
        JSONObject user = Store.find("customers", "user_id", o.getString("user_id"));
        v.put("u_yunxin", user == null ? "" : user.getString("user_yunxin"));
        if (detail) {
            v.putAll(Store.pick(a, "type", "created_at", "updated_at", "money", "sum_money", "images", "deny_reason"));
            v.put("total_price", o.getString("pay_money"));
            v.put("u_mobile", o.getString("mobile"));
            v.put("u_name", o.getString("consignee"));
            v.put("u_province", o.getString("province"));
            v.put("u_city", o.getString("city"));
            v.put("u_district", o.getString("county"));
            String street = o.getString("address");
            for (String part : new String[]{o.getString("province"), o.getString("city"), o.getString("county")}) {
                street = street.startsWith(part) ? street.substring(part.length()) : street;
            }
            v.put("u_address", street);
            v.put("u_lat", o.getString("lat"));
            v.put("u_lon", o.getString("lon"));
            v.put("after_log_num", String.valueOf(Store.where("afters", x -> x.getString("order_id").equals(o.getString("order_id"))).size()));
        }
        return v;
    }

    /** The next 7 days: time, week and the count of open orders (or busy slots) that day. */
    private static Object days(StubServer.Req r, boolean busy) {
        List<JSONObject> out = new ArrayList<>();
        long today = Store.today();
        JSONArray slots = Store.shop(r.shopId()).getJSONArray("busy_slots");
        List<JSONObject> orders = mine(r);
        for (int i = 0; i < 7; i++) {
            long day = Store.dayStart(today + i * 86400L + 7200);
            int count = 0;
            if (busy) {
                for (Object t : slots) {
                    count += Store.num(t) >= day && Store.num(t) < day + 86400 ? 1 : 0;
                }
            } else {
                for (JSONObject o : orders) {
                    double t = Store.num(o.get("service_time"));
                    count += t >= day && t < day + 86400 && active(o) && "012".contains(o.getString("main_status")) ? 1 : 0;
                }
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day * 1000);
            String week = i == 0 ? "今天" : i == 1 ? "明天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
            out.add(Store.obj("time", String.valueOf(day), "week", week, "count", String.valueOf(count)));
        }
        return out;
    }

    /** The bookable hours of a day, as epoch seconds. */
    private static List<Long> slots(long day) {
        List<Long> out = new ArrayList<>();
        for (Object h : Store.config.getJSONArray("busy_hours")) {
            out.add(day + ((Number) h).longValue() * 3600);
        }
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : Arrays.asList(s.split(","))) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }
}
