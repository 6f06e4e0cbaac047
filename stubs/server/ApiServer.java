/*
 * Stand-in for the app's remote API server, which can't be had: a small working server on the
 * JDK's com.sun.net.httpserver that keeps its data in memory. It serves the paths the app's
 * request classes call (under /api/v0/ and /api/v1/), registers users and checks their
 * credentials (basic auth or a Facebook token), stores what is put or posted and gives it back,
 * deletes on delete, answers sync_from with what changed since then, and pages lists as
 * max_results and page ask. Every answer is computed from what it holds. GET / answers the public
 * IP lookup with the caller's address, GET /validate/{iban} the IBAN check (see Iban).
 *
 * It listens on 127.0.0.1 on a free port. The app reaches it through its own host setting: the
 * developer test server (prefs dev.usetest and dev.test_server_id = port(), in a dev build) fills
 * the string hostname_test, "http://127.0.0.1:%1$s".
 *
 * Data that only the service itself makes (clubs and their staff, the exercise and plan catalogue,
 * Facebook logins) is added through the methods below, as its administrators would.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        /** -1 when the path doesn't fit, else the number of fixed parts it matched. */
        int match(List<String> segments) {
            if (segments.size() != parts.length) {
                return -1;
            }
            int fixed = 0;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    continue;
                }
                if (!parts[i].equals(segments.get(i))) {
                    return -1;
                }
                fixed++;
            }
            return fixed;
        }
    }

    static {
        // Without TCP_NODELAY each small answer waits ~40 ms for the client's delayed ACK. The JDK
        // server reads this once, when its first server is made.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) {
            System.setProperty("sun.net.httpserver.nodelay", "true");
        }
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        Users.register(this);
        Clubs.register(this);
        Activities.register(this);
        Plans.register(this);
        BodyMetrics.register(this);
        Coaching.register(this);
        Social.register(this);
        Challenges.register(this);
        Account.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with no data on 127.0.0.1 and a free port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Scheme, host and port, the form the app's host strings take. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getRawPath().equals("/")) {
                // The public IP lookup (GET / on the IP host): the caller's address, as plain text.
                byte[] ip = exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, ip.length);
                exchange.getResponseBody().write(ip);
                return;
            }
            String rawPath = exchange.getRequestURI().getRawPath();
            if (exchange.getRequestMethod().equals("GET") && rawPath.matches("/validate/[^/]+")) {
                // The IBAN check (GET /validate/{iban} on the IBAN host), answered without the envelope.
                send(exchange, 200, Iban.answer(rawPath.substring("/validate/".length())));
                return;
            }
            byte[] body = read(exchange.getRequestBody());
            Call call = new Call(store, exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            Object result;
            int status = 200;
            String message = "OK";
            synchronized (store) {
                try {
                    result = dispatch(call);
                } catch (ApiError e) {
                    result = null;
                    status = e.status;
                    message = e.getMessage();
                } catch (RuntimeException e) {
                    result = null;
                    status = 500;
                    message = "Server error: " + e;
                }
            }
            send(exchange, status, envelope(call, status, message, result));
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(Call call) {
        Route best = null;
        int bestScore = -1;
        boolean pathKnown = false;
        for (Route route : routes) {
            int score = route.match(call.segments);
            if (score < 0) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(call.method) && score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best == null) {
            if (pathKnown) {
                throw new ApiError(405, "Method " + call.method + " not allowed on " + call.path());
            }
            throw ApiError.notFound("Path " + call.path());
        }
        for (int i = 0; i < best.parts.length; i++) {
            if (best.parts[i].startsWith("{")) {
                call.vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), call.segments.get(i));
            }
        }
        return best.handler.handle(call);
    }

    /**
     * v0 puts statuscode, statusmessage, timestamp (s) and result_count at the top; v1 (and the
     * legacy client reading "api/v1/" urls) reads them from "status", with times in ms.
     */
    private static String envelope(Call call, int status, String message, Object result) {
        Reply reply = result instanceof Reply ? (Reply) result : null;
        if (reply != null) {
            result = reply.result;
        }
        Page page = result instanceof Page ? (Page) result : null;
        Object payload = page != null ? page.items : result;
        if (payload == null) {
            payload = new LinkedHashMap<String, Object>();
        }
        int count = payload instanceof List ? ((List<?>) payload).size() : (status == 200 ? 1 : 0);

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("statuscode", status);
        json.put("statusmessage", message);
        json.put("timestamp", call.stamp(call.time));
        json.put("result_count", count);
        if (call.version > 0) {
            Map<String, Object> head = new LinkedHashMap<>(json);
            int remaining = page == null ? 0 : page.remaining();
            head.put("next_page", remaining > 0 ? String.valueOf(page.page + 1) : "");
            head.put("results_remaining", remaining);
            json.put("status", head);
        }
        json.put("result", payload);
        if (reply != null) {
            json.putAll(reply.extra);
        }
        return Json.write(json);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Data that only the service itself makes.

    /** A Facebook login for this e-mail address: the access token the app would get from Facebook. */
    public String facebookToken(String email) {
        synchronized (store) {
            return store.issueFacebookToken(email);
        }
    }

    /** A club, from its JSON as the club list gives it; returns its club_id. */
    public long addClub(String json) {
        synchronized (store) {
            return Clubs.addClub(store, object(json));
        }
    }

    /** Makes the user with this e-mail a member of the club, with staff roles (coach, admin, employee). */
    public long addClubMember(long clubId, String email, String... roles) {
        synchronized (store) {
            return Clubs.addMember(store, clubId, email, roles);
        }
    }

    /** The app settings (custom home screen, navigation) of a club. */
    public void setClubSettings(long clubId, String json) {
        synchronized (store) {
            store.table("club").live(clubId, "Club " + clubId);
            Table table = store.table("club_settings");
            Row row = table.first(r -> r.club == clubId);
            if (row == null) {
                row = table.insert(0, clubId, null);
            }
            row.data.clear();
            row.data.putAll(object(json));
            row.data.put("club_id", clubId);
            table.touch(row);
        }
    }

    /** Turns features of a club on or off ("features" as the club list gives it); the others stay. */
    @SuppressWarnings("unchecked")
    public void setClubFeatures(long clubId, String json) {
        synchronized (store) {
            Row club = store.table("club").live(clubId, "Club " + clubId);
            ((Map<String, Object>) club.data.get("features")).putAll(object(json));
            store.table("club").touch(club);
        }
    }

    public long addBanner(long clubId, String json) {
        synchronized (store) {
            store.table("club").live(clubId, "Club " + clubId);
            Row row = store.table("banner").insert(0, clubId, object(json));
            row.data.put("id", row.id);
            row.data.put("club_id", clubId);
            return row.id;
        }
    }

    /** An exercise of the platform's catalogue (clubId 0) or of a club's; an "id" in it is kept. */
    public long addActivityDefinition(long clubId, String json) {
        synchronized (store) {
            return Activities.addDefinition(store, 0, clubId, object(json));
        }
    }

    /** A plan of the platform (clubId 0) or of a club, with its act_days; an "id" in it is kept. */
    public long addPlanDefinition(long clubId, String json) {
        synchronized (store) {
            return Plans.addDefinition(store, clubId, object(json));
        }
    }

    /** A body metric type (type, unit, min_value, max_value, ...). */
    public long addBodyMetricDefinition(String json) {
        synchronized (store) {
            return BodyMetrics.addDefinition(store, object(json));
        }
    }

    /** A group of the platform (clubId 0) or of a club: name, description, joinable, allowed_to_post, ... */
    public long addGroup(long clubId, String json) {
        synchronized (store) {
            Row group = store.table("group").insert(0, clubId, object(json));
            return group.id;
        }
    }

    /**
     * A challenge of the platform (clubId 0) or of a club: name, type (kcal, duration, distance or
     * activities), unit, goal_value, start_timestamp and end_timestamp (s), ...
     */
    public long addChallenge(long clubId, String json) {
        synchronized (store) {
            return store.table("challenge").insert(0, clubId, object(json)).id;
        }
    }

    /** An achievement; goal_type and goal_value (as a challenge's) let the server score it. */
    public long addAchievementDefinition(String json) {
        synchronized (store) {
            return store.table("achievement").insert(0, 0, object(json)).id;
        }
    }

    private static Map<String, Object> object(String json) {
        Object value = Json.parse(json);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("A JSON object is expected: " + json);
        }
        return Values.object(value);
    }
}
