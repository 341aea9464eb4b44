/*
 * Stand-in for the app's backend: goods (list, on/off sale, delete, detail, save, name check),
 * the three category levels, units, the photo gallery and timely-delivery ("及时达") goods.
 * Goods "status" is the review state (0 reviewing, 1 passed, -1 failed); "is_show" is on sale.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.on;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register() {
        on("api/v1/shop/goods/list", AUTH, r -> {
            String show = r.p("show");
            List<JSONObject> all = mine(r);
            List<JSONObject> out = new ArrayList<>();
            int sj = 0, xj = 0, sh = 0;
            for (JSONObject g : all) {
                String s = g.getString("status");
                boolean on = "1".equals(g.getString("is_show")) && s.equals("1");
                sj += on ? 1 : 0;
                sh += s.equals("0") ? 1 : 0;
                xj += !on && !s.equals("0") ? 1 : 0;
                boolean match = show.equals("1") ? on : show.equals("0") ? !on && !s.equals("0") : show.equals("2") ? s.equals("0") : true;
                if (match && (!r.p("type").equals("2") || "1".equals(g.getString("is_fast")))) {
                    out.add(listView(g));
                }
            }
            String sort = r.p("sort");
            if (sort.equals("1")) {
                out.sort(Comparator.comparingDouble((JSONObject g) -> Store.num(g.get("sales"))).reversed());
            } else if (sort.equals("2") || sort.equals("3")) {
                out.sort(Comparator.comparingDouble(g -> Store.num(g.get("current_price"))));
                if (sort.equals("3")) {
                    java.util.Collections.reverse(out);
                }
            }
            return Store.obj("data", r.p("page").isEmpty() ? out : Store.page(out, r.page()), "goods_num", String.valueOf(all.size()),
                    "sj_num", String.valueOf(sj), "xj_num", String.valueOf(xj), "sh_num", String.valueOf(sh));
        });
        on("api/v1/shop/goods/upper", AUTH, r -> {
            JSONObject g = goods(r, r.any("gid", "goods_id"));
            if (!"1".equals(g.getString("status"))) {
                throw new Fail("1001", "商品未通过审核，不能上架");
            }
            if ("1".equals(g.getString("is_show"))) {
                throw new Fail("1001", "商品已在售");
            }
            g.put("is_show", "1");
            r.msg = "上架成功";
            return null;
        });
        on("api/v1/shop/goods/lower", AUTH, r -> {
            JSONObject g = goods(r, r.any("gid", "goods_id"));
            if (!"1".equals(g.getString("is_show"))) {
                throw new Fail("1001", "商品已下架");
            }
            g.put("is_show", "0");
            r.msg = "下架成功";
            return null;
        });
        on("api/v1/shop/goods/delete", AUTH, r -> {
            Store.rows("goods").remove(goods(r, r.any("gid", "goods_id")));
            r.msg = "删除成功";
            return null;
        });
        on("api/shop/goods/detail", AUTH, r -> detail(goods(r, r.any("gid", "goods_id"))));
        on("api/v1/shop/goods/save", AUTH, GoodsApi::save);
        on("api/shop/goods/check", AUTH, r -> {
            String name = r.need("name", "请输入商品名称");
            for (JSONObject g : mine(r)) {
                if (g.getString("name").equals(name) && !g.getString("id").equals(r.p("gid"))) {
                    throw new Fail("1001", "商品名称已存在");
                }
            }
            r.msg = "名称可用";
            return null;
        });
        on("api/shop/goods/unit", AUTH, r -> {
            JSONObject c = Store.find("categories", "id", r.p("cid"));
            String top = c == null ? null : top(c).getString("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : Store.rows("units")) {
                if (top == null || u.getString("cate").isEmpty() || u.getString("cate").equals(top)) {
                    out.add(Store.pick(u, "id", "name"));
                }
            }
            return out;
        });
        on("api/shop/goods/category", AUTH, r -> children("0", false));
        on("api/shop/goods/children", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject two : children(r.need("pid", "请选择分类"), false)) {
                two.put("children", children(two.getString("id"), true));
                out.add(two);
            }
            return out;
        });
        on("api/shop/category/enable", AUTH, r -> {
            JSONObject c = Store.get("categories", "id", r.need("category_id", "请选择分类"), "分类不存在");
            boolean cert = c.getIntValue("cert") == 1 && !"1".equals(Store.shop(r.shopId()).getString("confirm"));
            return Store.obj("cert_verify", cert ? 1 : 0, "cert_info", cert ? c.getString("cert_info") : "",
                    "cert_url", cert ? c.getString("cert_url") : "");
        });
        on("api/shop/goods/gallery", AUTH, r -> {
            String three = r.p("category_three");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : Store.where("gallery", p -> p.getString("cate").equals(three) || p.getString("cate").isEmpty())) {
                out.add(Store.obj("image_key", p.getString("image_key"), "image_url", Store.photo(p.getString("image_key"))));
            }
            return out;
        });
        on("api/v1/shop/fast/category", AUTH, r -> Store.rows("fast_category"));
        on("api/v1/shop/fast/goods/wait", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : mine(r)) {
                if (!"1".equals(g.getString("is_fast")) && "1".equals(g.getString("status"))) {
                    out.add(listView(g));
                }
            }
            return Store.page(out, r.page());
        });
        on("api/v1/shop/fast/goods/release", AUTH, r -> {
            if (Store.shop(r.shopId()).getIntValue("fast_status") != 1) {
                throw new Fail("1001", "请先开通及时达服务");
            }
            JSONObject g = goods(r, r.any("goods_id", "gid"));
            String one = r.need("fast_one_id", "请选择及时达分类"), two = r.need("fast_two_id", "请选择及时达分类");
            fastChild(one, two);
            g.put("is_fast", "1");
            g.put("fast_one_id", one);
            g.put("fast_two_id", two);
            g.put("fast_state", "1");
            r.msg = "上架成功";
            return fastView(g);
        });
        on("api/v1/shop/fast/goods/list", AUTH, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : mine(r)) {
                if ("1".equals(g.getString("is_fast")) && (r.p("fast_one_id").isEmpty() || r.p("fast_one_id").equals(g.getString("fast_one_id")))) {
                    JSONObject v = fastView(g);
                    v.put("goods", Store.pick(listView(g), "name", "goods_thumb", "current_price", "unit", "description"));
                    out.add(v);
                }
            }
            return Store.obj("data", Store.page(out, r.page()), "total", out.size());
        });
        on("api/v1/shop/fast/goods/del", AUTH, r -> {
            JSONObject g = goods(r, r.any("goods_id", "gid", "id"));
            if (!"1".equals(g.getString("is_fast"))) {
                throw new Fail("1001", "该商品不是及时达商品");
            }
            g.put("is_fast", "0");
            g.put("fast_state", "");
            r.msg = "删除成功";
            return null;
        });
    }

    static List<JSONObject> mine(Req r) {
        List<JSONObject> out = Store.where("goods", g -> g.getString("shop_id").equals(r.shopId()));
        out.sort(Comparator.comparingDouble((JSONObject g) -> Store.num(g.get("created_at"))).reversed());
        return out;
    }

    static JSONObject goods(Req r, String id) {
        JSONObject g = Store.find("goods", "id", id);
        if (g == null || !g.getString("shop_id").equals(r.shopId())) {
            throw new Fail("1001", "商品不存在");
        }
        return g;
    }

    static JSONObject listView(JSONObject g) {
        JSONObject v = Store.pick(g, "id", "name", "description", "current_price", "original_price", "unit", "sales", "goods_rate",
                "door_time", "status", "is_show");
        v.put("goods_thumb", Store.photo(g.getJSONArray("thumb_key").getString(0)));
        return v;
    }

    private static JSONObject fastView(JSONObject g) {
        return Store.obj("fast_one_id", g.getString("fast_one_id"), "fast_two_id", g.getString("fast_two_id"), "goods_id", g.getString("id"),
                "status", g.getString("fast_state"), "result", "1".equals(g.getString("fast_state")) ? "已上架" : "审核中");
    }

    private static void fastChild(String one, String two) {
        for (JSONObject c : Store.rows("fast_category")) {
            if (c.getString("id").equals(one)) {
                for (Object x : c.getJSONArray("child")) {
                    if (((JSONObject) x).getString("id").equals(two)) {
                        return;
                    }
                }
            }
        }
        throw new Fail("1001", "及时达分类不存在");
    }

    private static List<JSONObject> children(String parent, boolean withParent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.where("categories", c -> c.getString("parent_id").equals(parent))) {
            JSONObject v = withParent ? Store.pick(c, "id", "name", "parent_id") : Store.pick(c, "id", "name");
            if (c.containsKey("cate_img")) {
                v.put("cate_img", c.getString("cate_img"));
            }
            out.add(v);
        }
        return out;
    }

    private static JSONObject top(JSONObject c) {
        while (!"0".equals(c.getString("parent_id"))) {
            c = Store.find("categories", "id", c.getString("parent_id"));
        }
        return c;
    }

    private static JSONObject cate(String id) {
        JSONObject c = Store.find("categories", "id", id);
        return c == null ? null : Store.pick(c, "id", "name");
    }

    private static JSONObject detail(JSONObject g) {
        JSONObject v = Store.pick(g, "door_time", "content", "status", "verify_note", "door_price", "price_type", "current_price",
                "original_price", "unit", "min_num", "max_num", "description", "is_show", "keywords", "is_fast", "fast_one_id", "fast_two_id", "is_pro");
        v.put("goods_id", g.getString("id"));
        v.put("goods_name", g.getString("name"));
        v.put("category_one", cate(g.getString("category_one")));
        v.put("category_two", cate(g.getString("category_two")));
        v.put("category_three", cate(g.getString("category_three")));
        JSONArray keys = g.getJSONArray("thumb_key");
        JSONArray urls = new JSONArray();
        for (Object k : keys) {
            urls.add(Store.photo((String) k));
        }
        v.put("thumb_key", keys.clone());
        v.put("thumb", urls);
        JSONArray addrs = new JSONArray();
        for (Object a : g.getJSONArray("addr_ids")) {
            addrs.add(Store.obj("addr_id", a));
        }
        v.put("goods_addr", addrs);
        return v;
    }

    private static Object save(Req r) {
        String gid = r.p("gid");
        boolean add = gid.isEmpty() || gid.equals("0");
        String name = r.need("name", "请输入商品名称");
        for (JSONObject g : mine(r)) {
            if (g.getString("name").equals(name) && !g.getString("id").equals(gid)) {
                throw new Fail("1001", "商品名称已存在");
            }
        }
        List<String> thumbs = OrderApi.split(r.p("thumb"));
        if (thumbs.isEmpty()) {
            throw new Fail("1001", "请上传商品图片");
        }
        JSONObject three = Store.find("categories", "id", r.p("cate_three"));
        JSONObject two = three == null ? null : Store.find("categories", "id", three.getString("parent_id"));
        if (two == null || !two.getString("id").equals(r.p("cate_two")) || !two.getString("parent_id").equals(r.p("cate_one"))) {
            throw new Fail("1001", "请选择正确的商品分类");
        }
        if (Store.num(r.p("current_price")) <= 0) {
            throw new Fail("1001", "请输入正确的价格");
        }
        List<String> addrs = OrderApi.split(r.p("addr_id"));
        for (String a : addrs) {
            JSONObject x = Store.find("addresses", "id", a);
            if (x == null || !x.getString("shop_id").equals(r.shopId())) {
                throw new Fail("1001", "服务地址不存在");
            }
        }
        if (addrs.isEmpty()) {
            for (JSONObject a : Store.where("addresses", a -> a.getString("shop_id").equals(r.shopId()) && a.getIntValue("is_default") == 1)) {
                addrs.add(a.getString("id"));
            }
        }
        JSONObject g;
        if (add) {
            g = Store.obj("id", Store.nextId("goods", "id"), "shop_id", r.shopId(), "sales", "0", "goods_rate", "0", "browse", "0",
                    "stock", "999", "created_at", Store.nowS(), "is_fast", "0", "fast_one_id", "", "fast_two_id", "", "fast_state", "");
            Store.rows("goods").add(g);
        } else {
            g = goods(r, gid);
        }
        String unit = r.p("unit");
        JSONObject u = Store.find("units", "id", unit);
        boolean cert = three.getIntValue("cert") == 1 && !"1".equals(Store.shop(r.shopId()).getString("confirm"));
        g.put("name", name);
        g.put("thumb_key", new JSONArray(new ArrayList<>(thumbs)));
        g.put("category_one", r.p("cate_one"));
        g.put("category_two", r.p("cate_two"));
        g.put("category_three", r.p("cate_three"));
        g.put("price_type", r.p("price_type").isEmpty() ? "1" : r.p("price_type"));
        g.put("original_price", Store.money(Store.num(r.any("origin_price", "original_price", "current_price"))));
        g.put("current_price", Store.money(Store.num(r.p("current_price"))));
        g.put("unit", u != null && !unit.matches(".*\\D.*") ? u.getString("name") : unit);
        g.put("door_price", r.p("door_price").isEmpty() ? "0" : r.p("door_price"));
        g.put("door_time", r.p("door_time"));
        g.put("min_num", r.p("min_num").isEmpty() ? "1" : r.p("min_num"));
        g.put("max_num", r.p("max_num").isEmpty() ? "0" : r.p("max_num"));
        g.put("content", r.p("content"));
        g.put("description", r.p("description").isEmpty() ? r.p("content") : r.p("description"));
        g.put("keywords", r.p("keywords"));
        g.put("is_pro", r.p("is_pro").isEmpty() ? "0" : r.p("is_pro"));
        g.put("addr_ids", new JSONArray(new ArrayList<>(addrs)));
        g.put("status", cert ? "-1" : "1");
        g.put("verify_note", cert ? three.getString("cert_info") : "");
        g.put("is_show", !cert && "1".equals(r.any("is_show", "show")) ? "1" : "0");
        if ("1".equals(r.p("is_fast"))) {
            fastChild(r.p("fast_one_id"), r.p("fast_two_id"));
            g.put("is_fast", "1");
            g.put("fast_one_id", r.p("fast_one_id"));
            g.put("fast_two_id", r.p("fast_two_id"));
            g.put("fast_state", "1");
        }
        r.msg = cert ? "保存成功，该类目需资质认证" : "保存成功";
        return Store.obj("gid", g.getString("id"));
    }
}
