// A stand-in for the app's backend server, used only in tests and local runs.
// It serves the data files in stubs/server/data (JSON answers and HTML pages),
// makes solid-colour PNG images in memory and stores feedback posts.
// It is built on the JDK's com.sun.net.httpserver only and binds to 127.0.0.1.
// Requests usually arrive through an HTTP proxy setting, so the request URI is
// absolute (http://203.0.113.22/missionshakti/...); routing uses only the path.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    /** GET path -> JSON data file. */
    private static final Map<String, String> JSON_ROUTES = Map.of(
            "/missionshakti/api/v1/gallery", "gallery.json",
            "/missionshakti/api/v1/sponser", "sponsors.json",
            "/missionshakti/api/v1/event", "events.json",
            "/app/api/v1/notification", "notifications.json",
            "/app/api/v1/map", "map.json",
            "/app/api/v1/media", "media.json");
    private static final String FEEDBACK = "/missionshakti/api/v1/feedback";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final List<Map<String, String>> feedbacks = new ArrayList<>();

    private AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static AppServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "server", "data"));
    }

    public static AppServer start(int port, Path dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        AppServer s = new AppServer(port, dataDir);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The feedback posts stored so far (a copy), each with keys email and description. */
    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path == null || path.isEmpty()) path = "/";
            if (method.equals("GET") && JSON_ROUTES.containsKey(path)) {
                send(ex, 200, JSON, Files.readAllBytes(dataDir.resolve(JSON_ROUTES.get(path))));
            } else if (method.equals("GET") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (method.equals("POST") && path.equals(FEEDBACK)) {
                feedback(ex, body);
            } else if (method.equals("GET") && page(path) != null) {
                send(ex, 200, HTML, Files.readAllBytes(page(path)));
            } else {
                sendJson(ex, 404, "not found: " + path);
            }
        } catch (RuntimeException | IOException e) {
            try {
                sendJson(ex, 500, "server error: " + e);
            } catch (IOException | RuntimeException ignored) {
                // headers already sent; nothing more to do
            }
        } finally {
            ex.close();
        }
    }

    /** data/pages/<path>.html if it exists (and stays inside data/pages), else null. */
    private Path page(String path) {
        Path pages = dataDir.resolve("pages");
        Path file = pages.resolve(path.replaceFirst("^/+", "") + ".html").normalize();
        return file.startsWith(pages) && Files.isRegularFile(file) ? file : null;
    }

    private void feedback(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = parseForm(type == null ? "" : type, new String(body, StandardCharsets.UTF_8));
        String email = form.getOrDefault("email", "");
        String description = form.getOrDefault("description", "");
        if (description.isBlank()) {
            sendJson(ex, 400, "description is required");
            return;
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("email", email);
        entry.put("description", description);
        synchronized (feedbacks) {
            feedbacks.add(java.util.Collections.unmodifiableMap(entry));
        }
        sendJson(ex, 200, "Feedback from " + email + " stored: " + description);
    }

    /** The string fields of a multipart/form-data body, split on its boundary. */
    static Map<String, String> parseForm(String contentType, String body) {
        Map<String, String> out = new HashMap<>();
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (contentType.toLowerCase().startsWith("multipart/form-data") && b >= 0) {
            String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern
                        .compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
                if (m.find()) out.put(m.group(1), value);
            }
        }
        return out;
    }

    /** A 64x64 PNG of one solid colour derived from the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, String message) throws IOException {
        String json = "{\"message\":\"" + escape(message) + "\"}";
        send(ex, code, JSON, json.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer s = start(port);
        System.out.println("AppServer listening on 127.0.0.1:" + s.port());
    }
}
