/*
 * Part of the stand-in for the app's remote API server (see ApiServer): the activities a user
 * logs (PUT activity makes one and gives its act_inst_id, PUT activity/{id} changes it, DELETE
 * removes it, GET activity syncs and pages them), their heart rate recordings, and the exercise
 * catalogue (activity/definition for the platform's, /club for the user's clubs', /mine for the
 * user's own).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Activities {

    /** Flags the app sends and reads as 1/0. */
    private static final String[] FLAGS = {"done"};
    /** Flags the app sends and reads as true/false. */
    private static final String[] BOOLEANS = {"time_based", "superset_with_next_act"};

    private Activities() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("PUT", "activity", call -> create(store, call));
        server.on("PUT", "activity/{id}", call -> update(store, call));
        server.on("DELETE", "activity/{id}", call -> delete(store, call));
        server.on("GET", "activity", call -> list(store, call));
        server.on("POST", "activity/{id}/heart_rate", call -> saveHeartRate(store, call));
        server.on("GET", "activity/{id}/heart_rate", call -> heartRate(store, call));
        server.on("GET", "activity/definition", call -> definitions(store, call, 0, 0));
        server.on("GET", "activity/definition/mine", call -> definitions(store, call, call.actingUser().id, 0));
        server.on("GET", "activity/definition/club", call -> clubDefinitions(store, call));
    }

    /** The user's done activities that are not deleted (the totals and counts of profiles). */
    static List<Row> done(Store store, long userId) {
        return store.table("activity").select(r -> !r.deleted && r.owner == userId && Values.isTrue(r.get("done")));
    }

    private static Object create(Store store, Call call) {
        Row user = call.actingUser();
        Map<String, Object> body = call.body();
        if (Values.toLong(body.get("act_id"), 0) <= 0) {
            throw ApiError.badRequest("act_id is required");
        }
        Table table = store.table("activity");
        // A repeated upload (same client_id) changes the activity made the first time.
        Object clientId = body.get("client_id");
        Row row = Values.isEmpty(clientId) ? null : table.first(r -> !r.deleted && r.owner == user.id
                && clientId.toString().equals(r.getString("client_id")));
        if (row == null) {
            row = table.insert(user.id, call.actAsClub(), null);
        }
        save(table, row, body, call);
        return json(row);
    }

    private static Object update(Store store, Call call) {
        Row user = call.actingUser();
        Table table = store.table("activity");
        Row row = table.live(call.id("id"), "Activity " + call.var("id"));
        if (row.owner != user.id) {
            throw ApiError.notFound("Activity " + row.id);
        }
        save(table, row, call.body(), call);
        return json(row);
    }

    private static void save(Table table, Row row, Map<String, Object> body, Call call) {
        row.data.putAll(body);
        for (String key : FLAGS) {
            if (body.containsKey(key)) {
                row.data.put(key, Values.flag(body.get(key)));
            }
        }
        for (String key : BOOLEANS) {
            if (body.containsKey(key)) {
                row.data.put(key, Values.isTrue(body.get(key)));
            }
        }
        if (call.actAsClub() > 0) {
            row.club = call.actAsClub();
        }
        table.touch(row);
        if (!body.containsKey("timestamp_edit")) {
            row.data.put("timestamp_edit", row.modified / 1000);
        }
        Social.activityChanged(call.store(), row);
    }

    private static Object delete(Store store, Call call) {
        Row user = call.actingUser();
        Table table = store.table("activity");
        Row row = table.live(call.id("id"), "Activity " + call.var("id"));
        if (row.owner != user.id) {
            throw ApiError.notFound("Activity " + row.id);
        }
        table.delete(row);
        Social.activityChanged(store, row);
        return json(row);
    }

    private static Object list(Store store, Call call) {
        Row user = call.actingUser();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("activity").select(r -> r.owner == user.id && call.changed(r))) {
            result.add(json(row));
        }
        return call.page(result);
    }

    static Map<String, Object> json(Row row) {
        Map<String, Object> json = row.copy();
        json.remove("client_id");
        json.put("act_inst_id", row.id);
        json.put("user_id", row.owner);
        json.put("deleted", row.deleted ? 1L : 0L);
        return json;
    }

    private static Row ownActivity(Store store, Call call) {
        Row user = call.actingUser();
        Row row = store.table("activity").live(call.id("id"), "Activity " + call.var("id"));
        if (row.owner != user.id) {
            throw ApiError.notFound("Activity " + row.id);
        }
        return row;
    }

    private static Object saveHeartRate(Store store, Call call) {
        Row activity = ownActivity(store, call);
        Object values = call.body().get("heart_rate_values");
        if (!(values instanceof List)) {
            throw ApiError.badRequest("heart_rate_values must be a list");
        }
        Table table = store.table("heart_rate");
        Row row = table.first(r -> r.getLong("act_inst_id") == activity.id);
        if (row == null) {
            row = table.insert(activity.owner, activity.club, null);
            row.data.put("act_inst_id", activity.id);
        }
        row.data.put("heart_rate_values", values);
        table.touch(row);
        return heartRateJson(row);
    }

    /** The recording of an activity; the values go as JSON text, which the app parses again. */
    private static Object heartRate(Store store, Call call) {
        Row activity = ownActivity(store, call);
        List<Object> result = new ArrayList<>();
        Row row = store.table("heart_rate").first(r -> r.getLong("act_inst_id") == activity.id);
        if (row != null) {
            result.add(heartRateJson(row));
        }
        return result;
    }

    private static Map<String, Object> heartRateJson(Row row) {
        Map<String, Object> json = row.copy();
        json.put("heart_rate_values", Json.write(row.get("heart_rate_values")));
        return json;
    }

    /** Definitions of the platform (owner 0, club 0) or of one user, changed since sync_from. */
    private static Object definitions(Store store, Call call, long owner, long club) {
        call.user();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("activity_definition").select(r -> r.owner == owner && r.club == club && call.changed(r))) {
            result.add(definitionJson(row));
        }
        return call.page(result);
    }

    /** Definitions that the user's clubs share, changed (or the user joined) since sync_from. */
    private static Object clubDefinitions(Store store, Call call) {
        Row user = call.actingUser();
        List<Object> result = new ArrayList<>();
        long from = call.syncFrom();
        for (Row member : Clubs.memberships(store, user.id)) {
            boolean joinedSince = member.modified >= from;
            for (Row row : store.table("activity_definition").select(r -> r.club == member.club && r.owner == 0)) {
                if (joinedSince ? !row.deleted : call.changed(row)) {
                    result.add(definitionJson(row));
                }
            }
        }
        return call.page(result);
    }

    private static Map<String, Object> definitionJson(Row row) {
        Map<String, Object> json = row.copy();
        json.put("id", row.id);
        json.put("deleted", row.deleted ? 1L : 0L);
        json.put("timestamp_edit", row.modified / 1000);
        if (row.club > 0) {
            json.put("club_id", row.club);
        }
        return json;
    }

    static long addDefinition(Store store, long owner, long club, Map<String, Object> data) {
        return store.table("activity_definition").add(owner, club, data).id;
    }
}
