/*
 * Stand-in for the app's backend: accounts and common services (shop list, SMS and image captcha,
 * login, passwords, version, system config, notices, upload token and the Qiniu form upload, cities).
 * No SMS gateway here: the code "sent" is kept per phone and logged to stdout.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.OPEN;
import static stubserver.StubServer.on;

final class AccountApi {
    private AccountApi() {
    }

    static void register() {
        on("api/v1/shops", OPEN, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : Store.where("staff", s -> s.getString("mobile").equals(r.p("username")) && "0".equals(s.getString("status")))) {
                JSONObject shop = Store.shop(s.getString("shop_id"));
                JSONObject addr = Store.find("addresses", "id", s.getString("addr_id"));
                out.add(Store.obj("shop_id", shop.getString("shop_id"), "shop_name", shop.getString("shop_name"),
                        "addr_id", s.getString("addr_id"), "addr_street", addr == null ? "" : addr.getString("addr_street"),
                        "shop_logo", shop.getString("shop_logo")));
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail("1001", "该手机号未加入任何店铺");
            }
            return out;
        });
        on("api/v1/captcha/image", OPEN, r -> {
            String digits = Store.digits(4);
            String token = Store.hex(16);
            Store.captchas.put(token, digits);
            return Store.obj("captcha_image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(digits)),
                    "captcha_token", token);
        });
        on("api/v1/login/num", OPEN, r -> Store.obj("is_check", Store.checkPhones.contains(r.need("mobile", "请输入手机号"))));
        on("api/v1/captcha/sms", OPEN, AccountApi::sendSms);
        on("api/v1/login", OPEN, AccountApi::login);
        on("api/v1/logout", AUTH, r -> {
            Store.sessions.remove(r.p("token"));
            r.msg = "退出成功";
            return null;
        });
        on("api/pass/find", OPEN, r -> {
            String phone = r.need("username", "请输入手机号");
            checkCode(phone, r.need("code", "请输入验证码"));
            JSONObject account = "staff".equals(r.p("system"))
                    ? Store.where("staff", s -> s.getString("mobile").equals(phone) && (r.p("shop_id").isEmpty()
                    || s.getString("shop_id").equals(r.p("shop_id")))).stream().findFirst().orElse(null)
                    : Store.find("shops", "mobile", phone);
            if (account == null) {
                throw new StubServer.Fail("1001", "账号不存在");
            }
            account.put("password", password(r.p("password")));
            Store.sms.remove(phone);
            r.msg = "密码重置成功";
            return null;
        });
        on("api/pass/update", AUTH, r -> {
            JSONObject me = me(r);
            if (!me.getString("password").equals(r.p("rel_pass"))) {
                throw new StubServer.Fail("1001", "原密码错误");
            }
            me.put("password", password(r.p("new_pass")));
            r.msg = "密码修改成功，请重新登录";
            Store.sessions.remove(r.p("token"));
            return null;
        });
        on("api/pay/find", AUTH, r -> {
            JSONObject me = me(r);
            String phone = r.session.getString("mobile");
            checkCode(phone, r.need("code", "请输入验证码"));
            String pass = r.p("password");
            if (!pass.matches("\\d{6}")) {
                throw new StubServer.Fail("1001", "支付密码为6位数字");
            }
            me.put("pay_pass", pass);
            if (!r.isStaff()) {
                me.put("is_pay", "1");
            }
            Store.sms.remove(phone);
            Store.payFails.remove(payKey(r));
            r.msg = "支付密码设置成功";
            return null;
        });
        on("api/common/version", OPEN, r -> {
            JSONObject v = (JSONObject) Store.config.getJSONObject("version").clone();
            v.put("type", r.p("type"));
            return v;
        });
        on("api/v1/help/video", AUTH, r -> Store.config.get("help_video"));
        on("api/common/system", OPEN, r -> Store.obj("kf", Store.config.get("kf"), "share", Store.config.get("share")));
        on("api/common/notice", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>(Store.rows("notices"));
            out.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
            return out;
        });
        on("api/common/upload/token", OPEN, r -> {
            String policy = JSON.toJSONString(Store.obj("scope", "businessesin", "deadline", Store.now() + 3600));
            // Qiniu builds its upload token from the access key, the URL-safe Base64 HMAC-SHA1 of
            // the encoded policy, and the encoded policy. Here the middle part is random hex. The
            // upload below also never checks the policy deadline, while Qiniu rejects expired
            // tokens.
            String token = "stubak:" + Store.hex(10) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            Store.uploadTokens.add(token);
            return Store.obj("token", token);
        });
        on("qiniu/upload", OPEN, AccountApi::upload);
        on("api/common/address/city", OPEN, r -> {
            String parent = r.p("city").isEmpty() ? "0" : r.p("city");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.where("areas", a -> a.getString("parent").equals(parent))) {
                out.add(Store.obj("area_code", a.getString("code"), "fullname", a.getString("name"), "city_code", a.getString("citycode")));
            }
            return out;
        });
        on("api/common/city", OPEN, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.where("areas", a -> "city".equals(a.getString("level")))) {
                out.add(Store.obj("adcode", a.getString("code"), "name", a.getString("name"), "citycode", a.getString("citycode"),
                        "center", a.getString("center")));
            }
            return out;
        });
        on("api/staff/suspend", AUTH, r -> {
            String action = r.p("action");
            if (!action.equals("0") && !action.equals("1")) {
                throw new StubServer.Fail("1001", "参数错误");
            }
            if (r.isStaff()) {
                me(r).put("suspend", action);
            } else {
                me(r).put("opening_status", action.equals("0") ? "1" : "0");
            }
            r.msg = action.equals("0") ? "已开工" : "已停工";
            return null;
        });
        on("api/staff/profile", AUTH, r -> {
            if (!r.isStaff()) {
                throw new StubServer.Fail("1001", "仅员工账号可查看");
            }
            JSONObject me = me(r);
            JSONObject shop = Store.shop(r.shopId());
            JSONObject out = Store.pick(me, "name", "no", "description", "balance", "suspend", "alipay", "wechat", "mobile", "avatar_url");
            out.put("pay_pass", me.getString("pay_pass").isEmpty() ? "0" : "1");
            out.put("shop_logo", shop.getString("shop_logo"));
            out.put("shop_name", shop.getString("shop_name"));
            out.put("shop_rate", shop.getString("shop_rate"));
            out.put("service_time", shop.getString("service_time"));
            out.put("service_weeks", shop.getString("service_week"));
            return out;
        });
    }

    /** The account row of the session: the shop row for a shop owner, the staff row for a staff member. */
    static JSONObject me(StubServer.Req r) {
        return r.isStaff() ? Store.find("staff", "id", r.staffId()) : Store.shop(r.shopId());
    }

    static String payKey(StubServer.Req r) {
        return r.isStaff() ? "staff:" + r.staffId() : r.shopId();
    }

    /** Checks the pay password; a wrong one fails with data.num = attempts left. */
    static void checkPay(StubServer.Req r, String pass) {
        JSONObject me = me(r);
        String set = me.getString("pay_pass");
        if (set == null || set.isEmpty()) {
            throw new StubServer.Fail("1001", "请先设置支付密码");
        }
        int fails = Store.payFails.getOrDefault(payKey(r), 0);
        if (fails >= 5) {
            throw new StubServer.Fail("1001", "支付密码错误次数过多，请找回支付密码", Store.obj("num", 0));
        }
        if (!set.equals(pass)) {
            Store.payFails.put(payKey(r), fails + 1);
            throw new StubServer.Fail("1001", "支付密码错误", Store.obj("num", 4 - fails));
        }
        Store.payFails.remove(payKey(r));
    }

    /** The SMS code must be the last one sent to the phone. */
    static void checkCode(String phone, String code) {
        if (!code.equals(Store.sms.get(phone))) {
            throw new StubServer.Fail("1001", "验证码错误");
        }
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 20) {
            throw new StubServer.Fail("1001", "密码长度为6-20位");
        }
        return p;
    }

    private static Object sendSms(StubServer.Req r) {
        String phone = r.need("mobile", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("1001", "手机号格式不正确");
        }
        String scenes = r.p("scenes");
        String captchaToken = r.p("captcha_token");
        if (!captchaToken.isEmpty()) {
            String digits = Store.captchas.remove(captchaToken);
            if (digits == null || !digits.equalsIgnoreCase(r.p("captcha_value"))) {
                throw new StubServer.Fail("1001", "图形验证码错误");
            }
        } else if (Store.checkPhones.contains(phone)) {
            throw new StubServer.Fail("1001", "请先完成图形验证");
        }
        boolean known = Store.find("shops", "mobile", phone) != null || Store.find("staff", "mobile", phone) != null;
        if ((scenes.equals("6") || scenes.equals("1")) && !known) {
            throw new StubServer.Fail("1001", "该手机号未注册");
        }
        if ((scenes.equals("2") || scenes.equals("4")) && Store.sessions.get(r.p("token")) == null) {
            throw new StubServer.Fail("1002", "登录已过期，请重新登录");
        }
        String code = Store.digits(6);
        Store.sms.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (scenes " + scenes + "): " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private static Object login(StubServer.Req r) {
        String phone = r.need("username", "请输入手机号");
        String system = r.p("system");
        if (!r.p("code").equals(Store.sms.get(phone))) {
            Store.checkPhones.add(phone);
            throw new StubServer.Fail("1001", "验证码错误");
        }
        JSONObject session = Store.obj("type", system, "mobile", phone);
        JSONObject out;
        if (system.equals("shop")) {
            JSONObject shop = Store.find("shops", "mobile", phone);
            if (shop == null) {
                throw new StubServer.Fail("1001", "该手机号不是商家账号");
            }
            session.put("shop_id", shop.getString("shop_id"));
            out = Store.pick(shop, "yunxin_accid", "yunxin_token", "is_wechat", "is_alipay", "is_official", "no", "confirm");
            out.put("is_pay", shop.getString("pay_pass").isEmpty() ? "0" : "1");
            out.put("is_open", shop.getString("opening_status"));
        } else if (system.equals("staff")) {
            JSONObject staff = Store.where("staff", s -> s.getString("mobile").equals(phone) && s.getString("shop_id").equals(r.p("shop_id"))
                    && "0".equals(s.getString("status"))).stream().findFirst().orElse(null);
            if (staff == null) {
                throw new StubServer.Fail("1001", "您不是该店铺的员工");
            }
            session.put("shop_id", staff.getString("shop_id"));
            session.put("staff_id", staff.getString("id"));
            out = Store.pick(staff, "yunxin_accid", "yunxin_token", "no");
            out.put("is_pay", staff.getString("pay_pass").isEmpty() ? "0" : "1");
            out.put("is_wechat", staff.getString("wechat"));
            out.put("is_alipay", staff.getString("alipay"));
            out.put("is_official", "0");
            out.put("confirm", Store.shop(staff.getString("shop_id")).getString("confirm"));
            out.put("is_open", "0".equals(staff.getString("suspend")) ? "1" : "0");
        } else {
            throw new StubServer.Fail("1001", "账号类型错误");
        }
        Store.sms.remove(phone);
        Store.checkPhones.remove(phone);
        String token = Store.hex(16);
        Store.sessions.put(token, session);
        out.put("token", token);
        r.msg = "登录成功";
        return out;
    }

    private static Object upload(StubServer.Req r) {
        byte[] file = r.files.get("file");
        if (!Store.uploadTokens.contains(r.p("token")) || file == null) {
            return new StubServer.Raw(401, "application/json", "{\"error\":\"invalid upload token\"}".getBytes(StandardCharsets.UTF_8));
        }
        String hash;
        try {
            // For a file of up to 4 MB, Qiniu's hash is the URL-safe Base64 of the byte 0x16
            // followed by the SHA-1, which gives 28 characters. This stub instead puts a fixed
            // "Fh" before the unpadded SHA-1, which gives 29.
            hash = "Fh" + Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String key = r.p("key").isEmpty() ? hash : r.p("key");
        Store.uploads.put(key, file);
        String body = JSON.toJSONString(Store.obj("key", key, "hash", hash));
        return new StubServer.Raw(200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The captcha picture: the digits drawn on a light background with a few noise lines. */
    private static byte[] png(String digits) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(Store.RANDOM.nextInt(0xFFFFFF)).brighter());
            g.drawLine(Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44), Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < digits.length(); i++) {
            g.setColor(new Color(0x20 + Store.RANDOM.nextInt(0x60), 0x30, 0x80 + Store.RANDOM.nextInt(0x60)));
            g.drawString(String.valueOf(digits.charAt(i)), 10 + i * 27, 32 + Store.RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
