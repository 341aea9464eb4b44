/*
 * Stand-in for the app's backend: money. Wallet (shop_money, or a staff member's balance) and bond
 * (earnest_money): pay ways, recharge, withdraw and its rules, bills (filter, search, types, detail),
 * settlement of finished orders, and binding WeChat/Alipay for withdrawals. There is no payment
 * service here: a WeChat or Alipay recharge stays unpaid (bill status 0); balance payments are real.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.OPEN;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.on;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register() {
        on("api/common/pay/way", OPEN, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object x : Store.config.getJSONArray("pay_way")) {
                JSONObject w = (JSONObject) x;
                if (w.getString("account").equals(r.p("account")) && w.getString("type").equals(r.p("type"))) {
                    out.add(Store.pick(w, "channel", "name", "status"));
                }
            }
            return out;
        });
        on("api/shop/balance/recharge", AUTH, r -> recharge(r, false));
        on("api/staff/balance/recharge", AUTH, r -> recharge(r, false));
        on("api/shop/bzj/recharge", AUTH, r -> recharge(r, true));
        on("api/shop/balance/withdraw", AUTH, r -> withdraw(r, false));
        on("api/staff/balance/withdraw", AUTH, r -> withdraw(r, false));
        on("api/shop/bzj/withdraw", AUTH, r -> withdraw(r, true));
        on("api/shop/check/withdraw", AUTH, r -> {
            JSONObject rule = Store.config.getJSONObject("withdraw");
            int today = withdrawalsToday(r);
            int max = rule.getIntValue("with_max_num");
            return Store.obj("with_day_num", today, "with_max_num", max, "with_remind_num", Math.max(0, max - today),
                    "with_notice", rule.getString("with_notice"), "with_line_money", rule.getDoubleValue("with_line_money"));
        });
        on("api/v1/shop/bill/filter", AUTH, MoneyApi::bills);
        on("api/staff/balance/bill/list", AUTH, MoneyApi::bills);
        on("api/v1/shop/bill/search", AUTH, r -> {
            String kw = r.need("keyword", "请输入搜索内容");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : mine(r)) {
                if (b.getString("no").contains(kw) || b.getJSONObject("more").toJSONString().contains(kw)) {
                    out.add(billView(b));
                }
            }
            return out;
        });
        on("api/v1/shop/bill/type", AUTH, r -> Store.config.get("bill_types"));
        on("api/staff/balance/bill/types", AUTH, r -> Store.config.get("staff_bill_types"));
        on("api/v1/shop/bill/info", AUTH, MoneyApi::billInfo);
        on("api/staff/balance/bill/detail", AUTH, MoneyApi::billInfo);
        on("api/shop/auth/bind", AUTH, MoneyApi::bind);
        on("api/staff/oauth/bind", AUTH, MoneyApi::bind);
        // Fixed placeholder app_id and pid with sign "stub" rather than an RSA2 signature, so the
        // Alipay SDK cannot complete an authorisation with this string.
        on("api/shop/auth/alipay", AUTH, r -> "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&target_id=" + Store.hex(8) + "&sign_type=RSA2&sign=stub");
    }

    /** Credits finished orders, less the service fee, once their settlement time has passed. */
    static void settle() {
        for (JSONObject shop : Store.rows("shops")) {
            for (JSONObject o : OrderApi.unsettled(shop.getString("shop_id"))) {
                if (OrderApi.settleAt(o) <= Store.now()) {
                    double net = Store.num(o.get("pay_money")) * (1 - Store.config.getDoubleValue("service_rate"));
                    shop.put("shop_money", Store.money(Store.num(shop.get("shop_money")) + net));
                    o.put("settled", "1");
                    Store.bill(shop.getString("shop_id"), null, "3", net, Store.obj("type", "1", "order_id", o.getString("order_id")));
                }
            }
        }
    }

    /** The row and field holding the money: the staff balance, the shop wallet or the shop bond. */
    private static Object[] purse(Req r, boolean bond) {
        if (bond && r.isStaff()) {
            throw new Fail("1001", "员工账号没有保证金");
        }
        JSONObject row = AccountApi.me(r);
        return new Object[]{row, bond ? "earnest_money" : r.isStaff() ? "balance" : "shop_money"};
    }

    private static double amount(Req r) {
        double money = Store.num(r.p("money"));
        if (money <= 0 || !r.p("money").matches("\\d+(\\.\\d{1,2})?")) {
            throw new Fail("1001", "请输入正确的金额");
        }
        return money;
    }

    private static Object recharge(Req r, boolean bond) {
        Object[] purse = purse(r, bond);
        JSONObject row = (JSONObject) purse[0];
        double money = amount(r);
        String channel = r.p("channel");
        String staff = r.isStaff() ? r.staffId() : null;
        String type = bond ? "2" : "1";
        JSONObject bill;
        if (channel.equals("3")) {
            if (!bond) {
                throw new Fail("1001", "余额不能用于余额充值");
            }
            AccountApi.checkPay(r, r.p("pay_pass"));
            double balance = Store.num(row.get("shop_money"));
            if (balance < money) {
                throw new Fail("1001", "余额不足");
            }
            row.put("shop_money", Store.money(balance - money));
            row.put("earnest_money", Store.money(Store.num(row.get("earnest_money")) + money));
            bill = Store.bill(r.shopId(), staff, type, money, Store.obj("type", "0", "status", "1", "reason", "余额缴纳保证金"));
            r.msg = "充值成功";
            return Store.obj("bill_no", bill.getString("no"));
        }
        if (!channel.equals("1") && !channel.equals("2")) {
            throw new Fail("1001", "请选择支付方式");
        }
        String note = channel.equals("1") ? "微信充值" : "支付宝充值";
        bill = Store.bill(r.shopId(), staff, type, money, Store.obj("type", "0", "status", "0", bond ? "reason" : "note", note));
        String no = bill.getString("no");
        if (channel.equals("1")) {
            String nonce = Store.hex(8), ts = Store.nowS();
            // The prepayid is built from the bill number rather than issued by WeChat Pay, and the
            // sign is random hex, so WeChat Pay rejects it and the bill stays at status 0.
            return Store.obj("bill_no", no, "result", Store.obj("appid", "wx0000000000000000", "partnerid", "1900000109",
                    "prepayid", "wx" + no, "noncestr", nonce, "timestamp", ts, "sign", Store.hex(16)));
        }
        // The order string carries sign "stub" instead of an RSA2 signature, so Alipay refuses the
        // payment and the bill stays at status 0.
        return Store.obj("bill_no", no, "result", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + no
                + "\",\"total_amount\":\"" + Store.money(money) + "\"}&method=alipay.trade.app.pay&sign=stub");
    }

    private static Object withdraw(Req r, boolean bond) {
        Object[] purse = purse(r, bond);
        JSONObject row = (JSONObject) purse[0];
        String field = (String) purse[1];
        double money = amount(r);
        JSONObject rule = Store.config.getJSONObject("withdraw");
        if (!bond && withdrawalsToday(r) >= rule.getIntValue("with_max_num")) {
            throw new Fail("1001", "今日提现次数已用完");
        }
        if (!bond && money > rule.getDoubleValue("with_line_money")) {
            AccountApi.checkCode(r.session.getString("mobile"), r.need("pay_code", "大额提现需短信验证"));
            Store.sms.remove(r.session.getString("mobile"));
        } else {
            AccountApi.checkPay(r, r.p("pay_pass"));
        }
        double balance = Store.num(row.get(field));
        if (balance < money) {
            throw new Fail("1001", bond ? "保证金余额不足" : "余额不足");
        }
        String staff = r.isStaff() ? r.staffId() : null;
        JSONObject bill;
        if (bond) {
            row.put("earnest_money", Store.money(balance - money));
            row.put("shop_money", Store.money(Store.num(row.get("shop_money")) + money));
            bill = Store.bill(r.shopId(), null, "2", money, Store.obj("type", "1", "status", "1", "reason", "保证金转入余额"));
        } else {
            String channel = r.p("channel");
            String bound = channel.equals("1") ? (r.isStaff() ? "wechat" : "is_wechat") : (r.isStaff() ? "alipay" : "is_alipay");
            if (!"1".equals(row.getString(bound))) {
                throw new Fail("1001", channel.equals("1") ? "请先绑定微信" : "请先绑定支付宝");
            }
            row.put(field, Store.money(balance - money));
            bill = Store.bill(r.shopId(), staff, "1", money, Store.obj("type", "1", "status", "0",
                    "note", channel.equals("1") ? "提现到微信" : "提现到支付宝"));
        }
        r.msg = "提现申请已提交";
        return Store.obj("bill_no", bill.getString("no"));
    }

    private static int withdrawalsToday(Req r) {
        int n = 0;
        for (JSONObject b : mine(r)) {
            if ("1".equals(b.getString("type")) && "1".equals(b.getJSONObject("more").getString("type"))
                    && Store.num(b.get("created_at")) >= Store.today()) {
                n++;
            }
        }
        return n;
    }

    /** The session's bills: a staff member's own, or the shop's (not its staff's); newest first. */
    private static List<JSONObject> mine(Req r) {
        settle();
        return Store.where("bills", b -> b.getString("shop_id").equals(r.shopId())
                && (r.isStaff() ? b.getString("staff_id").equals(r.staffId()) : b.getString("staff_id").isEmpty()));
    }

    private static JSONObject billView(JSONObject b) {
        JSONObject v = Store.pick(b, "no", "type", "money", "created_at");
        v.put("more", JSON.toJSONString(b.get("more")));
        return v;
    }

    private static Object bills(Req r) {
        List<String> types = OrderApi.split(r.p("types"));
        // "start-end" in seconds; a side the app leaves out comes as "" or "null" and leaves that end open
        String[] range = r.p("date_range").split("-", -1);
        double from = range.length == 2 ? Store.num(range[0]) : 0;
        double to = range.length == 2 && Store.num(range[1]) > 0 ? Store.num(range[1]) : Double.MAX_VALUE;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : mine(r)) {
            double t = Store.num(b.get("created_at"));
            if ((types.isEmpty() || types.contains(b.getString("type"))) && t >= from && t <= to) {
                out.add(billView(b));
            }
        }
        out.sort((a, b) -> Double.compare(Store.num(b.get("created_at")), Store.num(a.get("created_at"))));
        return Store.page(out, r.page());
    }

    private static Object billInfo(Req r) {
        String no = r.any("bill_no", "no", "id");
        for (JSONObject b : mine(r)) {
            if (b.getString("no").equals(no)) {
                return billView(b);
            }
        }
        throw new Fail("1001", "账单不存在");
    }

    /** channel 1 bind WeChat, -1 unbind it, 2 bind Alipay, -2 unbind it; needs the pay password. */
    private static Object bind(Req r) {
        JSONObject me = AccountApi.me(r);
        String channel = r.p("channel");
        String wx = r.isStaff() ? "wechat" : "is_wechat", ali = r.isStaff() ? "alipay" : "is_alipay";
        AccountApi.checkPay(r, r.p("pay_pass"));
        switch (channel) {
            case "1":
                r.need("wx_code", "微信授权失败");
                me.put(wx, "1");
                break;
            case "-1":
                me.put(wx, "0");
                break;
            case "2":
                r.need("user_id", "支付宝授权失败");
                me.put(ali, "1");
                break;
            case "-2":
                me.put(ali, "0");
                break;
            default:
                throw new Fail("1001", "参数错误");
        }
        r.msg = channel.startsWith("-") ? "解绑成功" : "绑定成功";
        return null;
    }
}
