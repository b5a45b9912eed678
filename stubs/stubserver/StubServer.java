// Stand-in for the app's backend (API.Server) and for Qiniu's upload host: a small in-memory HTTP server on the JDK and Gson.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import com.google.gson.JsonParser;

/**
 * Start: {@code StubServer.main} (port from args[0], else -Dstubserver.port, else 8090) or {@link #start(int)}
 * (0 = a free port). Point the app at it with -Dteam.server=getBaseUrl() and -Dteam.qiniu=getQiniuHost().
 */
public class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final String base;
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8090);
        StubServer s = start(port);
        System.out.println("stub server listening on " + s.getBaseUrl()
                + "  (app settings: -Dteam.server=" + s.getBaseUrl() + " -Dteam.qiniu=" + s.getQiniuHost() + ")");
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base, seed());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return base; }

    /** The value for -Dteam.qiniu: host and port that the Qiniu SDK uploads to. */
    public String getQiniuHost() { return "127.0.0.1:" + getPort(); }

    /** The last text the stand-in SMS gateway "sent" to this number, or null. */
    public String lastSms(String mobile) { synchronized (store) { return store.lastSms.get(mobile); } }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** seed.json: -Dteam.seed, else stubs/stubserver/seed.json above the working directory or the class location. */
    static String seed() throws IOException {
        List<File> tries = new ArrayList<>();
        if (System.getProperty("team.seed") != null) tries.add(new File(System.getProperty("team.seed")));
        List<File> roots = new ArrayList<>();
        roots.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try { roots.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignored) { }
        for (File d : roots) for (; d != null; d = d.getParentFile()) tries.add(new File(d, "stubs/stubserver/seed.json"));
        for (File f : tries) if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(read(in), StandardCharsets.UTF_8);
        }
        throw new FileNotFoundException("stubs/stubserver/seed.json not found (run from the repository or set -Dteam.seed)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), method = ex.getRequestMethod();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (method.equals("GET") && path.startsWith("uploads/")) {
                byte[] f;
                synchronized (store) { f = store.files.get(path.substring(8)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromName(path)).replace("null", "application/octet-stream"), f);
            } else if (method.equals("GET") && path.matches("img/[0-9a-fA-F]{6}\\.png")) {
                send(ex, 200, "image/png", png(Integer.parseInt(path.substring(4, 10), 16)));
            } else if (method.equals("POST") && (path.isEmpty() || path.matches("(mkblk|bput|mkfile)/.*"))) {
                qiniu(ex, path, ct, body);
            } else {
                Store.Ctx c = new Store.Ctx();
                c.q = query(ex.getRequestURI().getRawQuery());
                if (ct.startsWith("application/x-www-form-urlencoded")) c.q.putAll(query(new String(body, StandardCharsets.UTF_8)));
                else if (ct.startsWith("multipart/")) c.parts = multipart(body, ct);
                else if (body.length > 0) try { c.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException ignored) { }
                String out = store.call(path, c, tokens(ex)).toString();
                for (Map.Entry<String, String> h : c.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every value the app may carry its login in: cookies (token=... as set at login), a Bearer or token header, ?token=. */
    private static List<String> tokens(HttpExchange ex) {
        List<String> t = new ArrayList<>();
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String kv : h.split(";")) t.add(kv.substring(kv.indexOf('=') + 1).trim());
        for (String k : new String[]{"Authorization", "token", "access_token", "user_token"})
            for (String h : ex.getRequestHeaders().getOrDefault(k, new ArrayList<>())) t.add(h.replaceFirst("(?i)^(Bearer|UpToken)\\s+", "").trim());
        String q = query(ex.getRequestURI().getRawQuery()).get("token");
        if (q != null) t.add(q);
        return t;
    }

    /** Qiniu's upload API as the SDK uses it: a form upload (token, key, file) or mkblk/bput/mkfile for large files. */
    private void qiniu(HttpExchange ex, String path, String ct, byte[] body) throws IOException {
        String token;
        Map<String, String> fields = new HashMap<>();
        Store.Part file = null;
        if (path.isEmpty()) {
            for (Store.Part p : multipart(body, ct)) if (p.filename != null || p.name.equals("file")) file = p; else fields.put(p.name, p.text());
            token = fields.get("token");
        } else {
            List<String> t = tokens(ex);
            token = t.isEmpty() ? null : t.get(0);
        }
        String json;
        synchronized (store) {
            // Any token found in the store's set is accepted as it stands; unlike Qiniu, the stub
            // does not parse it for scope, deadline or signature.
            if (token == null || !store.qiniuTokens.contains(token)) {
                sendQiniu(ex, 401, "{\"error\":\"bad token\"}");
                return;
            }
            String[] seg = path.split("/");
            if (path.isEmpty() || seg[0].equals("mkfile")) {
                String key = null;
                byte[] data;
                if (file != null) {
                    data = file.data;
                    key = fields.get("key");
                } else {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                        ByteArrayOutputStream b = blocks.remove(ctx.trim());
                        if (b != null) b.writeTo(all);
                    }
                    data = all.toByteArray();
                    // Only the key segment of the mkfile path is read, and the file size segment
                    // is ignored; Qiniu takes that size as the file's total length.
                    for (int k = 2; k + 1 < seg.length; k += 2)
                        if (seg[k].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[k + 1]), StandardCharsets.UTF_8);
                }
                if (data == null) {
                    sendQiniu(ex, 400, "{\"error\":\"file not specified\"}");
                    return;
                }
                // The hash is the URL-safe Base64 of a plain SHA-1 over the whole file, whereas
                // Qiniu's etag puts a leading byte before the digest and, above 4 MB, hashes per
                // block, so keys and hashes here will not match those Qiniu gives for the same
                // data.
                String hash = sha1(data);
                if (key == null || key.isEmpty()) key = hash;
                store.files.put(key, data);
                // Qiniu's default reply holds only key and hash unless the upload token sets a
                // return body; this stub always adds url.
                json = Store.o("key", key, "hash", hash, "url", store.url(key)).toString();
            } else {
                // The block size in mkblk and the offset in bput are ignored, so each chunk is
                // appended in the order it arrives; Qiniu places a chunk at the offset given. Here
                // ctx is a hex counter with a suffix rather than Qiniu's opaque context string.
                String ctx = seg[0].equals("mkblk") ? Long.toHexString(++store.seq) + "blk" : seg[1];
                if (seg[0].equals("mkblk")) blocks.put(ctx, new ByteArrayOutputStream());
                ByteArrayOutputStream b = blocks.get(ctx);
                if (b == null) {
                    sendQiniu(ex, 701, "{\"error\":\"no such block\"}");
                    return;
                }
                b.write(body);
                CRC32 crc = new CRC32();
                crc.update(body);
                json = Store.o("ctx", ctx, "checksum", sha1(body), "crc32", crc.getValue(), "offset", b.size(), "host", base.replaceAll("/$", "")).toString();
            }
        }
        sendQiniu(ex, 200, json);
    }

    private void sendQiniu(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static List<Store.Part> multipart(byte[] b, String ct) {
        List<Store.Part> out = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return out;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(b, delim, start), hdrEnd = indexOf(b, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String hdr = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
            Store.Part p = new Store.Part();
            p.name = attr(hdr, "name");
            p.filename = attr(hdr, "filename");
            p.data = Arrays.copyOfRange(b, hdrEnd + 4, next - 2);
            out.add(p);
            pos = next;
        }
        return out;
    }

    private static String attr(String hdr, String k) {
        Matcher m = Pattern.compile(";\\s*" + k + "=\"([^\"]*)\"").matcher(hdr);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            try {
                q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (Exception ignored) { }
        }
        return q;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[96 * 96];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, 96, 96, px, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String sha1(byte[] data) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        ex.close();
    }
}
