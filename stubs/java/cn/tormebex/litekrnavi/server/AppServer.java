/*
 * Stand-in for the app's own HTTP API server (the backend behind RetrofitClient/ModelUtils), which is
 * not part of the project and cannot be had. A small working server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) with one handler per service path (POST, JSON body), its state in memory:
 * accounts by phone number with SMS codes and login tokens, levels/experience/coins, questions and
 * answers, glasses orders, memory routes, collected places and routes, friends, shared locations,
 * statistics, bound glasses and relatives' numbers. Catalogue data (app and glasses versions, glasses
 * prices, regions/parks, activities, level table, task rewards) comes from catalogue.json beside it.
 * Answers are {"status":0,"msg":"success","data":...} or {"status":-1,"msg":...,"data":{}}.
 * Payment queries always answer unpaid, ticket and promo codes are always refused, and pay signing
 * creates an order that never becomes paid.
 */
package cn.tormebex.litekrnavi.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppServer {

    /** A refusal: answered as status -1 with this message. */
    static class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** One request: its JSON body and the user its token names (null if none or wrong). */
    class Req {
        final JsonObject b;
        final User user;

        Req(JsonObject b) {
            this.b = b;
            this.user = auth(b);
        }

        User user() throws Fail {
            if (user == null) throw new Fail("token error");
            return user;
        }

        String s(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String k) throws Fail {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail("no " + k);
            return v;
        }

        int i(String k) {
            String v = s(k);
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        double d(String k) {
            String v = s(k);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        JsonArray a(String k) {
            JsonElement e = b.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    static class User {
        final String phone;
        String token, nickname, mobileToken, groupCode, imAccount, imToken, age = "", vision = "", qualification = "", device = "";
        int sex, experience, gold, steps, sales;
        final Map<String, String> done = new HashMap<>();
        final List<JsonObject> places = new ArrayList<>(), routines = new ArrayList<>(), found = new ArrayList<>(),
                relatives = new ArrayList<>(), orders = new ArrayList<>(), navigations = new ArrayList<>();
        final Map<String, String> friends = new LinkedHashMap<>();
        final Map<String, Route> routes = new LinkedHashMap<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    static class Route {
        final JsonArray raw = new JsonArray();
        JsonArray merged = new JsonArray(), voice = new JsonArray();
        double distance;
    }

    static class Share {
        String id, receiverPhone;
        int method;
        User initiator, receiver;
        JsonObject initiatorPos, receiverPos;
        boolean active = true, receiverLeft;
    }

    private static final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final JsonObject catalogue;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<JsonObject> statistics = new ArrayList<>();
    private final Map<String, String> regionCodes = new HashMap<>();
    private int nextId = 1;
    /** The SMS sent, as "phone:message_type" (1 a login code, 2 an invitation to download). */
    private final List<String> outbox = new ArrayList<>();
    private HttpServer http;

    public AppServer() {
        catalogue = JsonParser.parseReader(new InputStreamReader(
                AppServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        accountHandlers();
        personHandlers();
        favouriteHandlers();
        memoryHandlers();
        shopHandlers();
        shareHandlers();
        deviceHandlers();
        statisticsHandlers();
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL to put in HttpConstant.BASE_URL. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS the server has sent so far, oldest first, as "phone:message_type". */
    public synchronized List<String> sentMessages() {
        return new ArrayList<>(outbox);
    }

    /** Runs the stand-in alone: {@code AppServer [port]}; prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler h = handlers.get(path.substring(path.lastIndexOf('/') + 1));
        JsonObject answer = new JsonObject();
        int code = 200;
        if (h == null || !"POST".equals(ex.getRequestMethod())) {
            code = 404;
            answer.addProperty("status", -1);
            answer.addProperty("msg", "no such api");
        } else {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            synchronized (this) {
                try {
                    Object data = h.handle(new Req(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
                    answer.addProperty("status", 0);
                    answer.addProperty("msg", "success");
                    if (data != null) answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                } catch (Fail f) {
                    answer.addProperty("status", -1);
                    answer.addProperty("msg", f.getMessage());
                    answer.add("data", new JsonObject());
                }
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- shared helpers ----

    private void on(String name, Handler h) {
        handlers.put("liteKrnavi" + name, h);
    }

    /** The user whose token the body carries, if access_token matches md5(token+version+timestamp+mobile_type). */
    private User auth(JsonObject b) {
        JsonElement original = b.get("access_token_original");
        User u = original == null || original.isJsonNull() ? null : tokens.get(original.getAsString());
        if (u == null) return null;
        String expected = md5(u.token + str(b, "version") + str(b, "timestamp") + str(b, "mobile_type"));
        return expected.equals(str(b, "access_token")) ? u : null;
    }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? "null" : e.getAsString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    /** One page of the list (page_index counts from 0); all of it when page_size is 0. */
    private static JsonArray page(List<JsonObject> list, Req r) {
        int size = r.i("page_size"), index = r.i("page_index");
        JsonArray out = new JsonArray();
        for (int i = size <= 0 ? 0 : size * index; i < list.size() && (size <= 0 || i < size * (index + 1)); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Gives the task's experience and coins once (daily_* tasks once a day). */
    private void task(User u, String task) {
        String mark = task.startsWith("daily_") ? today() : "done";
        if (mark.equals(u.done.get(task))) return;
        u.done.put(task, mark);
        JsonArray reward = catalogue.getAsJsonObject("tasks").getAsJsonArray(task);
        u.experience += reward.get(0).getAsInt();
        u.gold += reward.get(1).getAsInt();
    }

    private boolean doneToday(User u, String task) {
        return (task.startsWith("daily_") ? today() : "done").equals(u.done.get(task));
    }

    private String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private JsonObject region(int id) throws Fail {
        for (JsonElement e : catalogue.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("region_id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Fail("no define region");
    }

    private static final String[] REGION_KEYS = {"region_id", "region_name", "region_city", "region_text",
            "region_picture", "region_version", "region_latitude", "region_longitude"};

    // ---- account ----

    private void accountHandlers() {
        on("SendMessage", r -> {
            String phone = r.need("user_account");
            String code = code(6);
            smsCodes.put(phone, code);
            outbox.add(phone + ":" + r.i("message_type"));
            return obj("code", code);
        });
        on("UserRegister", r -> {
            String phone = r.need("user_account");
            if (users.containsKey(phone)) throw new Fail("user exist");
            if (!smsCodes.containsKey(phone)) throw new Fail("no verify code");
            User u = new User(phone);
            u.imAccount = "kr" + phone;
            u.imToken = code(32);
            users.put(phone, u);
            task(u, "phone_setting");
            return null;
        });
        on("UserLogin", r -> {
            String phone = r.need("user_account");
            User u = users.get(phone);
            if (u == null) throw new Fail("no user");
            // the token stays the same on every login: the map logs the stored user in again and drops the answer
            if (u.token == null) u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            tokens.put(u.token, u);
            return obj("user_telephone", u.phone, "user_nickname", u.nickname, "user_access_token", u.token,
                    "netease_account", u.imAccount, "netease_token", u.imToken);
        });
        on("UploadMobileToken", r -> {
            r.user().mobileToken = r.need("mobile_token");
            return null;
        });
        on("UploadRegionCode", r -> {
            regionCodes.put(String.valueOf(r.s("mobile_token")), r.need("region_code"));
            return null;
        });
        on("DownloadAppVersion", r -> obj("app_version", catalogue.get("app_version").getAsString()));
    }

    // ---- personal info, level, questions and answers, friends ----

    private void personHandlers() {
        on("UploadUserNickname", r -> {
            r.user().nickname = r.need("user_nickname");
            task(r.user, "nickname_setting");
            return null;
        });
        on("UploadUserAge", r -> {
            r.user().age = r.need("user_age");
            task(r.user, "age_setting");
            return null;
        });
        on("UploadUserSex", r -> {
            r.user().sex = r.i("user_sex");
            task(r.user, "sex_setting");
            return null;
        });
        on("UploadUserQualification", r -> {
            r.user().qualification = r.need("user_qualification");
            task(r.user, "qualification_setting");
            return null;
        });
        on("UploadUserVisionStatus", r -> {
            r.user().vision = r.need("user_vision_status");
            task(r.user, "vision_setting");
            return null;
        });
        on("UploadUserStep", r -> {
            r.user().steps += r.i("user_step_count");
            task(r.user, "daily_steps");
            return null;
        });
        on("UploadShare", r -> {
            task(r.user(), "daily_share");
            return null;
        });
        on("DownloadUserData", r -> {
            User u = r.user();
            JsonArray levels = catalogue.getAsJsonArray("levels");
            int level = 0;
            while (level < levels.size() && u.experience >= levels.get(level).getAsInt()) level++;
            int next = level < levels.size() ? levels.get(level).getAsInt() - u.experience : 0;
            JsonObject o = obj("age", u.age, "sex", u.sex, "level", level, "experience", u.experience, "gold", u.gold,
                    "next_level", next, "vision_status", u.vision, "qualification", u.qualification, "nickname", u.nickname);
            for (String task : catalogue.getAsJsonObject("tasks").keySet()) {
                o.addProperty(task, doneToday(u, task));
            }
            return o;
        });
        on("DownloadUserLevel", r -> obj("step_total", r.user().steps, "collect_locate_total", r.user.places.size(),
                "find_locate_total", r.user.found.size()));
        on("UploadUserAskQuestion", r -> {
            User u = r.user();
            JsonObject q = obj("question_id", nextId++, "question_nickname", u.nickname != null ? u.nickname : u.phone,
                    "question_content", r.need("question_content"), "answers", new JsonArray(), "asker", u.phone);
            questions.add(0, q);
            task(u, "daily_ask");
            return null;
        });
        on("DownloadAskQuestionList", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : questions) list.add(copy(q, "question_id", "question_nickname", "question_content"));
            return obj("question_list", page(list, r));
        });
        on("DownloadMyAskQuestionList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : questions) {
                if (q.get("asker").getAsString().equals(r.user().phone)) {
                    list.add(copy(q, "question_id", "question_nickname", "question_content"));
                }
            }
            return obj("question_list", page(list, r));
        });
        on("UploadUserAnswerQuestion", r -> {
            User u = r.user();
            JsonObject q = question(r.i("question_id"));
            q.getAsJsonArray("answers").add(obj("answer_content", r.need("answer_content"),
                    "answer_nickname", u.nickname != null ? u.nickname : u.phone, "answer_time", now()));
            task(u, "daily_answer");
            return null;
        });
        on("DownloadAnswerQuestionList", r -> {
            r.user();
            JsonObject q = question(r.i("question_id"));
            List<JsonObject> answers = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("answers")) answers.add(e.getAsJsonObject());
            JsonObject o = copy(q, "question_content", "question_nickname");
            o.add("answer_list", page(answers, r));
            return o;
        });
        on("UploadKrFriendTel", r -> {
            String tel = r.need("kr_friend");
            if (tel.equals(r.user().phone)) throw new Fail("can not add yourself");
            if (r.user.friends.containsKey(tel)) throw new Fail("friend exist");
            r.user.friends.put(tel, "");
            return null;
        });
        on("UploadKrFriendNickname", r -> {
            String tel = r.need("kr_friend");
            if (!r.user().friends.containsKey(tel)) throw new Fail("no friend");
            r.user.friends.put(tel, r.need("nickname"));
            return null;
        });
        on("DownloadKrFriendList", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> f : r.user().friends.entrySet()) {
                list.add(obj("friend_name", f.getValue(), "friend_tel", f.getKey(), "is_register", users.containsKey(f.getKey())));
            }
            return obj("kr_friend_list", list);
        });
        on("DownloadAccountListWhetherRegister", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.a("account_list")) {
                list.add(obj("account", e.getAsString(), "is_register", users.containsKey(e.getAsString())));
            }
            return obj("account_register_list", list);
        });
        on("UploadNavigationRecord", r -> {
            User u = r.user();
            double distance = r.d("distance");
            int shorter = 0, all = 0;
            for (User other : users.values()) {
                for (JsonObject n : other.navigations) {
                    all++;
                    if (n.get("distance").getAsDouble() < distance) shorter++;
                }
            }
            JsonObject record = obj("navigation_id", nextId++, "kr_friend", r.s("kr_friend"), "start_name", r.s("start_name"),
                    "final_name", r.s("final_name"), "distance", distance, "navigation_duration", r.i("navigation_duration"));
            u.navigations.add(record);
            task(u, "daily_navigation");
            return obj("navigation_id", record.get("navigation_id"), "navigation_percent", all == 0 ? 1f : (float) shorter / all);
        });
    }

    private JsonObject question(int id) throws Fail {
        for (JsonObject q : questions) {
            if (q.get("question_id").getAsInt() == id) return q;
        }
        throw new Fail("no question");
    }

    // ---- collected places and routes, found places ----

    private void favouriteHandlers() {
        on("UploadCollectLocate", r -> {
            addPlace(r.user(), r.need("collect_locate_name"), r.s("collect_locate_address"),
                    r.d("collect_locate_latitude"), r.d("collect_locate_longitude"));
            return null;
        });
        on("UploadCollectMultiLocate", r -> {
            for (JsonElement e : r.a("collect_locate_list")) {
                JsonObject p = e.getAsJsonObject();
                addPlace(r.user(), p.get("collect_locate_name").getAsString(), str(p, "collect_locate_address"),
                        p.get("collect_locate_latitude").getAsDouble(), p.get("collect_locate_longitude").getAsDouble());
            }
            return null;
        });
        on("DownloadCollectLocate", r -> obj("collect_message", page(r.user().places, r)));
        on("DeleteCollectLocate", r -> {
            String name = r.need("collect_locate_name");
            if (!r.user().places.removeIf(p -> p.get("location_name").getAsString().equals(name))) throw new Fail("no collect locate");
            return null;
        });
        on("UploadCollectRoutine", r -> {
            // is_saved: newly collected (false when it was collected already)
            boolean had = removeRoutine(r.user(), r.b);
            r.user.routines.add(0, routine(r.b));
            return obj("is_saved", !had);
        });
        on("UploadCollectMultiRoutine", r -> {
            for (JsonElement e : r.a("collect_routine_list")) {
                removeRoutine(r.user(), e.getAsJsonObject());
                r.user.routines.add(0, routine(e.getAsJsonObject()));
            }
            return null;
        });
        on("DownloadCollectRoutine", r -> obj("collect_routine_list", page(r.user().routines, r)));
        on("DeleteCollectRoutine", r -> {
            if (!removeRoutine(r.user(), r.b)) throw new Fail("no collect routine");
            return null;
        });
        on("UploadFindLocate", r -> {
            r.user().found.add(0, copy(r.b, "find_locate_poi_id", "find_locate_name", "find_locate_address",
                    "find_locate_longitude", "find_locate_latitude"));
            return null;
        });
        on("DownloadFindLocate", r -> obj("find_locate_list", page(r.user().found, r)));
    }

    private void addPlace(User u, String name, String address, double latitude, double longitude) {
        u.places.removeIf(p -> p.get("location_name").getAsString().equals(name));
        u.places.add(0, obj("location_name", name, "collect_locate_address", address,
                "location_latitude", latitude, "location_longitude", longitude));
    }

    private static JsonObject routine(JsonObject b) {
        return copy(b, "collect_routine_name", "collect_routine_way", "collect_routine_way_detail",
                "collect_routine_start_name", "collect_routine_start_longitude", "collect_routine_start_latitude",
                "collect_routine_final_name", "collect_routine_final_longitude", "collect_routine_final_latitude",
                "collect_routine_distance", "collect_routine_crossroad");
    }

    /** Removes the collected route with the same name, way and way detail; true if there was one. */
    private static boolean removeRoutine(User u, JsonObject b) {
        String key = str(b, "collect_routine_name") + "|" + str(b, "collect_routine_way") + "|" + str(b, "collect_routine_way_detail");
        return u.routines.removeIf(x -> key.equals(str(x, "collect_routine_name") + "|" + str(x, "collect_routine_way")
                + "|" + str(x, "collect_routine_way_detail")));
    }

    // ---- memory routes ----

    private Route route(Req r) throws Fail {
        Route route = r.user().routes.get(r.need("memory_routine_name"));
        if (route == null) throw new Fail("no memory routine");
        return route;
    }

    private void memoryHandlers() {
        on("DownloadMemoryRoutineList", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Route> e : r.user().routes.entrySet()) {
                list.add(obj("memory_routine_name", e.getKey(), "memory_routine_distance", e.getValue().distance));
            }
            return obj("memory_routine", list);
        });
        on("MemoryRoutineRequestName", r -> {
            String name = r.need("memory_routine_name");
            int number = 0;
            for (String n : r.user().routes.keySet()) {
                if (n.equals(name) || n.matches(java.util.regex.Pattern.quote(name) + "_\\d+")) number++;
            }
            return obj("is_exist", number > 0, "number", number);
        });
        on("UploadMemoryRoutineRawData", r -> {
            Route route = r.user().routes.computeIfAbsent(r.need("memory_routine_name"), k -> new Route());
            route.raw.add(obj("routine", obj("trace", r.a("memory_routine_trace"), "turn", r.a("memory_routine_turn"))));
            return null;
        });
        on("DownloadMemoryRoutineRawData", r -> obj("memory_routine", route(r).raw));
        on("UploadMemoryRoutineMergedData", r -> {
            Route route = r.user().routes.computeIfAbsent(r.need("memory_routine_name"), k -> new Route());
            route.merged = r.a("memory_routine_detail");
            route.distance = r.d("memory_routine_distance");
            return null;
        });
        on("DownloadMemoryRoutineMergedData", r -> obj("memory_routine", route(r).merged));
        on("UploadMobileMemoryRoutineMergedVoice", r -> {
            route(r).voice = r.a("memory_routine_voice_list");
            return null;
        });
        on("DownloadMobileMemoryRoutineMergedVoice", r -> obj("memory_routine_voice", route(r).voice));
        on("RenameMemoryRoutine", r -> {
            String name = r.need("memory_routine_name"), newName = r.need("new_memory_routine_name");
            Route route = route(r);
            if (r.user.routes.containsKey(newName)) throw new Fail("memory routine name exist");
            Map<String, Route> renamed = new LinkedHashMap<>();
            for (Map.Entry<String, Route> e : r.user.routes.entrySet()) {
                renamed.put(e.getKey().equals(name) ? newName : e.getKey(), e.getValue());
            }
            r.user.routes.clear();
            r.user.routes.putAll(renamed);
            return null;
        });
        on("DeleteMemoryRoutine", r -> {
            route(r);
            r.user.routes.remove(r.s("memory_routine_name"));
            return null;
        });
    }

    // ---- shop: glasses, orders, payment, activities, regions ----

    private JsonObject glasses(int id) throws Fail {
        JsonObject g = catalogue.getAsJsonObject("glasses").getAsJsonObject(String.valueOf(id));
        if (g == null) throw new Fail("no glasses");
        return g;
    }

    /**
     * Records an unpaid order; payment never arrives here. Glasses id 3 is the bundle of 1 and 2, its
     * amount the two counts packed as the count of 2, "000", the count of 1 (10002: one of 2, two of 1).
     */
    private JsonObject order(User u, int glassesId, int amount, Req r) throws Fail {
        JsonObject g = glasses(glassesId == 3 ? 1 : glassesId);
        double fee = amount * g.get("price").getAsDouble();
        if (glassesId == 3) {
            String packed = String.valueOf(amount);
            int cut = packed.lastIndexOf("000");
            if (cut < 1 || cut + 3 == packed.length()) throw new Fail("no amount");
            fee = Integer.parseInt(packed.substring(cut + 3)) * g.get("price").getAsDouble()
                    + Integer.parseInt(packed.substring(0, cut)) * glasses(2).get("price").getAsDouble();
        }
        JsonObject o = obj("order", "KR" + System.currentTimeMillis() + code(4),
                "order_subject", "眼镜" + (glassesId == 3 ? "1+2" : g.get("type").getAsString()),
                "order_name", r.s("order_name"), "order_tel", r.s("order_tel"), "order_address", r.s("order_address"),
                "order_amount", amount, "order_fee", fee, "order_time", now(),
                "deliver_time", g.get("deliver_time").getAsString());
        u.orders.add(0, o);
        return o;
    }

    private void shopHandlers() {
        on("DownloadGlassesPriceAndDeliverTime", r -> glasses(r.i("glasses_id")));
        on("DownloadGlassesDeliverTime", r -> obj("deliver_time", catalogue.get("deliver_time").getAsString()));
        on("GlassesPaymentOpen", r -> obj("New_Year_Sale", catalogue.get("new_year_sale").getAsBoolean()));
        on("DownloadGlassesOrder", r -> obj("order_list", r.user().orders));
        on("SignAliPay", r -> {
            JsonObject o = order(r.user(), r.i("glasses_id"), r.i("order_amount"), r);
            return obj("order", o.get("order"), "sign", md5(o.toString()));
        });
        on("SignWechatPay", r -> {
            JsonObject o = order(r.user(), r.i("glasses_id"), r.i("order_amount"), r);
            return obj("order", o.get("order"), "prepay_id", "wx" + md5(o.toString()));
        });
        on("BuyGlassesActivityAliPay", r -> {
            JsonObject o = activityOrder(r);
            return obj("order", o.get("order"), "sign", md5(o.toString()));
        });
        on("BuyGlassesActivityFirstSignWechatPay", r -> {
            JsonObject o = activityOrder(r);
            return obj("order", o.get("order"), "prepay_id", "wx" + md5(o.toString()));
        });
        on("SignPrepayidWechatPay", r -> {
            r.user();
            String prepayId = r.need("prepayid"), nonce = code(16), time = String.valueOf(System.currentTimeMillis() / 1000);
            return obj("partnerid", "stand-in", "prepayid", prepayId, "noncestr", nonce, "timestamp", time,
                    "sign", md5(prepayId + nonce + time));
        });
        on("QueryPay", r -> {
            r.user();
            throw new Fail("unpaid");
        });
        on("CheckPromoCode", r -> {
            r.user();
            throw new Fail("no promo code");
        });
        on("DownloadActivityList", r -> catalogue.getAsJsonArray("activities"));
        on("RequestNewYearActivity", r -> newYear(r.user()));
        on("DownloadNewYearActivityOverTime", r -> newYear(r.user()));
        on("DownloadWhetherBuyGlasses", r -> newYear(r.user()));
        on("UploadNewYearActivity", r -> {
            if (r.user().groupCode == null) r.user.groupCode = code(6);
            return newYear(r.user);
        });
        on("JoinNewYearActivity", r -> {
            String code = r.need("code");
            for (User u : users.values()) {
                if (code.equals(u.groupCode) && u != r.user()) {
                    r.user.groupCode = code;
                    return newYear(r.user);
                }
            }
            throw new Fail("no code");
        });
        on("DownloadDefineRegionList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("regions")) list.add(copy(e.getAsJsonObject(), REGION_KEYS));
            return obj("define_region_list", list);
        });
        on("DownloadDefineRegionInfo", r -> {
            JsonArray list = new JsonArray();
            list.add(copy(region(r.i("region_id")), REGION_KEYS));
            return obj("define_region_list", list);
        });
        on("DownloadDefineRegionDetail", r -> copy(region(r.i("region_id")), "define_region_POI_list",
                "define_region_POI_scene_list", "define_region_POI_relation_list", "define_region_share_routine_list"));
        on("DownloadDefineAreaTicketExist", r -> {
            region(r.i("region_id"));
            throw new Fail("no ticket code");
        });
        on("UploadTicketCodeExist", r -> {
            region(r.i("region_id"));
            throw new Fail("no ticket code");
        });
    }

    private JsonObject activityOrder(Req r) throws Fail {
        User u = r.user();
        int venus = r.i("venus_amount"), intoer = r.i("intoer_amount");
        if (venus + intoer <= 0) throw new Fail("no amount");
        return order(u, venus > 0 ? 2 : 1, venus > 0 ? venus : intoer, r);
    }

    /** The user's group-buy state: group code, members in it, end time; venus/intoer stay false as nothing is ever paid. */
    private JsonObject newYear(User u) {
        int number = 0;
        for (User other : users.values()) {
            if (u.groupCode != null && u.groupCode.equals(other.groupCode)) number++;
        }
        return obj("code", u.groupCode, "number", number, "New_Year_over_time", catalogue.get("new_year_over_time").getAsLong(),
                "is_launch", u.groupCode != null, "venus", false, "intoer", false);
    }

    // ---- shared locations ----

    private Share share(String id) throws Fail {
        for (Share s : shares) {
            if (s.id.equals(id) && s.active) return s;
        }
        throw new Fail("no locate share");
    }

    private Share current(User u) {
        for (Share s : shares) {
            if (s.active && (s.initiator == u || (s.receiver == u && !s.receiverLeft))) return s;
        }
        return null;
    }

    private void shareHandlers() {
        on("InitiateLocateShare", r -> {
            User u = r.user();
            // refusals the app tells apart: "do not invite yourself", else the friend is busy sharing
            if (u.phone.equals(r.s("receiver"))) throw new Fail("do not invite yourself");
            User friend = r.s("receiver") == null ? null : users.get(r.s("receiver"));
            if (friend != null && current(friend) != null) throw new Fail("friend in locate share");
            Share old = current(u);
            if (old != null) finish(old, u);
            Share s = new Share();
            s.id = String.valueOf(nextId++);
            s.method = r.i("initiate_method");
            s.initiator = u;
            s.receiverPhone = r.s("receiver");
            s.initiatorPos = obj("longitude", r.d("initiate_longitude"), "latitude", r.d("initiate_latitude"));
            shares.add(s);
            task(u, "daily_locate_share");
            return obj("locate_share_id", s.id, "locate_share_status", 1);
        });
        on("RequestLocateShareStatus", r -> {
            Share s = current(r.user());
            return obj("locate_share_id", s == null ? "" : s.id, "locate_share_status", s == null ? 0 : s.initiator == r.user ? 1 : 2);
        });
        on("DownloadLocateSharePushExist", r -> {
            JsonArray list = new JsonArray();
            for (Share s : shares) {
                if (s.active && s.receiver == null && r.user().phone.equals(s.receiverPhone)) {
                    list.add(obj("initiater", s.initiator.phone, "initiater_nickname", s.initiator.nickname,
                            "initiate_longitude", s.initiatorPos.get("longitude"), "initiate_latitude", s.initiatorPos.get("latitude"),
                            "locate_share_id", s.id, "type", String.valueOf(s.method)));
                }
            }
            return obj("push_list", list);
        });
        on("ReceiveLocateShare", r -> {
            Share s = share(r.need("locate_share_id"));
            User u = r.user();
            if (s.initiator == u) throw new Fail("can not receive own share");
            if (s.receiver != null && s.receiver != u) throw new Fail("locate share taken");
            if (s.receiverPhone != null && !s.receiverPhone.isEmpty() && !s.receiverPhone.equals(u.phone)) throw new Fail("access forbidden");
            s.receiver = u;
            s.receiverLeft = false;
            s.receiverPos = obj("longitude", r.d("receiver_longitude"), "latitude", r.d("receiver_latitude"));
            return null;
        });
        on("UpdateLocateShare", r -> {
            User u = r.user();
            Share s = null;
            for (Share x : shares) {
                if (x.id.equals(r.need("locate_share_id"))) s = x;
            }
            if (s == null || (s.initiator != u && s.receiver != u)) throw new Fail("no locate share");
            JsonObject pos = obj("longitude", r.d("longitude"), "latitude", r.d("latitude"));
            if (s.initiator == u) {
                if (s.active) s.initiatorPos = pos;
                // the receiver's position; 0 while nobody has joined, 360 once the receiver has left
                double lon = s.receiver == null ? 0 : s.receiverLeft ? 360 : s.receiverPos.get("longitude").getAsDouble();
                double lat = s.receiver == null ? 0 : s.receiverLeft ? 360 : s.receiverPos.get("latitude").getAsDouble();
                return obj("share_partner", s.receiver != null ? s.receiver.phone : s.receiverPhone,
                        "is_locate_share", s.active && s.receiver != null && !s.receiverLeft, "share_longitude", lon, "share_latitude", lat);
            }
            if (s.active && !s.receiverLeft) s.receiverPos = pos;
            return obj("share_partner", s.initiator.phone, "is_locate_share", s.active && !s.receiverLeft,
                    "share_longitude", s.initiatorPos.get("longitude"), "share_latitude", s.initiatorPos.get("latitude"));
        });
        on("FinishLocateShare", r -> {
            Share s = current(r.user());
            if (s == null) throw new Fail("no locate share");
            finish(s, r.user);
            return null;
        });
    }

    private static void finish(Share s, User u) {
        if (s.initiator == u) s.active = false;
        else s.receiverLeft = true;
    }

    // ---- glasses binding, relatives' numbers ----

    private User owner(String device) {
        for (User u : users.values()) {
            if (device.equals(u.device)) return u;
        }
        return null;
    }

    private void deviceHandlers() {
        on("DownloadBindingDevice", r -> obj("kr_device", r.user().device));
        on("DeviceStartBinding", r -> {
            String device = r.need("kr_device");
            User owner = owner(device);
            if (owner != null && owner != r.user()) throw new Fail("device bound by other user");
            r.user().device = device;
            task(r.user, "glasses_binding");
            return null;
        });
        // Answers whether binding may start, in the words the app's binding replies expect.
        on("DeviceRequestBinding", r -> {
            User owner = owner(r.need("kr_device"));
            String bound = r.user().device;
            return obj("message", owner == r.user ? "app and device is binding" : owner != null ? "device is binding"
                    : bound != null && !bound.isEmpty() ? "app is binding" : "binding is ok");
        });
        on("DeviceRemoveBinding", r -> {
            if (!r.need("kr_device").equals(r.user().device)) throw new Fail("device not bound");
            r.user.device = "";
            return null;
        });
        on("DownloadGlassesVersion", r -> obj("glasses_version", catalogue.get("glasses_version").getAsString()));
        on("DownloadRelativeAvaliableNumber", r -> obj("number",
                Math.max(0, catalogue.get("relative_max").getAsInt() - r.user().relatives.size())));
        on("DownloadBlindRelativeTel", r -> obj("volunteer_list", r.user().relatives));
        on("UploadRelativeTel", r -> {
            String tel = r.need("volunteer_account");
            User u = r.user();
            if (u.relatives.removeIf(x -> x.get("volunteer_account").getAsString().equals(tel))) {
                u.relatives.add(obj("given_name", r.s("given_name"), "volunteer_account", tel));
                return null;
            }
            if (u.relatives.size() >= catalogue.get("relative_max").getAsInt()) throw new Fail("relative number run out");
            u.relatives.add(obj("given_name", r.s("given_name"), "volunteer_account", tel));
            return null;
        });
    }

    // ---- statistics (anonymous ones are kept too) ----

    private Handler stat(String name, String task) {
        return r -> {
            JsonObject entry = r.b.deepCopy();
            for (String k : new String[]{"access_token", "access_token_original", "timestamp"}) entry.remove(k);
            entry.addProperty("api", name);
            entry.addProperty("user", r.user == null ? "" : r.user.phone);
            entry.addProperty("time", now());
            statistics.add(entry);
            if (r.user != null && task != null) task(r.user, task);
            return null;
        };
    }

    private void statisticsHandlers() {
        on("UploadUseTime", stat("use_time", null));
        on("UploadAppPageUse", stat("page", null));
        on("UploadMemoryRoutineUse", stat("memory_routine", null));
        on("UploadGlassesStatistic", stat("glasses", "daily_glasses_use"));
        on("UploadGlassesStatisticForApp", stat("glasses_app", null));
        on("UploadAppButtonUse", r -> {
            JsonElement task = catalogue.getAsJsonObject("button_tasks").get(String.valueOf(r.s("button_name")));
            return stat("button", task == null ? null : task.getAsString()).handle(r);
        });
    }
}
