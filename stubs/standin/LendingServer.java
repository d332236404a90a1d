/*
 * Stand-in server for the lending service (both of its hosts: one server, routed by path) and for
 * the outside OCR service, on 127.0.0.1 with a free port; point OkHttpUtils.SERVER_PROPERTY at
 * url(). It keeps what it is sent for each Authorization header value (no header: one anonymous
 * user) and computes every reply from that. Lending replies are the envelope {"code","msg","data"}
 * encrypted with CryptoUtils: "0" is success, "1" with a message a refusal. The OCR reply is plain
 * JSON {"result"}: 1001 for a biz token that this server issued and a non-empty image.
 */
package standin;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wdjk.jrweidlib.utils.CryptoUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

public class LendingServer {

    private static final String LATEST_VERSION = "1.1.0";

    /** The option lists that the forms choose from. */
    private static final String CONFIG = "{\"user_info\":{\"gender\":[\"male\",\"female\"],"
            + "\"marital\":[\"single\",\"married\",\"divorced\"],\"education\":[\"SMA\",\"D3\",\"S1\",\"S2\"],"
            + "\"faith\":[\"Islam\",\"Kristen\",\"Katolik\",\"Hindu\",\"Buddha\"]},"
            + "\"work\":{\"identity\":[\"employee\",\"self-employed\"],\"payday\":[\"1\",\"15\",\"25\"]},"
            + "\"contact\":{\"relation\":[\"parent\",\"spouse\",\"sibling\",\"friend\"]},"
            + "\"bank\":[\"BCA\",\"BNI\",\"BRI\",\"Mandiri\"],\"pay_bank\":[\"BCA\",\"BNI\",\"Permata\"]}";

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Each request as "path authorization", in the order received. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    private final Set<String> bizTokens = new HashSet<>();
    private int lastId;

    private static class User {
        final List<JSONObject> orders = new ArrayList<>();
        final Map<String, JSONObject> sections = new HashMap<>();
        final List<byte[]> images = new ArrayList<>();
        final List<JSONObject> certificates = new ArrayList<>();
        JSONObject virtualAccount;
    }

    public LendingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        received.add(path + " " + authorization);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> parts = type.startsWith("multipart/") ? parts(type, body) : new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        String reply;
        if (path.equals("/faceid/v3/indonesia_ocr_sdk/ocr")) {
            byte[] image = parts.get("ocr_data");
            boolean known = bizTokens.contains(string(parts.get("biz_token")));
            reply = "{\"result\":" + (!known ? 4100 : image == null || image.length == 0 ? 4200 : 1001) + "}";
        } else {
            if (exchange.getRequestMethod().equals("GET")) {
                text = HttpUrl.get("http://host" + exchange.getRequestURI()).queryParameter("data");
            }
            JSONObject in = null;
            try {
                in = JSON.parseObject(text);
            } catch (RuntimeException notJson) {
                // the base64 body of st_face_verify
            }
            if (in == null) {
                in = new JSONObject();
            }
            JSONObject envelope = new JSONObject();
            try {
                User user = users.computeIfAbsent(authorization, key -> new User());
                envelope.put("data", lend(exchange.getRequestMethod(), path, in, parts, text, user));
                envelope.put("code", "0");
                envelope.put("msg", "ok");
            } catch (IllegalArgumentException refusal) {
                envelope.put("code", "1");
                envelope.put("msg", refusal.getMessage());
            }
            try {
                reply = CryptoUtils.encrypt(envelope.toJSONString());
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object lend(String method, String path, JSONObject in, Map<String, byte[]> parts, String text, User user) {
        switch (path) {
            case "/auth/login_ak":
                String code = need(in, "code");
                return of("token", UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString());
            case "/up/new_activation":
                devices.add(need(in, "device_id"));
                return of("devices", devices.size());
            case "/index/check_version":
                String version = need(in, "version");
                return of("latest", LATEST_VERSION, "update", older(version, LATEST_VERSION));
            case "/index/config":
                return JSON.parseObject(CONFIG);
            case "/index/apply":
                int product = in.getIntValue("product");
                int period = in.getIntValue("period");
                if (product < 1 || period < 1) {
                    throw new IllegalArgumentException("product and period must be at least 1");
                }
                JSONObject order = of("order_id", String.valueOf(++lastId), "product", product, "period", period,
                        "apply_source", in.getIntValue("apply_source"), "status", "applied");
                user.orders.add(order);
                return order;
            case "/index/progress":
                if (user.orders.isEmpty()) {
                    throw new IllegalArgumentException("no order yet");
                }
                return newest(user);
            case "/index/cancel":
                String orderId = need(in, "order_id");
                for (JSONObject each : user.orders) {
                    if (each.getString("order_id").equals(orderId)) {
                        each.put("status", "cancelled");
                        return each;
                    }
                }
                throw new IllegalArgumentException("unknown order " + orderId);
            case "/index/index":
            case "/index/me":
                return of("order", newest(user), "saved", new TreeSet<>(user.sections.keySet()));
            case "/profile/work":
            case "/profile/contact":
            case "/profile/person_info":
            case "/profile/idcard":
            case "/profile/bank":
            case "/raise/work_proof":
            case "/raise/social":
            case "/raise/tax_card":
                if (method.equals("GET")) {
                    return user.sections.getOrDefault(path, new JSONObject());
                }
                user.sections.put(path, in);
                return in;
            case "/upload/image":
                user.images.add(image(parts, "image"));
                return of("url", url() + "/uploads/" + ++lastId + ".jpg");
            case "/user/up_repayment_certificate":
                need(in, "certificate");
                user.certificates.add(in);
                return of("certificates", user.certificates.size());
            case "/index/biz_token":
                String bizToken = "biz-" + UUID.randomUUID();
                bizTokens.add(bizToken);
                return of("biz_token", bizToken);
            case "/index/face_verify":
                byte[] best = image(parts, "image_best");
                byte[] reference = image(parts, "image_ref1");
                return of("delta", string(parts.get("delta")), "same_image", Arrays.equals(best, reference));
            case "/index/st_face_verify":
                byte[] face;
                try {
                    face = Base64.decode(text, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("the image is not base64");
                }
                if (face.length == 0) {
                    throw new IllegalArgumentException("no image");
                }
                return of("image_size", face.length);
            case "/user/create_va":
                user.virtualAccount = of("pay_type", need(in, "payType"), "bank_type", need(in, "bankType"),
                        "amount", need(in, "amount"), "va_number", String.format("8808%08d", ++lastId));
                return user.virtualAccount;
            case "/user/virtual_account":
                if (user.virtualAccount == null) {
                    throw new IllegalArgumentException("no virtual account yet");
                }
                return user.virtualAccount;
            default:
                throw new IllegalArgumentException("no such path " + path);
        }
    }

    private static String need(JSONObject in, String key) {
        String value = in.getString(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(key + " is empty");
        }
        return value;
    }

    private static byte[] image(Map<String, byte[]> parts, String name) {
        byte[] image = parts.get(name);
        if (image == null || image.length == 0) {
            throw new IllegalArgumentException(name + " is empty");
        }
        return image;
    }

    private static JSONObject newest(User user) {
        return user.orders.isEmpty() ? null : user.orders.get(user.orders.size() - 1);
    }

    private static JSONObject of(Object... pairs) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static String string(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Whether the dotted version a is older than b. */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static Map<String, byte[]> parts(String type, byte[] body) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(type)))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher name = PART_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (name.find()) {
                    parts.put(name.group(1), part.body().readByteArray());
                }
            }
        }
        return parts;
    }
}
