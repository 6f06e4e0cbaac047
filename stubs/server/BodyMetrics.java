/*
 * Part of the stand-in for the app's remote API server (see ApiServer): body metrics (weight,
 * height, ...), one value per type and day (in the user's time zone), and the catalogue of metric
 * types with their allowed range (ApiServer.addBodyMetricDefinition). PUT bodymetric stores a value
 * (replacing that day's value of the type) and answers its id, GET bodymetric syncs them, GET and
 * DELETE bodymetric/{id} read and remove one.
 */
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BodyMetrics {

    private BodyMetrics() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("PUT", "bodymetric", call -> create(store, call));
        server.on("GET", "bodymetric", call -> list(store, call));
        server.on("GET", "bodymetric/{id}", call -> json(own(store, call)));
        server.on("DELETE", "bodymetric/{id}", call -> delete(store, call));
        server.on("GET", "bodymetric/definition", call -> definitions(store, call));
    }

    private static Object create(Store store, Call call) {
        Row user = call.actingUser();
        Map<String, Object> body = call.body();
        String type = body.get("type") == null ? "" : body.get("type").toString();
        long timestamp = Values.toLong(body.get("timestamp"), 0);
        double value = Values.toDouble(body.get("value"), Double.NaN);
        if (type.isEmpty() || timestamp <= 0 || Double.isNaN(value)) {
            throw ApiError.badRequest("A body metric needs a type, a timestamp and a numeric value");
        }
        Row definition = store.table("bodymetric_definition").first(r -> !r.deleted && type.equals(r.getString("type")));
        if (definition != null) {
            double min = Values.toDouble(definition.get("min_value"), 0);
            double max = Values.toDouble(definition.get("max_value"), 0);
            if (max > min && (value < min || value > max)) {
                throw ApiError.badRequest("The " + type + " value must lie between " + min + " and " + max);
            }
        }
        Table table = store.table("bodymetric");
        LocalDate day = day(user, timestamp);
        Row row = table.first(r -> !r.deleted && r.owner == user.id && type.equals(r.getString("type"))
                && day(user, r.getLong("timestamp")).equals(day));
        if (row == null) {
            row = table.insert(user.id, call.actAsClub(), null);
        }
        row.data.put("type", type);
        row.data.put("timestamp", timestamp);
        row.data.put("value", value);
        Object unit = body.get("unit");
        row.data.put("unit", Values.isEmpty(unit) ? definitionUnit(definition) : unit.toString());
        row.data.put("manual", Values.flag(body.get("manual")));
        table.touch(row);
        return json(row);
    }

    /** The user's calendar day of a moment (in seconds), in the time zone the user gave. */
    private static LocalDate day(Row user, long seconds) {
        String zone = user.getString("timezone");
        return Instant.ofEpochSecond(seconds).atZone(zone == null ? ZoneOffset.UTC : ZoneId.of(zone)).toLocalDate();
    }

    private static String definitionUnit(Row definition) {
        return definition == null ? null : definition.getString("unit");
    }

    /** The model has no deletion flag, so a sync sends the metrics that still stand. */
    private static Object list(Store store, Call call) {
        Row user = call.actingUser();
        long from = call.syncFrom();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("bodymetric").select(r -> r.owner == user.id && !r.deleted && r.modified >= from)) {
            result.add(json(row));
        }
        return call.page(result);
    }

    private static Row own(Store store, Call call) {
        Row user = call.actingUser();
        Row row = store.table("bodymetric").live(call.id("id"), "Body metric " + call.var("id"));
        if (row.owner != user.id) {
            throw ApiError.notFound("Body metric " + row.id);
        }
        return row;
    }

    private static Object delete(Store store, Call call) {
        Row row = own(store, call);
        store.table("bodymetric").delete(row);
        return json(row);
    }

    private static Map<String, Object> json(Row row) {
        Map<String, Object> json = row.copy();
        json.put("id", row.id);
        json.put("server_id", row.id);
        json.put("user_id", row.owner);
        return json;
    }

    private static Object definitions(Store store, Call call) {
        call.user();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("bodymetric_definition").select(call::changed)) {
            Map<String, Object> json = row.copy();
            json.put("id", row.id);
            json.put("deleted", row.deleted ? 1L : 0L);
            result.add(json);
        }
        return result;
    }

    /**
     * The value of the user's latest body metric of the type (by its time), in the unit asked
     * for (cm or inch, kg or lbs); null when the user has none.
     */
    static Double latest(Store store, long userId, String type, String unit) {
        Row last = null;
        for (Row row : store.table("bodymetric").select(r -> !r.deleted && r.owner == userId && type.equals(r.getString("type")))) {
            if (last == null || row.getLong("timestamp") >= last.getLong("timestamp")) {
                last = row;
            }
        }
        if (last == null) {
            return null;
        }
        double value = Values.toDouble(last.get("value"), 0);
        String from = last.getString("unit");
        if ("cm".equals(from) && "inch".equals(unit)) {
            return value / 2.54;
        } else if ("inch".equals(from) && "cm".equals(unit)) {
            return value * 2.54;
        } else if ("kg".equals(from) && "lbs".equals(unit)) {
            return value / 0.45359237;
        } else if ("lbs".equals(from) && "kg".equals(unit)) {
            return value * 0.45359237;
        }
        return value;
    }

    static long addDefinition(Store store, Map<String, Object> data) {
        return store.table("bodymetric_definition").insert(0, 0, data).id;
    }
}
