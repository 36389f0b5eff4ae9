/*
 * Stand-in for the app's server (stubs/server): the server at APIManager.SERVER_HOST can't be had,
 * so this small server on the JDK's own com.sun.net.httpserver answers the app's requests on
 * loopback from the data of stubs/server/seed.json, kept in memory while it runs.
 * Start: java -cp target/classes stubserver.StubServer 8080 [path/to/seed.json]
 * In tests: int port = StubServer.start(0); ... StubServer.stop();
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Default seed location, relative to the repository (the folder Maven and surefire run in). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Routes routes;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        int bound = start(port, seed);
        System.out.println("stub server on http://127.0.0.1:" + bound + "/ (seed " + seed + ")");
    }

    /** Starts on loopback with the default seed; port 0 picks a free port. Returns the bound port. */
    public static int start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static synchronized int start(int port, String seedPath) throws IOException {
        if (server != null) {
            stop();
        }
        store = new Store(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        routes = new Routes(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        // Daemon threads: a test that started the server in-process is not kept alive by it.
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The port the server listens on; 0 while it is stopped. */
    public static synchronized int port() {
        return server == null ? 0 : server.getAddress().getPort();
    }

    /** The data the running server answers from. */
    public static Store store() {
        return store;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            Reply reply;
            // One request at a time works on the data, so no answer is written from rows in change.
            synchronized (store) {
                reply = routes.route(request);
            }
            byte[] body = reply.body;
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.contentRange != null) {
                exchange.getResponseHeaders().set("Content-Range", reply.contentRange);
            }
            if (reply.token != null) {
                exchange.getResponseHeaders().set("token", reply.token);
            }
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = Json.write(Reply.envelope(0, "服务器错误: " + e, null, null, 0)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** One request as the app sends it: query, form, multipart or JSON body, token and cookies. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        Object json;
        String token;
        String host;
        /** The Range header of a download that goes on from the bytes it has ("bytes=N-"). */
        String range;

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Request request = new Request(exchange.getRequestMethod(), path);
            request.host = exchange.getRequestHeaders().getFirst("Host");
            request.range = exchange.getRequestHeaders().getFirst("Range");
            decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.token = exchange.getRequestHeaders().getFirst("token");
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    int eq = p.indexOf('=');
                    if (eq > 0) request.cookies.put(p.substring(0, eq), p.substring(eq + 1));
                    else if (!p.isEmpty()) request.cookies.put("emp_id", p);
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (body.length > 0) {
                if (type.startsWith("multipart/")) {
                    readMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"), request);
                } else if (type.contains("json") || (body[0] == '{' || body[0] == '[')) {
                    request.json = Json.parse(new String(body, StandardCharsets.UTF_8));
                    if (request.json instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) request.json).entrySet()) {
                            Object v = e.getValue();
                            if (v == null || v instanceof Map || v instanceof List) {
                                request.params.put(String.valueOf(e.getKey()), v == null ? "" : Json.write(v));
                            } else {
                                request.params.put(String.valueOf(e.getKey()), String.valueOf(v));
                            }
                        }
                    }
                } else {
                    decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
                }
            }
            return request;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** First non-empty value among several names the app's callers use for the same thing. */
        String first(String... names) {
            for (String name : names) {
                String v = param(name);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void decodeForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void readMultipart(byte[] body, String contentType, Request request) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length;
                if (partStart + 2 <= body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
                partStart += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                if (fileName != null) {
                    request.uploads.add(new Upload(name, fileName, data));
                } else if (name != null) {
                    request.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String headerValue(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** A file part of a multipart body. */
    static final class Upload {
        final String field;
        final String fileName;
        final byte[] data;

        Upload(String field, String fileName, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** What goes back: by default the envelope that CommonResponse and the volley filter read. */
    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        String token;
        String contentRange;

        static Reply ok(Object data) {
            return json(envelope(1, "", data, null, 0));
        }

        static Reply list(List<?> page, int total) {
            return json(envelope(1, "", page, total, 0));
        }

        static Reply done(String msg, Object data) {
            return json(envelope(1, msg, data, null, 0));
        }

        /** result 0: the app raises ServerResponseError (or ChangeDeviceError on login and verify code). */
        static Reply fail(String msg) {
            return json(envelope(0, msg, null, null, 0));
        }

        /** code 1, 2, 4, 5: the app must log out; 999: the account is locked. */
        static Reply code(int code, String msg) {
            return json(envelope(0, msg, null, null, code));
        }

        static Reply json(Map<String, Object> envelope) {
            Reply reply = new Reply();
            reply.body = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply bytes(String contentType, byte[] data) {
            Reply reply = new Reply();
            reply.contentType = contentType;
            reply.body = data;
            return reply;
        }

        static Reply notFound(String path) {
            Reply reply = json(envelope(0, "接口不存在: " + path, null, null, 0));
            reply.status = 404;
            return reply;
        }

        static Map<String, Object> envelope(int result, String msg, Object data, Integer total, int code) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("msg", msg);
            map.put("code", code);
            map.put("errorcode", result == 1 ? 0 : (code != 0 ? code : 1));
            map.put("data", data);
            if (total != null) map.put("total", total);
            return map;
        }
    }
}
