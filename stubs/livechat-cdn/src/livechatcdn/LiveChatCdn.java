/*
 * Stand-in for the live-chat provider's CDN and chat page (an outside service that cannot be had).
 * An HTTPS server on 127.0.0.1:443 under the name cdn.livechatinc.com, which the test and start
 * JVMs resolve to this machine through stubs/livechat-cdn/hosts (jdk.net.hosts.file) and trust
 * through stubs/livechat-cdn/cdn.p12 (javax.net.ssl.trustStore).
 *
 *   GET /app/mobile/urls.json  -> {"chat_url": "<host/path?query with {%license%} and {%group%}>"}
 *   GET /chat?license=&group=&name=&email=  -> the chat page for that licence and visitor
 */
package livechatcdn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LiveChatCdn {

    public static final String HOST = "cdn.livechatinc.com";
    private static final char[] PASSWORD = "livechat".toCharArray();

    private static HttpsServer running;

    /**
     * Starts the server once per class loader. When the port is already served (another
     * Robolectric sandbox of this JVM) or cannot be bound, that is reported and the app's live
     * chat screen then meets the error itself.
     */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        File dir = new File(System.getProperty("livechatcdn.dir", "stubs/livechat-cdn"));
        try (InputStream in = new FileInputStream(new File(dir, "cdn.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            // The first installed provider (Conscrypt under Robolectric) serves, as it does for the app.
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("livechatcdn.port", 443)), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "livechat-cdn");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", LiveChatCdn::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            running = server;
        } catch (BindException e) {
            System.err.println("(live-chat stand-in: port already served or not allowed: " + e.getMessage() + ")");
        } catch (Exception e) {
            System.err.println("(live-chat stand-in not started: " + e + ")");
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/app/mobile/urls.json")) {
                send(ex, 200, "application/json", "{\"chat_url\": \"" + HOST + "/chat?license={%license%}&group={%group%}\"}");
            } else if (path.equals("/chat") && q.get("license") != null && !q.get("license").isEmpty()) {
                send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Live chat</title></head><body>"
                        + "<h1>Live chat</h1><p>Licence " + esc(q.get("license")) + ", group " + esc(q.get("group")) + "</p>"
                        + "<p>Hello " + esc(q.get("name")) + " (" + esc(q.get("email")) + "), an agent will be with you shortly.</p>"
                        + "<form><input name=\"message\"><input type=\"file\" name=\"upload\"><button type=\"submit\">Send</button></form></body></html>");
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
