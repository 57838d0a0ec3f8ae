// Stand-in for the shop's backend server and the fixed version host (version.app.example): a JDK HttpServer
// on 127.0.0.1 answering the app's ApiService calls as {"code","data","message"} from the in-memory Shop.
// Requests for the version host arrive through the JVM's HTTP proxy setting (absolute request URIs);
// they are routed by path like the rest.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String APK_PATH = "/apk/JieDan.apk";
    static final String INTRODUCTION_PATH = "/merchant/introduction.html";
    static final String LOGO_PATH = "/merchant/logo.png";
    // A 1x1 blue PNG
    private static final byte[] LOGO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");
    private static final String STAFF_TIMES = "/system/app/report/report_staff_times";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final Shop shop;
    private final byte[] apk = apkBytes();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        this.shop = new Shop(loadSeed(), baseUrl);
    }

    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.setExecutor(server.pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println(server.getBaseUrl());
    }

    private static JsonObject loadSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A few hundred bytes standing in for the update APK.
    private static byte[] apkBytes() {
        byte[] b = new byte[512];
        byte[] head = "PK\3\4JieDan stand-in apk".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < b.length; i++) b[i] = i < head.length ? head[i] : (byte) (i * 31);
        return b;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals(APK_PATH) && method.equals("GET")) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, apk);
                return;
            }
            if (path.equals(INTRODUCTION_PATH) && method.equals("GET")) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                String page = "<html><body><p>" + shop.introduction() + "</p></body></html>";
                send(ex, page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals(LOGO_PATH) && method.equals("GET")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, LOGO);
                return;
            }
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            String token = ex.getRequestHeaders().getFirst("X-token");
            String answer;
            synchronized (shop) {
                JsonObject r = new JsonObject();
                try {
                    JsonElement data = route(method, path, p, body, token);
                    r.addProperty("code", 200);
                    r.add("data", data == null ? JsonNull.INSTANCE : data);
                    r.addProperty("message", "操作成功");
                } catch (Shop.Refused refused) {
                    r.addProperty("code", refused.code);
                    r.add("data", JsonNull.INSTANCE);
                    r.addProperty("message", refused.getMessage());
                } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                    r.addProperty("code", 400);
                    r.add("data", JsonNull.INSTANCE);
                    r.addProperty("message", "请求数据格式错误");
                } catch (RuntimeException e) {
                    r.addProperty("code", 500);
                    r.add("data", JsonNull.INSTANCE);
                    r.addProperty("message", "服务器错误:" + e);
                }
                answer = GSON.toJson(r);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String method, String path, Map<String, String> p, byte[] body, String token) {
        if (path.equals("/apkStorage/getAppInfo")) return shop.appInfo(p.get("merchantNum"));
        if (path.equals("/system/app/login") && method.equals("POST")) return shop.login(p.get("username"), p.get("password"));
        JsonObject user = shop.staffFor(token);
        switch (method + " " + path) {
            case "GET " + STAFF_TIMES + "/sign":
                return shop.signState(user);
            case "POST " + STAFF_TIMES + "/sign":
                return shop.sign(user, Shop.intParam(p, "type"));
            case "GET " + STAFF_TIMES:
                return shop.shifts(user, Shop.intParam(p, "page"), Shop.intParam(p, "size"), p.get("sort_field"), p.get("sort_order"));
            case "GET " + STAFF_TIMES + "/historical_details":
                return shop.shiftDetail(p.get("sign_in_time"), p.get("sign_out_time"));
            case "GET /merchant/app/merchant_info":
                return shop.merchantInfo();
            case "GET /order/app/orders":
                return shop.orders(Shop.intParam(p, "status"), p.get("query"), p.get("sort_field"), p.get("sort_order"),
                        Shop.intParam(p, "page"), Shop.intParam(p, "size"));
            case "GET /order/app/orders/orders_details":
                return shop.sales(user);
            case "POST /order/app/orders/returned":
                return shop.returned(user, json(body).getAsJsonObject());
            case "GET /order/app/order_notify":
                return shop.notices(Shop.intParam(p, "page"), Shop.intParam(p, "size"), p.get("sort_field"), p.get("sort_order"));
            case "GET /order/app/order_return":
                return shop.returns(Shop.intParam(p, "page"), Shop.intParam(p, "size"), p.get("sort_field"), p.get("sort_order"));
            case "GET /order/app/order_return/product":
                return shop.returnProducts(p.get("orderId"), p.get("startPrice"), p.get("endPrice"), p.get("nameOrCode"),
                        Shop.intParam(p, "page"), Shop.intParam(p, "size"));
            case "GET /product/app/product_category":
                return shop.categories();
            case "POST /product/app/product_sku_storage":
                return shop.productPage(json(body).getAsJsonObject());
            case "PUT /product/app/product_sku_storage/racks":
                return shop.updateProducts(json(body).getAsJsonArray(), true);
            case "PUT /product/app/product_sku_storage/stock":
                return shop.updateProducts(json(body).getAsJsonArray(), false);
            default:
                break;
        }
        String orders = "/order/app/orders/", returns = "/order/app/order_return/";
        if (path.startsWith(orders) && method.equals("GET")) return shop.order(path.substring(orders.length()));
        if (path.startsWith(orders) && method.equals("POST")) return shop.action(user, path.substring(orders.length()), p);
        if (path.startsWith(returns) && method.equals("GET")) return shop.returnDetail(path.substring(returns.length()));
        throw new Shop.Refused(404, "接口不存在");
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
