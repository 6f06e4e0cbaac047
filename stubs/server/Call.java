/*
 * Part of the stand-in for the app's remote API server (see ApiServer): one request as the
 * handlers see it: verb, API version, path, query, JSON body, and the user its credentials name.
 */
package server;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    /** sync_from values below this are seconds, above it milliseconds (v0 sends s, v1 ms). */
    private static final long MILLIS_FROM = 100_000_000_000L;

    final String method;
    final int version;
    /** The path below /api/vN/, e.g. [activity, 12]. */
    final List<String> segments;
    /** Server time (ms) when the request came in; the envelope's timestamp. */
    final long time;
    final Map<String, String> vars = new HashMap<>();

    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private final Headers headers;
    private final byte[] bytes;
    private final String body;
    private final Store store;
    private Row user;

    Call(Store store, String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.headers = headers;
        this.bytes = body;
        this.body = new String(body, StandardCharsets.UTF_8);
        this.time = store.now();

        // Decoding first turns an encoded "/" inside a segment ("member/2/%2Finvite%2Fcode") into
        // a separator, as the server resolves it.
        List<String> parts = new ArrayList<>();
        for (String part : decode(rawPath).split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        int version = 0;
        int start = 0;
        for (int i = 0; i + 1 < parts.size(); i++) {
            if (parts.get(i).equals("api") && parts.get(i + 1).matches("v\\d+")) {
                version = Integer.parseInt(parts.get(i + 1).substring(1));
                start = i + 2;
                break;
            }
        }
        this.version = version;
        this.segments = Collections.unmodifiableList(new ArrayList<>(parts.subList(start, parts.size())));

        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    Store store() {
        return store;
    }

    String path() {
        return String.join("/", segments);
    }

    String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> params(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Parameter " + name + " is not a number: " + value);
        }
    }

    double doubleParam(String name) {
        try {
            return Double.parseDouble(param(name).trim());
        } catch (RuntimeException e) {
            throw ApiError.badRequest("Parameter " + name + " must be a number");
        }
    }

    String var(String name) {
        return vars.get(name);
    }

    /** A numeric path part; a part that is no number names no record. */
    long id(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw ApiError.notFound(name + " " + vars.get(name));
        }
    }

    Map<String, Object> body() {
        Object value = bodyValue();
        if (!(value instanceof Map)) {
            throw ApiError.badRequest("A JSON object is expected as body");
        }
        return Values.object(value);
    }

    Object bodyValue() {
        if (body == null || body.trim().isEmpty()) {
            throw ApiError.badRequest("Missing body");
        }
        try {
            return Json.parse(body);
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest(e.getMessage());
        }
    }

    /**
     * The content of the named part of a multipart/form-data body; null when there is no such
     * part.
     */
    byte[] part(String name) {
        String type = headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.badRequest("A multipart body is expected");
        }
        String boundary = type.substring(at + 9).replace("\"", "").trim();
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        String marker = "--" + boundary;
        int start = raw.indexOf(marker);
        while (start >= 0) {
            int headerEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf(marker, start + marker.length());
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String partHeaders = raw.substring(start, headerEnd);
            if (partHeaders.contains("name=\"" + name + "\"")) {
                // The content ends with the CRLF that comes before the next delimiter.
                return raw.substring(headerEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }

    /** The time sync_from names, in ms; 0 for a full download. */
    long syncFrom() {
        long value = longParam("sync_from", 0);
        if (value <= 0) {
            return 0;
        }
        return value < MILLIS_FROM ? value * 1000 : value;
    }

    /**
     * Whether a sync from sync_from sends this record: it changed at or after that time. A full
     * download leaves deleted records out; a later sync sends them so the app removes its copy.
     */
    boolean changed(Row row) {
        long from = syncFrom();
        if (from == 0) {
            return !row.deleted;
        }
        return row.modified >= from;
    }

    Page page(List<?> items) {
        int maxResults = (int) longParam("max_results", 0);
        int page = (int) longParam("page", 1);
        return new Page(items, page, maxResults);
    }

    /** Time in the unit of this API version: seconds for v0, milliseconds after. */
    long stamp(long millis) {
        return version == 0 ? millis / 1000 : millis;
    }

    /** The user whose credentials came with the request; 401 when there are none or they fail. */
    Row user() {
        if (user == null) {
            user = authenticate();
        }
        return user;
    }

    private Row authenticate() {
        String header = headers.getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            String credentials;
            try {
                // The legacy client encodes URL-safe ("-", "_"), the request layer plainly.
                String encoded = header.substring(6).trim().replace('-', '+').replace('_', '/');
                credentials = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw ApiError.unauthorized();
            }
            int colon = credentials.indexOf(':');
            if (colon < 0) {
                throw ApiError.unauthorized();
            }
            // The login name is the e-mail address or the username.
            String name = credentials.substring(0, colon);
            Row found = store.userByEmail(name);
            if (found == null) {
                found = store.userByUsername(name);
            }
            if (found == null || !store.passwordMatches(found, credentials.substring(colon + 1))) {
                throw ApiError.unauthorized();
            }
            return found;
        }
        String token = param("fb_access_token");
        if (token != null) {
            String email = store.facebookEmail(token);
            if (email == null) {
                throw new ApiError(401, "Invalid Facebook access token");
            }
            Row found = store.userByEmail(email);
            // The first Facebook login makes the account, as signing up does.
            return found != null ? found : store.createUser(email, null, null);
        }
        throw new ApiError(401, "Authentication required");
    }

    /**
     * The user the request works on: the caller, or the member named by act_as_user when the
     * caller coaches or runs a club that member belongs to.
     */
    Row actingUser() {
        Row me = user();
        long other = longParam("act_as_user", 0);
        if (other <= 0 || other == me.id) {
            return me;
        }
        Row target = store.users().get(other);
        if (target == null) {
            throw ApiError.notFound("User " + other);
        }
        if (!Clubs.isStaffOf(store, me.id, target.id)) {
            throw ApiError.forbidden("Not allowed to act as user " + other);
        }
        return target;
    }

    long actAsClub() {
        return Math.max(0, longParam("act_as_club", 0));
    }
}
