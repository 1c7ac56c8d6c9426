/*
 * Stand-in for the app's HTTP backend (the company server that ApiUrls names: index.php?mod=X&act=Y),
 * which can't be had. A small working server on the JDK's HttpServer, at the host, port and path of
 * the app's own setting (base_url in src/main/assets/config.json). It loads its content from the data
 * files beside it (*.json, read with Gson), answers every read from what it holds,
 * stores what the app sends (in memory), and serves the files its data points at from a folder
 * under /files/. Runs in the same JVM as the tests and the start (Backend.start) or alone (main).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/index.php?";
    /** Objects become maps, arrays lists, numbers Long or Double; null values are written. */
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: gets the request's parameters (query and form body), returns the reply object. */
    interface Handler {
        Object handle(Map<String, String> p);
    }

    private final Map<String, Object> data;
    private final File filesDir;
    private final String origin;
    private final String apiPath;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private Backend(Map<String, Object> data, File filesDir, String baseUrl) {
        this.data = data;
        this.filesDir = filesDir;
        URI uri = URI.create(baseUrl);
        this.origin = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        this.apiPath = uri.getPath();
        register();
    }

    /**
     * Starts on the address of src/main/assets/config.json (base_url), or the default one until it exists, with the
     * content of every *.json file in dir (one per part of the app, their top-level keys merged) and the files of
     * dir/files.
     */
    @SuppressWarnings("unchecked")
    public static Backend start(File dir) throws IOException {
        String baseUrl = DEFAULT_BASE_URL;
        File configFile = new File("src/main/assets/config.json");
        if (configFile.isFile()) {
            Object url = ((Map<String, Object>) JSON.fromJson(read(configFile), Map.class)).get("base_url");
            if (url != null) {
                baseUrl = url.toString();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        File[] parts = dir.listFiles((d, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(parts);
        for (File part : parts) {
            data.putAll((Map<String, Object>) JSON.fromJson(read(part), Map.class));
        }
        Backend b = new Backend(data, new File(dir, "files"), baseUrl);
        URI uri = URI.create(baseUrl);
        b.server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        b.server.createContext("/", b::serve);
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The address the app calls: origin + path + "?". */
    public String baseUrl() {
        return origin + apiPath + "?";
    }

    /** A stored table (e.g. "devices"), for tests to look at what the app sent. */
    public synchronized List<Object> table(String name) {
        return new ArrayList<>(list(name));
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(new File(args.length > 0 ? args[0] : "stubs/backend"));
        System.out.println("backend listening at " + b.baseUrl());
        Thread.currentThread().join();
    }

    // ---- endpoints: one small handler each, reading and storing in `data` ----

    @SuppressWarnings("unchecked")
    private void register() {
        HomeApi.register(this);
        CompanyApi.register(this);
        NewsApi.register(this);
        UserApi.register(this);
        // SplashActivity's one-time device info upload; SplashCallback takes any reply as done.
        on("Reglogin/datacount", p -> {
            list("devices").add(record(p));
            return obj("code", 0);
        });
        // BannerActivity → parseBannerJson: new banners and their date, or update 0 when the date is current.
        on("Slideshow/slideshow", p -> {
            Map<String, Object> s = map("slideshow");
            String date = str(s.get("bannerdate"));
            if (num(s.get("config")) == 0) {
                return obj("config", 0);
            }
            if (date.equals(p.get("bannerdate"))) {
                return obj("config", 1, "update", 0, "bannerdate", date);
            }
            List<Object> urls = new ArrayList<>();
            for (Object name : (List<?>) s.get("images")) {
                urls.add(fileUrl(str(name)));
            }
            return obj("config", 1, "update", 1, "bannerdate", date, "slideshow", urls);
        });
        // HomeBannerActivity / HomePictureActivity → Home*LoadCallback: data[].thumb (image URL), detail_web (link).
        on("Powerpoint/getpowerpoint", p -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list("powerpoint")) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
                m.put("thumb", fileUrl(str(m.get("thumb"))));
                m.put("detail_web", fileUrl(str(m.get("detail_web"))));
                out.add(m);
            }
            return obj("data", out);
        });
        // UpdateManager → VersionCheckCallback → UpdateInfo.parse (version, content, url, mode).
        on("Reglogin/getapk", p -> {
            Map<String, Object> a = map("apk");
            if (p.containsKey("apptype") && !str(a.get("apptype")).equals(p.get("apptype"))) {
                return obj("code", 1, "desc", a.get("notype"));
            }
            String version = str(a.get("version"));
            if (compareVersions(version, p.get("appversion")) <= 0) {
                return obj("code", 0, "updateinfo", obj("version", version, "mode", 0, "content", a.get("uptodate")));
            }
            return obj("code", 0, "updateinfo", obj("version", version, "content", a.get("content"),
                    "url", fileUrl(str(a.get("file"))), "mode", a.get("mode")));
        });
    }

    void on(String modAct, Handler h) {
        handlers.put(modAct, h);
    }

    // ---- helpers over the data ----

    @SuppressWarnings("unchecked")
    List<Object> list(String name) {
        return (List<Object>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** What the app sent, without the routing keys, plus the time it came (epoch seconds). */
    static Map<String, Object> record(Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>(p);
        r.remove("mod");
        r.remove("act");
        r.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return r;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    String fileUrl(String name) {
        return origin + "/files/" + name;
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null ? 0 : Long.parseLong(o.toString());
    }

    /** Compares dotted versions part by part (numbers as numbers); a missing version is oldest. */
    static int compareVersions(String a, String b) {
        if (b == null) {
            return a == null ? 0 : 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i] : "0", v = i < y.length ? y[i] : "0";
            int c = u.matches("\\d+") && v.matches("\\d+") ? Long.compare(Long.parseLong(u), Long.parseLong(v)) : u.compareTo(v);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals(apiPath)) {
                api(ex);
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String key = p.get("mod") + "/" + p.get("act");
        Handler h = handlers.get(key);
        if (h == null) {
            send(ex, 404, "text/plain", ("unknown mod/act: " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object reply;
        synchronized (this) {
            reply = h.handle(p);
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", ("no file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from > 0 && from < bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            byte[] rest = new byte[bytes.length - from];
            System.arraycopy(bytes, from, rest, 0, rest.length);
            send(ex, 206, type, rest);
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            // HttpServer sends no length for HEAD by itself; the app reads it from a HEAD before the APK.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
