// Stand-in for the app's web API: a small HTTP server (the JDK's HttpServer and Gson) that answers
// every path the app posts to under /webapi/api/, keyed on the path after it. It keeps its data in
// memory, seeded from webapi/seed.json, and does the real work on it (logins, OTPs, cart, orders,
// service calls, consumption records...). Answers have the JSON shapes the app's entities read.
package webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class WebApiServer {

    /** A request: its JSON object, form fields or multipart parts, read without regard to key case. */
    public static class Request {
        final JsonObject body;

        Request(JsonObject body) {
            this.body = body;
        }

        JsonElement get(String key) {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) {
                    return entry.getValue();
                }
            }
            return JsonNull.INSTANCE;
        }

        public String str(String key) {
            JsonElement value = get(key);
            return value.isJsonNull() ? "" : value.getAsString();
        }

        public int num(String key) {
            String value = str(key).trim();
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final JsonObject db;
    final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private WebApiServer(int port) throws IOException {
        try (InputStream seed = WebApiServer.class.getResourceAsStream("/webapi/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        AccountApi.register(this);
        CatalogueApi.register(this);
        ServiceApi.register(this);
        ConsumptionApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webapi/api/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static WebApiServer start(int port) throws IOException {
        return new WebApiServer(port);
    }

    /** The address to give the app as the webapi.host setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WebApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Web API stand-in listening on " + server.baseUrl());
    }

    void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /** The path after /webapi/api/, without empty segments, lower case. */
    static String key(String path) {
        StringBuilder key = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                key.append(key.length() > 0 ? "/" : "").append(segment.toLowerCase(Locale.ROOT));
            }
        }
        return key.toString();
    }

    /** The table of that name in the data, created empty if missing. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value, compared as text. */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(String.valueOf(value))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest number in that field of the table. */
    int nextId(String table, String field, int start) {
        int next = start;
        for (JsonElement row : table(table)) {
            next = Math.max(next, row.getAsJsonObject().get(field).getAsInt() + 1);
        }
        return next;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            JsonElement element;
            if (value == null) {
                element = JsonNull.INSTANCE;
            } else if (value instanceof JsonElement) {
                element = (JsonElement) value;
            } else if (value instanceof Boolean) {
                element = new com.google.gson.JsonPrimitive((Boolean) value);
            } else if (value instanceof Number) {
                element = new com.google.gson.JsonPrimitive((Number) value);
            } else if (value instanceof List) {
                JsonArray array = new JsonArray();
                for (Object item : (List<?>) value) {
                    array.add((JsonElement) item);
                }
                element = array;
            } else {
                element = new com.google.gson.JsonPrimitive(String.valueOf(value));
            }
            object.add((String) pairs[i], element);
        }
        return object;
    }

    /** {"statuscode": true} with extra fields. */
    static JsonObject success(Object... pairs) {
        JsonObject object = obj(pairs);
        object.addProperty("statuscode", true);
        return object;
    }

    /** {"statuscode": false, "errordata": {"message": ...}}. */
    static JsonObject failure(String message) {
        return obj("statuscode", false, "errordata", obj("message", message));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/webapi/api/".length());
        byte[] raw = readAll(exchange.getRequestBody());
        Handler handler = routes.get(key(URLDecoder.decode(path, "UTF-8")));
        int status;
        String answer;
        if (handler == null) {
            status = 404;
            answer = gson.toJson(failure("No such endpoint: " + path));
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = handler.handle(new Request(parse(exchange.getRequestHeaders().getFirst("Content-Type"), raw)));
                }
                status = 200;
                answer = gson.toJson(result);
            } catch (RuntimeException e) {
                status = 500;
                answer = gson.toJson(failure(String.valueOf(e)));
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON body, a form-urlencoded body or the text parts of a multipart body, as one object. */
    static JsonObject parse(String contentType, byte[] raw) throws IOException {
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    body.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int bodyAt = part.indexOf("\r\n\r\n");
                if (nameAt >= 0 && bodyAt >= 0) {
                    String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                    String value = part.substring(bodyAt + 4);
                    body.addProperty(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                }
            }
        } else if (!text.trim().isEmpty()) {
            body = new JsonParser().parse(text).getAsJsonObject();
        }
        return body;
    }
}
