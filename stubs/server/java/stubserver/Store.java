/*
 * Stand-in for the app's backend: its in-memory store. Everything is loaded from the one seed file
 * (seed.json on the classpath) and changed by the requests; nothing is written to disk.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final int PAGE_SIZE = 10;
    static final SecureRandom RANDOM = new SecureRandom();

    static JSONObject config;
    static final Map<String, List<JSONObject>> TABLES = new HashMap<>();
    /** token -> {type: shop|staff, shop_id, staff_id, mobile} */
    static final Map<String, JSONObject> sessions = new HashMap<>();
    /** phone -> last SMS code sent */
    static final Map<String, String> sms = new HashMap<>();
    /** captcha token -> digits shown in the image */
    static final Map<String, String> captchas = new HashMap<>();
    /** phones that failed a login: they must pass the image captcha */
    static final Set<String> checkPhones = new HashSet<>();
    static final Set<String> uploadTokens = new HashSet<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** "shop_id" or "staff_id:ID" -> wrong pay-password count */
    static final Map<String, Integer> payFails = new HashMap<>();

    private Store() {
    }

    static void load() {
        JSONObject seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        resolveTimes(seed, today());
        TABLES.clear();
        for (String key : seed.keySet()) {
            Object v = seed.get(key);
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) v) {
                    rows.add((JSONObject) o);
                }
                TABLES.put(key, rows);
            }
        }
        config = seed.getJSONObject("config");
        sessions.clear();
        sms.clear();
        captchas.clear();
        checkPhones.clear();
        uploadTokens.clear();
        uploads.clear();
        payFails.clear();
        for (JSONObject o : rows("orders")) {
            OrderApi.goods(o);
        }
    }

    /** Seed strings "@H" are H hours after today's 00:00; they become epoch seconds. */
    private static void resolveTimes(Object node, long midnight) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String k : o.keySet()) {
                Object v = o.get(k);
                if (isTime(v)) {
                    o.put(k, at(midnight, (String) v));
                } else {
                    resolveTimes(v, midnight);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.size(); i++) {
                if (isTime(a.get(i))) {
                    a.set(i, at(midnight, (String) a.get(i)));
                } else {
                    resolveTimes(a.get(i), midnight);
                }
            }
        }
    }

    private static boolean isTime(Object v) {
        return v instanceof String && ((String) v).matches("@[-+]?\\d+(\\.\\d+)?");
    }

    private static String at(long midnight, String v) {
        return String.valueOf(midnight + Math.round(Double.parseDouble(v.substring(1)) * 3600));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String nowS() {
        return String.valueOf(now());
    }

    /** Epoch seconds of today's 00:00, local time. */
    static long today() {
        return dayStart(now());
    }

    static long dayStart(long secs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(secs * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static List<JSONObject> rows(String table) {
        return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows(table)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONObject find(String table, String key, Object value) {
        for (JSONObject o : rows(table)) {
            if (value != null && String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    /** The row, or a failure with msg. */
    static JSONObject get(String table, String key, Object value, String msg) {
        JSONObject o = find(table, key, value);
        if (o == null) {
            throw new StubServer.Fail("1001", msg);
        }
        return o;
    }

    static String nextId(String table, String key) {
        long max = 0;
        for (JSONObject o : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(o.getString(key)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Page of PAGE_SIZE rows, 1-based. */
    static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    static double num(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            b.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return b.toString();
    }

    static String photo(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : config.getString("photo_host") + key;
    }

    /** A copy of the row with only the named fields. */
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            out.put(k, o.get(k));
        }
        return out;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject shop(String shopId) {
        return find("shops", "shop_id", shopId);
    }

    /** Records a bill line; more is the type-specific detail the app reads from the "more" text. */
    static JSONObject bill(String shopId, String staffId, String type, double money, JSONObject more) {
        JSONObject b = obj("no", "B" + now() + digits(4), "shop_id", shopId, "staff_id", staffId == null ? "" : staffId,
                "type", type, "money", money(money), "created_at", nowS(), "more", more);
        rows("bills").add(0, b);
        return b;
    }
}
