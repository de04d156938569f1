// Stand-in for the dealer's web service (the real server can't be had): a small HTTP server on
// 127.0.0.1 that answers the app's form POSTs from stubs/dealer-data.json, serves placeholder
// images for the data's /images/ paths and a directions route for the dashboard map.
package dealerstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerServer {
    /** The data file, relative to the project root (the working directory of tests and of the start command). */
    public static final String DATA_FILE = "stubs/dealer-data.json";
    private static final List<String> ADMIN_ROLES = Arrays.asList("1", "2", "3", "7");
    private static final int CHATS_PER_PAGE = 10;

    private final HttpServer server;
    private final JSONObject data;
    private final String base;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // auth_token -> user_id
    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private DealerServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/webservice", exchange -> {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            received.add(params);
            respond(exchange, () -> answer(params));
        });
        server.createContext("/maps/api/directions/json", exchange ->
                respond(exchange, () -> directions(form(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            send(exchange, 200, "image/png", png(name));
        });
    }

    public static DealerServer start() {
        try {
            DealerServer dealerServer = new DealerServer();
            dealerServer.server.start();
            return dealerServer;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("dealer stand-in did not start: " + e, e);
        }
    }

    public String webServiceUrl() {
        return base + "/webservice";
    }

    public String directionsUrl() {
        return base + "/maps/api/directions/json";
    }

    /** The form params of every request received with this function, in order. */
    public List<Map<String, String>> requests(String function) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (received) {
            for (Map<String, String> params : received)
                if (function.equals(params.get("function")))
                    list.add(params);
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    // ---------- web service ----------

    private JSONObject answer(Map<String, String> p) throws Exception {
        String function = String.valueOf(p.get("function"));
        if (function.equals("appslider"))
            return ok().put("appsetting", data.getJSONObject("appsetting")).put("sliders", data.getJSONArray("sliders"));
        if (function.equals("login"))
            return login(p.get("ContractNo"), p.get("password"));
        JSONObject user = find("users", "user_id", tokens.get(String.valueOf(p.get("auth_token"))));
        if (user == null || !user.getString("user_id").equals(p.get("user_id")))
            return fail("Your session is not valid. Please login again.");
        String userId = user.getString("user_id");
        switch (function) {
            case "logout":
                tokens.remove(p.get("auth_token"));
                return ok();
            case "guestroadmapsenable":
                if (!String.valueOf(user.getInt("DealerID")).equals(p.get("DealerID")))
                    return fail("No dealership found for this DealerID.");
                // a guest of this dealer gets the same dashboard answer as a customer
            case "customerhome":
                return home(user);
            case "heatmap":
            case "customercall":
            case "customeremail":
            case "geofencing":
                return ok();
            case "myvehiclelist":
                return ok().put("vehiclelist", rows("vehicles", "user_id", userId));
            case "myvehicledetail":
                JSONArray documents = ownsVin(userId, p.get("VIN")) ? rows("documents", "VIN", p.get("VIN")) : new JSONArray();
                return documents.length() == 0 ? fail("No documents found for this vehicle.") : ok().put("vehiclehistory", documents);
            case "myvehiclebacklog":
                JSONObject document = find("documents", "VehicleInfoID", p.get("VehicleInfoID"));
                return document != null && ownsVin(userId, document.getString("VIN")) ? ok() : fail("No such document.");
            case "customervideolist":
                return ok().put("videolist", videos(userId, "1".equals(p.get("is2wayvideos"))));
            case "adminchatlist":
                if (!ADMIN_ROLES.contains(user.getString("user_cizacl_role_id")))
                    return fail("Only dealership staff can see the chat list.");
                if (!user.optString("pcp_user_id").equals(p.get("pcp_user_id")))
                    return fail("This pcp_user_id is not yours.");
                JSONArray chats = data.getJSONArray("chats"), page = new JSONArray();
                int first = (Integer.parseInt(String.valueOf(p.getOrDefault("page", "1"))) - 1) * CHATS_PER_PAGE;
                for (int i = Math.max(first, 0); i < Math.min(first + CHATS_PER_PAGE, chats.length()); i++)
                    page.put(chats.get(i));
                return ok().put("chatlist", page);
        }
        return fail("Unknown function " + function);
    }

    private JSONObject login(String contractNo, String password) throws JSONException {
        JSONObject user = find("users", "ContractNo", contractNo);
        if (user == null || !user.getString("password").equals(password))
            return fail("Invalid contract number or password.");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("user_id"));
        JSONObject session = copy(user);
        session.remove("home");
        return ok().put("user", session.put("auth_token", token));
    }

    /** The dashboard answer: the dealer's home, then the user's own values over it, then what follows from the user's data. */
    private JSONObject home(JSONObject user) throws Exception {
        JSONObject home = copy(data.getJSONObject("home")).put("appsetting", copy(data.getJSONObject("appsetting")));
        merge(home, user.getJSONObject("home"));
        int expired = new SimpleDateFormat("MM-dd-yyyy").parse(home.getString("ValidityDate")).before(new Date()) ? 1 : 0;
        int cancelled = home.getInt("IsCancelled");
        home.put("IsExpired", expired).put("CustomerName", user.getString("CustomerName"))
                .put("ExpiredMessage", cancelled == 1 ? home.getString("CancelledMessage") : expired == 1 ? home.getString("ExpiredMessage") : "");
        home.remove("CancelledMessage");
        String userId = user.getString("user_id");
        JSONArray service = videos(userId, false), twoWay = videos(userId, true);
        home.put("servicevideo_count", String.valueOf(service.length()))
                .put("unwatchvideo_count", String.valueOf(count(service, "CustomerRead", "0")))
                .put("twowayvideo_count", String.valueOf(twoWay.length()))
                .put("twowayvideounwatchvideo_count", String.valueOf(count(twoWay, "VideoView", "0")));
        home.getJSONObject("customertotalthread")
                .put("totalchat", String.valueOf(count(data.getJSONArray("chats"), "CustomerName", user.getString("CustomerName"))))
                .put("totalvideo", String.valueOf(service.length() + twoWay.length()));
        return home.put("success", 1);
    }

    /** The user's videos, each with its vehicle's Make, Model and VehYear: the two-way ones (video_TYpe "2") or the others. */
    private JSONArray videos(String userId, boolean twoWay) throws JSONException {
        JSONArray list = new JSONArray(), videos = data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            JSONObject vehicle = find("vehicles", "VIN", video.getString("VIN"));
            if (vehicle != null && vehicle.getString("user_id").equals(userId) && video.getString("video_TYpe").equals("2") == twoWay)
                list.put(copy(video).put("Make", vehicle.getString("Make")).put("Model", vehicle.getString("Model")).put("VehYear", vehicle.getString("VehYear")));
        }
        return list;
    }

    private boolean ownsVin(String userId, String vin) throws JSONException {
        JSONObject vehicle = find("vehicles", "VIN", vin);
        return vehicle != null && vehicle.getString("user_id").equals(userId);
    }

    // ---------- data helpers ----------

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(list);
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getString(key).equals(value))
                return rows.getJSONObject(i);
        return null;
    }

    /** Copies of the rows of a list whose key has the value, without that key. */
    private JSONArray rows(String list, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(list), found = new JSONArray();
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                JSONObject row = copy(rows.getJSONObject(i));
                row.remove(key);
                found.put(row);
            }
        return found;
    }

    private static int count(JSONArray rows, String key, String value) throws JSONException {
        int n = 0;
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getString(key).equals(value))
                n++;
        return n;
    }

    private static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    /** Puts every value of from into to; nested objects are merged key by key. */
    private static void merge(JSONObject to, JSONObject from) throws JSONException {
        JSONArray names = from.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.getString(i);
            if (from.get(name) instanceof JSONObject && to.opt(name) instanceof JSONObject)
                merge(to.getJSONObject(name), from.getJSONObject(name));
            else
                to.put(name, from.get(name));
        }
    }

    /** Turns /images/ paths into URLs of this server, in place. */
    private Object absolute(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONArray names = ((JSONObject) value).names();
            for (int i = 0; names != null && i < names.length(); i++)
                ((JSONObject) value).put(names.getString(i), absolute(((JSONObject) value).get(names.getString(i))));
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++)
                ((JSONArray) value).put(i, absolute(((JSONArray) value).get(i)));
        } else if (value instanceof String && ((String) value).startsWith("/images/")) {
            return base + value;
        }
        return value;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", 1);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", 0).put("message", message);
    }

    // ---------- directions and images ----------

    /** One route of three points (origin, midpoint, destination) in the shape of the directions API. */
    private static JSONObject directions(Map<String, String> q) throws JSONException {
        // Unlike the Google Directions API, this ignores key, mode and every other parameter, and
        // it answers with a straight line through the midpoint. The real API refuses a request
        // without a valid key, follows roads and also returns overview_polyline, bounds, distance
        // and duration.
        if (q.get("origin") == null || q.get("destination") == null)
            return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray());
        // Only "lat,lng" text is read here. A place name, which the Directions API accepts, fails
        // Double.parseDouble, and respond turns that into a 500.
        double[] from = latLng(q.get("origin")), to = latLng(q.get("destination"));
        double[] mid = {(from[0] + to[0]) / 2, (from[1] + to[1]) / 2};
        JSONObject step = new JSONObject().put("polyline", new JSONObject().put("points", polyline(from, mid, to)));
        JSONObject leg = new JSONObject().put("steps", new JSONArray().put(step));
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))));
    }

    private static double[] latLng(String value) {
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The encoded polyline algorithm: deltas of the coordinates times 1e5, zig-zag signed, in 5-bit chunks plus 63. */
    static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encode(out, lat - lastLat);
            encode(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(StringBuilder out, long value) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /** A 64x64 PNG of one colour picked from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f));
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // ---------- HTTP ----------

    /** Sends the answer, on a copy of it whose /images/ paths are made absolute, so the data itself is never changed. */
    private void respond(HttpExchange exchange, Callable<JSONObject> answer) throws IOException {
        try {
            send(exchange, 200, "application/json; charset=utf-8", absolute(copy(answer.call())).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Decodes application/x-www-form-urlencoded text (UTF-8), keeping the order of the fields. */
    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text != null)
            for (String pair : text.split("&"))
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
        return params;
    }
}
