/*
 * Part of the stand-in for the app's remote API server (see ApiServer): what else hangs on the
 * account: the notifications list (v1), push device registrations (v1), in-app purchases that
 * make the account Pro, gym equipment linked by QR code (v1), food plans, and the mapping of
 * external codes to exercises (v1).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds only static handlers, so it is never instantiated; register must run against the server
 * for these routes to exist. Every handler except mapping scopes its rows by the calling user's
 * id, so one account never reads or changes another's rows.
 */
final class Account {

    private Account() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("GET", "notifications", call -> notifications(store, call));
        server.on("PUT", "notifications/{guid}", call -> markNotification(store, call));
        // POST and PUT share one handler, which tells a new registration from an update by whether
        // the body carries device_registration_guid, not by the HTTP method.
        server.on("POST", "device_registrations", call -> registerDevice(store, call));
        server.on("PUT", "device_registrations", call -> registerDevice(store, call));
        server.on("PUT", "google_iab_payment", call -> purchase(store, call));
        server.on("PUT", "qr_code", call -> qrCode(store, call));
        server.on("PUT", "food/plan", call -> saveFoodPlan(store, call));
        server.on("GET", "food/plan", call -> foodPlans(store, call));
        server.on("GET", "mapping", call -> mapping(store, call));
    }

    private static Object notifications(Store store, Call call) {
        Row me = call.user();
        // Deleted rows are not filtered out here, so a client syncing changes also learns of
        // removals through the deleted flag added below.
        List<Row> rows = store.table("notification").select(r -> r.owner == me.id && call.changed(r));
        List<Object> result = new ArrayList<>();
        // Walks the selection backwards, so the last selected row comes first: rows A, B, C give
        // C, B, A.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> json = rows.get(i).copy();
            json.put("deleted", rows.get(i).deleted);
            result.add(json);
        }
        // A missing or zero max_results means no limit; with five results and max 3 the first
        // three of the reversed list, the last three selected rows, are returned, copied out of
        // the sublist view.
        int max = (int) call.longParam("max_results", 0);
        return max > 0 && result.size() > max ? new ArrayList<>(result.subList(0, max)) : result;
    }

    private static Object markNotification(Store store, Call call) {
        Row me = call.user();
        // Only a live notification of this user with the path's guid can be marked; a guid of
        // another user's notification gets the same not-found as an unknown one.
        Row row = store.table("notification").first(r -> !r.deleted && r.owner == me.id && call.var("guid").equals(r.getString("guid")));
        if (row == null) {
            throw ApiError.notFound("Notification " + call.var("guid"));
        }
        Map<String, Object> body = call.body();
        for (String key : new String[]{"viewed", "clicked"}) {
            // Keys absent from the body leave the stored value alone; a stored true with a sent
            // false stays true.
            if (body.containsKey(key)) {
                // Once seen or opened, a notification stays so.
                row.data.put(key, Values.isTrue(row.get(key)) || Values.isTrue(body.get(key)));
            }
        }
        store.table("notification").touch(row);
        return row.copy();
    }

    /**
     * POST registers a device token and gives the registration its guid; PUT with that guid
     * replaces the token.
     */
    private static Object registerDevice(Store store, Call call) {
        Row me = call.user();
        Map<String, Object> body = call.body();
        // Both POST and PUT need a non-empty registration_id.
        if (Values.isEmpty(body.get("registration_id"))) {
            throw ApiError.badRequest("registration_id is required");
        }
        Table table = store.table("device");
        Object guid = body.get("device_registration_guid");
        Row row;
        if (Values.isEmpty(guid)) {
            // Without a guid, a token this user already registered reuses that row, so posting the
            // same token twice yields one registration with one guid rather than two.
            row = table.first(r -> !r.deleted && r.owner == me.id && body.get("registration_id").equals(r.get("registration_id")));
            if (row == null) {
                row = table.insert(me.id, 0, null);
                row.data.put("device_registration_guid", UUID.randomUUID().toString());
            }
        } else {
            // With a guid, the row must be this user's live registration, else not-found; the
            // token is then overwritten below.
            row = table.first(r -> !r.deleted && r.owner == me.id && guid.equals(r.get("device_registration_guid")));
            if (row == null) {
                throw ApiError.notFound("Device registration " + guid);
            }
        }
        for (String key : new String[]{"registration_id", "device_type", "app_id"}) {
            // Null or absent keys keep their stored values; only these three keys are taken from
            // the body.
            if (body.get(key) != null) {
                row.data.put(key, body.get(key));
            }
        }
        table.touch(row);
        return row.copy();
    }

    /** Records a store purchase; an order can serve one account only. The account becomes Pro. */
    private static Object purchase(Store store, Call call) {
        Row me = call.user();
        Map<String, Object> purchase = Values.object(call.body().get("inapp_purchase_data"));
        if (purchase == null || Values.isEmpty(purchase.get("purchaseToken")) || Values.isEmpty(purchase.get("productId"))) {
            throw ApiError.badRequest("inapp_purchase_data with productId and purchaseToken is required");
        }
        Object token = purchase.get("purchaseToken");
        // The token is looked up across all accounts and deleted rows alike, so an order once
        // recorded stays bound to its first account.
        Row used = store.table("purchase").first(r -> token.equals(r.get("purchaseToken")));
        if (used != null && used.owner != me.id) {
            throw ApiError.forbidden("This purchase belongs to another account");
        }
        // The same user sending the same token again gets the existing row back; nothing new is
        // inserted.
        if (used == null) {
            used = store.table("purchase").insert(me.id, 0, purchase);
        }
        // Pro is set on every successful call, including a repeated purchase.
        me.data.put("pro", 1L);
        store.users().touch(me);
        return used.copy();
    }

    /** Links the gym equipment whose code was scanned to the account. */
    private static Object qrCode(Store store, Call call) {
        Row me = call.user();
        Object text = call.body().get("qr_text");
        if (Values.isEmpty(text)) {
            throw ApiError.badRequest("qr_text is required");
        }
        Table table = store.table("qr_link");
        Row row = table.first(r -> !r.deleted && text.equals(r.get("qr_text")));
        // Rescanning one's own code reuses the row and sets connected again; a code held by
        // another account is refused before anything changes.
        if (row != null && row.owner != me.id) {
            throw ApiError.forbidden("This code is linked to another account");
        }
        if (row == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qr_text", text.toString());
            row = table.insert(me.id, 0, data);
        }
        row.data.put("user_id", me.id);
        row.data.put("connected", true);
        table.touch(row);
        return row.copy();
    }

    /** Stores a food plan; the same plan (timestamp_created) sent again replaces the first. */
    private static Object saveFoodPlan(Store store, Call call) {
        Row me = call.actingUser();
        Map<String, Object> body = call.body();
        Table table = store.table("food_plan");
        Object created = body.get("timestamp_created");
        // With no timestamp_created a new plan is always inserted; a value that is not a number
        // becomes -1 for the comparison, so sending 1700 twice updates one row.
        Row row = created == null ? null : table.first(r -> !r.deleted && r.owner == me.id
                && Values.toLong(created, -1) == r.getLong("timestamp_created"));
        if (row == null) {
            row = table.insert(me.id, 0, null);
        }
        // The whole body is merged over the stored data, so keys the client leaves out keep their
        // earlier values.
        row.data.putAll(body);
        table.touch(row);
        return foodPlanJson(row);
    }

    private static Object foodPlans(Store store, Call call) {
        Row me = call.actingUser();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("food_plan").select(r -> r.owner == me.id && call.changed(r))) {
            result.add(foodPlanJson(row));
        }
        return result;
    }

    private static Map<String, Object> foodPlanJson(Row row) {
        Map<String, Object> json = row.copy();
        // The row id is exposed under both id and plan_id.
        json.put("id", row.id);
        json.put("plan_id", row.id);
        return json;
    }

    /** The exercise whose code is the external_id (e.g. printed on a machine). */
    private static Object mapping(Store store, Call call) {
        String external = call.param("external_id");
        if (Values.isEmpty(external)) {
            throw ApiError.badRequest("external_id is required");
        }
        List<Object> result = new ArrayList<>();
        // Several definitions may share a code; each live one gives an entry whose id is a string,
        // and no match at all is reported as not-found.
        for (Row definition : store.table("activity_definition").select(r -> !r.deleted && external.equals(r.getString("code")))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", "activity");
            json.put("id", String.valueOf(definition.id));
            result.add(json);
        }
        if (result.isEmpty()) {
            throw ApiError.notFound("Mapping for " + external);
        }
        return result;
    }
}
