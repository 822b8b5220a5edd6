/*
 * Stand-in for the app's backend server (the real one cannot be had). A small HTTP server on
 * 127.0.0.1 that speaks the app's two API envelopes and serves images, files and the web pages
 * the app opens. The API logic and the in-memory state live in Backend, seeded from
 * stubs/omni-server/data/seed.json.
 *
 *   POST /api/v4/<Path>  {"request":{"RequestString":"<json>"}}  -> plain envelope, success code 1
 *   POST /api/v5/<Path>  {"RequestString":"<3DES>"} (or plain json, or the v4 form)
 *                        -> {"responseString":"<3DES envelope>"}, success code 0
 *   POST /api/v4/UserProfileEdit, TreatmentResultFeedback, UploadChatImage: multipart, boundary read from the body
 *   GET  /chatimage?name=<name>                              (chat pictures, address from UploadChatImage)
 *   GET  /image?imageName=<name>&sessionToken=<t>            (Config.IMAGE_URL)
 *   GET  /file?sessionToken=<t>&fileGuid=<guid>&...&type=<n> (Config.FILE_URL)
 *   GET  /auth/login, /auth/signin, /auth/password, /auth/password/set, /auth/done,
 *        /survey, /survey/answer, /survey/thanks, /web/<page>, /ping
 */
package omniserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OmniServer {

    /** The 3DES key and IV string the app's OmniApp.initDataManager passes to initDataEncryptor. */
    public static final String KEY = "OmniStandIn3DesKey24Byte";
    public static final String IV = "ENCRYPTION_VECTOR_PLACEHOLDER";
    public static final int DEFAULT_PORT = 18080;

    private static OmniServer running;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int port;
    private HttpServer http;
    Backend backend;

    private OmniServer(int port, Backend backend) {
        this.port = port;
        this.backend = backend;
    }

    /**
     * Starts the server on 127.0.0.1:port with daemon threads, or returns the one already running.
     * When another class loader of this JVM (a second Robolectric sandbox) already serves the
     * port, the returned server only stands for that one.
     */
    public static synchronized OmniServer start(int port) throws IOException {
        if (running != null && running.port == port) {
            return running;
        }
        final OmniServer server = new OmniServer(port, new Backend(dataDir(), "http://localhost:" + port));
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            if (!answersPing(port)) {
                throw e;
            }
            running = server;
            return server;
        }
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "omni-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.createContext("/", server::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = server;
        return server;
    }

    /** Puts the running server's state back to the seed. */
    public static synchronized void reset() throws IOException {
        if (running != null) {
            running.backend = new Backend(dataDir(), "http://localhost:" + running.port);
        }
    }

    /** Stops the running server, if this class loader started one. */
    public static synchronized void stop() {
        if (running != null && running.http != null) {
            running.http.stop(0);
        }
        running = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("omni-server listening on http://localhost:" + port + "/ (data " + dataDir() + ")");
        Thread.currentThread().join();
    }

    static File dataDir() {
        return new File(System.getProperty("omniserver.data", "stubs/omni-server/data"));
    }

    private static boolean answersPing(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200 && "omni-server".equals(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/v4/") || path.startsWith("/api/v5/")) {
                api(ex, path.startsWith("/api/v5/"), path.substring(8));
            } else if (path.equals("/ping")) {
                send(ex, 200, "text/plain", "omni-server".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/admin/logs")) {
                // the activity, error and device logs the app has posted, oldest first
                send(ex, 200, "application/json; charset=utf-8", backend.logsJson().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/admin/feedback")) {
                // the feedback the app has submitted, oldest first
                send(ex, 200, "application/json; charset=utf-8", backend.feedbackJson().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/admin/app-version")) {
                // sets fields of the released app version, e.g. ?NewAppVersion=2.0&IsForceUpdate=true
                backend.setAppVersion(query);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/chatimage")) {
                Backend.Blob blob = backend.chatImage(query.get("name"));
                if (blob == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.type, blob.bytes);
                }
            } else if (path.equals("/image") || path.equals("/file")) {
                Backend.Blob blob = backend.download(path.equals("/file"), query);
                if (blob == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.type, blob.bytes);
                }
            } else {
                Backend.Page page = backend.page(path, query, ex.getRequestHeaders().getFirst("Authorization"));
                if (page == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (page.redirect != null) {
                    ex.getResponseHeaders().set("Location", page.redirect);
                    send(ex, 302, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page.html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, boolean v5, String name) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (name.equals("UploadChatImage")) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(backend.chatImage(multipart(body))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (name.equals("UserProfileEdit") || name.equals("TreatmentResultFeedback")) {
            JsonObject reply = backend.multipart(name, multipart(body));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject request = request(new String(body, StandardCharsets.UTF_8));
        if (name.equals("GetImage") || name.equals("GetAppUpdateImage")) {
            Backend.Blob blob = backend.rawImage(name, request);
            if (blob == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, blob.type, blob.bytes);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonElement object = backend.call(name, request, v5);
            envelope.addProperty("ResponseCode", v5 ? 0 : 1);
            envelope.addProperty("Message", "Success");
            envelope.add("ResponseObject", object);
        } catch (Backend.Fail f) {
            envelope.addProperty("ResponseCode", f.code == Backend.FAILED ? (v5 ? 1 : 0) : f.code);
            envelope.addProperty("Message", f.getMessage());
            envelope.add("ResponseObject", new JsonObject());
        }
        envelope.addProperty("UserName", Backend.str(request, "UserName") == null ? "" : Backend.str(request, "UserName"));
        envelope.addProperty("ServerDateTime", Backend.now());
        String text = GSON.toJson(envelope);
        if (v5) {
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("responseString", encrypt(text));
            text = GSON.toJson(wrapped);
        }
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Unwraps the three request forms the app sends into the inner request JSON object. */
    static JsonObject request(String body) {
        JsonObject outer = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        String inner = null;
        if (outer.has("request") && outer.get("request").isJsonObject()) {
            inner = Backend.str(outer.getAsJsonObject("request"), "RequestString");
        } else if (outer.has("RequestString")) {
            inner = outer.get("RequestString").getAsString();
            if (!inner.trim().startsWith("{")) {
                inner = decrypt(inner);
            }
        }
        return inner == null || inner.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(inner).getAsJsonObject();
    }

    // ---------------------------------------------------------------- 3DES as DataSecurityHelper

    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("request does not decrypt", e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                new IvParameterSpec(IV.substring(0, 8).getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    // ---------------------------------------------------------------- multipart and helpers

    /** One form part: text value, or file bytes when it carried a filename. */
    static class Part {
        String value;
        String filename;
        byte[] bytes;
    }

    /**
     * Parses a multipart body. The app's Content-Type header carries no boundary, so the boundary
     * is the body's first line.
     */
    static Map<String, Part> multipart(byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int eol = latin.indexOf("\r\n");
        if (!latin.startsWith("--") || eol < 0) {
            return parts;
        }
        String delimiter = "\r\n" + latin.substring(0, eol);
        int pos = eol + 2;
        while (true) {
            int headerEnd = latin.indexOf("\r\n\r\n", pos);
            int next = latin.indexOf(delimiter, pos);
            if (headerEnd < 0 || next < 0 || headerEnd > next) {
                break;
            }
            String headers = latin.substring(pos, headerEnd);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.filename = attribute(headers, "filename");
                part.bytes = latin.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                part.value = new String(part.bytes, StandardCharsets.UTF_8);
                parts.put(name, part);
            }
            pos = next + delimiter.length();
            if (latin.startsWith("--", pos)) {
                break;
            }
            pos += 2;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
