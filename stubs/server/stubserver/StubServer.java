// Stands in for the app's API server: JDK HttpServer on 127.0.0.1 serving the app's POST routes under
// .../api/, the admin/* pages and the files it links (shared/api.md). Data comes from data.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Everything the server knows; tests may read and change it. */
    public final Store store;
    /** Folder of the served files (stubs/server/files). */
    public final Path filesDir;
    public boolean log;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** A parsed request: form or multipart fields (and the query string), uploaded files, and the base URL. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String base;
    }

    private StubServer(Store store, Path filesDir, int port) throws IOException {
        this.store = store;
        this.filesDir = filesDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Reads the data file (system property stubserver.data, else stubs/server/data.json) and starts. */
    public static StubServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json")).toAbsolutePath();
        return new StubServer(Store.load(data), data.getParent().resolve("files"), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " (" + body.length + " bytes)");
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            int api = path.indexOf("/api/"), admin = path.indexOf("/admin/"), files = path.indexOf("/files/");
            int cut = api >= 0 ? api : admin >= 0 ? admin : 0;
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + path.substring(0, cut) + "/";
            form(ex.getRequestURI().getRawQuery(), r.p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), r);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r.p);
            }
            if (api >= 0) {
                String route = path.substring(api + 5).replaceAll("/+$", "");
                String json;
                synchronized (store) {
                    json = new Api(this, r).call(route).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (admin >= 0) {
                String html;
                synchronized (store) {
                    html = new Api(this, r).admin(path.substring(admin + 7));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (files >= 0) {
                byte[] data = file(path.substring(files + 7));
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, mime(path), data);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded file, or a file under filesDir. */
    byte[] file(String name) throws IOException {
        synchronized (store) {
            if (store.uploads.containsKey(name)) return store.uploads.get(name);
        }
        Path f = filesDir.resolve(name).normalize();
        return f.startsWith(filesDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".pdf") ? "application/pdf" : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded (also query strings). */
    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * multipart/form-data: the CRLF before each delimiter belongs to the delimiter, the rest of a part is its
     * value or file bytes; a body of just the closing line is an empty form.
     */
    static void multipart(byte[] body, String boundary, Req r) {
        if (boundary.startsWith("\"")) boundary = boundary.replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int end = next < 0 ? body.length : next;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            int from = headEnd + 4, to = end;
            if (to - from >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n') to -= 2;
            if (fileName != null) {
                byte[] data = new byte[to - from];
                System.arraycopy(body, from, data, 0, data.length);
                if (name != null) r.files.put(name, data);
            } else if (name != null) {
                r.p.put(name, new String(body, from, to - from, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
