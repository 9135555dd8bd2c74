package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 门户服务端的替身（代替真实的门户接口服务器）：回环地址上的小型 HTTP 服务。
 * 本类是框架：按路径分发、解析参数（查询串、表单、JSON 体、multipart）、以 JSON 应答、把请求记到标准输出；
 * 数据与状态在 Store，各路径的处理在 Routes / UserRoutes / EventRoutes / HomeRoutes / SpaceRoutes / MeRoutes / OrderRoutes。
 */
public class PortalServer {
    /** 一条路径的处理：返回 Map/List 时以 JSON 应答，返回 Raw 时原样应答 */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** 非 JSON 的应答 */
    public static class Raw {
        final int code;
        final String type;
        final byte[] body;

        public Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** 一次请求：参数来自查询串、表单、JSON 体与 multipart 的普通字段，上传的文件另存 */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** 参数值，缺省为空串 */
        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json;charset=utf-8";

    private final HttpServer http;
    private final String url;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    final Store store;

    private PortalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(url);
        http.createContext("/", this::serve);
        Routes.register(this, store);
        UserRoutes.register(this, store);
        EventRoutes.register(this, store);
        HomeRoutes.register(this, store);
        SpaceRoutes.register(this, store);
        MeRoutes.register(this, store);
        OrderRoutes.register(this, store);
    }

    /** 在回环地址上启动，port 为 0 时任选空闲端口 */
    public static PortalServer start(int port) throws IOException {
        PortalServer server = new PortalServer(port);
        server.http.start();
        log("portal server at " + server.url);
        return server;
    }

    /** 形如 http://127.0.0.1:PORT/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** 登记一条路径 */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** 登记一个路径前缀（如 /img/） */
    public void onPrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    static void log(String s) {
        System.out.println("[portal] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath().replaceAll("/{2,}", "/"));
        Object out;
        try {
            parse(ex, req);
            Route route = routes.get(req.path);
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (route == null && req.path.startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
            out = route == null ? new Raw(404, JSON, bytes(GSON.toJson(Store.result("404", "no such path: " + req.path))))
                    : route.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, JSON, bytes(GSON.toJson(Store.result("500", String.valueOf(e)))));
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, JSON, bytes(GSON.toJson(out)));
        String shown = raw.type.equals(JSON) ? new String(raw.body, StandardCharsets.UTF_8) : raw.type + " " + raw.body.length + " bytes";
        log(req.method + " " + req.path + " " + req.params + (req.files.isEmpty() ? "" : " files=" + req.fileNames)
                + " -> " + raw.code + " " + (shown.length() > 300 ? shown.substring(0, 300) + "..." : shown));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static void parse(HttpExchange ex, Req req) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), req);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    private static void parseForm(String s, Req req) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            if (!k.isEmpty()) {
                req.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                req.files.put(name, content);
                req.fileNames.put(name, fileName);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** 按名字生成一张图：两色渐变加斜纹，颜色由名字决定（最小的 PNG 编码，不用 AWT） */
    static byte[] png(String name, int w, int h) throws IOException {
        int hash = name.hashCode();
        int[] c1 = {60 + (hash & 0x7f), 60 + ((hash >> 7) & 0x7f), 60 + ((hash >> 14) & 0x7f)};
        int[] c2 = {c1[2] / 2, c1[0] / 2, c1[1] / 2};
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean band = ((x + y) / Math.max(h / 6, 1)) % 2 == 0;
                    for (int c = 0; c < 3; c++) {
                        int v = c1[c] + (c2[c] - c1[c]) * y / h + (band ? 24 : 0);
                        row[1 + x * 3 + c] = (byte) Math.min(v, 255);
                    }
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** README 的启动命令：java portal.PortalServer [port] */
    public static void main(String[] args) throws IOException {
        PortalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
