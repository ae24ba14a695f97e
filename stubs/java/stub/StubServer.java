// STAND-IN: a local substitute for the app's own backend (/api.php/app/...), whose real server
// cannot be had here. For tests and local runs on 127.0.0.1 only; answers are computed from the
// small catalog in stubs/data/catalog.json and the request (filters, paging, search, per-user
// state kept in memory). It does not check x-sign.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.security.*;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;
import java.util.zip.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final HexFormat HEX = HexFormat.of();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String API = "/api.php/app/";
    private static final String CONFIG_PATH = "/config/endpoints.json";
    private static final Pattern EPISODE_URL = Pattern.compile("/(?:v/([^/]+)/([^/]+)|media/([^/]+)/([^/]+))/(\\d+)\\.(?:html|wav)$");
    private static final int MEDIA_SECONDS = 2, SAMPLE_RATE = 8000;

    private final JsonObject cat = readJson("catalog.json"), keys = readJson("keys.json");
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final HttpsServer https;
    private final long started = System.currentTimeMillis();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // token -> username
    private final Map<String, Cloud> clouds = new ConcurrentHashMap<>();       // username -> cloud data
    private final Map<String, Qr> qrs = new ConcurrentHashMap<>();             // session id -> QR session
    private final Map<String, Integer> decodeCounts = new ConcurrentHashMap<>(); // device|day -> count
    private byte[] apk;

    /** Per-user cloud blobs; the app's favorites/history/folders formats are opaque strings here. */
    private static final class Cloud {
        String favorites, history, folders;
        Long favoritesAt, historyAt;
    }

    private static final class Qr {
        final String pollToken = token(12);
        final long expiresAt;
        volatile String username, token;

        Qr(long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    /** A JSON error with an HTTP status (401 for an unknown token). */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private StubServer(int port, int httpsPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        HttpsServer tls = null;
        try {
            char[] pw = str(keys, "tlsPassword").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(readBytes(str(keys, "tlsStore"))), pw);
            trustStubCertificate(ks, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            // Sets up SunJSSE's TLS tables now, before Robolectric puts Conscrypt first (its EC parameters break them).
            ctx.createSSLEngine();
            tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(ctx));
            tls.createContext("/", this::handle);
            tls.setExecutor(pool);
            tls.start();
        } catch (Exception | LinkageError e) {
            System.err.println("stub: HTTPS listener not started, signed config pages are off: " + e);
            if (tls != null) tls.stop(0);
            tls = null;
        }
        https = tls;
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port); HTTPS listens on a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, 0);
    }

    public static StubServer start(int port, int httpsPort) throws IOException {
        return new StubServer(port, httpsPort);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Root of the HTTPS listener (config pages; same API), or null if it could not start. */
    public String httpsBaseUrl() {
        return https == null ? null : "https://127.0.0.1:" + https.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    /** Stands in for the phone that scans the QR code: marks the session signed in as username. */
    public void confirmQr(String sessionId, String username) {
        Qr qr = sessionId == null ? null : qrs.get(sessionId);
        if (qr == null || System.currentTimeMillis() > qr.expiresAt) throw new IllegalArgumentException("二维码不存在或已过期");
        if (user(username) == null) throw new IllegalArgumentException("用户不存在");
        qr.token = issueToken(username);
        qr.username = username;
    }

    /** Issues a sign-in token for a catalog user, as account/login would. */
    public String issueToken(String username) {
        if (user(username) == null) throw new IllegalArgumentException("用户不存在");
        String t = token(16);
        tokens.put(t, username);
        return t;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : port == 0 ? 0 : port + 1;
        StubServer s = start(port, httpsPort);
        System.out.println("stub server (stand-in backend): " + s.baseUrl() + "  https: " + s.httpsBaseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = params(ex);
            try {
                if (path.startsWith(API)) {
                    sendJson(ex, 200, api(path.substring(API.length()).replaceAll("/+$", ""), q, ex));
                } else if (path.equals(CONFIG_PATH)) {
                    sendJson(ex, 200, configPage());
                } else if (path.equals("/stub/confirm_qr")) {
                    confirmQr(q.get("session"), q.get("user"));
                    sendJson(ex, 200, ok(null));
                } else if (path.startsWith("/cover/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", png(path));
                } else if (path.startsWith("/media/") && path.endsWith(".wav")) {
                    sendRange(ex, wav(path));
                } else if (path.startsWith("/danmaku/")) {
                    sendJson(ex, 200, danmaku(path.substring(9)));
                } else if (path.matches("/download/update-\\d+\\.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk());
                } else {
                    sendJson(ex, 404, Map.of("code", 404, "msg", "not found"));
                }
            } catch (HttpError e) {
                sendJson(ex, e.status, m("code", e.status, "msg", e.getMessage(), "data", null));
            } catch (IllegalArgumentException e) {
                sendJson(ex, 200, m("code", 0, "msg", e.getMessage(), "data", null));
            }
        } catch (Exception e) {
            try {
                sendJson(ex, 500, m("code", 500, "msg", String.valueOf(e), "data", null));
            } catch (IOException ignored) {
                // connection already gone
            }
        }
    }

    /** Query values (URL-decoded, raw when not decodable) merged with a JSON or form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!body.isEmpty()) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> p) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves bytes honouring a single "Range: bytes=a-b" header, as a media player seeks. */
    private static void sendRange(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (r == null || !r.matches() || r.group(1).isEmpty()) {
            send(ex, 200, "audio/wav", body);
            return;
        }
        int from = Integer.parseInt(r.group(1));
        int to = r.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(r.group(2)), body.length - 1);
        if (from >= body.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(ex, 416, "audio/wav", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(body, from, part, 0, part.length);
        send(ex, 206, "audio/wav", part);
    }

    // ---------------------------------------------------------------- API routes

    private Object api(String route, Map<String, String> q, HttpExchange ex) throws Exception {
        String headerToken = ex.getRequestHeaders().getFirst("x-user-token");
        switch (route) {
            case "tv/bootstrap":
                return ok(m("endpointConfigRevision", revision(),
                        "endpointConfigUrls", https == null ? List.of() : List.of(httpsBaseUrl() + CONFIG_PATH)));
            case "index/home":
                return ok(home());
            case "filter/vod":
                return filter(q);
            case "ranking/list":
                return ok(ranking());
            case "search/index":
                return search(q);
            case "search/suggest":
                return ok(suggest(q.getOrDefault("keyword", ""), intParam(q, "limit", 20)));
            case "external_search/search":
                return ok(externalSearch(q.getOrDefault("keyword", "")));
            case "internal/search_aggregate":
                return ok(aggregate(q));
            case "vod/detail_v2":
                return ok(detailV2(video(q), q.get("preferred_from")));
            case "vod/playback_v2":
                return ok(playbackV2(video(q), q.get("from")));
            case "vod/get_detail": {
                JsonObject v = video(q);
                Map<String, Object> r = ok(detail(v));
                r.put("vodplayer", sourceKeys(v).stream().map(f -> m("from", f, "show", str(source(f), "show"),
                        "sort", source(f).get("sort").getAsInt(), "decode_status", decodeStatus(f), "parse_api", "")).collect(Collectors.toList()));
                return r;
            }
            case "vod/batch_remarks":
                return ok(batchRemarks(q.getOrDefault("vod_ids", "")));
            case "decode/url":
                return ok(decode(q.get("url"), q.get("vodFrom"), firstNonBlank(ex.getRequestHeaders().getFirst("x-device-id"), q.get("uuid"))));
            case "vod/skip_config":
                return skipConfig(q);
            case "analytics/vip_status":
                return ok(vipStatus(firstNonBlank(q.get("token"), headerToken)));
            case "account/login":
                return ok(login(q));
            case "account/tv_qr/create": {
                String id = token(8);
                int expiresIn = cat.get("qr_expires_in").getAsInt();
                qrs.put(id, new Qr(System.currentTimeMillis() + expiresIn * 1000L));
                return ok(m("session_id", id, "poll_token", qrs.get(id).pollToken, "expires_in", expiresIn));
            }
            case "account/tv_qr/status":
                return ok(qrStatus(q.get("session_id"), q.get("poll_token")));
            case "account/fetch":
                return ok(account(userFor(firstNonBlank(q.get("token"), headerToken)), null));
            case "account/upload":
                return ok(upload(userFor(firstNonBlank(q.get("token"), headerToken)), q));
            case "tv/update":
                return ok(update(q));
            case "tv/advertisement":
                return ok(m("content", advertisement(headerToken)));
            default:
                throw new HttpError(404, "未知接口: " + route);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 1, "msg", "ok", "data", data);
    }

    // ---------------------------------------------------------------- catalog

    private List<JsonObject> videos() {
        List<JsonObject> list = new ArrayList<>();
        cat.getAsJsonArray("videos").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private List<JsonObject> siteTitles() {
        List<JsonObject> list = new ArrayList<>();
        cat.getAsJsonObject("site").getAsJsonArray("titles").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject video(int id) {
        return videos().stream().filter(v -> v.get("vod_id").getAsInt() == id).findFirst().orElse(null);
    }

    private JsonObject video(Map<String, String> q) {
        JsonObject v = video(intParam(q, "vod_id", 0));
        if (v == null) throw new IllegalArgumentException("视频不存在");
        return v;
    }

    private JsonObject category(int typeId) {
        for (JsonElement c : cat.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("type_id").getAsInt() == typeId) return c.getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonObject source(String from) {
        JsonObject s = cat.getAsJsonObject("sources").getAsJsonObject(from);
        return s == null ? new JsonObject() : s;
    }

    private String decodeStatus(String from) {
        return source(from).has("decode_status") ? str(source(from), "decode_status") : "0";
    }

    /** A video's play sources, ordered by the source sort. */
    private List<String> sourceKeys(JsonObject v) {
        List<String> keys = new ArrayList<>();
        v.getAsJsonArray("from").forEach(e -> keys.add(e.getAsString()));
        keys.sort(Comparator.comparingInt(f -> source(f).get("sort").getAsInt()));
        return keys;
    }

    /** Fields every list item carries (the vod_* the client's VideoItem mapper reads). */
    private Map<String, Object> item(JsonObject v) {
        String id = mediaId(v);
        Map<String, Object> r = m("vod_id", v.has("vod_id") ? v.get("vod_id").getAsInt() : 0);
        for (String k : new String[]{"vod_name", "vod_year", "vod_area", "vod_class", "vod_actor", "vod_director", "vod_douban_score"}) {
            r.put(k, str(v, k));
        }
        r.put("vod_pic", baseUrl() + "/cover/" + id + ".png");
        r.put("vod_douban_pic", baseUrl() + "/cover/" + id + "-db.png");
        r.put("vod_remarks", remarks(v));
        if (v.has("type_id")) {
            r.put("type_id", v.get("type_id").getAsInt());
            r.put("type_name", str(category(v.get("type_id").getAsInt()), "type_name"));
        }
        return r;
    }

    private Map<String, Object> detail(JsonObject v) {
        Map<String, Object> r = item(v);
        String blurb = str(v, "vod_blurb");
        r.put("vod_blurb", blurb);
        r.put("vod_content", blurb + " 导演：" + str(v, "vod_director") + "。主演：" + str(v, "vod_actor") + "。");
        List<String> froms = sourceKeys(v);
        r.put("vod_play_from", String.join("$$$", froms));
        r.put("vod_play_url", froms.stream().map(f -> playUrl(v, f)).collect(Collectors.joining("$$$")));
        r.put("vod_douban_id", str(v, "vod_douban_id"));
        return r;
    }

    private static String remarks(JsonObject v) {
        int eps = v.get("eps").getAsInt(), total = v.get("total").getAsInt();
        if (total <= 1) return "HD";
        return eps < total ? "更新至第" + eps + "集" : "全" + total + "集";
    }

    /** Catalog videos are addressed by vod_id, off-site titles by "x" + Douban id. */
    private static String mediaId(JsonObject v) {
        return v.has("vod_id") ? v.get("vod_id").getAsString() : "x" + str(v, "vod_douban_id");
    }

    private static String episodeTitle(JsonObject v, int n) {
        return v.get("total").getAsInt() <= 1 ? "正片" : String.format("第%02d集", n);
    }

    /** Sources with decode_status "1" hand out page URLs that decode/url turns into media URLs. */
    private String episodeUrl(JsonObject v, String from, int n) {
        return "1".equals(decodeStatus(from))
                ? baseUrl() + "/v/" + from + "/" + mediaId(v) + "/" + n + ".html"
                : baseUrl() + "/media/" + mediaId(v) + "/" + from + "/" + n + ".wav";
    }

    private String playUrl(JsonObject v, String from) {
        List<String> eps = new ArrayList<>();
        for (int n = 1; n <= v.get("eps").getAsInt(); n++) eps.add(episodeTitle(v, n) + "$" + episodeUrl(v, from, n));
        return String.join("#", eps);
    }

    private List<Map<String, Object>> episodes(JsonObject v, String from, boolean withUrl) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= v.get("eps").getAsInt(); n++) {
            Map<String, Object> e = m("position", n, "title", episodeTitle(v, n));
            if (withUrl) e.put("url", episodeUrl(v, from, n));
            list.add(e);
        }
        return list;
    }

    private List<Map<String, Object>> sources(JsonObject v, boolean withUrls) {
        return sourceKeys(v).stream().map(f -> m("from", f, "display_name", str(source(f), "show"),
                "sort", source(f).get("sort").getAsInt(), "decode_status", decodeStatus(f),
                "episode_count", v.get("eps").getAsInt(), "episodes", episodes(v, f, withUrls))).collect(Collectors.toList());
    }

    /** The playback revision is a checksum of the full catalog of the video's lines. */
    private String playbackRevision(JsonObject v) {
        CRC32 crc = new CRC32();
        crc.update(GSON.toJson(sources(v, true)).getBytes(UTF_8));
        return "r" + Long.toHexString(crc.getValue());
    }

    private Map<String, Object> detailV2(JsonObject v, String preferredFrom) {
        List<String> playable = sourceKeys(v).stream().filter(f -> !"2".equals(decodeStatus(f))).collect(Collectors.toList());
        String def = playable.isEmpty() ? "" : playable.get(0);
        String selected = preferredFrom != null && playable.contains(preferredFrom.trim()) ? preferredFrom.trim() : def;
        Object sel = selected.isEmpty() ? null : m("from", selected, "episodes", episodes(v, selected, true));
        return m("detail", detail(v), "playback", m("revision", playbackRevision(v), "default_from", def,
                "selected_from", selected, "sources", sources(v, false), "selected_source", sel));
    }

    /** Full lines with URLs; asking for one line ("from") gives a partial, incomplete answer. */
    private Map<String, Object> playbackV2(JsonObject v, String from) {
        List<Map<String, Object>> all = sources(v, true);
        boolean one = from != null && !from.isBlank();
        return m("vod_id", v.get("vod_id").getAsInt(), "revision", playbackRevision(v), "complete", !one,
                "sources", one ? all.stream().filter(s -> from.trim().equals(s.get("from"))).collect(Collectors.toList()) : all);
    }

    private Map<String, Object> batchRemarks(String ids) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            JsonObject v = id.trim().matches("\\d+") ? video(Integer.parseInt(id.trim())) : null;
            if (v != null) r.put(id.trim(), m("vod_remarks", remarks(v), "vod_douban_pic", item(v).get("vod_douban_pic")));
        }
        return r;
    }

    private static Comparator<JsonObject> sortBy(String sort) {
        Comparator<JsonObject> hits = Comparator.comparingInt(v -> -v.get("hits").getAsInt());
        switch (sort == null ? "" : sort) {
            case "time":
                return Comparator.comparingInt(v -> -v.get("vod_id").getAsInt());
            case "score":
                return Comparator.<JsonObject>comparingDouble(v -> -Double.parseDouble(str(v, "vod_douban_score"))).thenComparing(hits);
            case "year":
                return Comparator.<JsonObject, String>comparing(v -> str(v, "vod_year")).reversed().thenComparing(hits);
            default:
                return hits;
        }
    }

    private Map<String, Object> page(List<JsonObject> list, Map<String, String> q, int defaultLimit) {
        int limit = Math.max(1, Math.min(100, intParam(q, "limit", defaultLimit)));
        int page = Math.max(1, intParam(q, "page", 1));
        int from = Math.min(list.size(), (page - 1) * limit);
        List<Map<String, Object>> data = list.subList(from, Math.min(list.size(), from + limit)).stream().map(this::item).collect(Collectors.toList());
        return m("code", 1, "msg", "ok", "total", list.size(), "page", page, "limit", limit,
                "pageCount", Math.max(1, (list.size() + limit - 1) / limit), "data", data);
    }

    private Map<String, Object> filter(Map<String, String> q) {
        String type = q.getOrDefault("type_name", ""), cls = q.get("class"), area = q.get("area"), year = q.get("year");
        List<JsonObject> list = videos().stream()
                .filter(v -> type.isBlank() || str(category(v.get("type_id").getAsInt()), "type_name").equals(type))
                .filter(v -> cls == null || cls.isBlank() || List.of(str(v, "vod_class").split(",")).contains(cls))
                .filter(v -> area == null || area.isBlank() || str(v, "vod_area").equals(area))
                .filter(v -> year == null || year.isBlank() || str(v, "vod_year").equals(year))
                .sorted(sortBy(q.get("sort"))).collect(Collectors.toList());
        return page(list, q, 24);
    }

    private static boolean matches(JsonObject v, String kw) {
        String k = kw.trim().toLowerCase();
        return !k.isEmpty() && (str(v, "vod_name") + "|" + str(v, "vod_actor") + "|" + str(v, "vod_director")).toLowerCase().contains(k);
    }

    private Map<String, Object> search(Map<String, String> q) {
        String wd = q.getOrDefault("wd", "");
        return page(videos().stream().filter(v -> matches(v, wd)).sorted(sortBy("hits")).collect(Collectors.toList()), q, 15);
    }

    /** Titles first (objects with an id), then hot keywords containing the text (plain strings). */
    private List<Object> suggest(String kw, int limit) {
        String k = kw.trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (!k.isEmpty() && str(v, "vod_name").toLowerCase().contains(k)) {
                names.add(str(v, "vod_name"));
                out.add(m("id", v.get("vod_id").getAsInt(), "name", str(v, "vod_name"), "year", Integer.parseInt(str(v, "vod_year")),
                        "actor", str(v, "vod_actor"), "type", str(category(v.get("type_id").getAsInt()), "type_name")));
            }
        }
        for (JsonElement h : cat.getAsJsonArray("hot")) {
            if (h.getAsString().toLowerCase().contains(k) && !names.contains(h.getAsString())) out.add(h.getAsString());
        }
        return out.subList(0, Math.min(out.size(), Math.max(0, limit)));
    }

    private Map<String, Object> home() {
        List<JsonObject> all = videos();
        List<Object> hot = new ArrayList<>();
        for (JsonElement h : cat.getAsJsonArray("hot")) {
            JsonObject v = all.stream().filter(x -> str(x, "vod_name").equals(h.getAsString())).findFirst().orElse(null);
            hot.add(m("vod_id", v == null ? 0 : v.get("vod_id").getAsInt(), "vod_name", h.getAsString()));
        }
        JsonObject ad = cat.getAsJsonObject("ad");
        return m("recommend", all.stream().sorted(sortBy("score")).limit(8).map(this::item).collect(Collectors.toList()),
                "hotSearch", hot, "categories", rankingLists(false, 8),
                "adConfig", m("support", m("enabled", ad.get("support").getAsBoolean()),
                        "interstitial", m("enabled", ad.get("interstitial").getAsBoolean()),
                        "danmaku", m("enabled", true, "base_urls", List.of(baseUrl() + "/danmaku/1", baseUrl() + "/danmaku/2"), "timeout_ms", 6000)));
    }

    /** Category lists ordered by hits; the ranking adds an overall list first. */
    private List<Map<String, Object>> rankingLists(boolean overall, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (overall) {
            out.add(m("type_id", 0, "type_name", "总榜", "type_en", "all", "type_sort", 0,
                    "videos", videos().stream().sorted(sortBy("hits")).limit(size).map(this::item).collect(Collectors.toList())));
        }
        int sort = 1;
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("type_id").getAsInt();
            out.add(m("type_id", id, "type_name", str(c, "type_name"), "type_en", str(c, "type_en"), "type_sort", sort++,
                    "videos", videos().stream().filter(v -> v.get("type_id").getAsInt() == id).sorted(sortBy("hits"))
                            .limit(size).map(this::item).collect(Collectors.toList())));
        }
        return out;
    }

    private List<Map<String, Object>> ranking() {
        return rankingLists(true, 10);
    }

    /** An off-site title with the catalog's fields filled in when the Douban id is shared. */
    private JsonObject siteTitle(JsonObject t) {
        JsonObject full = new JsonObject();
        videos().stream().filter(v -> str(v, "vod_douban_id").equals(str(t, "vod_douban_id"))).findFirst()
                .ifPresent(v -> v.entrySet().forEach(e -> full.add(e.getKey(), e.getValue())));
        full.remove("vod_id");
        full.remove("type_id");
        t.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
        return full;
    }

    private List<Map<String, Object>> externalSearch(String kw) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : siteTitles()) {
            JsonObject v = siteTitle(t);
            if (!matches(v, kw)) continue;
            Map<String, Object> r = item(v);
            r.put("vod_douban_id", str(v, "vod_douban_id"));
            r.put("vod_blurb", str(v, "vod_blurb"));
            out.add(r);
        }
        return out;
    }

    /** Off-site lines of the mirror site for a catalog video (vod_id) or a title (name, year, douban_id). */
    private List<Map<String, Object>> aggregate(Map<String, String> q) {
        int vodId = intParam(q, "vod_id", 0);
        JsonObject v = vodId > 0 ? video(vodId) : null;
        if (vodId > 0 && v == null) throw new IllegalArgumentException("视频不存在");
        String douban = v != null ? str(v, "vod_douban_id") : q.getOrDefault("douban_id", "").trim();
        String name = v != null ? str(v, "vod_name") : q.getOrDefault("name", "").trim();
        String year = v != null ? str(v, "vod_year") : q.getOrDefault("year", "").trim();
        JsonObject site = cat.getAsJsonObject("site");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : siteTitles()) {
            boolean hit = !douban.isEmpty() ? douban.equals(str(t, "vod_douban_id"))
                    : !name.isEmpty() && name.equals(str(t, "vod_name")) && (year.isEmpty() || year.equals(str(t, "vod_year")));
            if (!hit) continue;
            for (JsonElement l : site.getAsJsonArray("lines")) {
                String from = l.getAsString();
                out.add(m("site_key", from, "site_name", str(site, "site_name") + "·" + str(source(from), "show"),
                        "vod_play_from", from, "decode_status", decodeStatus(from), "sort", source(from).get("sort").getAsInt(),
                        "vod_play_url", playUrl(t, from)));
            }
        }
        return out;
    }

    /** Page URL of a decode_status "1" line to its media URL, within a daily per-device quota. */
    private String decode(String url, String vodFrom, String device) {
        if (device == null || device.isBlank()) throw new IllegalArgumentException("设备身份无效");
        String key = device + "|" + System.currentTimeMillis() / 86_400_000L;
        if (decodeCounts.merge(key, 1, Integer::sum) > cat.get("decode_quota").getAsInt()) {
            throw new IllegalArgumentException("今日解析次数已用完");
        }
        Matcher mt;
        try {
            mt = EPISODE_URL.matcher(URI.create(url == null ? "" : url.trim()).getPath());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("解析失败：地址无效");
        }
        if (!mt.find() || mt.group(1) == null || !mt.group(1).equals(vodFrom) || !"1".equals(decodeStatus(mt.group(1)))) {
            throw new IllegalArgumentException("解析失败：不支持的地址");
        }
        return baseUrl() + "/media/" + mt.group(2) + "/" + mt.group(1) + "/" + mt.group(5) + ".wav";
    }

    /** Public intro/outro ranges per video; code 200 is what the client expects here. */
    private Map<String, Object> skipConfig(Map<String, String> q) {
        JsonObject v = video(q);
        JsonElement e = cat.getAsJsonObject("skip").get(v.get("vod_id").getAsString());
        Object intro = null, outro = null;
        if (e != null) {
            JsonArray a = e.getAsJsonArray();
            intro = a.get(0).isJsonNull() ? null : m("seconds", a.get(0).getAsInt(), "version", 1);
            outro = a.get(1).isJsonNull() ? null : m("seconds", a.get(1).getAsInt(), "version", 1);
        }
        return m("code", 200, "msg", "ok", "data", m("eligible", e != null, "intro", intro, "outro", outro));
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject user(String username) {
        for (JsonElement u : cat.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "username").equals(username)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The user behind a token; an unknown or missing token answers HTTP 401. */
    private JsonObject userFor(String token) {
        String name = token == null ? null : tokens.get(token);
        if (name == null) throw new HttpError(401, "登录已失效，请重新登录");
        return user(name);
    }

    private long vipExpiry(JsonObject u) {
        return started + u.get("vip_days").getAsLong() * 86_400_000L;
    }

    private static String formatTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private Map<String, Object> vipStatus(String token) {
        if (token == null || token.isBlank()) return m("effective_vip_expired_at", "", "effective_vip_source", "none", "is_vip", false);
        JsonObject u = userFor(token);
        return m("effective_vip_expired_at", formatTime(vipExpiry(u)), "effective_vip_source", "account",
                "is_vip", vipExpiry(u) > System.currentTimeMillis());
    }

    private Map<String, Object> login(Map<String, String> q) {
        JsonObject u = user(q.getOrDefault("username", "").trim());
        if (u == null || !str(u, "password").equals(q.get("password"))) throw new IllegalArgumentException("用户名或密码错误");
        return account(u, issueToken(str(u, "username")));
    }

    /** Login/QR data when token is given, account/fetch data otherwise. */
    private Map<String, Object> account(JsonObject u, String token) {
        Cloud c = clouds.computeIfAbsent(str(u, "username"), k -> new Cloud());
        Map<String, Object> r = m("user_id", u.get("user_id").getAsLong(), "username", str(u, "username"));
        if (token != null) r.put("token", token);
        r.put("nickname", str(u, "nickname"));
        r.put("avatar_id", str(u, "avatar_id"));
        r.put("vip_expired_at", formatTime(vipExpiry(u)));
        synchronized (c) {
            r.put("favorites", c.favorites);
            r.put("history", c.history);
            r.put("favorite_folders", c.folders);
            if (token == null) {
                r.put("favorites_updated_at", c.favoritesAt);
                r.put("history_updated_at", c.historyAt);
            }
        }
        return r;
    }

    /** Stores the sent parts; older stamps than the stored ones are ignored; folders are merged. */
    private Map<String, Object> upload(JsonObject u, Map<String, String> q) {
        Cloud c = clouds.computeIfAbsent(str(u, "username"), k -> new Cloud());
        synchronized (c) {
            String folders = q.containsKey("favorite_folders") ? mergeFolders(c.folders, q.get("favorite_folders")) : c.folders;
            long now = System.currentTimeMillis();
            if (q.containsKey("favorites")) {
                long t = longParam(q, "favorites_time", now);
                if (c.favoritesAt == null || t >= c.favoritesAt) {
                    c.favorites = q.get("favorites");
                    c.favoritesAt = t;
                }
            }
            if (q.containsKey("history")) {
                long t = longParam(q, "history_time", now);
                if (c.historyAt == null || t >= c.historyAt) {
                    c.history = q.get("history");
                    c.historyAt = t;
                }
            }
            c.folders = folders;
            return m("favorite_folders", c.folders);
        }
    }

    /**
     * Merges a folder document {"v":1,folders:[{id,updatedAt,deletedAt?..}],placements:{vid:{updatedAt..}}}
     * into the stored one: newer updatedAt wins (a tombstone wins a tie; an incoming placement wins a tie).
     * A malformed document is refused with code 0, which the client reads as "folders rejected".
     */
    private static String mergeFolders(String stored, String incoming) {
        JsonObject in;
        try {
            in = JsonParser.parseString(incoming).getAsJsonObject();
            if (in.get("v").getAsInt() != 1 || !in.get("folders").isJsonArray()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("收藏夹数据格式无效");
        }
        JsonObject st = stored == null ? new JsonObject() : JsonParser.parseString(stored).getAsJsonObject();
        Map<String, JsonObject> folders = new LinkedHashMap<>();
        for (JsonObject doc : List.of(st, in)) {
            if (!doc.has("folders")) continue;
            for (JsonElement e : doc.getAsJsonArray("folders")) {
                JsonObject f = e.getAsJsonObject(), cur = folders.get(str(f, "id"));
                long a = f.get("updatedAt").getAsLong(), b = cur == null ? Long.MIN_VALUE : cur.get("updatedAt").getAsLong();
                if (cur == null || a > b || a == b && (f.has("deletedAt") || !cur.has("deletedAt"))) folders.put(str(f, "id"), f);
            }
        }
        JsonObject placements = new JsonObject();
        for (JsonObject doc : List.of(st, in)) {
            if (!doc.has("placements")) continue;
            for (Map.Entry<String, JsonElement> e : doc.getAsJsonObject("placements").entrySet()) {
                JsonElement cur = placements.get(e.getKey());
                if (cur == null || e.getValue().getAsJsonObject().get("updatedAt").getAsLong() >= cur.getAsJsonObject().get("updatedAt").getAsLong()) {
                    placements.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("v", 1);
        out.add("folders", GSON.toJsonTree(folders.values()));
        out.add("placements", placements);
        return out.toString();
    }

    private Map<String, Object> qrStatus(String sessionId, String pollToken) {
        Qr qr = sessionId == null ? null : qrs.get(sessionId);
        if (qr == null || !qr.pollToken.equals(pollToken)) throw new IllegalArgumentException("二维码会话无效");
        if (qr.token != null) {
            Map<String, Object> r = m("status", "confirmed");
            r.putAll(account(user(qr.username), qr.token));
            return r;
        }
        return m("status", System.currentTimeMillis() > qr.expiresAt ? "expired" : "pending");
    }

    // ---------------------------------------------------------------- TV misc

    private Map<String, Object> update(Map<String, String> q) {
        JsonObject u = cat.getAsJsonObject("update");
        long latest = u.get("versionCode").getAsLong();
        return m("hasUpdate", longParam(q, "currentVersionCode", 0) < latest, "versionCode", latest,
                "versionName", str(u, "versionName"), "downloadUrl", baseUrl() + "/download/update-" + latest + ".apk",
                "fileSize", apk().length, "releaseNotes", str(u, "notes"));
    }

    /** Notices rotate by day; members (valid VIP) get none. */
    private String advertisement(String token) {
        String name = token == null ? null : tokens.get(token);
        if (name != null && vipExpiry(user(name)) > System.currentTimeMillis()) return "";
        JsonArray notices = cat.getAsJsonObject("ad").getAsJsonArray("notices");
        return notices.get((int) (System.currentTimeMillis() / 86_400_000L % notices.size())).getAsString();
    }

    /** Danmaku for an episode URL (one encoded path segment after the base); unknown URLs give danum 0. */
    private Map<String, Object> danmaku(String rest) {
        int slash = rest.indexOf('/');
        String base = slash < 0 ? rest : rest.substring(0, slash);
        Matcher mt = EPISODE_URL.matcher(slash < 0 ? "" : dec(rest.substring(slash + 1)));
        List<List<Object>> items = new ArrayList<>();
        if (mt.find()) {
            String id = mt.group(2) != null ? mt.group(2) : mt.group(3);
            boolean known = id.startsWith("x") ? siteTitles().stream().anyMatch(t -> ("x" + str(t, "vod_douban_id")).equals(id))
                    : id.matches("\\d+") && video(Integer.parseInt(id)) != null;
            if (known) {
                JsonArray texts = cat.getAsJsonArray("danmaku");
                int seed = (base + "|" + id + "|" + mt.group(5)).hashCode() & 0x7fffffff;
                String[] colors = {"#FFFFFF", "#FFE066", "#66CCFF", "#FF6666"};
                for (int i = 0, n = 6 + seed % 5; i < n; i++) {
                    double time = ((seed + i * 37) % (MEDIA_SECONDS * 100 - 10) + 5) / 100.0;
                    items.add(List.of(time, "right", colors[(seed + i) % colors.length], "", texts.get((seed + i) % texts.size()).getAsString(), "", "", "25px"));
                }
                items.sort(Comparator.comparingDouble(a -> (Double) a.get(0)));
            }
        }
        return m("danum", items.size(), "danmuku", items);
    }

    // ---------------------------------------------------------------- signed endpoint config

    private long revision() {
        return started / 1000;
    }

    /**
     * Config page format (a): AES-256-GCM envelope (AAD "TVAPP_CONFIG_V1:A256GCM:<encKeyId>") around a
     * signed envelope {formatVersion:1,keyId,payload,signature:hex(64 B)}; the Ed25519 signature covers
     * "TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:signature\0" + payload; payload is the compact {v,r,a,o,s}.
     */
    private Map<String, Object> configPage() throws Exception {
        String tls = httpsBaseUrl();
        Map<String, Object> payload = m("v", 1, "r", revision(), "a", tls == null ? List.of(baseUrl()) : List.of(baseUrl(), tls));
        if (tls != null) {
            payload.put("o", List.of(tls));
            payload.put("s", List.of(tls + CONFIG_PATH));
        }
        String p = GSON.toJson(payload);
        Signature sig = Signature.getInstance("Ed25519");
        sig.initSign(KeyFactory.getInstance("Ed25519").generatePrivate(new PKCS8EncodedKeySpec(HEX.parseHex(str(keys, "signPrivateKeyPkcs8")))));
        sig.update(("TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:signature\0" + p).getBytes(UTF_8));
        String envelope = GSON.toJson(m("formatVersion", 1, "keyId", str(keys, "signKeyId"), "payload", p, "signature", HEX.formatHex(sig.sign())));
        String keyId = str(keys, "aesKeyId");
        byte[] nonce = new byte[12];
        RANDOM.nextBytes(nonce);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HEX.parseHex(str(keys, "aesKey")), "AES"), new GCMParameterSpec(128, nonce));
        c.updateAAD(("TVAPP_CONFIG_V1:A256GCM:" + keyId).getBytes(UTF_8));
        byte[] ct = c.doFinal(envelope.getBytes(UTF_8));
        Base64.Encoder b64 = Base64.getEncoder();
        return m("version", 1, "algorithm", "A256GCM", "encKeyId", keyId, "nonce", b64.encodeToString(nonce), "ciphertext", b64.encodeToString(ct));
    }

    /**
     * Lets this JVM trust the stand-in's self-signed 127.0.0.1 certificate: unless a trust store is
     * already set, points javax.net.ssl.trustStore at a temp copy of the JDK's cacerts plus that certificate.
     */
    private static synchronized void trustStubCertificate(KeyStore ks, char[] pw) throws Exception {
        if (System.getProperty("javax.net.ssl.trustStore") != null) return;
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        Path cacerts = Path.of(System.getProperty("java.home"), "lib", "security", "cacerts");
        try (InputStream in = Files.newInputStream(cacerts)) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            jdk.load(in, "changeit".toCharArray());
            for (String alias : Collections.list(jdk.aliases())) {
                if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        } catch (Exception e) {
            System.err.println("stub: JDK cacerts not copied: " + e);
        }
        trust.setCertificateEntry("tvcloud-stub-127.0.0.1", ks.getCertificate("trust"));
        File f = File.createTempFile("stub-trust", ".p12");
        f.deleteOnExit();
        try (OutputStream out = new FileOutputStream(f)) {
            trust.store(out, pw);
        }
        System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pw));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    // ---------------------------------------------------------------- generated files

    /** A solid-colour cover, colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        int w = 120, h = 168, rgb = path.hashCode() & 0x7f7f7f | 0x303030;
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(UTF_8));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** MEDIA_SECONDS of a quiet tone (16-bit mono PCM WAV), pitch taken from the path. */
    private static byte[] wav(String path) {
        int samples = SAMPLE_RATE * MEDIA_SECONDS;
        double hz = 220 + (path.hashCode() & 7) * 55;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(UTF_8)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 3000));
        return b.array();
    }

    /** The update package: a small zip it writes itself (not an installable APK). */
    private synchronized byte[] apk() {
        if (apk == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("stub-update.txt"));
                    zip.write(("stand-in update package " + GSON.toJson(cat.get("update"))).getBytes(UTF_8));
                    zip.closeEntry();
                }
                apk = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apk;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject readJson(String name) {
        return JsonParser.parseString(new String(readBytes(name), UTF_8)).getAsJsonObject();
    }

    /** Loads from the test classpath (stubs/data is a resource root), else from stubs/data/. */
    private static byte[] readBytes(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            if (in != null) return in.readAllBytes();
            return Files.readAllBytes(Path.of("stubs", "data", name));
        } catch (IOException e) {
            throw new IllegalStateException("stub data file missing: " + name, e);
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intParam(Map<String, String> q, String k, int def) {
        return (int) longParam(q, k, def);
    }

    private static long longParam(Map<String, String> q, String k, long def) {
        try {
            return Long.parseLong(q.getOrDefault(k, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String firstNonBlank(String a, String b) {
        return a != null && !a.isBlank() && !"null".equals(a) ? a : b;
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HEX.formatHex(b);
    }
}
