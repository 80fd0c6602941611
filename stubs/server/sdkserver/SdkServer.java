/*
 * Stand-in for the SDK's server (sign-in check, orders, role reports): the real server is not part
 * of this build. A small HTTP server on loopback that checks each request's sign with the product
 * key it is started with and answers from the request it gets, with ids and tokens it issues.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkServer {

    /** The port that assets/channelcfg.xml names. */
    public static final int PORT = 28081;

    private final HttpServer server;
    private final String productKey;
    private final String baseUrl;
    private final AtomicLong orderSequence = new AtomicLong();
    private final List<String> requests = new ArrayList<>();

    private SdkServer(int port, String productKey) throws IOException {
        this.productKey = productKey;
        this.baseUrl = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SdkServer start(String productKey) throws IOException {
        return new SdkServer(PORT, productKey);
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths of the requests answered so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(path);
        }
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.matches("/[^/]+-[^/]+\\.html")) {
                reply(exchange, 200, new JSONArray().put(baseUrl).toString());
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "");
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            String jsonData = form.getOrDefault("json_data", "");
            String expected = md5("json_data=" + jsonData + "&product_code=" + form.get("product_code")
                    + "&" + productKey);
            if (!expected.equals(form.get("sign"))) {
                reply(exchange, 200, error("1001", "sign error"));
                return;
            }
            JSONObject request = decrypt(jsonData);
            JSONObject data = new JSONObject();
            switch (path) {
                case "/v1/api/init":
                case "/v1/users/updateGameRoleInfo":
                    break;
                case "/v2/users/checkLogin":
                    data.put("uid", request.opt("uid"));
                    data.put("user_name", request.opt("user_name"));
                    data.put("user_token", UUID.randomUUID().toString());
                    data.put("token", UUID.randomUUID().toString());
                    break;
                case "/v1/order/orderpay":
                    data.put("order_id", String.format("SO%d%06d", System.currentTimeMillis(),
                            orderSequence.incrementAndGet()));
                    break;
                default:
                    reply(exchange, 404, "");
                    return;
            }
            reply(exchange, 200, new JSONObject().put("result", true).put("data", data).toString());
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * json_data as the app makes it: DES/ECB/PKCS5 with the product key, then Base64; an empty
     * object when it cannot be read with this server's key.
     */
    private JSONObject decrypt(String jsonData) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(productKey.getBytes(StandardCharsets.UTF_8), "DES"));
            return new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(jsonData)),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String error(String id, String message) throws Exception {
        return new JSONObject().put("result", false)
                .put("error", new JSONObject().put("id", id).put("message", message)).toString();
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
