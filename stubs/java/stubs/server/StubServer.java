package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement server (not the real services, which can't be had here): one small HTTP server on
 * loopback that stands in for
 * - the cloud scan service of com.lorlebex.sdk (ScanManager/ApiClient): GET sdk/info/{sdk version},
 *   POST v4/virus/scan, POST v4/virus/deepscan, GET v4/missing/{md5}, POST v4/upload (multipart),
 *   POST v4/uninstall, GET status. Each package is judged by looking its md5 up in a signature
 *   file (lines "md5 TAB name TAB score", '#' starts a comment; see stubs/signatures.tsv); an
 *   unknown md5 is clean (score 0) and is a sample the server is missing until it is uploaded;
 * - the Wi-Fi check hosts of WifiScanRepository: GET /generate_204 answers 204 (portal check),
 *   GET / answers a 200 page (internet check), GET /empathyst streams SPEED_FILE_SIZE bytes
 *   (speed file).
 * Settings that point the code at it (see pointHostsHere): the system property "lorlebex.host"
 * (read by ScanManager) for the scan service, and the JVM's http.proxyHost/http.proxyPort for
 * the Wi-Fi hosts (OkHttp sends its plain-http requests to this server as their proxy, so the
 * request line carries the code's own URL and this server answers it by its path).
 * Start: main([port [signature file]]), port 0 (the default) picks a free one.
 */
public class StubServer {

    /** The api_version sdk/info hands out; the scan paths live under "v" + this. */
    public static final String API_VERSION = "4";
    public static final int SPEED_FILE_SIZE = 2 * 1024 * 1024;

    private static final Pattern VERSIONED = Pattern.compile("^/v([^/]+)/(.+)$");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Signature> signatures;
    private final Set<String> uploaded = Collections.synchronizedSet(new HashSet<String>());

    static final class Signature {
        final String name;
        final int score;

        Signature(String name, int score) {
            this.name = name;
            this.score = score;
        }
    }

    private StubServer(HttpServer server, Map<String, Signature> signatures) {
        this.server = server;
        this.signatures = signatures;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the given signature file. */
    public static StubServer start(int port, File signatureFile) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer stub = new StubServer(httpServer, readSignatures(signatureFile));
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    stub.dispatch(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 400, "text/plain", bytes(String.valueOf(e.getMessage())));
                } finally {
                    exchange.close();
                }
            }
        });
        httpServer.setExecutor(stub.executor);
        httpServer.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The scan service base URL, e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Sets the settings that point the code's hosts (scan service and Wi-Fi hosts) here. */
    public void pointHostsHere() {
        System.setProperty("lorlebex.host", getBaseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    /** Clears the settings pointHostsHere made, so the code's own hosts apply again. */
    public static void clearHosts() {
        System.clearProperty("lorlebex.host");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    static Map<String, Signature> readSignatures(File file) throws IOException {
        Map<String, Signature> map = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t");
                if (cols.length != 3) {
                    throw new IOException("bad signature line (md5 TAB name TAB score): " + line);
                }
                map.put(cols[0].trim().toUpperCase(Locale.US), new Signature(cols[1].trim(), Integer.parseInt(cols[2].trim())));
            }
        } finally {
            reader.close();
        }
        return map;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // A proxied request carries the absolute URL; its path is what is answered.
        String path = exchange.getRequestURI().getPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        if ("GET".equals(method) && path.equals("/generate_204")) {
            send(exchange, 204, null, null);
        } else if ("GET".equals(method) && path.equals("/")) {
            send(exchange, 200, "text/html; charset=utf-8",
                    bytes("<html><head><title>Connected</title></head><body>Connected to "
                            + exchange.getRequestHeaders().getFirst("Host") + "</body></html>"));
        } else if ("GET".equals(method) && path.replaceAll("^/+", "/").equals("/empathyst")) {
            sendSpeedFile(exchange);
        } else if ("GET".equals(method) && path.equals("/status")) {
            send(exchange, 200, "text/plain", bytes("ok"));
        } else if ("GET".equals(method) && path.startsWith("/sdk/info/")) {
            JsonObject info = new JsonObject();
            info.addProperty("api_version", API_VERSION);
            // No extra device fields are asked for.
            info.add("stat", new JsonArray());
            exchange.getResponseHeaders().set("Cache-Control", "max-age=3600");
            sendJson(exchange, 200, info);
        } else {
            Matcher m = VERSIONED.matcher(path);
            if (!m.matches() || !API_VERSION.equals(m.group(1))) {
                send(exchange, 404, "text/plain", bytes("not found: " + path));
                return;
            }
            String call = m.group(2);
            if ("POST".equals(method) && call.equals("virus/scan")) {
                scan(exchange);
            } else if ("POST".equals(method) && call.equals("virus/deepscan")) {
                JsonObject body = readJson(exchange);
                sendJson(exchange, 200, verdict(body.get("md5").getAsString()));
            } else if ("GET".equals(method) && call.startsWith("missing/")) {
                String md5 = call.substring("missing/".length());
                send(exchange, isMissing(md5) ? 200 : 404, "text/plain", bytes(md5));
            } else if ("POST".equals(method) && call.equals("upload")) {
                upload(exchange);
            } else if ("POST".equals(method) && call.equals("uninstall")) {
                JsonObject body = readJson(exchange);
                JsonObject reply = new JsonObject();
                reply.addProperty("received", body.getAsJsonArray("packages").size());
                sendJson(exchange, 200, reply);
            } else {
                send(exchange, 404, "text/plain", bytes("not found: " + path));
            }
        }
    }

    /** Answers every package of the request by its md5. */
    private void scan(HttpExchange exchange) throws IOException {
        JsonObject body = readJson(exchange);
        JsonArray answers = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject();
            if (!pkg.has("md5") || pkg.get("md5").isJsonNull()) {
                continue;
            }
            String md5 = pkg.get("md5").getAsString();
            JsonObject answer = verdict(md5);
            answer.add("summary", new JsonArray());
            answer.add("paymentrisk", new JsonArray());
            answer.addProperty("upload", isMissing(md5));
            // The verdict comes from the signatures alone; no feature-vector model stands behind
            // a deep scan.
            answer.addProperty("deep_scan", false);
            answers.add(answer);
        }
        JsonObject reply = new JsonObject();
        reply.add("packages", answers);
        sendJson(exchange, 200, reply);
    }

    private JsonObject verdict(String md5) {
        Signature signature = signatures.get(md5.toUpperCase(Locale.US));
        JsonObject answer = new JsonObject();
        answer.addProperty("md5", md5);
        answer.addProperty("virus_score", signature == null ? 0 : signature.score);
        answer.addProperty("virus_name", signature == null ? "" : signature.name);
        return answer;
    }

    private boolean isMissing(String md5) {
        String key = md5.toUpperCase(Locale.US);
        return !signatures.containsKey(key) && !uploaded.contains(key);
    }

    /** Takes a multipart sample: field "md5" and part "file"; 201 when the file has that md5. */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            send(exchange, 400, "text/plain", bytes("multipart boundary missing"));
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = bytes("--" + type.substring(at + "boundary=".length()));
        String md5 = null;
        byte[] file = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 2 <= body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, bytes("\r\n\r\n"), partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, "UTF-8");
            int contentStart = headersEnd + 4;
            // The content ends at the CRLF before the next delimiter.
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            if (headers.contains("name=\"md5\"")) {
                md5 = new String(content, "UTF-8").trim();
            } else if (headers.contains("name=\"file\"")) {
                file = content;
            }
            pos = next;
        }
        if (md5 == null || file == null) {
            send(exchange, 400, "text/plain", bytes("md5 and file parts are required"));
        } else if (!md5.equalsIgnoreCase(md5Hex(file))) {
            send(exchange, 400, "text/plain", bytes("file does not match md5 " + md5));
        } else {
            uploaded.add(md5.toUpperCase(Locale.US));
            send(exchange, 201, "text/plain", bytes(md5));
        }
    }

    private static void sendSpeedFile(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, SPEED_FILE_SIZE);
        OutputStream out = exchange.getResponseBody();
        Random random = new Random();
        byte[] chunk = new byte[8192];
        for (int sent = 0; sent < SPEED_FILE_SIZE; sent += chunk.length) {
            random.nextBytes(chunk);
            out.write(chunk, 0, Math.min(chunk.length, SPEED_FILE_SIZE - sent));
        }
        out.close();
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(readAll(exchange.getRequestBody()), "UTF-8")).getAsJsonObject();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", bytes(json.toString()));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File signatureFile = new File(args.length > 1 ? args[1] : "stubs/signatures.tsv");
        StubServer stub = start(port, signatureFile);
        System.out.println("stub server on " + stub.getBaseUrl() + " (signatures: " + signatureFile + ")");
        System.out.println("settings: -Dlorlebex.host=" + stub.getBaseUrl()
                + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.getPort());
    }
}
