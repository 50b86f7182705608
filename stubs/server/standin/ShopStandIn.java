// A stand-in for the two servers the app talks to, which cannot be had here: the shop backend
// (retrofit/RetrofitService, under /api/) and the face service (dbmanager/IRetrofit, under /face/),
// one JDK HttpServer on 127.0.0.1.
// It holds the catalogue of seed.json (three-level categories, goods, home banner and modules, notices,
// FAQ, rule/about/privacy texts, the region tree, a seeded user) and, in memory, users with their
// tokens, SMS codes, points and balance logs, favourites, cart lines and addresses, orders,
// feedback, uploaded files and face bindings. It computes every answer from what it holds: logins,
// token refresh and logout, goods filtered by module/category/keyword, sorted and paged, cart counts,
// order totals (points used, freight, balance deducted), order status changes, WeChat pay parameters
// signed with the pay key and an Alipay order string.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopStandIn {

    private interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private interface UserHandler {
        JsonElement handle(Req r, JsonObject user) throws Exception;
    }

    private static final int NEED_LOGIN = 401;
    private static final int FAIL = 1;
    // a 160x160 PNG of one orange disc, served for every catalogue image under /img/
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAKAAAACgCAMAAAC8EZcfAAAABlBMVEUAAAD1piNMUmLpAAAAAXRSTlMAQObYZgAAATBJREFUeNrt"
            + "3LEVwkAMwFBr/6XpqQIOQQRpgl/mXWzPVFVVVVWdEE+JaSomB3LrvmfkxeS8i4m8mZx3EZFlct6niaAWclp232eEoBZyenbfuUJw"
            + "C8EtBLcQ3EJwC8EtBLcQ5EI7ENxCcAtBLrQDwS0EudAOBLnQDgS50A4EudAOBLnQDgS5MOASCHJhwCUQ5MKAdweCXBgwYECz74Aw"
            + "YMCAAQMGDBgw4J0/CPvkDxjwxx9nen4L2Cv/fwD7V3d/YH/c18CmPtbAJo/WwKbf1sAmMNdA/ZBtc9R7oH5U3r9s0D7JHqhfGfIv"
            + "XfnX1vyLf/7VSf/yqX99178A7V8hH/0S/vjPGPgPQYz+lMb4j5GM/pzLljjXJOe9S5xrk/NeNM7XcusOIMeTmFZVVVVVP9wDrdoy"
            + "XQ2cnQIAAAAASUVORK5CYII=");
    private static ShopStandIn shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final String base;

    // catalogue from seed.json
    private final JsonObject config;
    private final JsonArray categories, goods, banners, modules, notices, problems, regions;
    private final JsonObject texts;

    // what the app changes
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();        // mobile -> {code, expires}
    private final Map<String, JsonObject> tokens = new HashMap<>();        // token -> {user_id, refresh_token, expires}
    private final Map<String, Integer> refreshTokens = new HashMap<>();    // refresh token -> user id
    private final List<JsonObject> orders = new ArrayList<>();
    private final JsonArray feedback = new JsonArray();
    private final JsonArray faces = new JsonArray();
    private final Map<String, Req.Part> files = new HashMap<>();
    private final Map<String, Boolean> failures = new HashMap<>();          // path -> unreadable, set by failNext
    private int nextUserId = 1, nextId = 1, nextNumber = 1;

    private ShopStandIn(int port) throws Exception {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                ShopStandIn.class.getClassLoader().getResourceAsStream("standin/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        categories = seed.getAsJsonArray("categories");
        goods = seed.getAsJsonArray("goods");
        banners = seed.getAsJsonArray("banners");
        modules = seed.getAsJsonArray("modules");
        notices = seed.getAsJsonArray("notices");
        problems = seed.getAsJsonArray("problems");
        regions = seed.getAsJsonArray("regions");
        texts = seed.getAsJsonObject("texts");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = newUser(s.get("mobile").getAsString(), s.get("password").getAsString());
            u.addProperty("nickname", s.get("nickname").getAsString());
            u.addProperty("realname", s.get("realname").getAsString());
            u.addProperty("icard", s.get("icard").getAsString());
            u.addProperty("is_identification", s.get("is_identification").getAsInt());
            BigDecimal balance = money(s.get("balance").getAsString());
            u.addProperty("balance", balance);
            addLog(u, "balance_log", 1, balance.toPlainString());         // 充值获取
            int integral = s.get("integral").getAsInt();
            u.addProperty("integral", integral);
            addLog(u, "integral_log", 5, String.valueOf(integral));       // 新用户奖励
            for (JsonElement a : s.getAsJsonArray("addresses")) {
                JsonObject in = a.getAsJsonObject();
                saveAddress(u, new JsonObject(), in.get("consignee_name").getAsString(), in.get("consignee_mobile").getAsString(),
                        in.get("province_id").getAsInt(), in.get("city_id").getAsInt(), in.get("district_id").getAsInt(),
                        in.get("detail_address").getAsString(), 2);
            }
        }
        routeShop();
        routeFace();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ------------------------------------------------------------------ public API

    public static ShopStandIn start(int port) {
        try {
            return new ShopStandIn(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static synchronized ShopStandIn shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("propertyshop.shop_url", shared.base);
            System.setProperty("propertyshop.face_url", shared.base + "face/");
        }
        return shared;
    }

    public static void main(String[] args) {
        ShopStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[standin] shop API " + s.base + "api/ , images " + s.base + " , face service " + s.base + "face/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last code "sent" to this mobile. */
    public synchronized String smsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    public synchronized int addUser(String mobile, String password) {
        if (userByMobile(mobile) != null) {
            throw new IllegalArgumentException("mobile already registered: " + mobile);
        }
        return newUser(mobile, password).get("id").getAsInt();
    }

    /** Logs in as the app does and answers the token (for the Auth-Token header / MyApplication.token). */
    public synchronized String login(String mobile, String password) {
        JsonObject u = userByMobile(mobile);
        if (u == null || !u.get("password").getAsString().equals(password)) {
            throw new IllegalArgumentException("wrong mobile or password");
        }
        return issueTokens(u).get("token").getAsString();
    }

    public synchronized void setBalance(int userId, double balance) {
        users.get(userId).addProperty("balance", money(String.valueOf(balance)));
    }

    public synchronized void setPoints(int userId, int points) {
        users.get(userId).addProperty("integral", points);
    }

    /** Marks a user verified by real name (is_identification 2), as app/toidentification does. */
    public synchronized void verify(int userId, String realname) {
        JsonObject u = users.get(userId);
        u.addProperty("realname", realname);
        u.addProperty("nickname", realname);
        u.addProperty("is_identification", 2);
    }

    /** Puts an entry in a user's integral_log or balance_log at a given time (Unix seconds), e.g. in another month. */
    public synchronized void addLogAt(int userId, String log, int type, String amount, long createTime) {
        users.get(userId).getAsJsonArray(log).add(obj("id", nextId++, "type", type, "balance", amount, "create_time", createTime));
    }

    /** Back office ships an order: 2 (to ship) -> 3 (to receive). */
    public synchronized void ship(String orderNumber) {
        JsonObject o = order(orderNumber);
        if (o.get("status").getAsInt() != 2) {
            throw new IllegalStateException("order " + orderNumber + " is not waiting for shipment");
        }
        o.addProperty("status", 3);
    }

    /** What WeChat's payment notification does: 1 (unpaid) -> 2 (to ship). */
    public synchronized void markPaid(String orderNumber) {
        JsonObject o = order(orderNumber);
        if (o.get("status").getAsInt() != 1) {
            throw new IllegalStateException("order " + orderNumber + " is not unpaid");
        }
        JsonObject u = users.get(o.get("user_id").getAsInt());
        int used = Math.min(o.get("integral").getAsInt(), u.get("integral").getAsInt());
        if (used > 0) {
            u.addProperty("integral", u.get("integral").getAsInt() - used);
            addLog(u, "integral_log", 2, String.valueOf(used));
        }
        paid(o, 1);
    }

    /** A user with addresses, favourites (skuIds), cart, integral_log and balance_log. */
    public synchronized JsonObject user(int id) {
        return users.get(id).deepCopy();
    }

    public synchronized JsonArray orders(int userId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            if (o.get("user_id").getAsInt() == userId) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /** Puts number of a sku in a user's cart (a test's own setup). */
    public synchronized void addToCart(int userId, String skuId, int number) {
        users.get(userId).getAsJsonArray("cart").add(obj("id", nextId++, "skuId", skuId, "number", number));
    }

    public synchronized JsonArray cart(int userId) {
        return users.get(userId).getAsJsonArray("cart").deepCopy();
    }

    public synchronized JsonArray feedback() {
        return feedback.deepCopy();
    }

    public synchronized JsonArray faces() {
        return faces.deepCopy();
    }

    /** Sets a field of a catalogue goods as the back office would, or leaves it out when value is null; answers the old value. */
    public synchronized JsonElement setGoods(String skuId, String field, JsonElement value) {
        JsonObject g = goods(skuId);
        JsonElement old = g.remove(field);
        if (value != null) {
            g.add(field, value);
        }
        return old;
    }

    /**
     * The next request to this path (as "app/carlist", "sendSms" or "face/upload/file") fails: HTTP 500 with no body,
     * or, when unreadable, an answer that is no JSON (the app's call fails as on a broken connection).
     */
    public synchronized void failNext(String path, boolean unreadable) {
        failures.put((path.startsWith("face/") ? "/" : "/api/") + path, unreadable);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/img/")) {
                send(ex, "image/png", PNG);
                return;
            }
            Boolean unreadable;
            synchronized (this) {
                unreadable = failures.remove(r.path);
            }
            if (unreadable != null) {
                System.out.println("[standin] " + r.method + " " + r.path + " -> failed on purpose");
                if (unreadable) {
                    send(ex, "text/html", "<html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                }
                return;
            }
            Handler h = routes.get(r.path);
            JsonElement out;
            if (h == null) {
                out = fail(404, "接口不存在");
            } else {
                synchronized (this) {
                    out = h.handle(r);
                }
            }
            System.out.println("[standin] " + r.method + " " + r.path + " -> "
                    + (out.isJsonObject() && out.getAsJsonObject().has("errCode") ? "errCode " + out.getAsJsonObject().get("errCode") : out));
            send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", gson.toJson(fail(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void routeShop() {
        String a = "/api/app/";
        // users
        routes.put("/api/sendSms", this::sendSms);
        routes.put(a + "iscode", r -> checkCode(r.param("mobile"), r.param("sms_code")) ? ok("验证成功", null) : fail(FAIL, "验证码错误"));
        routes.put(a + "register", this::register);
        routes.put(a + "login", this::passwordLogin);
        routes.put(a + "refreshToken", this::refreshToken);
        routes.put(a + "logout", this::logout);
        routes.put(a + "forgetPwd", this::forgetPwd);
        routes.put(a + "toidentification", user(this::toIdentification));
        routes.put(a + "userinfo", user(this::userInfo));
        routes.put(a + "tosignin", user(this::signIn));
        routes.put(a + "integrallist", user((r, u) -> logList(r, u, "integral_log")));
        routes.put(a + "rechargelist", user((r, u) -> logList(r, u, "balance_log")));
        routes.put(a + "rechargesubmit", user(this::recharge));
        routes.put(a + "tofeedback", this::feedback);
        // catalogue
        routes.put(a + "homecategorylist", this::categoryList);
        routes.put(a + "goodslistbyeliteId", r -> goodsList(r, r.intParam("eliteId", 0), false));
        routes.put(a + "todaygoodslistbyeliteId", r -> goodsList(r, config.get("today_eliteId").getAsInt(), false));
        routes.put(a + "hotgoodslistbyeliteId", r -> goodsList(r, 0, true));
        routes.put(a + "getonegoods", this::oneGoods);
        routes.put(a + "gethomebanner", r -> ok("成功", banners));
        routes.put(a + "gethomemodel", this::homeModel);
        routes.put(a + "noticelist", r -> ok("成功", filter(notices, "type", r.param("type", ""))));
        routes.put(a + "commonproblemlist", r -> ok("成功", filter(problems, "type_name", r.param("type_name", ""))));
        routes.put(a + "integralrulebyid", r -> text("integralrule"));
        routes.put(a + "aboutusbyid", r -> text("aboutus"));
        routes.put(a + "privacybyid", r -> text("privacy"));
        routes.put("/api/region", r -> ok("成功", regionTree(r.intParam("id", 0))));
        // favourites
        routes.put(a + "isenshrine", user(this::isFavourite));
        routes.put(a + "enshrine", user(this::toggleFavourite));
        routes.put(a + "enshrinelist", user(this::favouriteList));
        // cart
        routes.put(a + "addcar", user(this::addCart));
        routes.put(a + "deletecar", user(this::lessCart));
        routes.put(a + "deletemorecar", user(this::deleteCart));
        routes.put(a + "carlist", user(this::cartList));
        routes.put(a + "totalcar", this::cartTotal);
        // addresses
        routes.put(a + "myaddresslist", user(this::addressList));
        routes.put(a + "addmyaddress", user((r, u) -> editAddress(r, u, false)));
        routes.put(a + "editmyaddress", user((r, u) -> editAddress(r, u, true)));
        routes.put(a + "deletemyaddress", user(this::deleteAddress));
        routes.put(a + "setMyAddressDefault", user(this::defaultAddress));
        // orders
        routes.put(a + "topaybybalance", user((r, u) -> submitOrder(r, u, 2)));
        routes.put(a + "topay", user((r, u) -> submitOrder(r, u, 1)));
        routes.put(a + "retopay", user(this::rePay));
        routes.put(a + "gethomeorders", user((r, u) -> orderList(r, u, r.intParam("status", 0))));
        routes.put(a + "getrefundhomeorders", user((r, u) -> orderList(r, u, 5)));
        routes.put(a + "gethomeordersdetail", user(this::orderDetail));
        routes.put(a + "canclehomeorders", user((r, u) -> orderStep(r, u, 1, 6, "取消成功", "只能取消待付款订单")));
        routes.put(a + "deletehomeorders", user(this::deleteOrder));
        routes.put(a + "getonehomeorders", user((r, u) -> orderStep(r, u, 3, 4, "确认收货成功", "订单不是待收货状态")));
    }

    private void routeFace() {
        routes.put("/face/upload/file", this::upload);
        routes.put("/face/cloud/add", this::addFace);
        routes.put("/face/pay/zfb", r -> ok("成功", new JsonPrimitive(alipayOrder())));
    }

    // ------------------------------------------------------------------ users

    private JsonElement sendSms(Req r) {
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(FAIL, "手机号码格式不正确");
        }
        // No text message goes out: the six-digit code is printed to standard output and kept with
        // its expiry time for checkCode and smsCode(mobile).
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(now() + config.get("sms_lifetime").getAsLong())});
        System.out.println("[standin] 短信验证码 " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean checkCode(String mobile, String code) {
        String[] c = smsCodes.get(mobile);
        return c != null && c[0].equals(code) && Long.parseLong(c[1]) >= now();
    }

    private JsonElement register(Req r) {
        String mobile = r.param("mobile", "");
        String password = r.param("password", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(FAIL, "手机号码格式不正确");
        }
        if (password.isEmpty()) {
            return fail(FAIL, "请输入密码");
        }
        if (userByMobile(mobile) != null) {
            return fail(FAIL, "该手机号已注册");
        }
        return ok("注册成功", issueTokens(newUser(mobile, password)));
    }

    private JsonElement passwordLogin(Req r) {
        JsonObject u = userByMobile(r.param("mobile", ""));
        if (u == null) {
            return fail(FAIL, "该手机号未注册");
        }
        if (!u.get("password").getAsString().equals(r.param("password", ""))) {
            return fail(FAIL, "密码错误");
        }
        return ok("登录成功", issueTokens(u));
    }

    private JsonElement refreshToken(Req r) {
        String refresh = r.param("refresh_token", "");
        Integer userId = refreshTokens.get(refresh);
        if (userId == null) {
            return fail(NEED_LOGIN, "登录已失效，请重新登录");
        }
        return ok("成功", newToken(users.get(userId), refresh));
    }

    private JsonElement logout(Req r) {
        JsonObject session = tokens.get(r.param("token", r.token));
        if (session != null) {
            String refresh = session.get("refresh_token").getAsString();
            refreshTokens.remove(refresh);
            tokens.values().removeIf(s -> s.get("refresh_token").getAsString().equals(refresh));
        }
        return ok("已退出登录", null);
    }

    private JsonElement forgetPwd(Req r) {
        String mobile = r.param("mobile", "");
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            return fail(FAIL, "该手机号未注册");
        }
        if (!checkCode(mobile, r.param("sms_code"))) {
            return fail(FAIL, "验证码错误");
        }
        if (r.param("password", "").isEmpty()) {
            return fail(FAIL, "请输入密码");
        }
        u.addProperty("password", r.param("password"));
        smsCodes.remove(mobile);
        return ok("密码修改成功", null);
    }

    private JsonElement toIdentification(Req r, JsonObject u) {
        String realname = r.param("realname", "").trim();
        String icard = r.param("icard", "").trim();
        String mobile = r.param("mobile", "");
        if (realname.isEmpty() || icard.isEmpty()) {
            return fail(FAIL, "请填写姓名和身份证号");
        }
        if (!checkCode(mobile, r.param("mobilecode"))) {
            return fail(FAIL, "验证码错误");
        }
        smsCodes.remove(mobile);
        u.addProperty("realname", realname);
        u.addProperty("icard", icard);
        u.addProperty("nickname", realname);
        u.addProperty("is_identification", 2);
        return ok("认证成功", null);
    }

    private JsonElement userInfo(Req r, JsonObject u) {
        return ok("成功", obj("id", u.get("id"), "nickname", u.get("nickname"), "mobile", u.get("mobile"),
                "avatar", u.get("avatar"), "is_identification", u.get("is_identification"),
                "integral", u.get("integral"), "balance", u.get("balance").getAsBigDecimal().toPlainString()));
    }

    private JsonElement signIn(Req r, JsonObject u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.get("sign_date").getAsString())) {
            return fail(FAIL, "今天已经签到过了");
        }
        int points = config.get("signin_points").getAsInt();
        u.addProperty("sign_date", today);
        u.addProperty("integral", u.get("integral").getAsInt() + points);
        addLog(u, "integral_log", 1, String.valueOf(points));
        return ok("签到成功，积分+" + points, null);
    }

    /** Points or balance log of the month sent ("2026-5" or "2026-05"), newest first, paged. */
    private JsonElement logList(Req r, JsonObject u, String log) {
        YearMonth month = YearMonth.now();
        String[] ym = r.param("month", "").split("-");
        if (ym.length == 2) {
            month = YearMonth.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray(log)) {
            long t = e.getAsJsonObject().get("create_time").getAsLong();
            if (YearMonth.from(Instant.ofEpochSecond(t).atZone(ZoneId.systemDefault())).equals(month)) {
                list.add(0, e.getAsJsonObject());
            }
        }
        return page(r, list);
    }

    private JsonElement recharge(Req r, JsonObject u) {
        BigDecimal amount;
        try {
            amount = money(r.param("money", ""));
        } catch (NumberFormatException e) {
            return fail(FAIL, "请输入正确的金额");
        }
        if (amount.signum() <= 0) {
            return fail(FAIL, "请输入正确的金额");
        }
        return ok("成功", obj("payParams", wxPayParams(null)));
    }

    private JsonElement feedback(Req r) {
        if (r.param("question", "").trim().isEmpty()) {
            return fail(FAIL, "请填写反馈内容");
        }
        JsonObject u = me(r);
        feedback.add(obj("user_id", u == null ? 0 : u.get("id").getAsInt(), "type_name", r.param("type_name", ""),
                "question", r.param("question"), "mobile", r.param("mobile", ""), "create_time", now()));
        return ok("提交成功", null);
    }

    // ------------------------------------------------------------------ catalogue

    /** Children of parent_id, each with its own children as nextdata (SortLeftBean / SortRightBean). */
    private JsonElement categoryList(Req r) {
        int parent = r.intParam("parent_id", 0);
        JsonArray out = new JsonArray();
        for (JsonElement c : children(categories, parent)) {
            JsonObject item = c.getAsJsonObject().deepCopy();
            item.add("nextdata", children(categories, item.get("id").getAsInt()));
            out.add(item);
        }
        return ok("成功", out);
    }

    /** Goods of a module (eliteId), a third-level category (cidthree) and/or holding search_name, sorted and paged. */
    private JsonElement goodsList(Req r, int eliteId, boolean hot) {
        int cid = r.intParam("cidthree", 0);
        String keyword = r.param("search_name", "").trim().toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (eliteId != 0 && !g.getAsJsonArray("eliteIds").contains(new JsonPrimitive(eliteId))) {
                continue;
            }
            if (cid != 0 && g.get("cidthree").getAsInt() != cid) {
                continue;
            }
            if (!keyword.isEmpty() && !g.get("skuName").getAsString().toLowerCase().contains(keyword)) {
                continue;
            }
            list.add(g);
        }
        int price = r.intParam("price", 0);
        if (hot) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (price == 1 || price == 2) {   // 1 从低到高, 2 从高到低
            Comparator<JsonObject> byPrice = Comparator.comparing(g -> money(g.get("lowestPrice").getAsString()));
            list.sort(price == 1 ? byPrice : byPrice.reversed());
        } else if (r.intParam("time", 0) == 1) {  // 新品
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("create_time").getAsLong()).reversed());
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : list) {
            views.add(goodsView(g));
        }
        return page(r, views);
    }

    private JsonElement oneGoods(Req r) {
        JsonObject g = goods(r.param("skuId", ""));
        if (g == null) {
            return fail(FAIL, "商品不存在");
        }
        JsonObject view = goodsView(g);
        JsonArray url = new JsonArray();
        url.add(base + "img/" + g.get("skuId").getAsString() + "_1.png");
        url.add(base + "img/" + g.get("skuId").getAsString() + "_2.png");
        view.add("url", url);
        return ok("成功", view);
    }

    /** Modules in their four groups: data (tiles), data1, data2, data3 (big pictures); id = eliteId. */
    private JsonElement homeModel(Req r) {
        JsonObject out = ok("成功", filter(modules, "group", "0"));
        out.add("data1", filter(modules, "group", "1"));
        out.add("data2", filter(modules, "group", "2"));
        out.add("data3", filter(modules, "group", "3"));
        return out;
    }

    private JsonElement text(String name) {
        return ok("成功", obj("answer", texts.get(name).getAsString()));
    }

    private JsonArray regionTree(int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : children(regions, parent)) {
            JsonObject region = e.getAsJsonObject();
            out.add(obj("id", region.get("id"), "area_name", region.get("area_name"),
                    "children", regionTree(region.get("id").getAsInt())));
        }
        return out;
    }

    // ------------------------------------------------------------------ favourites

    private JsonElement isFavourite(Req r, JsonObject u) {
        return u.getAsJsonArray("favourites").contains(new JsonPrimitive(r.param("skuId", "")))
                ? ok("已收藏", null) : fail(FAIL, "未收藏");
    }

    /** Toggles: errCode 0 when added, 1 when removed (as GoodsDetailActivity and ShopCollectActivity read it). */
    private JsonElement toggleFavourite(Req r, JsonObject u) {
        JsonObject g = goods(r.param("skuId", ""));
        if (g == null) {
            return fail(404, "商品不存在");
        }
        JsonArray favourites = u.getAsJsonArray("favourites");
        if (favourites.remove(g.get("skuId"))) {
            return fail(1, "已取消收藏");
        }
        favourites.add(g.get("skuId"));
        return ok("收藏成功", null);
    }

    private JsonElement favouriteList(Req r, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement skuId : u.getAsJsonArray("favourites")) {
            out.add(goodsView(goods(skuId.getAsString())));
        }
        return ok("成功", out);
    }

    // ------------------------------------------------------------------ cart

    private JsonElement addCart(Req r, JsonObject u) {
        JsonObject g = goods(r.param("skuId", ""));
        if (g == null) {
            return fail(FAIL, "商品不存在");
        }
        JsonObject line = cartLine(u, g.get("skuId").getAsString());
        if (line == null) {
            u.getAsJsonArray("cart").add(obj("id", nextId++, "skuId", g.get("skuId"), "number", 1));
        } else {
            line.addProperty("number", line.get("number").getAsInt() + 1);
        }
        return ok("加入购物车成功", null);
    }

    /** The − button: one less of a line; a line reaching 0 leaves the cart. */
    private JsonElement lessCart(Req r, JsonObject u) {
        JsonObject line = cartLine(u, r.param("skuId", ""));
        if (line == null) {
            return fail(FAIL, "购物车中没有该商品");
        }
        int number = line.get("number").getAsInt() - 1;
        if (number <= 0) {
            u.getAsJsonArray("cart").remove(line);
        } else {
            line.addProperty("number", number);
        }
        return ok("成功", null);
    }

    /** Removes the lines of the skuId[] sent (repeated, or comma-separated). */
    private JsonElement deleteCart(Req r, JsonObject u) {
        List<String> skuIds = new ArrayList<>();
        for (String value : r.all("skuId[]")) {
            for (String s : value.split(",")) {
                skuIds.add(s.trim());
            }
        }
        int removed = removeCartLines(u, skuIds);
        return removed > 0 ? ok("删除成功", null) : fail(FAIL, "购物车中没有该商品");
    }

    /** ONE data element holding produce, the lines with their goods. */
    private JsonElement cartList(Req r, JsonObject u) {
        JsonArray produce = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = goodsView(goods(line.get("skuId").getAsString()));
            item.add("id", line.get("id"));
            item.add("wechat_id", u.get("id"));
            item.add("number", line.get("number"));
            produce.add(item);
        }
        JsonArray data = new JsonArray();
        data.add(obj("produce", produce));
        JsonObject out = ok("成功", data);
        out.addProperty("total", produce.size());
        return out;
    }

    /** A bare integer: the items in the cart (0 when logged out). */
    private JsonElement cartTotal(Req r) {
        JsonObject u = me(r);
        int n = 0;
        if (u != null) {
            for (JsonElement e : u.getAsJsonArray("cart")) {
                n += e.getAsJsonObject().get("number").getAsInt();
            }
        }
        return new JsonPrimitive(n);
    }

    // ------------------------------------------------------------------ addresses (is_default: 2 default, 1 not)

    private JsonElement addressList(Req r, JsonObject u) {
        return ok("成功", u.getAsJsonArray("addresses"));
    }

    private JsonElement editAddress(Req r, JsonObject u, boolean edit) {
        JsonObject address = new JsonObject();
        if (edit) {
            address = address(u, r.intParam("id", 0));
            if (address == null) {
                return fail(FAIL, "地址不存在");
            }
        }
        String name = r.param("consignee_name", "").trim();
        String mobile = r.param("consignee_mobile", "").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            return fail(FAIL, "请填写收货人和手机号");
        }
        if (!saveAddress(u, address, name, mobile, r.intParam("province_id", 0), r.intParam("city_id", 0),
                r.intParam("district_id", 0), r.param("detail_address", ""), r.intParam("is_default", 1))) {
            return fail(FAIL, "所在地区有误");
        }
        return ok(edit ? "修改成功" : "添加成功", null);
    }

    private JsonElement deleteAddress(Req r, JsonObject u) {
        JsonObject address = address(u, r.intParam("id", 0));
        if (address == null) {
            return fail(FAIL, "地址不存在");
        }
        u.getAsJsonArray("addresses").remove(address);
        return ok("删除成功", null);
    }

    private JsonElement defaultAddress(Req r, JsonObject u) {
        JsonObject address = address(u, r.intParam("id", 0));
        if (address == null) {
            return fail(FAIL, "地址不存在");
        }
        makeDefault(u, address);
        return ok("设置成功", null);
    }

    /** Fills an address from region ids (names looked up); the first address and one asked for (2) become the default. */
    private boolean saveAddress(JsonObject u, JsonObject address, String name, String mobile,
                                int provinceId, int cityId, int districtId, String detail, int isDefault) {
        JsonObject province = find(regions, "id", provinceId);
        JsonObject city = find(regions, "id", cityId);
        JsonObject district = find(regions, "id", districtId);
        if (province == null || city == null || district == null || province.get("parent_id").getAsInt() != 0
                || city.get("parent_id").getAsInt() != provinceId || district.get("parent_id").getAsInt() != cityId) {
            return false;
        }
        JsonArray addresses = u.getAsJsonArray("addresses");
        if (!address.has("id")) {
            address.addProperty("id", nextId++);
            address.addProperty("is_default", 1);
            addresses.add(address);
        }
        address.addProperty("consignee_name", name);
        address.addProperty("consignee_mobile", mobile);
        address.addProperty("province_id", provinceId);
        address.addProperty("city_id", cityId);
        address.addProperty("district_id", districtId);
        address.add("province_name", province.get("area_name"));
        address.add("city_name", city.get("area_name"));
        address.add("district_name", district.get("area_name"));
        address.addProperty("detail_address", detail);
        if (isDefault == 2 || addresses.size() == 1) {
            makeDefault(u, address);
        }
        return true;
    }

    private void makeDefault(JsonObject u, JsonObject address) {
        for (JsonElement e : u.getAsJsonArray("addresses")) {
            e.getAsJsonObject().addProperty("is_default", e == address ? 2 : 1);
        }
    }

    // ------------------------------------------------------------------ orders (status 1 unpaid, 2 to ship, 3 to receive, 4 done, 5 after-sales, 6 cancelled)

    /**
     * One order per sku of base ([{"num":n,"skuId":"..."}]) to address_id. Points pay up to what the user has
     * (1 point = 1 yuan, at most each sku's goodsintegral x num); freight as OrderPayActivity shows it: 8 when the
     * goods_type 1 part is under 99, plus the highest delivery of the goods_type 2 part. payMethod 2 (balance) pays
     * at once; 1 (WeChat) leaves the orders unpaid and answers pay parameters. The lines leave the cart.
     */
    private JsonElement submitOrder(Req r, JsonObject u, int payMethod) {
        JsonObject address = address(u, r.intParam("address_id", 0));
        if (address == null) {
            return fail(FAIL, "请选择收货地址");
        }
        JsonArray items;
        try {
            items = new JsonParser().parse(r.param("base", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(FAIL, "商品有误");
        }
        if (items.size() == 0) {
            return fail(FAIL, "商品有误");
        }
        List<JsonObject> made = new ArrayList<>();
        BigDecimal jdSum = BigDecimal.ZERO;
        BigDecimal delivery = BigDecimal.ZERO;
        JsonObject jdFirst = null, deliveryOrder = null;
        int points = u.get("integral").getAsInt();
        String time = String.valueOf(now());
        for (JsonElement e : items) {
            JsonObject g = goods(e.getAsJsonObject().get("skuId").getAsString());
            int num = e.getAsJsonObject().get("num").getAsInt();
            if (g == null || num < 1) {
                return fail(FAIL, "商品有误");
            }
            BigDecimal price = money(g.get("lowestPrice").getAsString()).multiply(new BigDecimal(num));
            int used = Math.min(points, g.get("goodsintegral").getAsInt() * num);
            points -= used;
            JsonObject o = obj("ordernumber", newNumber(), "user_id", u.get("id"), "status", 1,
                    "skuId", g.get("skuId"), "skuName", g.get("skuName"), "goods_type", g.get("goods_type"),
                    "whiteImage", base + "img/" + g.get("skuId").getAsString() + ".png",
                    "lowestPrice", g.get("lowestPrice"), "num", num, "price", price.toPlainString(),
                    "paydelivery", "0.00", "integral", used, "actual_price", "",
                    "pay_method", payMethod, "time", time, "pay_time", "", "remark", r.param("remark", ""),
                    "address_id", address.get("id"), "person", address.get("consignee_name"),
                    "phone", address.get("consignee_mobile"), "address", address.get("province_name").getAsString()
                            + address.get("city_name").getAsString() + address.get("district_name").getAsString()
                            + address.get("detail_address").getAsString());
            if (g.get("goods_type").getAsInt() == 1) {
                jdSum = jdSum.add(price);
                jdFirst = jdFirst == null ? o : jdFirst;
            } else if (deliveryOrder == null || money(g.get("delivery").getAsString()).compareTo(delivery) > 0) {
                delivery = money(g.get("delivery").getAsString());
                deliveryOrder = o;
            }
            made.add(o);
        }
        if (jdFirst != null && jdSum.compareTo(new BigDecimal(99)) < 0) {
            jdFirst.addProperty("paydelivery", "8.00");
        }
        if (deliveryOrder != null) {
            deliveryOrder.addProperty("paydelivery", delivery.toPlainString());
        }
        BigDecimal total = BigDecimal.ZERO;
        int usedPoints = 0;
        for (JsonObject o : made) {
            BigDecimal actual = money(o.get("price").getAsString()).add(money(o.get("paydelivery").getAsString()))
                    .subtract(new BigDecimal(o.get("integral").getAsInt()));
            o.addProperty("actual_price", actual.toPlainString());
            total = total.add(actual);
            usedPoints += o.get("integral").getAsInt();
        }
        JsonObject payParams = null;
        if (payMethod == 2) {
            BigDecimal balance = u.get("balance").getAsBigDecimal();
            if (balance.compareTo(total) < 0) {
                return fail(FAIL, "余额不足");
            }
            u.addProperty("balance", balance.subtract(total));
            addLog(u, "balance_log", 2, total.toPlainString());
            if (usedPoints > 0) {
                u.addProperty("integral", u.get("integral").getAsInt() - usedPoints);
                addLog(u, "integral_log", 2, String.valueOf(usedPoints));
            }
            for (JsonObject o : made) {
                paid(o, 2);
            }
        } else {
            payParams = wxPayParams(made);
        }
        orders.addAll(made);
        List<String> skuIds = new ArrayList<>();
        for (JsonObject o : made) {
            skuIds.add(o.get("skuId").getAsString());
        }
        removeCartLines(u, skuIds);
        return payParams == null ? ok("支付成功", null) : ok("下单成功", obj("payParams", payParams));
    }

    private JsonElement rePay(Req r, JsonObject u) {
        JsonObject o = myOrder(u, r.param("ordernumber", ""));
        if (o == null || o.get("status").getAsInt() != 1) {
            return fail(FAIL, "订单不是待付款状态");
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(o);
        return ok("成功", obj("payParams", wxPayParams(one)));
    }

    /** By status (0 all but cancelled), newest first, paged. */
    private JsonElement orderList(Req r, JsonObject u, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            int s = o.get("status").getAsInt();
            if (o.get("user_id").equals(u.get("id")) && (status == 0 ? s != 6 : s == status)) {
                list.add(0, obj("ordernumber", o.get("ordernumber"), "status", s, "goods_type", o.get("goods_type"),
                        "skuName", o.get("skuName"), "whiteImage", o.get("whiteImage"), "lowestPrice", o.get("lowestPrice"),
                        "num", o.get("num"), "price", o.get("price")));
            }
        }
        return page(r, list);
    }

    private JsonElement orderDetail(Req r, JsonObject u) {
        JsonObject o = myOrder(u, r.param("ordernumber", ""));
        return o == null ? fail(FAIL, "订单不存在") : ok("成功", o);
    }

    private JsonElement orderStep(Req r, JsonObject u, int from, int to, String done, String refused) {
        JsonObject o = myOrder(u, r.param("ordernumber", ""));
        if (o == null || o.get("status").getAsInt() != from) {
            return fail(FAIL, refused);
        }
        o.addProperty("status", to);
        return ok(done, null);
    }

    private JsonElement deleteOrder(Req r, JsonObject u) {
        JsonObject o = myOrder(u, r.param("ordernumber", ""));
        if (o == null || o.get("status").getAsInt() != 1) {
            return fail(FAIL, "只能删除待付款订单");
        }
        orders.remove(o);
        return ok("删除成功", null);
    }

    private void paid(JsonObject o, int payMethod) {
        o.addProperty("status", 2);
        o.addProperty("pay_method", payMethod);
        o.addProperty("pay_time", String.valueOf(now()));
        JsonObject g = goods(o.get("skuId").getAsString());
        g.addProperty("sales", g.get("sales").getAsInt() + o.get("num").getAsInt());
    }

    // ------------------------------------------------------------------ face service

    private JsonElement upload(Req r) {
        if (r.files.isEmpty()) {
            return fail(FAIL, "请选择文件");
        }
        Req.Part part = r.files.get(0);
        String name = (nextId++) + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put("/face/files/" + name, part);
        return ok("上传成功", new JsonPrimitive(base + "face/files/" + name));
    }

    /** Binds an uploaded photo to a user (one binding per user). */
    private JsonElement addFace(Req r) {
        JsonObject in = r.json();
        int userId = in.has("userId") ? in.get("userId").getAsInt() : 0;
        String photo = in.has("bindPhoto") && !in.get("bindPhoto").isJsonNull() ? in.get("bindPhoto").getAsString() : "";
        if (!users.containsKey(userId)) {
            return fail(FAIL, "用户不存在");
        }
        if (!photo.startsWith(base) || !files.containsKey("/" + photo.substring(base.length()))) {
            return fail(FAIL, "请先上传照片");
        }
        for (Iterator<JsonElement> it = faces.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("userId").getAsInt() == userId) {
                it.remove();
            }
        }
        faces.add(obj("userId", userId, "bindName", in.get("bindName"), "bindPhoto", photo,
                "bindMobile", in.get("bindMobile"), "create_time", now()));
        return ok("绑定成功", null);
    }

    /** WeChat app pay parameters, signed as WeChat does (MD5 of the sorted fields and the pay key, upper case). */
    private JsonObject wxPayParams(List<JsonObject> forOrders) {
        JsonObject wx = config.getAsJsonObject("wechat");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", wx.get("appid").getAsString());
        p.put("partnerid", wx.get("partnerid").getAsString());
        // WeChat Pay issues a real prepayid from its unified-order API; this one is built here
        // from the current time and eight random hex digits, so WeChat itself does not know it.
        p.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(8));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(now()));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        s.append("key=").append(wx.get("key").getAsString());
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            out.addProperty(e.getKey(), e.getValue());
        }
        out.addProperty("sign", md5(s.toString()).toUpperCase());
        if (forOrders != null) {
            for (JsonObject o : forOrders) {
                o.addProperty("prepayid", p.get("prepayid"));
            }
        }
        return out;
    }

    /** An Alipay app-pay order string with its own trade number and time (the app's request names no order). */
    private String alipayOrder() throws Exception {
        // Alipay's app-pay order strings carry sign_type and sign, and their biz_content names
        // total_amount and subject; this string has none of these.
        return "app_id=" + config.getAsJsonObject("alipay").get("app_id").getAsString() + "&biz_content="
                + URLEncoder.encode(gson.toJson(obj("out_trade_no", newNumber(), "product_code", "QUICK_MSECURITY_PAY")), "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8") + "&version=1.0";
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject newUser(String mobile, String password) {
        int id = nextUserId++;
        JsonObject u = obj("id", id, "mobile", mobile, "password", password, "nickname", "", "avatar", "",
                "realname", "", "icard", "", "is_identification", 1, "integral", 0, "balance", BigDecimal.ZERO.setScale(2),
                "sign_date", "", "addresses", new JsonArray(), "favourites", new JsonArray(), "cart", new JsonArray(),
                "integral_log", new JsonArray(), "balance_log", new JsonArray());
        users.put(id, u);
        return u;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new session: refresh token and first access token (LoginBean data). */
    private JsonObject issueTokens(JsonObject u) {
        String refresh = hex(32);
        refreshTokens.put(refresh, u.get("id").getAsInt());
        return newToken(u, refresh);
    }

    private JsonObject newToken(JsonObject u, String refresh) {
        String token = hex(32);
        int lifetime = config.get("token_lifetime").getAsInt();
        tokens.put(token, obj("user_id", u.get("id"), "refresh_token", refresh, "expires", now() + lifetime));
        return obj("token", token, "expires_in", lifetime, "refresh_token", refresh);
    }

    /** An endpoint meant for a user: answers "请先登录" without a valid token. */
    private Handler user(UserHandler h) {
        return r -> {
            JsonObject u = me(r);
            return u == null ? fail(NEED_LOGIN, "请先登录") : h.handle(r, u);
        };
    }

    /** The user of the Auth-Token header, or null when missing, unknown, revoked or expired. */
    private JsonObject me(Req r) {
        JsonObject session = tokens.get(r.token);
        if (session == null) {
            return null;
        }
        if (session.get("expires").getAsLong() < now()) {
            tokens.remove(r.token);
            return null;
        }
        return users.get(session.get("user_id").getAsInt());
    }

    private void addLog(JsonObject u, String log, int type, String amount) {
        u.getAsJsonArray(log).add(obj("id", nextId++, "type", type, "balance", amount, "create_time", now()));
    }

    private JsonObject goods(String skuId) {
        for (JsonElement e : goods) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the goods beans read (ShopBean, ShopCollectBean, ShopDetailBean, cart produce). */
    private JsonObject goodsView(JsonObject g) {
        return obj("skuId", g.get("skuId"), "skuName", g.get("skuName"),
                "whiteImage", base + "img/" + g.get("skuId").getAsString() + ".png",
                "lowestPrice", g.get("lowestPrice"), "goodsintegral", g.get("goodsintegral"),
                "goods_type", g.get("goods_type"), "delivery", g.get("delivery"), "store", g.get("store"),
                "sales", g.get("sales"), "create_time", g.get("create_time"));
    }

    private JsonObject cartLine(JsonObject u, String skuId) {
        return find(u.getAsJsonArray("cart"), "skuId", skuId);
    }

    private int removeCartLines(JsonObject u, List<String> skuIds) {
        int removed = 0;
        for (Iterator<JsonElement> it = u.getAsJsonArray("cart").iterator(); it.hasNext(); ) {
            if (skuIds.contains(it.next().getAsJsonObject().get("skuId").getAsString())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private JsonObject address(JsonObject u, int id) {
        return find(u.getAsJsonArray("addresses"), "id", id);
    }

    private JsonObject order(String orderNumber) {
        for (JsonObject o : orders) {
            if (o.get("ordernumber").getAsString().equals(orderNumber)) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + orderNumber);
    }

    private JsonObject myOrder(JsonObject u, String orderNumber) {
        for (JsonObject o : orders) {
            if (o.get("ordernumber").getAsString().equals(orderNumber) && o.get("user_id").equals(u.get("id"))) {
                return o;
            }
        }
        return null;
    }

    private String newNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextNumber++ % 10000);
    }

    private static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray filter(JsonArray array, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray children(JsonArray tree, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            if (e.getAsJsonObject().get("parent_id").getAsInt() == parent) {
                out.add(e);
            }
        }
        return out;
    }

    /** page (from 1) and pageSize of a list, with total. */
    private static JsonObject page(Req r, List<JsonObject> list) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.min(list.size(), (Math.max(1, r.intParam("page", 1)) - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject o : list.subList(from, Math.min(list.size(), from + size))) {
            data.add(o);
        }
        JsonObject out = ok("成功", data);
        out.addProperty("total", list.size());
        return out;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return obj("errCode", 0, "message", message, "data", data);
    }

    private static JsonObject fail(int errCode, String message) {
        return obj("errCode", errCode, "message", message, "data", null);
    }

    /** A JSON object from key/value pairs (JsonElement, Number, String, Boolean or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String key = (String) kv[i];
            if (v == null) {
                o.add(key, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    private static BigDecimal money(String s) {
        return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String hex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) {
            s.append(Integer.toHexString(random.nextInt(16)));
        }
        return s.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
