/*
 * Stand-in for the app's remote backend, which can't be had here: serves the files under
 * stubs/backend/data on 127.0.0.1 at a free port, with every "@HOST@" in them replaced by its own
 * http://127.0.0.1:PORT, and sends the app's fixed https links to it. It keeps the headers of the
 * last request for each path and counts the requests, as a server log would.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public final class Backend {

    private static final Path DATA = Paths.get("stubs/backend/data").toAbsolutePath().normalize();
    private static final Map<String, Headers> LAST_HEADERS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String host;

    private Backend() {
    }

    /**
     * Starts the server once and returns its base URL, http://127.0.0.1:PORT.
     */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return host;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            LAST_HEADERS.put(path, exchange.getRequestHeaders());
            HITS.merge(path, 1, Integer::sum);
            Path file = DATA.resolve(path.substring(1)).normalize();
            try (OutputStream out = exchange.getResponseBody()) {
                if (!file.startsWith(DATA) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                String type = path.endsWith(".png") ? "image/png"
                        : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                if (!type.startsWith("image")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("@HOST@", host).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                out.write(body);
            }
        });
        server.start();
        System.setProperty("backend.port", String.valueOf(server.getAddress().getPort()));
        redirectHttps();
        return host;
    }

    /**
     * The app's links are fixed https URLs; this sends every https request to the server, keeping
     * its path. A JVM takes one such factory, so it is set once and reads the port each time.
     */
    private static void redirectHttps() {
        if (System.getProperty("backend.https") != null) {
            return;
        }
        System.setProperty("backend.https", "set");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL("http", "127.0.0.1", Integer.getInteger("backend.port"), u.getFile()).openConnection();
            }
        });
    }

    /**
     * The headers of the last request for the path, or null when it was never asked for.
     */
    public static Headers lastHeaders(String path) {
        return LAST_HEADERS.get(path);
    }

    public static int hits(String path) {
        return HITS.getOrDefault(path, 0);
    }

    /**
     * Runs the main looper, and lets the clock move, until done holds; Volley and Glide answer on
     * their own threads and post to it. Fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
