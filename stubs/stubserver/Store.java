// Stand-in for the app's backend (API.Server): the in-memory records and every route, answered from them.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Answers every route from in-memory tables. The constructor loads the seed records and registers
 * the routes. call then finds the caller's session, runs the route and wraps its result or its
 * failure in a ret/msg/data envelope.
 */
class Store {
    interface Route { Object run(Ctx c) throws Exception; }

    static class Fail extends RuntimeException {
        final int ret;
        Fail(int ret, String msg) { super(msg); this.ret = ret; }
    }

    static class Part {
        String name, filename;
        byte[] data;
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** One request: query/form fields, JSON body, multipart parts, the logged-in player and headers to send. */
    static class Ctx {
        Map<String, String> q = new HashMap<>();
        JsonElement body;
        List<Part> parts = new ArrayList<>();
        Map<String, String> headers = new LinkedHashMap<>();
        JsonObject me;
        JsonObject b() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String q(String k) { String v = q.get(k); return v == null ? "" : v; }
        JsonObject me() { if (me == null) throw new Fail(1, "登录已过期，请重新登录"); return me; }
    }

    static final int LIKE_MAX = 10;
    final Gson gson = new Gson();
    final String base;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Map<String, JsonObject>> db = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>(), smsCodes = new HashMap<>(), verified = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> qiniuTokens = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    final String cupName;
    long seq = 1000;

    Store(String base, String seedText) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedText.replace("$BASE/", base)).getAsJsonObject();
        cupName = s(seed, "cupName");
        for (String table : new String[]{"news", "banner", "logo", "field"}) {
            for (JsonElement e : seed.getAsJsonArray(table.equals("news") ? table : table + "s")) {
                JsonObject r = e.getAsJsonObject();
                for (String k : new String[]{"createTime", "startTime", "opTime"}) if (r.has(k)) r.addProperty(k, ms(s(r, k)));
                add(table, r);
            }
        }
        routes();
    }

    // ---------------------------------------------------------------- helpers

    static Fail fail(String msg) { return new Fail(-1, msg); }

    /** A field as text ("" when absent); a dotted path walks into nested objects. */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        int d = k.indexOf('.');
        if (d > 0) {
            JsonElement e = o.get(k.substring(0, d));
            return s(e != null && e.isJsonObject() ? e.getAsJsonObject() : null, k.substring(d + 1));
        }
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        String v = e.getAsString();
        return e.getAsJsonPrimitive().isNumber() && v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
    }

    static int i(JsonObject o, String k) { return (int) num(s(o, k)); }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; }
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) put(r, (String) kv[k], kv[k + 1]);
        return r;
    }

    static void put(JsonObject r, String k, Object v) {
        if (v == null) r.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) r.add(k, (JsonElement) v);
        else if (v instanceof Number) r.addProperty(k, (Number) v);
        else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
        else r.addProperty(k, v.toString());
    }

    /** Copies the named fields that the request carries (non-null) onto a record. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
    }

    /** Adds d to a counter, keeping it a string when it is stored as one. */
    static void inc(JsonObject r, String k, int d) {
        boolean str = r.has(k) && r.get(k).isJsonPrimitive() && r.get(k).getAsJsonPrimitive().isString();
        double v = num(s(r, k)) + d;
        if (str) r.addProperty(k, v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v));
        else r.addProperty(k, (long) v);
    }

    static String now() { return String.valueOf(System.currentTimeMillis()); }

    static String day(String millis) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) num(millis))); }

    /** Millis for "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", "yyyy-MM-dd"); digits pass through. */
    static String ms(String t) {
        if (t.isEmpty() || t.matches("\\d+")) return t;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try { return String.valueOf(new SimpleDateFormat(f).parse(t).getTime()); } catch (Exception ignored) { }
        }
        throw fail("时间格式不正确");
    }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A request filter: absent, empty or "0" means no filter; otherwise the record's value must equal it. */
    static boolean f(JsonObject q, String key, String actual) {
        String w = s(q, key);
        return w.isEmpty() || w.equals("0") || w.equals(actual);
    }

    /** Several filters: "key" compares the same field, "key=path" compares a field of the record. */
    static boolean m(JsonObject q, JsonObject r, String... keys) {
        for (String k : keys) {
            String[] kp = k.split("=");
            if (!f(q, kp[0], s(r, kp.length > 1 ? kp[1] : kp[0]))) return false;
        }
        return true;
    }

    static final Pattern COND = Pattern.compile("(\\w+)\\s*(>=|<=|!=|=|>|<)\\s*(-?\\d+)");

    /** The SQL fragments the app sends ("and id>1", "and u.teamBOperation =1", "u.dismissed !=1"), applied to a record. */
    static boolean cond(JsonObject q, JsonObject r) {
        Matcher mt = COND.matcher(s(q, "condition").replace("u.", ""));
        while (mt.find()) {
            double a = num(s(r, mt.group(1))), b = Double.parseDouble(mt.group(3));
            String op = mt.group(2);
            boolean ok = op.equals("=") ? a == b : op.equals("!=") ? a != b : op.equals(">") ? a > b
                    : op.equals("<") ? a < b : op.equals(">=") ? a >= b : a <= b;
            if (!ok) return false;
        }
        return true;
    }

    static int cmp(String a, String b) {
        try { return Double.compare(Double.parseDouble(a), Double.parseDouble(b)); } catch (Exception e) { return a.compareTo(b); }
    }

    /** Sorts by the request's orderby ("[u.]field asc|desc", else the default), newest first on ties, and pages. */
    static JsonObject page(Stream<JsonObject> items, JsonObject q, String defOrder) {
        List<JsonObject> l = sorted(items, s(q, "orderby").isEmpty() ? defOrder : s(q, "orderby"));
        int size = i(q, "pageSize") <= 0 ? 20 : i(q, "pageSize"), pg = Math.max(1, i(q, "currentPage"));
        JsonArray arr = new JsonArray();
        l.stream().skip((long) (pg - 1) * size).limit(size).forEach(arr::add);
        return o("list", arr, "totalRecord", l.size());
    }

    static List<JsonObject> sorted(Stream<JsonObject> items, String orderby) {
        List<JsonObject> l = items.collect(Collectors.toList());
        Collections.reverse(l);
        String[] w = orderby.replace("u.", "").trim().split("\\s+");
        if (!w[0].isEmpty()) {
            Comparator<JsonObject> c = (a, b) -> cmp(s(a, w[0]), s(b, w[0]));
            l.sort(w.length > 1 && w[1].equalsIgnoreCase("asc") ? c : c.reversed());
        }
        return l;
    }

    static JsonArray arr(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- records

    Map<String, JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new LinkedHashMap<>()); }

    JsonObject get(String table, String id) { return id == null || id.isEmpty() ? null : t(table).get(id); }

    JsonObject need(String table, String id, String msg) {
        JsonObject r = get(table, id);
        if (r == null) throw fail(msg);
        return r;
    }

    JsonObject add(String table, JsonObject r) {
        if (s(r, "id").isEmpty()) r.addProperty("id", String.valueOf(++seq));
        t(table).put(s(r, "id"), r);
        return r;
    }

    Stream<JsonObject> all(String table) { return new ArrayList<>(t(table).values()).stream(); }

    Stream<JsonObject> members(String teamId) { return all("player").filter(p -> !teamId.isEmpty() && teamId.equals(s(p, "teamId"))); }

    JsonObject team(String id) {
        JsonObject t = get("team", id);
        if (t == null) return new JsonObject();
        JsonObject r = t.deepCopy();
        r.addProperty("playerNum", members(id).count());
        return r;
    }

    JsonObject player(JsonObject p) {
        if (p == null) return new JsonObject();
        JsonObject r = p.deepCopy();
        r.remove("pw");
        r.add("team", team(s(p, "teamId")));
        return r;
    }

    JsonObject player(String id) { return player(get("player", id)); }

    JsonObject game(JsonObject g) {
        JsonObject r = g.deepCopy();
        r.add("teamA", team(s(g, "teamAId")));
        r.add("teamB", team(s(g, "teamBId")));
        r.add("cup", o("name", s(g, "cupName")));
        return r;
    }

    JsonObject recruit(JsonObject x) {
        JsonObject r = x.deepCopy();
        r.add("team", team(s(x, "teamId")));
        r.add("player", player(s(x, "playerId")));
        return r;
    }

    JsonObject apply(JsonObject a) {
        JsonObject r = a.deepCopy();
        r.add("player", player(s(a, "playerId")));
        r.add("tanks", arr(all("tank").filter(k -> s(k, "playerId").equals(s(a, "playerId")))
                .map(k -> o("id", s(k, "id"), "team", team(s(k, "teamId")), "auditStatus", i(k, "auditStatus"), "confirmStatus", i(k, "confirmStatus")))));
        return r;
    }

    JsonObject tank(JsonObject k) {
        JsonObject r = k.deepCopy(), a = get("apply", s(k, "applyId"));
        JsonObject ap = a == null ? new JsonObject() : a.deepCopy();
        ap.add("player", player(s(k, "playerId")));
        r.add("apply", ap);
        r.add("team", team(s(k, "teamId")));
        return r;
    }

    JsonObject message(JsonObject m) {
        JsonObject r = m.deepCopy();
        r.add("team", team(s(m, "teamId")));
        r.add("tanks", arr(all("mtank").filter(k -> s(k, "messageId").equals(s(m, "id")))
                .map(k -> o("id", s(k, "id"), "player", player(s(k, "playerId")), "confirmStatus", i(k, "confirmStatus"), "auditStatus", i(k, "auditStatus")))));
        return r;
    }

    /** A message as one recipient sees it (MessageTankBean2). */
    JsonObject mtank(JsonObject k) {
        JsonObject m = get("message", s(k, "messageId"));
        return o("id", s(k, "id"), "confirmStatus", i(k, "confirmStatus"), "auditStatus", i(k, "auditStatus"),
                "opTime", s(m, "opTime"), "message", m == null ? new JsonObject() : m.deepCopy());
    }

    JsonObject withPlayer(JsonObject x) {
        JsonObject r = x.deepCopy();
        r.add("player", player(s(x, "playerId")));
        return r;
    }

    JsonObject media(JsonObject v) {
        JsonObject r = withPlayer(v);
        r.add("team", team(s(v, "teamId")));
        return r;
    }

    JsonObject transfer(JsonObject x) {
        JsonObject r = withPlayer(x);
        r.add("fromTeam", team(s(x, "fromTeamId")));
        r.add("toTeam", team(s(x, "toTeamId")));
        return r;
    }

    JsonObject captain(Ctx c) {
        JsonObject me = c.me();
        if (s(me, "teamId").isEmpty() || !"1".equals(s(me, "isCaptain"))) throw fail("只有队长才能进行此操作");
        return me;
    }

    /** Moves a player to another team (or none), writing the transfer record the screens list. */
    void move(JsonObject p, String toTeam, String isCaptain) {
        String from = s(p, "teamId"), at = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        p.addProperty("teamId", toTeam);
        p.addProperty("isCaptain", isCaptain);
        p.addProperty("x", 0);
        p.addProperty("y", 0);
        if (from.equals(toTeam)) return;
        String a = s(get("team", from), "teamTitle"), b = s(get("team", toTeam), "teamTitle");
        String history = at + " " + s(p, "name") + (from.isEmpty() ? " 加入 " + b : toTeam.isEmpty() ? " 离开 " + a : " 从 " + a + " 转会至 " + b);
        add("transfer", o("playerId", s(p, "id"), "fromTeamId", from, "toTeamId", toTeam, "createTime", now(), "history", history));
    }

    JsonObject sms(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(mobile, code);
        String text = "【球队】您的验证码是" + code + "，10分钟内有效，请勿泄露。";
        lastSms.put(mobile, text);
        // No text message is actually sent. The code is only printed to standard output and kept
        // in smsCodes and lastSms, so a client must read it from there.
        System.out.println("[sms] to " + mobile + ": " + text);
        return null;
    }

    String qiniuToken() {
        String policy = o("scope", "team", "deadline", System.currentTimeMillis() / 1000 + 30 * 86400).toString();
        // A real Qiniu upload token has three parts joined by colons: the access key, a URL-safe
        // Base64 HMAC-SHA1 signature of the encoded policy made with the secret key, and the
        // encoded policy. Here the first part is "stub" plus the counter, and the middle part is
        // an MD5 of the policy and a random number. Qiniu itself would therefore reject this
        // token.
        String tk = "stub" + seq + ":" + md5(policy + rnd.nextLong()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        qiniuTokens.add(tk);
        return tk;
    }

    String store(String name, byte[] data) {
        String n = (++seq) + "-" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(n, data);
        return base + "uploads/" + n;
    }

    /** A Qiniu key becomes a URL of the file this server took; full URLs stay. */
    String url(String key) { return key.isEmpty() || key.contains("http") ? key : base + "uploads/" + key; }

    List<String> uploads(Ctx c) {
        List<String> urls = new ArrayList<>();
        for (Part p : c.parts) if (p.filename != null) urls.add(store(p.filename, p.data));
        if (urls.isEmpty()) throw fail("请选择要上传的文件");
        return urls;
    }

    JsonObject like(Ctx c, String kind, String targetId) {
        String me = s(c.me(), "id"), today = day(now());
        List<JsonObject> mine = all("like").filter(l -> kind.equals(s(l, "kind")) && me.equals(s(l, "giverId")) && today.equals(day(s(l, "createTime")))).collect(Collectors.toList());
        if (mine.stream().anyMatch(l -> targetId.equals(s(l, kind + "Id")))) throw fail("今天已经点过赞了");
        if (mine.size() >= LIKE_MAX) throw fail("今日点赞次数已用完");
        add("like", o("kind", kind, kind + "Id", targetId, "giverId", me, "status", 1, "createTime", now()));
        return null;
    }

    Object likeMedia(String table, String id, Ctx c) {
        JsonObject v = need(table, id, "内容不存在");
        List<String> ids = new ArrayList<>();
        for (String x : s(v, "likes").split(",")) if (!x.isEmpty()) ids.add(x);
        if (ids.contains(s(c.me(), "id"))) throw fail("您已经点过赞了");
        ids.add(s(c.me(), "id"));
        v.addProperty("likes", String.join(",", ids));
        return null;
    }

    JsonObject saveMedia(Ctx c, String table, int typeVideo, String... keys) {
        JsonObject me = c.me(), b = c.b(), r = get(table, s(b, "id"));
        if (r != null && !s(r, "playerId").equals(s(me, "id"))) throw fail("无权修改");
        if (r == null) r = add(table, o("playerId", s(me, "id"), "teamId", s(me, "teamId"), "teamType", s(get("team", s(me, "teamId")), "teamType"),
                "createTime", now(), "viewTimes", 0, "likes", "", "status", "1", "isEnabled", 1, "type_video", typeVideo, "comments", 0));
        copy(b, r, keys);
        if (s(r, "title").isEmpty()) throw fail("请输入标题");
        return r;
    }

    // ---------------------------------------------------------------- routes

    synchronized JsonObject call(String path, Ctx c, List<String> tokens) {
        for (String tk : tokens) if (sessions.containsKey(tk)) { c.me = get("player", sessions.get(tk)); break; }
        JsonObject env = o("ret", 0, "msg", "操作成功");
        try {
            Route r = routes.get(path);
            if (r == null) throw fail("接口不存在: " + path);
            if (path.startsWith("api/") || path.startsWith("my-security")) c.me();
            env.add("data", gson.toJsonTree(r.run(c)));
        } catch (Fail e) {
            env = o("ret", e.ret, "msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env = o("ret", -1, "msg", "服务器错误：" + e);
        }
        return env;
    }

    void r(String path, Route route) { routes.put(path, route); }

    private void routes() {
        // accounts
        r("public/player/checkUnique", c -> {
            String k = s(c.b(), "mobile").isEmpty() ? "idno" : "mobile", v = s(c.b(), k);
            return o("isUnique", v.isEmpty() || all("player").noneMatch(p -> v.equalsIgnoreCase(s(p, k))), "auditStatus", 0);
        });
        r("public/player/sendSms", c -> {
            String mobile = s(c.b(), "mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            return sms(mobile);
        });
        r("public/player/checkVerifyCode", c -> {
            String mobile = s(c.b(), "mobile"), code = s(c.b(), "verifyCode");
            if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw fail("验证码错误");
            verified.put(mobile, smsCodes.remove(mobile));
            return null;
        });
        r("public/player/register", c -> {
            JsonObject b = c.b();
            String mobile = s(b, "mobile"), code = s(b, "verifyCode").isEmpty() ? s(b, "code") : s(b, "verifyCode"), idno = s(b, "idno");
            if (!code.equals(verified.get(mobile)) && !code.equals(smsCodes.get(mobile))) throw fail("验证码错误");
            if (all("player").anyMatch(p -> mobile.equals(s(p, "mobile")))) throw fail("该手机号已注册");
            if (s(b, "password").length() < 6) throw fail("密码长度为6-18位");
            verified.remove(mobile);
            smsCodes.remove(mobile);
            boolean id18 = idno.matches("\\d{17}[\\dXx]");
            add("player", o("mobile", mobile, "pw", md5(s(b, "password")), "name", s(b, "name"), "nickname", "", "iconUrl", s(b, "iconUrl"),
                    "idno", idno, "gender", id18 ? 2 - (idno.charAt(16) - '0') % 2 : 0, "birth", id18 ? ms(idno.substring(6, 10) + "-" + idno.substring(10, 12) + "-" + idno.substring(12, 14)) : "",
                    "isCaptain", "2", "teamId", "", "height", "", "weight", "", "uniformNumber", "", "position", 0, "address", "",
                    "qq", "", "wechat", "", "personalPage", "", "introduce", "", "email", "", "createTime", now(), "modifyTime", now(),
                    "auditStatus", 1, "likeNum", 0, "value", "0", "point", "0", "total", 0, "win", 0, "lost", 0, "even", 0, "allActivites", 0, "x", 0, "y", 0));
            return null;
        });
        r("public/player/changePassword", c -> {
            String mobile = s(c.b(), "mobile");
            JsonObject p = all("player").filter(x -> mobile.equals(s(x, "mobile"))).findFirst().orElseThrow(() -> fail("该手机号未注册"));
            if (verified.remove(mobile) == null) throw fail("请先获取并验证短信验证码");
            p.addProperty("pw", md5(s(c.b(), "password")));
            return null;
        });
        r("public/login", c -> {
            String account = s(c.b(), "account");
            JsonObject p = all("player").filter(x -> account.equals(s(x, "mobile"))).findFirst().orElse(null);
            if (p == null || !md5(s(c.b(), "password")).equals(s(p, "pw"))) throw fail("账号或密码错误");
            if (!s(c.b(), "deviceToken").isEmpty()) p.addProperty("deviceToken", s(c.b(), "deviceToken"));
            String token = UUID.randomUUID().toString().replace("-", ""), id = s(p, "id"), today = day(now());
            sessions.put(token, id);
            c.headers.put("Set-Cookie", "token=" + token + "; Path=/; HttpOnly");
            List<JsonObject> likes = all("like").filter(l -> id.equals(s(l, "giverId")) && today.equals(day(s(l, "createTime")))).collect(Collectors.toList());
            return o("token", token, "access_token", token, "qiniuToken", qiniuToken(), "like_player_max", LIKE_MAX, "like_team_max", LIKE_MAX,
                    "dare_max", 10, "create_team_max", 1,
                    "teamLikes", arr(likes.stream().filter(l -> s(l, "kind").equals("team")).map(l -> o("teamId", s(l, "teamId"), "giverId", id, "status", 1))),
                    "playerLikes", arr(likes.stream().filter(l -> s(l, "kind").equals("player")).map(l -> o("playerId", s(l, "playerId"), "giverId", id, "status", 1))),
                    "user", player(p));
        });
        r("my-securityapi/v1/user/editPassword", c -> {
            JsonObject me = c.me();
            if (!s(me, "id").equals(c.q("custId")) || !c.q("password").equalsIgnoreCase(s(me, "pw"))) throw fail("原密码错误");
            if (c.q("newPassword").isEmpty()) throw fail("请输入新密码");
            me.addProperty("pw", c.q("newPassword").toLowerCase());
            return null;
        });
        r("api/player/update", c -> {
            JsonObject me = c.me();
            copy(c.b(), me, "iconUrl", "name", "nickname", "height", "weight", "uniformNumber", "position", "address", "qq", "wechat", "personalPage", "introduce", "email", "gender");
            me.addProperty("modifyTime", now());
            return player(me);
        });
        r("api/player/updateDeviceToken", c -> { c.me().addProperty("deviceToken", c.q("deviceToken")); return null; });

        // players and teams
        r("public/listPlayer", c -> {
            JsonObject q = c.b();
            String sn = s(q, "snippet");
            return page(all("player").map(this::player).filter(p -> m(q, p, "teamType=team.teamType", "status=auditStatus")
                    && (sn.isEmpty() || s(p, "name").contains(sn) || s(p, "nickname").contains(sn))), q, "createTime desc");
        });
        r("public/getPlayer", c -> player(need("player", c.q("playerId"), "该球员不存在")));
        r("public/findPlayersByTeam", c -> {
            int flag = (int) num(c.q("flag"));
            return arr(members(c.q("teamId")).filter(p -> flag == 0 || (flag == 1) == "1".equals(s(p, "isCaptain"))).map(this::player));
        });
        r("public/listTeam", c -> {
            JsonObject q = c.b();
            String sn = s(q, "snippet");
            return page(all("team").map(t -> team(s(t, "id"))).filter(t -> cond(q, t) && m(q, t, "teamType") && s(t, "teamTitle").contains(sn)), q, "createTime desc");
        });
        r("public/team", c -> {
            need("team", c.q("id"), "该球队不存在");
            return team(c.q("id"));
        });
        r("public/team/search", c -> {
            int size = c.q("pageSize").isEmpty() ? 100 : (int) num(c.q("pageSize"));
            return arr(all("team").filter(t -> c.q("teamType").equals(s(t, "teamType")) && i(t, "dismissed") != 1).limit(size).map(t -> team(s(t, "id"))));
        });
        r("api/team/register", c -> {
            JsonObject me = c.me(), b = c.b();
            if (!s(me, "teamId").isEmpty()) throw fail("您已有球队，不能再创建");
            if (s(b, "teamTitle").trim().isEmpty()) throw fail("请输入球队名称");
            if (all("team").anyMatch(t -> i(t, "dismissed") != 1 && s(t, "teamTitle").equals(s(b, "teamTitle")))) throw fail("球队名称已存在");
            JsonObject t = add("team", o("teamTitle", s(b, "teamTitle"), "teamType", i(b, "teamType"), "acRate", i(b, "acRate"), "iconUrl", s(b, "iconUrl"),
                    "coverUrl", "", "value", s(b, "value").isEmpty() ? "0" : s(b, "value"), "point", "0", "total", "0", "win", 0, "lost", 0, "even", 0,
                    "likeNum", 0, "region", "", "kind", 0, "introduce", "", "createTime", now(), "dismissed", 0));
            move(me, s(t, "id"), "1");
            return player(me);
        });
        r("api/getLogos", c -> arr(all("logo")));
        r("api/team/updateInfo", c -> {
            JsonObject me = captain(c), t = need("team", c.q("id"), "该球队不存在");
            if (!s(t, "id").equals(s(me, "teamId"))) throw fail("只有队长才能修改球队信息");
            for (String k : new String[]{"coverUrl", "region", "introduce"}) if (c.q.containsKey(k)) t.addProperty(k, c.q(k));
            for (String k : new String[]{"acRate", "kind"}) if (c.q.containsKey(k)) t.addProperty(k, (int) num(c.q(k)));
            return team(s(t, "id"));
        });
        r("api/player/setCaptain", c -> {
            JsonObject me = captain(c), p = need("player", c.q("playerId"), "该球员不存在");
            if (!s(p, "teamId").equals(s(me, "teamId")) || p == me) throw fail("只能转让给本队的其他球员");
            p.addProperty("isCaptain", "1");
            me.addProperty("isCaptain", "2");
            return player(me);
        });
        r("api/quitTeam", c -> {
            JsonObject me = c.me();
            if (s(me, "teamId").isEmpty()) throw fail("您还没有球队");
            if ("1".equals(s(me, "isCaptain"))) throw fail("队长不能退出球队，请先转让队长或解散球队");
            move(me, "", "2");
            return player(me);
        });
        r("api/team/dismissTeam", c -> {
            JsonObject me = captain(c);
            get("team", s(me, "teamId")).addProperty("dismissed", 1);
            members(s(me, "teamId")).forEach(p -> move(p, "", "2"));
            return player(me);
        });
        r("api/dismissPlayer", c -> {
            JsonObject me = captain(c), p = need("player", c.q("playerId"), "该球员不存在");
            if (!s(p, "teamId").equals(s(me, "teamId")) || p == me) throw fail("只能移除本队的其他球员");
            move(p, "", "2");
            return player(p);
        });
        r("api/player/updateCoordinate", c -> {
            JsonObject me = captain(c);
            if (c.body == null || !c.body.isJsonArray()) throw fail("参数错误");
            for (JsonElement e : c.body.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject(), p = get("player", s(x, "id"));
                if (p != null && s(p, "teamId").equals(s(me, "teamId"))) { p.addProperty("x", i(x, "x")); p.addProperty("y", i(x, "y")); }
            }
            return null;
        });
        r("api/likeTeam", c -> {
            JsonObject t = need("team", s(c.b(), "teamId"), "该球队不存在");
            like(c, "team", s(t, "id"));
            inc(t, "likeNum", 1);
            return null;
        });
        r("api/likePlayer", c -> {
            JsonObject p = need("player", s(c.b(), "playerId"), "该球员不存在");
            like(c, "player", s(p, "id"));
            inc(p, "likeNum", 1);
            return null;
        });
        r("public/listTransfer", c -> {
            JsonObject q = c.b();
            return page(all("transfer").map(this::transfer).filter(x -> m(q, x, "teamType=fromTeam.teamType") || m(q, x, "teamType=toTeam.teamType")), q, "createTime desc");
        });
        r("public/transfer/history", c -> arr(sorted(all("transfer").filter(x -> c.q("playerId").equals(s(x, "playerId"))).map(this::transfer), "createTime desc").stream()));

        // games
        r("public/listGame", c -> {
            JsonObject q = c.b();
            String team = s(q, "teamId"), side = s(q, "isTeamA");
            return page(all("game").filter(g -> team.isEmpty() || (!side.equals("2") && team.equals(s(g, "teamAId"))) || (!side.equals("1") && team.equals(s(g, "teamBId"))))
                    .filter(g -> cond(q, g) && m(q, g, "gameStatus", "isPublic", "teamType", "isEnabled")).map(this::game), q, "beginTime desc");
        });
        r("api/game/saveOrUpdate", c -> {
            JsonObject me = captain(c), b = c.b(), g = get("game", s(b, "id"));
            if (g != null && !s(g, "teamAId").equals(s(me, "teamId"))) throw fail("只能修改本队发起的约战");
            if (s(b, "beginTime").isEmpty() || s(b, "address").isEmpty()) throw fail("请填写比赛时间和地点");
            if (g == null) g = add("game", o("teamAId", s(me, "teamId"), "teamBId", "", "cupName", cupName, "gameStatus", 1, "teamBOperation", 0,
                    "scoreA", "", "scoreB", "", "scoreA1", "", "scoreB1", "", "scoreA2", "", "scoreB2", "", "createTime", now()));
            copy(b, g, "address", "content", "teamType", "isEnabled", "isPublic");
            g.addProperty("beginTime", ms(s(b, "beginTime")));
            if (i(g, "isPublic") == 2) {
                JsonObject tb = need("team", s(b, "teamB.id"), "请选择对手球队");
                if (s(tb, "id").equals(s(me, "teamId"))) throw fail("不能向自己的球队约战");
                g.addProperty("teamBId", s(tb, "id"));
            }
            return null;
        });
        r("api/respondDare", c -> {
            JsonObject me = captain(c), g = need("game", c.q("gameId"), "该约战不存在");
            String mine = s(me, "teamId");
            if (i(g, "gameStatus") != 1) throw fail("该约战已处理");
            if (s(g, "teamBId").isEmpty() && c.q("operation").equals("1") && !mine.equals(s(g, "teamAId"))) g.addProperty("teamBId", mine);
            if (!mine.equals(s(g, "teamBId"))) throw fail("无权处理该约战");
            boolean accept = c.q("operation").equals("1");
            g.addProperty("teamBOperation", accept ? 1 : 2);
            g.addProperty("gameStatus", accept ? 5 : 4);
            return null;
        });
        Route notScored = c -> {
            String mine = s(c.me(), "teamId");
            return arr(sorted(all("game").filter(g -> !mine.isEmpty() && (mine.equals(s(g, "teamAId")) || mine.equals(s(g, "teamBId")))
                    && i(g, "teamBOperation") == 1 && i(g, "gameStatus") >= 5 && i(g, "gameStatus") <= 7).map(this::game), "beginTime desc").stream());
        };
        r("api/game/notScoredGames", notScored);
        r("api/game/allScoredGames", c -> arr(sorted(all("game").filter(g -> i(g, "gameStatus") == 10).map(this::game), "beginTime desc").stream()));
        r("api/game/inputScore", c -> {
            JsonObject me = captain(c), g = need("game", c.q("gameId"), "该比赛不存在");
            String a = s(g, "teamAId"), b = s(g, "teamBId");
            if (!s(me, "teamId").equals(a) && !s(me, "teamId").equals(b)) throw fail("只能录入本队比赛的比分");
            if (i(g, "gameStatus") < 5 || i(g, "gameStatus") > 7) throw fail("该比赛不能录入比分");
            if (!c.q("scoreA").matches("\\d+") || !c.q("scoreB").matches("\\d+")) throw fail("请输入正确的比分");
            int sa = Integer.parseInt(c.q("scoreA")), sb = Integer.parseInt(c.q("scoreB"));
            g.addProperty("scoreA", String.valueOf(sa));
            g.addProperty("scoreB", String.valueOf(sb));
            g.addProperty("gameStatus", 10);
            for (String[] side : new String[][]{{a, String.valueOf(Integer.compare(sa, sb))}, {b, String.valueOf(Integer.compare(sb, sa))}}) {
                String res = side[1].equals("1") ? "win" : side[1].equals("0") ? "even" : "lost";
                JsonObject t = get("team", side[0]);
                if (t == null) continue;
                inc(t, "total", 1);
                inc(t, res, 1);
                inc(t, "point", res.equals("win") ? 3 : res.equals("even") ? 1 : 0);
                members(side[0]).forEach(p -> {
                    inc(p, "total", 1);
                    inc(p, res, 1);
                    inc(p, "allActivites", 1);
                    add("gamelog", o("playerId", s(p, "id"), "gameId", s(g, "id"), "teamId", side[0], "createTime", now()));
                });
            }
            return null;
        });
        r("public/listGameLog", c -> page(all("gamelog").filter(l -> f(c.b(), "playerId", s(l, "playerId")))
                .map(l -> o("id", s(l, "id"), "createTime", s(l, "createTime"), "game", game(get("game", s(l, "gameId"))), "team", team(s(l, "teamId")))), c.b(), "createTime desc"));
        r("public/listField", c -> page(all("field"), c.b(), "opTime desc"));

        // find-team posts, join requests, recruits and invitations
        r("public/listApply", c -> page(all("apply").filter(a -> m(c.b(), a, "playerId", "isOpen", "isPublic", "isEnabled", "teamType=dreamType")).map(this::apply), c.b(), "applyTime desc"));
        r("api/apply/saveOrUpdate", c -> {
            JsonObject me = c.me(), b = c.b(), a = get("apply", s(b, "id"));
            if (a != null && !s(a, "playerId").equals(s(me, "id"))) throw fail("无权修改");
            if (s(b, "title").isEmpty()) throw fail("请输入标题");
            if (a == null) a = add("apply", o("playerId", s(me, "id"), "applyTime", now(), "comments", 0, "isEnabled", 1, "isPublic", 1, "isOpen", 1));
            copy(b, a, "title", "content", "dreamType", "isEnabled", "isPublic", "isOpen");
            return null;
        });
        r("api/activeApply", c -> {
            String pid = c.q("playerId");
            JsonObject a = sorted(all("apply").filter(x -> pid.equals(s(x, "playerId"))), "applyTime desc").stream().findFirst().orElse(null);
            if (a == null && all("tank").noneMatch(k -> pid.equals(s(k, "playerId")))) return null;
            return apply(a != null ? a : o("playerId", pid));
        });
        r("api/applyTeam", c -> {
            JsonObject me = c.me(), t = need("team", c.q("teamId"), "该球队不存在");
            String tid = s(t, "id"), mid = s(me, "id");
            if (i(t, "dismissed") == 1) throw fail("该球队已解散");
            if (tid.equals(s(me, "teamId"))) throw fail("您已在该球队");
            if (all("tank").anyMatch(k -> mid.equals(s(k, "playerId")) && tid.equals(s(k, "teamId")) && i(k, "confirmStatus") == 0 && i(k, "auditStatus") != 2)) throw fail("已申请，待队长审核");
            String applyId = sorted(all("apply").filter(a -> mid.equals(s(a, "playerId"))), "applyTime desc").stream().map(a -> s(a, "id")).findFirst().orElse("");
            add("tank", o("applyId", applyId, "playerId", mid, "teamId", tid, "createTime", now(), "auditStatus", 0, "confirmStatus", 0, "isEnabled", 1));
            return null;
        });
        r("api/listApplyTank", c -> page(all("tank").filter(k -> m(c.b(), k, "teamId", "playerId", "isEnabled")).map(this::tank), c.b(), "createTime desc"));
        r("api/audit", c -> {
            JsonObject me = captain(c), k = need("tank", c.q("tankId"), "该申请不存在");
            if (!s(k, "teamId").equals(s(me, "teamId"))) throw fail("只有该队队长才能审核");
            if (i(k, "confirmStatus") != 0) throw fail("申请人已处理该申请");
            k.addProperty("auditStatus", (int) num(c.q("auditStatus")));
            return null;
        });
        r("api/confirmApply", c -> {
            JsonObject me = c.me(), k = need("tank", c.q("tankId"), "该申请不存在");
            if (!s(k, "playerId").equals(s(me, "id"))) throw fail("无权处理该申请");
            if (c.q("confirmStatus").equals("1")) {
                if (i(k, "auditStatus") != 1) throw fail("队长尚未同意您的申请");
                join(me, s(k, "teamId"));
            }
            k.addProperty("confirmStatus", (int) num(c.q("confirmStatus")));
            return player(me);
        });
        r("public/listRecruit", c -> page(all("recruit").map(this::recruit).filter(x -> m(c.b(), x, "teamId", "playerId", "isPublic", "isEnabled", "teamType=team.teamType")), c.b(), "opTime desc"));
        r("api/recruit/saveOrUpdate", c -> {
            JsonObject me = captain(c), b = c.b(), x = get("recruit", s(b, "id"));
            if (x != null && !s(x, "teamId").equals(s(me, "teamId"))) throw fail("无权修改");
            if (s(b, "title").isEmpty()) throw fail("请输入标题");
            if (x == null) x = add("recruit", o("teamId", s(me, "teamId"), "playerId", "", "isPublic", 1, "opTime", now(), "comments", 0, "isEnabled", 1, "confirmStatus", 0));
            copy(b, x, "title", "content", "isEnabled");
            return null;
        });
        r("api/recruitPlayer", c -> {
            JsonObject me = captain(c), p = need("player", c.q("playerId"), "该球员不存在");
            String tid = s(me, "teamId"), pid = s(p, "id");
            if (tid.equals(s(p, "teamId"))) throw fail("该球员已在您的球队");
            if (all("recruit").anyMatch(x -> i(x, "isPublic") == 2 && tid.equals(s(x, "teamId")) && pid.equals(s(x, "playerId")) && i(x, "confirmStatus") == 0)) throw fail("您已邀请，待回复");
            add("recruit", o("teamId", tid, "playerId", pid, "isPublic", 2, "confirmStatus", 0, "opTime", now(), "comments", 0, "isEnabled", 1,
                    "title", s(get("team", tid), "teamTitle") + " 邀请您入队", "content", ""));
            return null;
        });
        r("api/activeRecruit", c -> {
            String tid = s(c.me(), "teamId");
            return sorted(all("recruit").filter(x -> i(x, "isPublic") == 2 && !tid.isEmpty() && tid.equals(s(x, "teamId")) && c.q("playerId").equals(s(x, "playerId"))), "opTime desc")
                    .stream().findFirst().map(this::recruit).orElse(null);
        });
        r("api/confirmRecruit", c -> {
            JsonObject me = c.me(), x = need("recruit", c.q("recruitId"), "该邀请不存在");
            if (!s(x, "playerId").equals(s(me, "id"))) throw fail("无权处理该邀请");
            if (i(x, "confirmStatus") != 0) throw fail("该邀请已处理");
            if (c.q("confirmStatus").equals("1")) join(me, s(x, "teamId"));
            x.addProperty("confirmStatus", (int) num(c.q("confirmStatus")));
            return player(me);
        });

        // team messages
        r("api/message/saveOrUpdate", c -> {
            JsonObject me = captain(c), b = c.b();
            if (s(b, "title").isEmpty()) throw fail("请输入标题");
            JsonObject msg = add("message", o("teamId", s(me, "teamId"), "opTime", now(), "isEnabled", 1, "address", "", "beginTime", ""));
            copy(b, msg, "title", "content", "messageType", "isEnabled", "address");
            msg.addProperty("beginTime", ms(s(b, "beginTime")));
            List<String> ids = new ArrayList<>();
            if (b.has("tanks") && b.get("tanks").isJsonArray()) for (JsonElement e : b.getAsJsonArray("tanks")) {
                String pid = s(e.getAsJsonObject(), "player.id");
                if (get("player", pid) != null && !ids.contains(pid)) ids.add(pid);
            }
            for (String pid : ids) add("mtank", o("messageId", s(msg, "id"), "playerId", pid, "confirmStatus", 0, "auditStatus", 0));
            return null;
        });
        r("api/listMessage", c -> {
            String tid = s(c.me(), "teamId");
            return page(all("message").filter(x -> !tid.isEmpty() && tid.equals(s(x, "teamId")) && m(c.b(), x, "type=messageType", "isEnabled")).map(this::message), c.b(), "opTime desc");
        });
        r("api/listMessageTank", c -> {
            String mid = s(c.me(), "id");
            return page(all("mtank").filter(k -> mid.equals(s(k, "playerId"))).map(this::mtank).filter(k -> m(c.b(), k, "type=message.messageType", "isEnabled=message.isEnabled")), c.b(), "opTime desc");
        });
        r("public/message", c -> message(need("message", c.q("id"), "该消息不存在")));
        r("api/signIn", c -> {
            JsonObject k = need("mtank", c.q("tankId"), "该报名不存在");
            if (!s(k, "playerId").equals(s(c.me(), "id"))) throw fail("无权操作");
            int st = (int) num(c.q("confirmStatus"));
            k.addProperty("confirmStatus", st == 3 ? 0 : st);
            return null;
        });
        r("api/signInAudit", c -> {
            JsonObject me = captain(c), k = get("mtank", c.q("tankId")), msg = k != null ? get("message", s(k, "messageId")) : get("message", c.q("tankId"));
            if (msg == null || !s(msg, "teamId").equals(s(me, "teamId"))) throw fail("该报名不存在");
            int st = (int) num(c.q("auditStatus"));
            // the detail screen groups by confirmStatus first: an absent player leaves 已报名, a re-audited one returns
            if (k != null) { k.addProperty("auditStatus", st); k.addProperty("confirmStatus", st == 2 ? 0 : 1); }
            else all("mtank").filter(x -> s(x, "messageId").equals(s(msg, "id")) && i(x, "confirmStatus") == 1).forEach(x -> x.addProperty("auditStatus", st));
            return null;
        });

        // photos, videos, comments, uploads
        r("public/listPhoto", c -> page(all("photo").filter(v -> m(c.b(), v, "status", "playerId", "teamId", "teamType", "viewType", "isEnabled")).map(this::media), c.b(), "createTime desc"));
        r("public/listVideo", c -> page(all("video").filter(v -> m(c.b(), v, "status", "playerId", "teamId", "teamType", "viewType", "isEnabled")).map(this::media), c.b(), "createTime desc"));
        r("api/photo/saveOrUpdate", c -> {
            JsonObject r = saveMedia(c, "photo", 2, "title", "comment", "viewType");
            List<JsonObject> pics = new ArrayList<>();
            if (c.b().has("pics") && c.b().get("pics").isJsonArray()) for (JsonElement e : c.b().getAsJsonArray("pics")) pics.add(e.getAsJsonObject());
            if (pics.isEmpty() && !r.has("picsList")) throw fail("请选择图片");
            if (!pics.isEmpty()) r.add("picsList", arr(sorted(pics.stream(), "seq asc").stream()));
            return null;
        });
        r("api/video/saveOrUpdate", c -> {
            JsonObject r = saveMedia(c, "video", 3, "title", "comment", "videoDiv", "screenshot", "duration", "fileSize", "viewType", "isEnabled");
            if (s(r, "videoDiv").isEmpty()) throw fail("请先上传视频");
            r.addProperty("videoDiv", url(s(r, "videoDiv")));
            r.addProperty("screenshot", url(s(r, "screenshot")));
            r.addProperty("auditStatus", 1);
            r.add("picsList", new JsonArray());
            return null;
        });
        r("api/likePhoto", c -> likeMedia("photo", s(c.b(), "photoGroupId"), c));
        r("api/likeVideo", c -> likeMedia("video", s(c.b(), "videoId"), c));
        r("api/viewPhotos", c -> { inc(need("photo", c.q("photoGroupId"), "相册不存在"), "viewTimes", 1); return null; });
        r("api/viewVideo", c -> { inc(need("video", c.q("videoId"), "视频不存在"), "viewTimes", 1); return null; });
        r("public/listComment", c -> page(all("comment").filter(x -> s(c.b(), "type").equals(s(x, "type")) && s(c.b(), "id").equals(s(x, "itemId"))).map(this::withPlayer), c.b(), "opTime desc"));
        r("api/comment/saveOrUpdate", c -> {
            JsonObject b = c.b();
            if (s(b, "comment").trim().isEmpty()) throw fail("请输入评论内容");
            String[] tables = {"", "photo", "video", "news", "game", "apply", "recruit"};
            int type = i(b, "type");
            JsonObject item = type > 0 && type < tables.length ? get(tables[type], s(b, "itemId")) : null;
            if (item == null) throw fail("评论的内容不存在");
            add("comment", o("type", String.valueOf(type), "itemId", s(b, "itemId"), "comment", s(b, "comment"), "playerId", s(c.me(), "id"), "opTime", now()));
            inc(item, "comments", 1);
            return null;
        });
        r("common/uploadImg", c -> uploads(c).get(0));
        r("common/uploadImgs", this::uploads);
        r("my-security/api/v1/file/fileUploadCard", c -> o("url", uploads(c).get(0), "flag", 1));
        r("api/getUpToken", c -> qiniuToken());

        // news, banners, feed
        r("public/findAds", c -> arr(all("banner").filter(x -> f(c.b(), "position", s(x, "position")))));
        r("public/listNews", c -> page(all("news").filter(x -> cond(c.b(), x) && m(c.b(), x, "status", "isEnabled")), c.b(), "startTime desc"));
        r("public/news", c -> need("news", c.q("id"), "该资讯不存在"));
        r("api/getLeastNews2", c -> {
            String tid = s(c.me(), "teamId"), mid = s(c.me(), "id");
            JsonObject r = new JsonObject();
            r.add("listRecruit", arr(sorted(all("recruit").filter(x -> tid.equals(s(x, "teamId")) && i(x, "isPublic") == 1), "opTime desc").stream().limit(2).map(this::recruit)));
            r.add("listPhoto", arr(sorted(all("photo").filter(x -> tid.equals(s(x, "teamId")) && "1".equals(s(x, "status"))), "createTime desc").stream().limit(2).map(this::media)));
            r.add("listVideo", arr(sorted(all("video").filter(x -> tid.equals(s(x, "teamId")) && "1".equals(s(x, "status"))), "createTime desc").stream().limit(2).map(this::media)));
            for (int st : new int[]{5, 10})
                r.add("listGame" + st, arr(sorted(all("game").filter(g -> (tid.equals(s(g, "teamAId")) || tid.equals(s(g, "teamBId"))) && i(g, "gameStatus") == st), "beginTime desc").stream().limit(2).map(this::game)));
            for (int ty : new int[]{1, 2}) {
                r.add("listMessage" + ty, arr(sorted(all("message").filter(x -> tid.equals(s(x, "teamId")) && i(x, "messageType") == ty), "opTime desc").stream().limit(2).map(this::message)));
                r.add("listMessageTank" + ty, arr(sorted(all("mtank").filter(k -> mid.equals(s(k, "playerId"))).map(this::mtank).filter(k -> i(k, "message.messageType") == ty), "opTime desc").stream().limit(2)));
            }
            if (tid.isEmpty()) for (Map.Entry<String, JsonElement> e : r.entrySet()) e.setValue(new JsonArray());
            return r;
        });
    }

    /** The player joins a team as an ordinary member (applying or accepting an invitation). */
    void join(JsonObject me, String teamId) {
        JsonObject t = need("team", teamId, "该球队不存在");
        if (i(t, "dismissed") == 1) throw fail("该球队已解散");
        if (Objects.equals(s(me, "teamId"), teamId)) throw fail("您已在该球队");
        if ("1".equals(s(me, "isCaptain")) && !s(me, "teamId").isEmpty()) throw fail("您是队长，请先转让队长或解散球队");
        move(me, teamId, "2");
    }
}
