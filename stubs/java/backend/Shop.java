// Stand-in for the shop's backend data and rules: merchants, staff, shifts, orders, notices, returns and
// products held in memory (a fresh copy of seed.json per server), changed by the app's calls.
// Objects are kept in the app's wire form (snake_case keys, enum codes, "yyyy-MM-dd HH:mm:ss" strings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class Shop {

    static final String APK_URL = "http://version.app.example/apk/JieDan.apk";

    // A refused call: answered with HTTP 200 and this code and message.
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // OrderStatus codes
    private static final int NEW = 2, RECEIVED = 3, READY = 5, DELIVERING = 7, DELIVERED = 8, DONE = 10,
            SHOP_CANCEL = 12, RETURNED = 16, EXCHANGED = 17;
    // DispatchMode codes
    private static final int THIRD = 1, STORE = 2, SELF = 3;
    // DispatchStatus codes
    private static final int RIDER_WAITING = 1, RIDER_CANCELLED = 3;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final String baseUrl;
    private final JsonObject shop, merchantInfo;
    private final JsonArray merchants, staff, categories, products, orders, notices, returns, shifts;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private long nextId = 100000; // ids of new shifts, order lines, returns and rider orders

    Shop(JsonObject seed, String baseUrl) {
        this.baseUrl = baseUrl;
        shop = seed.getAsJsonObject("shop");
        merchantInfo = seed.getAsJsonObject("merchant_info");
        merchants = seed.getAsJsonArray("merchants");
        staff = seed.getAsJsonArray("staff");
        categories = seed.getAsJsonArray("categories");
        products = seed.getAsJsonArray("products");
        orders = seed.getAsJsonArray("orders");
        notices = seed.getAsJsonArray("notices");
        returns = seed.getAsJsonArray("returns");
        shifts = seed.getAsJsonArray("shifts");
        fillSeed();
    }

    // ---- version host ----

    JsonObject appInfo(String merchantNum) {
        JsonObject m = find(merchants, "merchant_num", merchantNum);
        JsonObject r = new JsonObject();
        if (m == null) {
            r.add("lastVersion", JsonNull.INSTANCE);
            r.add("project", JsonNull.INSTANCE);
            return r;
        }
        JsonObject version = m.getAsJsonObject("last_version").deepCopy();
        version.addProperty("url", APK_URL);
        JsonObject project = m.getAsJsonObject("project").deepCopy();
        JsonArray params = new JsonArray();
        params.add(param("品牌", "brand", str(m, "brand")));
        params.add(param("服务器地址", "serverUrl", baseUrl));
        params.add(param("AppKey", "appKey", str(m, "app_key")));
        params.add(param("AppSecret", "appSecret", str(m, "app_secret")));
        project.add("params", params);
        r.add("lastVersion", version);
        r.add("project", project);
        return r;
    }

    // ---- login and shifts ----

    JsonObject login(String username, String password) {
        JsonObject user = find(staff, "username", username);
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            throw new Refused(400, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.addProperty("merchant_id", str(shop, "merchant_id"));
        r.addProperty("merchant_name", str(merchantInfo, "merchant_name"));
        r.addProperty("brand_name", str(shop, "brand_name"));
        r.addProperty("shop_id", str(shop, "shop_id"));
        r.addProperty("shop_name", str(shop, "shop_name"));
        r.addProperty("sys_print_num", str(shop, "sys_print_num"));
        r.addProperty("base_url", baseUrl);
        r.addProperty("avatar", str(user, "avatar"));
        r.addProperty("staff_no", str(user, "staff_no"));
        r.addProperty("real_name", str(user, "real_name"));
        return r;
    }

    JsonObject staffFor(String token) {
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) throw new Refused(401, "请重新登录");
        return user;
    }

    // SignData: status 1 = signed in (the open shift), 2 = not signed in.
    JsonObject signState(JsonObject user) {
        JsonObject open = openShift(user);
        JsonObject r = new JsonObject();
        if (open != null) {
            r.addProperty("id", num(open, "id"));
            r.addProperty("status", 1);
            r.addProperty("create_time", str(open, "sign_in_time"));
            return r;
        }
        List<JsonObject> closed = sorted(shifts, s -> same(s, "staff_id", user), "sign_out_time", "desc");
        r.addProperty("id", closed.isEmpty() ? 0 : num(closed.get(0), "id"));
        r.addProperty("status", 2);
        r.addProperty("create_time", closed.isEmpty() ? now() : str(closed.get(0), "sign_out_time"));
        return r;
    }

    JsonObject sign(JsonObject user, int type) {
        JsonObject open = openShift(user);
        if (type == 1) {
            if (open != null) throw new Refused(400, "已签到,请勿重复签到");
            JsonObject s = new JsonObject();
            s.addProperty("id", String.valueOf(nextId++));
            s.add("staff_id", user.get("staff_id"));
            s.addProperty("sign_in_time", now());
            s.add("sign_out_time", JsonNull.INSTANCE);
            fillShift(s, str(user, "real_name"));
            shifts.add(s);
            return s;
        }
        if (type == 2) {
            if (open == null) throw new Refused(400, "未签到,不能签退");
            open.addProperty("sign_out_time", now());
            open.addProperty("update_time", now());
            closeShift(open);
            return open;
        }
        throw new Refused(400, "签到类型错误");
    }

    // Only closed shifts: the app opens each row's detail with both times.
    JsonObject shifts(JsonObject user, int page, int size, String sortField, String sortOrder) {
        return page(sorted(shifts, s -> same(s, "staff_id", user) && !isNull(s, "sign_out_time"),
                orDefault(sortField, "sign_in_time"), sortOrder), page, size, Function.identity());
    }

    // HistoricalShiftDetail: orders whose last change (update_time) falls within the shift.
    JsonObject shiftDetail(String signIn, String signOut) {
        String in = time(signIn), out = time(signOut);
        if (in.compareTo(out) > 0) throw new Refused(400, "签到时间不能晚于签退时间");
        int finish = 0, cancel = 0, back = 0;
        BigDecimal finishMoney = BigDecimal.ZERO, cancelMoney = BigDecimal.ZERO, backMoney = BigDecimal.ZERO;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String t = str(o, "update_time");
            if (t.compareTo(in) < 0 || t.compareTo(out) > 0) continue;
            int s = status(o);
            if (s == DONE) {
                finish++;
                finishMoney = finishMoney.add(money(o));
            } else if (s >= 11 && s <= 13) {
                cancel++;
                cancelMoney = cancelMoney.add(money(o));
            } else if (s == RETURNED || s == EXCHANGED) {
                back++;
                backMoney = backMoney.add(dec(o, "refund_money"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("sign_in_time", in);
        r.addProperty("sign_out_time", out);
        r.addProperty("finish_num", finish);
        r.addProperty("finish_money", finishMoney);
        r.addProperty("cancel_num", cancel);
        r.addProperty("cancel_money", cancelMoney);
        r.addProperty("sell_return_num", back);
        r.addProperty("sell_return_money", backMoney);
        return r;
    }

    // The introduction and the logo are pages this server serves (see BackendServer), as the app loads them by URL
    JsonObject merchantInfo() {
        JsonObject info = merchantInfo.deepCopy();
        info.addProperty("introduction", baseUrl + BackendServer.INTRODUCTION_PATH);
        info.addProperty("logo", baseUrl + BackendServer.LOGO_PATH);
        return info;
    }

    String introduction() {
        return str(merchantInfo, "introduction");
    }

    // ---- orders ----

    JsonObject orders(int tab, String query, String sortField, String sortOrder, int page, int size) {
        Predicate<JsonObject> inTab = tab(tab);
        Predicate<JsonObject> matches = o -> query == null || query.isBlank()
                || str(o, "order_no").contains(query.trim()) || str(o, "consignee_name").contains(query.trim())
                || str(o, "consignee_contact").contains(query.trim());
        return page(sorted(orders, inTab.and(matches), orDefault(sortField, "create_time"), sortOrder),
                page, size, Function.identity());
    }

    // TabStatus code -> the orders that tab shows
    private static Predicate<JsonObject> tab(int tab) {
        switch (tab) {
            case NEW: case RECEIVED: case DELIVERING: case DELIVERED: case DONE:
                return o -> status(o) == tab;
            case READY:
                return o -> status(o) == READY && intOf(o, "dispatch_mode") != SELF;
            case -5:
                return o -> status(o) == READY && intOf(o, "dispatch_mode") == SELF;
            case -1:
                return o -> status(o) >= 11 && status(o) <= 13;
            case RETURNED:
                return o -> status(o) == RETURNED || status(o) == EXCHANGED;
            case -999:
                return o -> true;
            default:
                throw new Refused(400, "订单状态参数错误");
        }
    }

    JsonObject order(String id) {
        JsonObject o = find(orders, "id", id);
        if (o == null) throw new Refused(404, "订单不存在");
        return o;
    }

    JsonObject action(JsonObject user, String name, Map<String, String> p) {
        JsonObject o = order(p.get("id"));
        int s = status(o), mode = intOf(o, "dispatch_mode");
        boolean hasRider = !str(o, "dispatch_order_id").isBlank();
        switch (name) {
            case "receipt": { // 2 -> 3; is_call=1 also sends a rider order (third-party delivery only)
                need(s == NEW, o, "接单");
                int newMode = mode(p);
                boolean call = "1".equals(p.get("is_call"));
                if (call && newMode != THIRD) throw new Refused(400, "只有跑腿配送的订单才能呼叫跑腿");
                o.addProperty("dispatch_mode", newMode);
                remark(o, p);
                o.addProperty("staff_id", num(user, "staff_id"));
                if (call) callRider(o);
                o.addProperty("status", RECEIVED);
                break;
            }
            case "refuse": // 2 -> 12
                need(s == NEW, o, "拒单");
                o.addProperty("status", SHOP_CANCEL);
                break;
            case "picking": { // 3 -> 5; third-party delivery gets a rider order if it has no live one
                need(s == RECEIVED, o, "拣货");
                int newMode = mode(p);
                o.addProperty("dispatch_mode", newMode);
                remark(o, p);
                if (newMode == THIRD && (!hasRider || intOf(o, "dispatch_status") == RIDER_CANCELLED)) callRider(o);
                if (newMode != THIRD && hasRider) dropRider(o);
                o.addProperty("status", READY);
                break;
            }
            case "delivery": // store delivery 5 -> 7
                need(s == READY, o, "出发配送");
                if (mode != STORE) throw new Refused(400, "只有门店自送的订单才能出发配送");
                o.addProperty("dispatch_time", now());
                o.addProperty("status", DELIVERING);
                break;
            case "confirm_receipt": // 5 (any dispatch mode), 7 or 8 -> 10
                need(s == READY || s == DELIVERING || s == DELIVERED, o, "确认收货");
                o.addProperty("status", DONE);
                break;
            case "repeat": // re-send a cancelled rider order
                need(s == RECEIVED || s == READY, o, "重新发单");
                if (mode != THIRD || !hasRider) throw new Refused(400, "该订单没有跑腿订单");
                if (intOf(o, "dispatch_status") != RIDER_CANCELLED) throw new Refused(400, "跑腿订单进行中,无需重新发单");
                callRider(o);
                break;
            case "md_pt": // store delivery -> third-party delivery, sends a rider order
                need(s == RECEIVED || s == READY, o, "改为跑腿配送");
                if (mode != STORE) throw new Refused(400, "只有门店自送的订单才能改为跑腿配送");
                o.addProperty("dispatch_mode", THIRD);
                callRider(o);
                break;
            case "pt_md": // third-party delivery -> store delivery, cancels the rider order
                need(s == RECEIVED || s == READY, o, "改为门店自送");
                if (mode != THIRD || !hasRider) throw new Refused(400, "该订单没有跑腿订单");
                dropRider(o);
                o.addProperty("dispatch_mode", STORE);
                break;
            case "statistics": // one more printed copy
                o.addProperty("print_num", intOf(o, "print_num") + 1);
                return o;
            default:
                throw new Refused(404, "接口不存在");
        }
        o.addProperty("update_time", now());
        return o;
    }

    private static void need(boolean allowed, JsonObject o, String what) {
        if (!allowed) throw new Refused(400, "订单当前状态(" + statusName(status(o)) + ")不能" + what);
    }

    private static int mode(Map<String, String> p) {
        int m = intParam(p, "dispatch_mode");
        if (m < THIRD || m > SELF) throw new Refused(400, "配送方式错误");
        return m;
    }

    private static void remark(JsonObject o, Map<String, String> p) {
        if (p.get("shop_remark") != null) o.addProperty("shop_remark", p.get("shop_remark"));
    }

    private void callRider(JsonObject o) {
        o.addProperty("dispatch_order_id", "PT" + nextId++);
        o.addProperty("dispatch_status", RIDER_WAITING);
        o.add("dispatch_name", JsonNull.INSTANCE);
        o.addProperty("dispatch_tel", "");
    }

    private static void dropRider(JsonObject o) {
        o.add("dispatch_order_id", JsonNull.INSTANCE);
        o.add("dispatch_status", JsonNull.INSTANCE);
        o.add("dispatch_name", JsonNull.INSTANCE);
        o.addProperty("dispatch_tel", "");
    }

    JsonObject notices(int page, int size, String sortField, String sortOrder) {
        return page(sorted(notices, n -> true, orDefault(sortField, "id"), sortOrder), page, size, Function.identity());
    }

    // SalesDetail over all the shop's orders
    JsonObject sales(JsonObject user) {
        int done = 0, cancel = 0, refund = 0;
        BigDecimal doneMoney = BigDecimal.ZERO, cancelMoney = BigDecimal.ZERO, refundMoney = BigDecimal.ZERO;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            int s = status(o);
            if (s == DONE) {
                done++;
                doneMoney = doneMoney.add(money(o));
            } else if (s >= 11 && s <= 13) {
                cancel++;
                cancelMoney = cancelMoney.add(money(o));
            } else if (s == RETURNED || s == EXCHANGED) {
                refund++;
                refundMoney = refundMoney.add(dec(o, "refund_money"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("staff_id", num(user, "staff_id"));
        r.addProperty("succeed_num", done);
        r.addProperty("succeed_total_money", doneMoney);
        r.addProperty("cancel_num", cancel);
        r.addProperty("cancel_total_money", cancelMoney);
        r.addProperty("refund_num", refund);
        r.addProperty("refund_total_money", refundMoney);
        return r;
    }

    // ---- returns ----

    JsonObject returns(int page, int size, String sortField, String sortOrder) {
        return page(sorted(returns, r -> true, orDefault(sortField, "id"), sortOrder), page, size,
                r -> pick(r, "id", "order_no", "consignee_address", "consignee_contact", "consignee_name", "full_type",
                        "refund_money", "refund_status", "return_num", "type", "update_date", "update_user"));
    }

    JsonObject returnDetail(String id) {
        JsonObject r = find(returns, "id", id);
        if (r == null) throw new Refused(404, "退换货记录不存在");
        return pick(r, "full_type", "order_no", "return_money", "return_num", "type", "return_pay_no", "new_product",
                "old_product", "return_no", "create_time", "dispatch_mode", "consignee_name", "consignee_contact",
                "consignee_address", "shop_remark", "user_remark");
    }

    // Products that may be exchanged into the order: on shelf and in stock.
    JsonObject returnProducts(String orderId, String startPrice, String endPrice, String nameOrCode, int page, int size) {
        order(orderId);
        BigDecimal from = price(startPrice), to = price(endPrice);
        Predicate<JsonObject> keep = g -> intOf(g, "upper_lower_status") == 1 && intOf(g, "store_num") > 0
                && (from == null || dec(g, "shop_price").compareTo(from) >= 0)
                && (to == null || dec(g, "shop_price").compareTo(to) <= 0)
                && matches(g, nameOrCode);
        return page(sorted(products, keep, "id", "asc"), page, size, g -> {
            JsonObject p = new JsonObject();
            p.addProperty("image_url", str(g, "image_url"));
            p.addProperty("unit", str(g, "unit"));
            p.add("store_num", g.get("store_num"));
            p.add("price", g.get("shop_price"));
            p.addProperty("description", str(g, "product_desc"));
            p.addProperty("weight", str(g, "weight"));
            p.add("sku_id", g.get("sku_id"));
            p.add("sku", g.get("sku_id"));
            p.addProperty("title", str(g, "title"));
            p.addProperty("spec", str(g, "specs"));
            p.addProperty("bar_code", str(g, "bar_code"));
            p.addProperty("shop_id", str(g, "shop_id"));
            return p;
        });
    }

    // ReturnedDto: sources take lines (or part of them) out of the order, targets add products to it.
    JsonObject returned(JsonObject user, JsonObject dto) {
        JsonObject o = order(str(dto, "id"));
        int s = status(o);
        need(s == RECEIVED || s == READY || s == DELIVERING || s == DELIVERED || s == DONE, o, "退换货");
        if (intOf(o, "return_status") != 0) throw new Refused(400, "该订单已退换货");
        BigDecimal price = dec(dto, "return_price");
        if (price.signum() < 0 || price.compareTo(money(o)) > 0) throw new Refused(400, "退款金额超出范围");
        Map<JsonObject, Integer> taken = new IdentityHashMap<>(), added = new IdentityHashMap<>();
        JsonArray composes = dto.has("composes") && dto.get("composes").isJsonArray() ? dto.getAsJsonArray("composes") : new JsonArray();
        for (JsonElement c : composes) {
            for (JsonElement e : list(c.getAsJsonObject(), "sources")) {
                JsonObject line = find(o.getAsJsonArray("order_lists"), "id", str(e.getAsJsonObject(), "id"));
                int n = intOf(e.getAsJsonObject(), "source_num");
                if (line == null) throw new Refused(400, "退货商品不在订单中");
                if (n <= 0 || taken.getOrDefault(line, 0) + n > intOf(line, "num")) throw new Refused(400, "退货数量错误");
                taken.merge(line, n, Integer::sum);
            }
            for (JsonElement e : list(c.getAsJsonObject(), "targets")) {
                JsonObject g = find(products, "sku_id", str(e.getAsJsonObject(), "sku_id"));
                int n = intOf(e.getAsJsonObject(), "target_num");
                if (g == null) throw new Refused(400, "换货商品不存在");
                if (n <= 0) throw new Refused(400, "换货数量错误");
                if (added.getOrDefault(g, 0) + n > intOf(g, "store_num")) throw new Refused(400, str(g, "title") + "库存不足");
                added.merge(g, n, Integer::sum);
            }
        }
        if (taken.isEmpty() && added.isEmpty()) throw new Refused(400, "换货清单为空");

        JsonArray oldInfo = new JsonArray(), newInfo = new JsonArray();
        JsonArray lines = o.getAsJsonArray("order_lists");
        int returnNum = 0;
        for (Map.Entry<JsonObject, Integer> t : taken.entrySet()) {
            JsonObject line = t.getKey();
            int n = t.getValue();
            returnNum += n;
            JsonObject gone = line.deepCopy();
            gone.addProperty("num", n);
            gone.addProperty("return_num", n);
            o.getAsJsonArray("return_order_delete_lists").add(gone);
            oldInfo.add(productInfo(line, n));
            line.addProperty("num", intOf(line, "num") - n);
            line.addProperty("return_num", intOf(line, "return_num") + n);
            if (intOf(line, "num") == 0) lines.remove(line);
        }
        for (Map.Entry<JsonObject, Integer> t : added.entrySet()) {
            JsonObject g = t.getKey();
            g.addProperty("store_num", intOf(g, "store_num") - t.getValue());
            JsonObject line = new JsonObject();
            line.addProperty("id", String.valueOf(nextId++));
            line.addProperty("sku_id", str(g, "sku_id"));
            line.addProperty("num", t.getValue());
            line.addProperty("create_time", now());
            fillLine(line, o);
            o.getAsJsonArray("return_order_lists").add(line);
            newInfo.add(productInfo(line, t.getValue()));
        }
        o.addProperty("status", EXCHANGED);
        o.addProperty("return_status", 1);
        o.addProperty("refund_money", dec(o, "refund_money").add(price));
        o.addProperty("product_num", count(lines) + count(o.getAsJsonArray("return_order_lists")));
        if (dto.has("shop_remark") && !dto.get("shop_remark").isJsonNull()) o.add("shop_remark", dto.get("shop_remark"));
        o.addProperty("update_time", now());

        JsonObject r = new JsonObject();
        long id = nextId++;
        r.addProperty("id", id);
        r.addProperty("order_id", str(o, "id"));
        r.addProperty("return_no", "TH" + id);
        r.addProperty("return_pay_no", price.signum() > 0 ? "TK" + id : "");
        r.addProperty("full_type", price.compareTo(money(o)) >= 0 ? 1 : 2);
        r.addProperty("type", taken.isEmpty() ? 1 : 2);
        r.addProperty("refund_status", 2);
        r.addProperty("return_num", returnNum);
        r.addProperty("refund_money", price);
        r.addProperty("create_time", now());
        r.addProperty("update_user", str(user, "real_name"));
        r.add("old_product", productSet(o, oldInfo));
        r.add("new_product", productSet(o, newInfo));
        fillReturn(r, o);
        returns.add(r);
        return pick(r, "id", "return_no");
    }

    // ---- products ----

    JsonArray categories() {
        return categories.deepCopy();
    }

    // ProductSkuStorageConditionVo: page/size (or curr_page/page_size), cate_id (either level), query_key, sort.
    JsonObject productPage(JsonObject vo) {
        int page = !isNull(vo, "page") ? intOf(vo, "page") : !isNull(vo, "curr_page") ? intOf(vo, "curr_page") : 1;
        int size = !isNull(vo, "size") ? intOf(vo, "size") : !isNull(vo, "page_size") ? intOf(vo, "page_size") : 20;
        String cate = str(vo, "cate_id"), key = str(vo, "query_key");
        Predicate<JsonObject> keep = g -> (cate.isEmpty() || str(g, "cate_id").equals(cate)
                || cate.equals(parentCate(str(g, "cate_id")))) && matches(g, key);
        return page(sorted(products, keep, orDefault(str(vo, "sort_field"), "create_time"), str(vo, "sort_order")),
                page, size, Function.identity());
    }

    // PUT racks (upper_lower_status 1 on / 2 off) or stock (store_num >= 0); all or nothing.
    JsonArray updateProducts(JsonArray reqs, boolean racks) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : reqs) {
            JsonObject q = e.getAsJsonObject();
            JsonObject g = find(products, "id", str(q, "id"));
            if (g == null) throw new Refused(404, "商品不存在");
            if (racks && intOf(q, "upper_lower_status") != 1 && intOf(q, "upper_lower_status") != 2) {
                throw new Refused(400, "上下架状态错误");
            }
            if (!racks && intOf(q, "store_num") < 0) throw new Refused(400, "库存不能小于0");
            found.add(g);
        }
        if (found.isEmpty()) throw new Refused(400, "请选择商品");
        JsonArray r = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            JsonObject g = found.get(i), q = reqs.get(i).getAsJsonObject();
            if (racks) {
                int on = intOf(q, "upper_lower_status");
                if (on == 1 && intOf(g, "upper_lower_status") != 1) g.addProperty("online_time", now());
                g.addProperty("upper_lower_status", on);
            } else {
                g.addProperty("store_num", intOf(q, "store_num"));
            }
            g.addProperty("update_time", now());
            r.add(pick(g, "id", "store_num", "upper_lower_status"));
        }
        return r;
    }

    // ---- seed completion: fields the seed leaves out get their derived or default values ----

    private void fillSeed() {
        for (JsonElement e : products) {
            JsonObject g = e.getAsJsonObject();
            JsonObject cate = findCate(str(g, "cate_id"));
            def(g, "category_name", cate == null ? "" : str(cate, "label"));
            def(g, "banner_list", new JsonArray());
            for (String k : new String[]{"banners", "image_url", "app_image_url", "product_desc", "product_remark",
                    "provenance", "resource_id", "tags", "create_user", "update_user"}) {
                def(g, k, "");
            }
            def(g, "brand_id", 1);
            def(g, "brand_name", str(shop, "brand_name"));
            def(g, "merchant_id", num(shop, "merchant_id"));
            def(g, "merchant_name", str(merchantInfo, "merchant_name"));
            def(g, "shop_id", num(shop, "shop_id"));
            def(g, "shop_name", str(shop, "shop_name"));
            def(g, "delete_status", 0);
            def(g, "sort_order", 0);
            def(g, "status", 1);
            def(g, "store_price", g.get("shop_price"));
            def(g, "target_num", 0);
            def(g, "update_time", str(g, "create_time"));
            def(g, "verify_status", 1);
            def(g, "version", 1);
            def(g, "weight", 0.5);
        }
        int sorts = 1;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement l : o.getAsJsonArray("order_lists")) fillLine(l.getAsJsonObject(), o);
            def(o, "return_order_lists", new JsonArray());
            def(o, "return_order_delete_lists", new JsonArray());
            BigDecimal goods = BigDecimal.ZERO;
            for (JsonElement l : o.getAsJsonArray("order_lists")) {
                goods = goods.add(dec(l.getAsJsonObject(), "price").multiply(BigDecimal.valueOf(intOf(l.getAsJsonObject(), "num"))));
            }
            def(o, "product_price", goods);
            def(o, "product_num", count(o.getAsJsonArray("order_lists")));
            def(o, "dispatch_price", 0);
            def(o, "reduct_money", 0);
            BigDecimal total = dec(o, "product_price").add(dec(o, "dispatch_price"));
            def(o, "total", total);
            def(o, "payment_money", total.subtract(dec(o, "reduct_money")));
            for (String k : new String[]{"distance_charge", "weight_charge", "weight", "distance", "porder_id", "staff_id",
                    "refund_money", "return_status", "marketing_deduction_money", "deduction_integral_money",
                    "user_return_status", "print_num"}) {
                def(o, k, 0);
            }
            for (String k : new String[]{"dispatch_name", "dispatch_order_id", "dispatch_id", "dispatch_status", "dispatch_time"}) {
                def(o, k, JsonNull.INSTANCE);
            }
            for (String k : new String[]{"dispatch_tel", "user_remark", "shop_remark", "self_time"}) def(o, k, "");
            def(o, "paid_time", str(o, "create_time"));
            def(o, "update_time", str(o, "create_time"));
            def(o, "is_pay", 1);
            def(o, "user_id", 10000 + sorts);
            def(o, "shop_id", num(shop, "shop_id"));
            def(o, "shop_name", str(shop, "shop_name"));
            def(o, "payment_mode", "微信支付");
            def(o, "order_type", 1);
            def(o, "sorts", sorts++);
            def(o, "chose_day", "今天");
        }
        for (JsonElement e : returns) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = order(str(r, "order_id"));
            for (String k : new String[]{"old_product", "new_product"}) {
                JsonArray info = new JsonArray();
                for (JsonElement x : r.getAsJsonArray(k)) {
                    JsonObject ref = x.getAsJsonObject();
                    info.add(productInfo(find(o.getAsJsonArray("order_lists"), "id", str(ref, "order_list_id")), intOf(ref, "num")));
                }
                r.add(k, productSet(o, info));
            }
            fillReturn(r, o);
        }
        for (JsonElement e : shifts) {
            JsonObject s = e.getAsJsonObject();
            JsonObject user = find(staff, "staff_id", str(s, "staff_id"));
            fillShift(s, str(user, "real_name"));
            if (!isNull(s, "sign_out_time")) closeShift(s);
        }
    }

    private void fillLine(JsonObject line, JsonObject o) {
        JsonObject g = find(products, "sku_id", str(line, "sku_id"));
        line.addProperty("order_id", str(o, "id"));
        line.addProperty("order_no", str(o, "order_no"));
        def(line, "shop_id", str(o, "shop_id").isEmpty() ? str(shop, "shop_id") : str(o, "shop_id"));
        def(line, "product_id", str(g, "product_id"));
        def(line, "product_name", str(g, "title"));
        def(line, "product_sku_image", str(g, "app_image_url"));
        def(line, "price", g.get("shop_price"));
        def(line, "store_price", g.get("shop_price"));
        def(line, "diff_money", 0);
        def(line, "return_num", 0);
        def(line, "sku_store_id", str(g, "id"));
        def(line, "create_time", str(o, "create_time"));
        def(line, "bar_code", str(g, "bar_code"));
        def(line, "shelf_no", str(g, "shelf_name"));
        def(line, "specs", str(g, "specs"));
    }

    private static void fillReturn(JsonObject r, JsonObject o) {
        def(r, "order_no", str(o, "order_no"));
        def(r, "return_money", r.get("refund_money"));
        def(r, "update_date", str(r, "create_time"));
        for (String k : new String[]{"consignee_name", "consignee_contact", "consignee_address", "dispatch_mode",
                "shop_remark", "user_remark"}) {
            def(r, k, o.get(k));
        }
    }

    private void fillShift(JsonObject s, String who) {
        def(s, "merchant_id", str(shop, "merchant_id"));
        def(s, "shop_id", str(shop, "shop_id"));
        def(s, "order_num", 0);
        def(s, "order_money", 0);
        def(s, "return_num", 0);
        def(s, "refund_money", 0);
        def(s, "create_user", who);
        def(s, "create_time", str(s, "sign_in_time"));
        def(s, "update_user", who);
        def(s, "update_time", str(s, "sign_in_time"));
        def(s, "resource_id", "");
        def(s, "verify_status", 1);
        def(s, "version", 1);
    }

    private void closeShift(JsonObject s) {
        JsonObject d = shiftDetail(str(s, "sign_in_time"), str(s, "sign_out_time"));
        s.add("order_num", d.get("finish_num"));
        s.add("order_money", d.get("finish_money"));
        s.add("return_num", d.get("sell_return_num"));
        s.add("refund_money", d.get("sell_return_money"));
    }

    // ---- helpers ----

    private JsonObject openShift(JsonObject user) {
        for (JsonElement e : shifts) {
            JsonObject s = e.getAsJsonObject();
            if (same(s, "staff_id", user) && isNull(s, "sign_out_time")) return s;
        }
        return null;
    }

    private static boolean same(JsonObject a, String key, JsonObject b) {
        return str(a, key).equals(str(b, key));
    }

    private JsonObject findCate(String value) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "value").equals(value)) return c;
            for (JsonElement k : list(c, "children")) {
                if (str(k.getAsJsonObject(), "value").equals(value)) return k.getAsJsonObject();
            }
        }
        return null;
    }

    private String parentCate(String value) {
        for (JsonElement e : categories) {
            for (JsonElement k : list(e.getAsJsonObject(), "children")) {
                if (str(k.getAsJsonObject(), "value").equals(value)) return str(e.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    private JsonObject productInfo(JsonObject line, int n) {
        JsonObject i = new JsonObject();
        i.addProperty("bar_code", str(line, "bar_code"));
        i.addProperty("order_list_id", Long.parseLong(str(line, "id")));
        i.addProperty("product_id", Long.parseLong(str(line, "product_id")));
        i.addProperty("product_name", str(line, "product_name"));
        i.addProperty("product_num", n);
        i.add("product_price", line.get("price"));
        i.addProperty("shelf_no", str(line, "shelf_no"));
        return i;
    }

    private static JsonObject productSet(JsonObject o, JsonArray info) {
        JsonObject p = new JsonObject();
        p.addProperty("order_no", str(o, "order_no"));
        p.add("product_info", info);
        return p;
    }

    private static boolean matches(JsonObject g, String key) {
        if (key == null || key.isBlank()) return true;
        String k = key.trim();
        return str(g, "title").contains(k) || str(g, "product_name").contains(k) || str(g, "bar_code").contains(k)
                || str(g, "product_code").contains(k);
    }

    private static JsonObject param(String name, String key, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("paramName", name);
        p.addProperty("paramKey", key);
        p.addProperty("paramValue", value);
        return p;
    }

    private static JsonObject page(List<JsonObject> all, int page, int size, Function<? super JsonObject, ? extends JsonElement> view) {
        if (page < 1 || size < 1) throw new Refused(400, "分页参数错误");
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) list.add(view.apply(all.get((int) i)));
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("total", all.size());
        return r;
    }

    // Filtered and sorted by one field; descending unless order is "asc"; ties by id.
    private static List<JsonObject> sorted(JsonArray arr, Predicate<JsonObject> keep, String field, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr) {
            if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> c = (a, b) -> compare(a.get(field), b.get(field));
        c = c.thenComparing((a, b) -> compare(a.get("id"), b.get("id")));
        list.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
        return list;
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull(), bn = b == null || b.isJsonNull();
        if (an || bn) return an == bn ? 0 : an ? -1 : 1;
        String x = a.getAsString(), y = b.getAsString();
        try {
            return new BigDecimal(x).compareTo(new BigDecimal(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private static JsonObject find(JsonArray arr, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k).deepCopy() : JsonNull.INSTANCE);
        return r;
    }

    private static void def(JsonObject o, String key, Object value) {
        if (o.has(key)) return;
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, (String) value);
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int count(JsonArray lines) {
        int n = 0;
        for (JsonElement l : lines) n += intOf(l.getAsJsonObject(), "num");
        return n;
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return o == null || isNull(o, key) ? "" : o.get(key).getAsString();
    }

    private static long num(JsonObject o, String key) {
        return isNull(o, key) ? 0 : Long.parseLong(o.get(key).getAsString());
    }

    private static int intOf(JsonObject o, String key) {
        if (isNull(o, key)) return 0;
        try {
            return new BigDecimal(o.get(key).getAsString()).intValueExact();
        } catch (ArithmeticException | NumberFormatException | UnsupportedOperationException e) {
            throw new Refused(400, "参数错误:" + key);
        }
    }

    private static BigDecimal dec(JsonObject o, String key) {
        if (isNull(o, key)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(o.get(key).getAsString()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException | UnsupportedOperationException e) {
            throw new Refused(400, "参数错误:" + key);
        }
    }

    private static BigDecimal money(JsonObject o) {
        BigDecimal paid = dec(o, "payment_money");
        return paid.signum() > 0 ? paid : dec(o, "product_price").add(dec(o, "dispatch_price"));
    }

    private static int status(JsonObject o) {
        return intOf(o, "status");
    }

    static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (NullPointerException | NumberFormatException e) {
            throw new Refused(400, "参数错误:" + key);
        }
    }

    private static BigDecimal price(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "价格格式错误");
        }
    }

    private static String orDefault(String s, String def) {
        return s == null || s.isBlank() ? def : s;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // Accepts "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm".
    private static String time(String s) {
        if (s != null) {
            for (DateTimeFormatter f : new DateTimeFormatter[]{TIME, MINUTE}) {
                try {
                    return LocalDateTime.parse(s.trim(), f).format(TIME);
                } catch (DateTimeParseException ignored) {
                    // try the next pattern
                }
            }
        }
        throw new Refused(400, "时间格式错误");
    }

    private static String statusName(int code) {
        switch (code) {
            case 1: return "未支付";
            case NEW: return "已支付";
            case RECEIVED: return "已接单";
            case READY: return "待配送";
            case DELIVERING: return "配送中";
            case DELIVERED: return "已送达";
            case DONE: return "订单完成";
            case 11: return "系统取消";
            case SHOP_CANCEL: return "商家取消";
            case 13: return "客户取消";
            case RETURNED: return "已退货";
            case EXCHANGED: return "退换货";
            default: return String.valueOf(code);
        }
    }
}
