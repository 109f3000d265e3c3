// Stand-in for the app's backend server (agsrv), which can't be had here: one small HTTP server on
// 127.0.0.1 that serves the paths the app posts to. Its data lives in memory, loaded from
// backend-data.json beside this file; every reply is computed from that data and the request, as
// {"code":0,"msg":"...","body":{...}}, where any code but 0 is a refusal whose msg the app shows
// (a route that answers a String answers that page as HTML instead).
// Each group of paths is registered by a *Routes class in this folder.
package agsrv;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** One path's work: reads the request and the data, answers the reply's body. */
    public interface Route {
        Object handle(Request request);
    }

    /** Thrown by a route to refuse: the reply carries the code and the text. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(String msg) {
            this(1, msg);
        }

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A posted form: its text fields and its uploaded files. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        /** The field's value, "" when it was not sent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** All the server's data, loaded from backend-data.json. */
    public final JSONObject data;
    /** Where uploaded files are stored. */
    public final File storeDir;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            storeDir = Files.createTempDirectory("agsrv-store").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // logins
        AccountRoutes.register(this);
        // pay password
        PayPasswordRoutes.register(this);
        FileRoutes.register(this);
        // feedback
        FeedbackRoutes.register(this);
        // enterprise messages
        MessageRoutes.register(this);
        // consultation
        ConsultRoutes.register(this);
        // video upload
        VideoRoutes.register(this);
        // video pay
        PayRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one) and answers the base URL, e.g. http://127.0.0.1:8080. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The data's array under that key. */
    public JSONArray list(String key) {
        return data.getJSONArray(key);
    }

    /** The first object in the array under key whose field equals value, or null. */
    public JSONObject find(String key, String field, String value) {
        for (Object o : list(key)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Stores an uploaded file under a new name with the original's suffix; answers that name. */
    public String store(byte[] bytes, String originalName) {
        String name = originalName == null ? "" : originalName;
        int dot = name.lastIndexOf('.');
        String stored = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        try {
            Files.write(new File(storeDir, stored).toPath(), bytes);
        } catch (IOException e) {
            throw new Refused("文件保存失败");
        }
        return stored;
    }

    public static void log(String text) {
        System.out.println("[agsrv] " + text);
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] answer;
        String type = "application/json; charset=utf-8";
        File stored = new File(storeDir, path.substring(path.lastIndexOf('/') + 1));
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/agsrv/file/") && stored.isFile()) {
            answer = Files.readAllBytes(stored.toPath());
            type = "application/octet-stream";
        } else {
            JSONObject reply = new JSONObject(true);
            Route route = routes.get(path);
            Object body = null;
            try {
                if (route == null) {
                    throw new Refused(404, "没有这个接口：" + path);
                }
                body = route.handle(parse(ex));
                reply.put("code", 0);
                reply.put("msg", "成功");
                reply.put("body", body == null ? new JSONObject() : body);
            } catch (Refused r) {
                reply.put("code", r.code);
                reply.put("msg", r.getMessage());
            }
            log(path + " -> " + reply.getString("msg"));
            answer = (body instanceof String ? (String) body : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
            type = body instanceof String ? "text/html; charset=utf-8" : type;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request request = new Request();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8), request);
        } else {
            String query = ex.getRequestURI().getRawQuery();
            parseForm(new String(body, StandardCharsets.UTF_8) + (query == null ? "" : "&" + query), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Request request) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headStart = start + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                request.files.put(name, content);
                request.fileNames.put(name, fileName);
            }
            start = next;
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java agsrv.BackendServer [port] (8080 when none is given). */
    public static void main(String[] args) throws IOException {
        String url = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on " + url);
    }
}
