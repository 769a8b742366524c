/*
 * Stand-in for the app's backend API (ApiConfig's release host), which can't be had here.
 * A small HTTP server on a free loopback port that answers the endpoints of ApiService, LoginApi,
 * PayApi, UserApiService and PaymentApi in the app's envelope {status, code, message, data}.
 * Users, verify codes, progress, orders and vouchers live in memory and come from the requests;
 * levels, lessons, library and products come from backend-data.json beside this file.
 * Orders stay unpaid until a test's own call to markPaid.
 */
package backend.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int OK = 200;
    public static final int SESSION_EXPIRED = 10009;
    public static final int ORDER_ALREADY_CONFIRMED = 41015;
    public static final int UNPAID_ORDER_WAITS = 10011;
    public static final int FAILED = 500;

    /** A reply: code and data, or code and message. */
    static final class Reply {
        final int code;
        final String message;
        final JsonElement data;

        Reply(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** One request: path parameters, JSON body (or null) and the caller, if the token is known. */
    static final class Call {
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject body;
        JsonObject user;
        boolean tokenGiven;
        byte[] raw;
        String contentType;
    }

    private final Gson gson = new Gson();
    private final JsonObject content;
    private final Map<Pattern, BiFunction<Call, String, Reply>> routes = new LinkedHashMap<>();
    private final Map<Long, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final Map<Long, Map<Long, Integer>> progress = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Set<String> usedVouchers = new HashSet<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextUserId = 1000;
    private long nextOrder = 1;
    private HttpServer server;
    private static BackendServer shared;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        registerRoutes();
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.createContext("/files/", backend::handleFile);
        backend.server.createContext("/pay/midtrans", backend::handleMidtransPage);
        backend.server.start();
        return backend;
    }

    /**
     * The one server of this JVM, started on first use; points the app at it through the
     * base-URL setting that PictureSelectorApp reads when the app starts.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty("fenlarix.api.baseUrl", shared.baseUrl());
            // The config hands out the sentence-evaluation service's address and credentials.
            shared.content.getAsJsonObject("config").addProperty("xfValue", EvaluationSocketServer.start().settings());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: from now on the newest version is this one, optional (0), forced (1) or asked for by nobody (2). */
    public synchronized void offerVersion(String versionNo, int upgradeType, String explain) {
        JsonObject version = content.getAsJsonObject("appVersion");
        version.addProperty("versionNo", versionNo);
        version.addProperty("upgradeType", upgradeType);
        version.addProperty("upgradeExplain", explain);
    }

    /** A test's own call: the config names this evaluation engine from now on, 3 the device's (SingSound), 1 the websocket one. */
    public synchronized void useEvaluationChannel(int accessValue) {
        content.getAsJsonObject("config").addProperty("accessValue", accessValue);
    }

    /** A test's own call: the order is paid from now on, and its user becomes a subscriber (for the product's days). */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        order.addProperty("status", 1);
        JsonObject user = users.get(order.get("userId").getAsLong());
        if (user != null) {
            long days = 0;
            for (JsonElement e : content.getAsJsonArray("products")) {
                if (num(e.getAsJsonObject(), "productId") == num(order.getAsJsonObject("request"), "productId")) days = num(e.getAsJsonObject(), "days");
            }
            subscribe(user, days);
            user.addProperty("hasPurchased", 1);
        }
    }

    /** The user subscribes for these days more, from the end of a running subscription: what the Me tab shows of it. */
    private static void subscribe(JsonObject user, long days) {
        java.time.LocalDate from = user.has("expireTime") ? java.time.LocalDate.parse(str(user, "expireTime")) : java.time.LocalDate.now();
        user.addProperty("vipStatus", 1);
        user.addProperty("vipExpireDesc", "Subscribed until");
        user.addProperty("expireTime", from.plusDays(days).toString());
    }

    private void route(String pattern, BiFunction<Call, String, Reply> handler) {
        String regex = pattern.replaceFirst("^/", "").replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.put(Pattern.compile(regex), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        Reply reply = new Reply(404, "No such endpoint: " + path, null);
        synchronized (this) {
            for (Map.Entry<Pattern, BiFunction<Call, String, Reply>> entry : routes.entrySet()) {
                Matcher matcher = entry.getKey().matcher(path);
                if (!matcher.matches()) continue;
                Call call = new Call();
                for (String name : groupNames(entry.getKey().pattern())) call.params.put(name, matcher.group(name));
                call.raw = raw;
                call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                call.body = parseBody(raw, call.contentType);
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
                call.tokenGiven = !token.isEmpty() && !"null".equals(token);
                Long userId = tokens.get(token);
                call.user = userId == null ? null : users.get(userId);
                reply = entry.getValue().apply(call, path);
                break;
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", reply.code == OK);
        envelope.addProperty("code", reply.code);
        envelope.addProperty("message", reply.message == null ? "success" : reply.message);
        envelope.add("data", reply.data);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with these bytes; none make a reply without a body. */
    private static void send(HttpExchange exchange, int status, String contentType, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static List<String> groupNames(String regex) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) names.add(m.group(1));
        return names;
    }

    private static JsonObject parseBody(byte[] raw, String contentType) {
        if (raw.length == 0 || contentType == null || !contentType.contains("json")) return new JsonObject();
        JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        if (element.isJsonObject()) return element.getAsJsonObject();
        JsonObject wrapped = new JsonObject();
        wrapped.add("value", element);
        return wrapped;
    }

    private static Reply ok(JsonElement data) {
        return new Reply(OK, null, data);
    }

    private static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    /** Runs the handler for a signed-in caller; an unknown or missing token is an expired session. */
    private static BiFunction<Call, String, Reply> signedIn(BiFunction<Call, String, Reply> handler) {
        return (call, path) -> call.user == null
                ? fail(SESSION_EXPIRED, "Your session has expired, please log in again")
                : handler.apply(call, path);
    }

    private JsonObject newUser(int type) {
        JsonObject user = new JsonObject();
        long id = ++nextUserId;
        user.addProperty("id", id);
        user.addProperty("uid", id);
        user.addProperty("type", type);
        // 2 = still to be onboarded (age and role), 1 = onboarded.
        user.addProperty("status", 2);
        user.addProperty("vipStatus", 0);
        user.addProperty("hasPurchased", 0);
        user.addProperty("uage", 0);
        users.put(id, user);
        return user;
    }

    /** The login/register reply: a fresh token and the user. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsLong());
        JsonObject bean = new JsonObject();
        bean.addProperty("jwtToken", token);
        bean.addProperty("jwtExpireTime", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        bean.addProperty("showType", 1);
        bean.add("userInfo", user);
        return bean;
    }

    private boolean codeMatches(JsonObject body, int type) {
        String code = verifyCodes.get(str(body, "identify") + "#" + type);
        return code != null && code.equals(str(body, "verifyCode"));
    }

    private JsonObject level(long packageId) {
        for (JsonElement e : content.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("coursePackageId").getAsLong() == packageId) return e.getAsJsonObject();
        }
        return content.getAsJsonArray("levels").get(0).getAsJsonObject();
    }

    private JsonObject lesson(long lessonId) {
        for (JsonElement e : content.getAsJsonArray("lessons")) {
            if (e.getAsJsonObject().get("lessonId").getAsLong() == lessonId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The module states of a user: the first module of each lesson is open (1), the rest locked (0). */
    private int moduleState(JsonObject user, long lessonModelId, boolean first) {
        Map<Long, Integer> states = progress.computeIfAbsent(user.get("id").getAsLong(), k -> new ConcurrentHashMap<>());
        return states.getOrDefault(lessonModelId, first ? 1 : 0);
    }

    private JsonObject lessonDetail(JsonObject user, JsonObject lesson) {
        JsonObject detail = new JsonObject();
        detail.addProperty("baseLessonId", lesson.get("lessonId").getAsLong());
        detail.addProperty("packageId", lesson.get("packageId").getAsLong());
        detail.addProperty("lessonName", lesson.get("lessonName").getAsString());
        detail.addProperty("weekName", lesson.get("weekName").getAsString());
        detail.addProperty("levelName", lesson.get("levelName").getAsString());
        detail.addProperty("isToBuy", 0);
        detail.addProperty("storyUrl", baseUrl() + "files/lesson/" + lesson.get("lessonId").getAsLong() + ".zip");
        detail.addProperty("lessonSize", "0.1");
        JsonArray modules = new JsonArray();
        boolean first = true;
        for (JsonElement e : lesson.getAsJsonArray("modules")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            module.addProperty("isOk", moduleState(user, module.get("lessonModelId").getAsLong(), first));
            if (module.get("fileType").getAsInt() == 21 || module.get("fileType").getAsInt() == 26) {
                // A video or sing module streams its file from the content server (this one; it has no videos).
                module.addProperty("fileUrl", baseUrl() + "files/video/" + module.get("fileName").getAsString());
            }
            modules.add(module);
            first = false;
        }
        detail.add("modelList", modules);
        return detail;
    }

    /** How many of the lesson's modules are done (2) for this user. */
    private int modulesDone(JsonObject user, JsonObject lesson) {
        int done = 0;
        for (JsonElement m : lessonDetail(user, lesson).getAsJsonArray("modelList")) {
            if (m.getAsJsonObject().get("isOk").getAsInt() == 2) done++;
        }
        return done;
    }

    /** Whether every module of the lesson is done for this user. */
    private boolean lessonDone(JsonObject user, JsonObject lesson) {
        return modulesDone(user, lesson) == lesson.getAsJsonArray("modules").size();
    }

    /** The course map of a level: its lessons by week; a lesson opens when the one before it is done. */
    private JsonObject courseList(JsonObject user, long packageId) {
        JsonObject list = new JsonObject();
        JsonArray weeks = new JsonArray();
        Map<String, JsonArray> byWeek = new LinkedHashMap<>();
        boolean open = true;
        long current = 0;
        for (JsonElement e : content.getAsJsonArray("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lesson.get("packageId").getAsLong() != packageId) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"lessonId", "lessonName", "weekName", "packageId"}) item.add(key, lesson.get(key));
            item.add("lessonIcon", lesson.get("iconUrl"));
            item.add("treeName", lesson.get("lessonName"));
            item.addProperty("lock", open ? 0 : 1);
            // A lesson for subscribers only is bought first.
            item.addProperty("lockBuy", num(lesson, "subscribersOnly") == 1 && user.get("vipStatus").getAsInt() != 1 ? 1 : 0);
            if (open) current = lesson.get("lessonId").getAsLong();
            open = open && lessonDone(user, lesson);
            byWeek.computeIfAbsent(lesson.get("weekName").getAsString(), k -> new JsonArray()).add(item);
        }
        for (Map.Entry<String, JsonArray> week : byWeek.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("weekName", week.getKey());
            w.add("lessonList", week.getValue());
            weeks.add(w);
        }
        list.add("courseList", weeks);
        list.addProperty("lastPage", 1);
        list.addProperty("localIndex", current);
        list.add("levelInfo", level(packageId));
        // The banner over the map: a game, downloaded from this server.
        JsonObject banner = content.getAsJsonObject("libraryBanner").deepCopy();
        banner.addProperty("cocosUrl", baseUrl() + "files/game/" + num(banner, "cocosId") + ".zip");
        list.add("libraryBanner", banner);
        list.addProperty("vipStatus", user.get("vipStatus").getAsInt());
        return list;
    }

    /** A lesson's resources as the app unpacks them: one folder a module, each with its index.html. */
    private byte[] lessonZip(JsonObject lesson) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (JsonElement m : lesson.getAsJsonArray("modules")) {
            String name = m.getAsJsonObject().get("fileName").getAsString();
            files.put(name + "/index.html", ("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return zip(files);
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The Midtrans payment page's stand-in: it takes no payment and shows whether the order is paid. */
    private synchronized void handleMidtransPage(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        JsonObject order = orders.get(query.replaceFirst("^orderNo=", ""));
        String state = order == null ? "No such order" : order.get("status").getAsInt() == 1 ? "Paid" : "Not paid";
        send(exchange, order == null ? 404 : 200, "text/html; charset=utf-8",
                ("<html><body>" + state + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] upload = uploads.get(path.replaceFirst("^/files/uploads/", ""));
        if (upload != null) {
            send(exchange, 200, "application/octet-stream", upload);
            return;
        }
        Matcher page = Pattern.compile("/files/library/(\\d+)").matcher(path);
        if (page.matches()) {
            send(exchange, 200, "text/html; charset=utf-8", ("<html><body>" + page.group(1) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A game's files: its index.html; a picture book's: its pages' pictures and sounds.
        Matcher game = Pattern.compile("/files/game/(\\d+)\\.zip").matcher(path);
        if (game.matches()) {
            send(exchange, 200, "application/zip", zip(Map.of("index.html", ("<html><body>game " + game.group(1) + "</body></html>").getBytes(StandardCharsets.UTF_8))));
            return;
        }
        Matcher book = Pattern.compile("/files/book/(\\d+)\\.zip").matcher(path);
        JsonElement pages = book.matches() ? content.getAsJsonObject("library").getAsJsonObject("pictureBooks").get(book.group(1)) : null;
        if (pages != null) {
            Map<String, byte[]> files = new LinkedHashMap<>();
            for (JsonElement bookPage : pages.getAsJsonArray()) {
                files.put(str(bookPage.getAsJsonObject(), "imgName"), new byte[0]);
                files.put(str(bookPage.getAsJsonObject(), "audioName"), new byte[0]);
            }
            send(exchange, 200, "application/zip", zip(files));
            return;
        }
        Matcher m = Pattern.compile("/files/lesson/(\\d+)\\.zip").matcher(path);
        JsonObject lesson = m.matches() ? lesson(Long.parseLong(m.group(1))) : null;
        send(exchange, lesson == null ? 404 : 200, "application/zip", lesson == null ? new byte[0] : lessonZip(lesson));
    }

    private JsonObject createOrder(JsonObject user, JsonObject body) {
        JsonObject order = new JsonObject();
        String orderNo = "ORDER" + (nextOrder++);
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderId", nextOrder);
        order.addProperty("id", nextOrder);
        order.addProperty("userId", user.get("id").getAsLong());
        // 0 = unpaid; only markPaid sets 1, but a free course is complete when ordered.
        order.addProperty("status", 0);
        order.add("request", body);
        order.addProperty("createTimeStr", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        // Midtrans (3) and Google Play (4) pay a subscription; a course is paid by card.
        order.addProperty("channel", num(body, "payType") == 3 ? "midtrans" : num(body, "payType") == 4 ? "google" : "stripe");
        for (JsonElement e : content.getAsJsonArray("courseMarkets")) {
            if (num(e.getAsJsonObject(), "marketId") == num(body, "courseMarketId")) {
                order.add("totalPrice", e.getAsJsonObject().get("price"));
                order.add("promotionPrice", e.getAsJsonObject().get("price"));
                order.add("originalPrice", e.getAsJsonObject().get("price"));
                order.add("courseType", e.getAsJsonObject().get("courseType"));
                order.add("lessonDesc", e.getAsJsonObject().get("lessonDesc"));
                order.add("levelName", e.getAsJsonObject().get("levelName"));
                if (num(e.getAsJsonObject(), "price") == 0) order.addProperty("status", 1);
            }
        }
        if (num(body, "payType") == 3) {
            // Midtrans orders are paid on a web page; this one only tells the order's state.
            order.addProperty("payUrl", baseUrl() + "pay/midtrans?orderNo=" + orderNo);
        }
        orders.put(orderNo, order);
        return order;
    }

    /** The user's orders; none without a user. */
    private List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (user != null && order.get("userId").getAsLong() == user.get("id").getAsLong()) own.add(order);
        }
        return own;
    }

    /** The user's order of this course market in this status, or null. */
    private JsonObject marketOrder(JsonObject user, long marketId, int status) {
        for (JsonObject order : ordersOf(user)) {
            if (order.get("status").getAsInt() == status && num(order.getAsJsonObject("request"), "courseMarketId") == marketId) return order;
        }
        return null;
    }

    private JsonObject ownOrder(JsonObject user, JsonObject body) {
        for (JsonObject order : ordersOf(user)) {
            boolean same = order.get("orderNo").getAsString().equals(str(body, "orderNo"))
                    || order.get("orderId").getAsLong() == num(body, "orderId");
            if (same) return order;
        }
        return null;
    }

    private void registerRoutes() {
        // ---- user and session (LoginApi, UserApiService) ----
        route("api/user/start", (c, p) -> {
            JsonObject bean = session(newUser(2));
            // 3 = route on the user's status (2 = onboarding first).
            bean.addProperty("registerStrategy", 3);
            return ok(bean);
        });
        route("api/user/verifyCode/{identify}/{type}", (c, p) -> {
            String code = String.format("%04d", random.nextInt(10000));
            verifyCodes.put(c.params.get("identify") + "#" + c.params.get("type"), code);
            JsonObject bean = new JsonObject();
            bean.addProperty("code", code);
            bean.addProperty("verifyToken", UUID.randomUUID().toString());
            return ok(bean);
        });
        route("api/user/register", (c, p) -> {
            String identify = str(c.body, "identify");
            if (passwords.containsKey(identify)) return fail(FAILED, "This account already exists");
            if (!codeMatches(c.body, 1)) return fail(FAILED, "The verification code is wrong");
            // A visitor who signs up keeps the progress made as a visitor.
            JsonObject user = c.user != null ? c.user : newUser(1);
            user.addProperty("type", 1);
            user.addProperty(identify.contains("@") ? "email" : "phone", identify);
            user.addProperty("username", identify);
            passwords.put(identify, str(c.body, "password"));
            return ok(session(user));
        });
        route("api/user/login", (c, p) -> {
            String identify = str(c.body, "identify");
            String password = passwords.get(identify);
            if (password == null || !password.equals(str(c.body, "password"))) {
                return fail(FAILED, "The account or password is wrong");
            }
            for (JsonObject user : users.values()) {
                if (identify.equals(str(user, "username"))) return ok(session(user));
            }
            return fail(FAILED, "The account or password is wrong");
        });
        route("api/user/find/password", (c, p) -> {
            String identify = str(c.body, "identify");
            if (!passwords.containsKey(identify)) return fail(FAILED, "No such account");
            if (!codeMatches(c.body, 2)) return fail(FAILED, "The verification code is wrong");
            passwords.put(identify, str(c.body, "password"));
            for (JsonObject user : users.values()) {
                if (identify.equals(str(user, "username"))) return ok(session(user));
            }
            return fail(FAILED, "No such account");
        });
        BiFunction<Call, String, Reply> deleteAccount = signedIn((c, p) -> {
            if (c.body.has("password") && !str(c.body, "password").equals(passwords.get(str(c.user, "username")))) {
                return fail(FAILED, "The password is wrong");
            }
            long id = c.user.get("id").getAsLong();
            users.remove(id);
            progress.remove(id);
            tokens.values().removeIf(v -> v == id);
            passwords.remove(str(c.user, "username"));
            return ok(null);
        });
        route("api/user/delete", deleteAccount);
        route("api/user/account/delete", deleteAccount);
        route("api/user/info/{userId}", signedIn((c, p) -> {
            JsonObject user = users.get(Long.parseLong(c.params.get("userId")));
            return user == null ? fail(FAILED, "No such user") : ok(user);
        }));
        route("api/user/update", signedIn((c, p) -> {
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) c.user.add(e.getKey(), e.getValue());
            }
            // Age given: onboarding is done.
            if (num(c.user, "uage") > 0) c.user.addProperty("status", 1);
            return ok(new com.google.gson.JsonPrimitive("success"));
        }));
        route("api/user/mastery", (c, p) -> {
            // The levels of mastery offered for the child's age.
            JsonArray list = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("mastery")) {
                if (num(c.body, "age") >= num(e.getAsJsonObject(), "minAge")) list.add(e);
            }
            JsonObject bean = new JsonObject();
            bean.add("masteryList", list);
            return ok(bean);
        });
        route("api/user/dispense", (c, p) -> {
            JsonObject mastery = null;
            for (JsonElement e : content.getAsJsonArray("mastery")) {
                if (num(e.getAsJsonObject(), "masteryId") == num(c.body, "masteryId")) mastery = e.getAsJsonObject();
            }
            if (mastery == null || num(c.body, "age") < num(mastery, "minAge")) return fail(FAILED, "Choose how much English the child knows");
            // The age page's visitor was not kept by the app: without a caller, the placement makes the visitor.
            JsonObject user = c.user != null ? c.user : newUser(2);
            user.add("uage", c.body.get("age"));
            user.add("masteryId", c.body.get("masteryId"));
            user.addProperty("status", 1);
            user.add("coursePackageId", mastery.get("coursePackageId"));
            JsonObject bean = session(user);
            bean.addProperty("registerStrategy", 1);
            JsonObject level = level(num(user, "coursePackageId"));
            bean.add("packageId", level.get("coursePackageId"));
            bean.add("levelName", level.get("levelName"));
            bean.add("pointDesc", level.get("pointDesc"));
            return ok(bean);
        });
        route("api/user/status", signedIn((c, p) -> ok(c.user)));
        route("api/config", (c, p) -> ok(content.get("config")));
        route("api/app/version", (c, p) -> ok(content.get("appVersion")));
        route("api/push/init", (c, p) -> ok(null));
        route("api/msg/list", signedIn((c, p) -> ok(new JsonObject())));
        route("api/file/upload", signedIn((c, p) -> {
            // The multipart body's file part is kept and served back at the address the reply gives.
            String body = new String(c.raw, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n", body.indexOf("filename=")) + 4;
            int end = body.indexOf("\r\n--" + c.contentType.replaceFirst(".*boundary=", ""), start);
            String id = UUID.randomUUID().toString();
            uploads.put(id, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            return ok(new com.google.gson.JsonPrimitive(baseUrl() + "files/uploads/" + id));
        }));
        route("api/feedback/info", signedIn((c, p) -> ok(null)));

        // ---- course map, lessons and progress (ApiService) ----
        route("api/level/list", signedIn((c, p) -> {
            JsonObject bean = new JsonObject();
            JsonArray levels = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("levels")) {
                JsonObject level = e.getAsJsonObject().deepCopy();
                level.add("name", level.get("levelName"));
                level.add("pointName", level.get("pointDesc"));
                levels.add(level);
            }
            bean.add("levelList", levels);
            bean.addProperty("title", "Choose a level");
            bean.addProperty("btn", "Start learning");
            JsonObject now = level(c.user.has("coursePackageId") ? c.user.get("coursePackageId").getAsLong() : 0);
            bean.add("userCoursePackageId", now.get("coursePackageId"));
            bean.add("nowLevelDesc", now.get("pointDesc"));
            return ok(bean);
        }));
        route("api/course/list/v10", signedIn((c, p) -> {
            long packageId = num(c.body, "packageId");
            if (packageId > 0) c.user.addProperty("coursePackageId", packageId);
            else packageId = level(c.user.has("coursePackageId") ? c.user.get("coursePackageId").getAsLong() : 0)
                    .get("coursePackageId").getAsLong();
            return ok(courseList(c.user, packageId));
        }));
        route("api/course/detail", signedIn((c, p) -> {
            JsonObject lesson = lesson(num(c.body, "lessonId"));
            return lesson == null ? fail(FAILED, "No such lesson") : ok(lessonDetail(c.user, lesson));
        }));
        route("api/course/report", signedIn((c, p) -> {
            // The older lesson page's report: the lesson, a star a third of its modules done, and the count.
            JsonObject lesson = lesson(num(c.body, "lessonId"));
            if (lesson == null) return fail(FAILED, "No such lesson");
            int modules = lesson.getAsJsonArray("modules").size();
            int done = modulesDone(c.user, lesson);
            JsonObject report = new JsonObject();
            report.add("icon", lesson.get("iconUrl"));
            report.add("title", lesson.get("lessonName"));
            report.add("name", lesson.get("weekName"));
            report.addProperty("starType", done * 3 / modules);
            JsonObject doneRow = new JsonObject();
            doneRow.addProperty("name", "Modules done");
            doneRow.addProperty("val", done + "/" + modules);
            JsonArray stats = new JsonArray();
            stats.add(doneRow);
            report.add("statInfos", stats);
            return ok(report);
        }));
        route("api/course/v2/speed", signedIn((c, p) -> {
            Map<Long, Integer> states = progress.computeIfAbsent(c.user.get("id").getAsLong(), k -> new ConcurrentHashMap<>());
            states.put(num(c.body, "lessonModelId"), (int) num(c.body, "speedVal"));
            long next = num(c.body, "nextLessonModelId");
            if (next > 0 && states.getOrDefault(next, 0) == 0) states.put(next, 1);
            return ok(new com.google.gson.JsonPrimitive("success"));
        }));
        // The older lesson pages name the lesson and the module's type, not the module: in that lesson the first
        // module of that type below the sent state takes it. A web module's own request names no lesson.
        route("api/course/speed", signedIn((c, p) -> {
            JsonObject lesson = lesson(num(c.body, "lessonModelId"));
            for (JsonElement e : lesson == null ? new JsonArray() : lessonDetail(c.user, lesson).getAsJsonArray("modelList")) {
                JsonObject module = e.getAsJsonObject();
                if (num(module, "fileType") == num(c.body, "type") && num(module, "isOk") < num(c.body, "speedVal")) {
                    progress.get(c.user.get("id").getAsLong()).put(num(module, "lessonModelId"), (int) num(c.body, "speedVal"));
                    break;
                }
            }
            return ok(new com.google.gson.JsonPrimitive("success"));
        }));
        route("api/operate/info", signedIn((c, p) -> ok(null)));
        route("api/operate/infoV2", signedIn((c, p) -> ok(null)));
        route("api/course/quizStatus", signedIn((c, p) -> ok(new com.google.gson.JsonPrimitive(0))));
        route("api/reward/info", signedIn((c, p) -> ok(new JsonArray())));
        route("api/reward/list", signedIn((c, p) -> {
            // The level's stickers: one a lesson that gives a reward, collected once the lesson is done.
            JsonArray stickers = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (num(lesson, "packageId") != num(c.body, "packageId") || !lesson.has("reward")) continue;
                JsonObject sticker = lesson.getAsJsonObject("reward").deepCopy();
                sticker.addProperty("collected", lessonDone(c.user, lesson) ? 1 : 0);
                stickers.add(sticker);
            }
            JsonObject bean = new JsonObject();
            bean.add("rewardList", stickers);
            return ok(bean);
        }));

        // ---- the parents' area: the older home and lesson tabs ----
        route("api/home/banner", (c, p) -> ok(content.get("homeBanner")));
        route("api/home/coursePackage", (c, p) -> ok(content.get("homeCourses")));
        route("api/home/course/{userId}", signedIn((c, p) -> ok(content.get("homeCourse"))));
        route("api/course/list", signedIn((c, p) -> {
            long packageId = level(c.user.has("coursePackageId") ? c.user.get("coursePackageId").getAsLong() : 0)
                    .get("coursePackageId").getAsLong();
            JsonArray lessons = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("packageId").getAsLong() != packageId) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"lessonId", "lessonName", "packageId"}) item.add(key, lesson.get(key));
                item.add("lessonIcon", lesson.get("iconUrl"));
                item.add("title", lesson.get("weekName"));
                item.addProperty("storyUrl", baseUrl() + "files/lesson/" + lesson.get("lessonId").getAsLong() + ".zip");
                lessons.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.add("courseRemindList", new JsonArray());
            bean.add("courseInfoResultList", lessons);
            return ok(bean);
        }));

        // ---- library ----
        route("api/library/catalogue/list/v2", signedIn((c, p) -> {
            JsonObject bean = new JsonObject();
            bean.add("catalogueList", content.getAsJsonObject("library").get("catalogueList"));
            bean.add("userInfo", c.user);
            bean.add("nowLevel", level(c.user.has("coursePackageId") ? c.user.get("coursePackageId").getAsLong() : 0));
            return ok(bean);
        }));
        route("api/library/resource/list", signedIn((c, p) -> {
            // A category's resources by topic; an open resource's page is on this server.
            Map<Long, JsonObject> topics = new LinkedHashMap<>();
            boolean subscriber = c.user.get("vipStatus").getAsInt() == 1;
            for (JsonElement e : content.getAsJsonObject("library").getAsJsonArray("resources")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (num(item, "catalogueId") != num(c.body, "catalogueId")) continue;
                if (subscriber) item.addProperty("lock", 0);
                item.addProperty("skipUrl", baseUrl() + "files/library/" + num(item, "resourceId"));
                if (num(item, "resourceType") != 2) item.addProperty("resourceUrl", baseUrl() + (num(item, "resourceType") == 1 ? "files/game/" : "files/book/") + num(item, "resourceId") + ".zip");
                JsonObject topic = topics.computeIfAbsent(num(item, "topicId"), id -> {
                    JsonObject t = new JsonObject();
                    JsonObject about = new JsonObject();
                    about.addProperty("topicId", id);
                    about.add("topicName", item.get("topicName"));
                    t.add("topic", about);
                    t.add("resourceList", new JsonArray());
                    return t;
                });
                topic.getAsJsonArray("resourceList").add(item);
            }
            JsonArray list = new JsonArray();
            topics.values().forEach(list::add);
            JsonObject bean = new JsonObject();
            bean.add("topicList", list);
            return ok(bean);
        }));
        route("api/library/resource/pictureBook/list", signedIn((c, p) -> {
            // A picture book's pages; its pictures and sounds come with the book's download.
            JsonElement pages = content.getAsJsonObject("library").getAsJsonObject("pictureBooks").get(str(c.body, "pictureBookId"));
            return ok(pages == null ? new JsonArray() : pages);
        }));

        // ---- vouchers ----
        route("api/card/active", signedIn((c, p) -> {
            String code = str(c.body, "code").isEmpty() ? str(c.body, "cardNo") : str(c.body, "code");
            for (JsonElement e : content.getAsJsonArray("vouchers")) {
                JsonObject voucher = e.getAsJsonObject();
                if (!voucher.get("code").getAsString().equalsIgnoreCase(code)) continue;
                if (!usedVouchers.add(code.toUpperCase())) return fail(FAILED, "This code has already been used");
                subscribe(c.user, num(voucher, "days"));
                return ok(voucher);
            }
            return fail(FAILED, "This code is not valid");
        }));

        // ---- products, subscriptions and orders (PayApi, UserApiService, PaymentApi) ----
        route("api/product/listV3", signedIn((c, p) -> {
            JsonObject bean = new JsonObject();
            bean.add("productList", content.get("products"));
            for (String text : new String[]{"payGoogleExplain", "payMidtransExplain", "payMidtransExtra"}) {
                bean.add(text, content.get(text));
            }
            bean.add("vipStatus", c.user.get("vipStatus"));
            return ok(bean);
        }));
        route("api/course/market", signedIn((c, p) -> ok(content.get("products"))));
        // A course type's market (the body's courseType; none: the full course) and what the caller has paid for:
        // type 1 trial, 2 full course, 3 both, 0 nothing.
        route("api/course/have", (c, p) -> {
            long courseType = num(c.body, "courseType") == 0 ? 2 : num(c.body, "courseType");
            JsonObject bean = new JsonObject();
            int bought = 0;
            for (JsonElement e : content.getAsJsonArray("courseMarkets")) {
                JsonObject market = e.getAsJsonObject();
                if (market.get("courseType").getAsLong() == courseType) {
                    bean.add("marketId", market.get("marketId"));
                    bean.add("price", market.get("price"));
                }
                if (marketOrder(c.user, num(market, "marketId"), 1) != null) bought |= market.get("courseType").getAsInt();
            }
            bean.addProperty("type", (bought & courseType) != 0 ? 1 : 0);
            bean.addProperty("blackType", bought);
            bean.addProperty("overType", 0);
            return ok(bean);
        });
        BiFunction<Call, String, Reply> newOrder = signedIn((c, p) -> ok(createOrder(c.user, c.body)));
        route("api/subscribe/order/save", newOrder);
        // A course already ordered and not yet paid is paid or cancelled from the order list first.
        route("api/order/create", signedIn((c, p) -> {
            if (marketOrder(c.user, num(c.body, "courseMarketId"), 0) != null) {
                return fail(UNPAID_ORDER_WAITS, "An order for this course waits for its payment");
            }
            return ok(createOrder(c.user, c.body));
        }));
        route("api/order/detail", signedIn((c, p) -> {
            JsonObject order = ownOrder(c.user, c.body);
            return order == null ? fail(FAILED, "No such order") : ok(order);
        }));
        route("api/order/list", signedIn((c, p) -> {
            // The course orders; a subscription order has no course type.
            JsonArray list = new JsonArray();
            ordersOf(c.user).stream().filter(order -> order.has("courseType")).forEach(list::add);
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalPage", 1);
            return ok(page);
        }));
        route("api/order/check", signedIn((c, p) -> {
            JsonObject order = ownOrder(c.user, c.body);
            if (order == null) return fail(FAILED, "No such order");
            // Only an order that waits for its payment can still be paid.
            return order.get("status").getAsInt() == 0 ? ok(order) : fail(FAILED, "The order can no longer be paid");
        }));
        route("api/order/cancel", signedIn((c, p) -> {
            JsonObject order = ownOrder(c.user, c.body);
            if (order == null) return fail(FAILED, "No such order");
            order.addProperty("status", 2);
            return ok(order);
        }));
        route("api/pay/google/cancel", signedIn((c, p) -> {
            JsonObject order = orders.get(str(c.body, "transactionNo"));
            if (order != null && order.get("status").getAsInt() == 0) order.addProperty("status", 2);
            return ok(null);
        }));
        // Play Billing has no Play Store here, so a receipt proves nothing: only a paid order confirms.
        route("api/pay/google/confirm", signedIn((c, p) -> {
            JsonObject order = orders.get(str(c.body, "transactionNo"));
            if (order == null) return fail(FAILED, "No such order");
            if (order.has("confirmed")) return fail(ORDER_ALREADY_CONFIRMED, "The order is already confirmed");
            if (order.get("status").getAsInt() != 1) return fail(FAILED, "The order is not paid");
            order.addProperty("confirmed", true);
            return ok(order);
        }));
        route("api/pay/order/payment", signedIn((c, p) -> fail(FAILED, "Card payments are not available")));
        route("api/pay/order/payment/result", signedIn((c, p) -> {
            int paid = 0;
            for (JsonObject order : ordersOf(c.user)) {
                if (order.get("status").getAsInt() == 1) paid++;
            }
            return ok(new com.google.gson.JsonPrimitive(paid));
        }));
        route("api/card/save", signedIn((c, p) -> fail(FAILED, "Card payments are not available")));
        route("api/card/info", signedIn((c, p) -> fail(FAILED, "Card payments are not available")));
        route("api/order/email", signedIn((c, p) -> ok(null)));
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
