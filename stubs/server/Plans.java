/*
 * Part of the stand-in for the app's remote API server (see ApiServer): workout plans. A plan
 * definition holds days of exercises; the platform's and the clubs' come from the service
 * (ApiServer.addPlanDefinition), a user's own are made with PUT plan/definition, which answers
 * the new plan_id and the ids of its exercises (act_ids, day by day). A plan instance schedules a
 * definition for a user between two dates.
 */
package server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Plans {

    private Plans() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("PUT", "plan/definition", call -> createDefinition(store, call));
        server.on("DELETE", "plan/definition/{id}", call -> deleteDefinition(store, call));
        server.on("GET", "plan/definition", call -> definitions(store, call));
        server.on("GET", "plan/definition/mine", call -> mine(store, call));
        server.on("GET", "plan/definition/used", call -> used(store, call));
        server.on("PUT", "plan/instance", call -> createInstance(store, call));
        server.on("DELETE", "plan/instance/{id}", call -> deleteInstance(store, call));
        server.on("GET", "plan/instance", call -> instances(store, call));
    }

    private static Object createDefinition(Store store, Call call) {
        Row user = call.actingUser();
        Map<String, Object> body = call.body();
        if (Values.isEmpty(body.get("name"))) {
            throw ApiError.badRequest("A plan needs a name");
        }
        Row plan = store.table("plan_definition").insert(user.id, 0, body);
        plan.data.put("is_custom", 1L);
        plan.data.put("is_public", 0L);
        number(store, plan);
        Map<String, Object> json = definitionJson(plan, true);
        json.put("plan_id", plan.id);
        List<Object> actIds = new ArrayList<>();
        for (Object day : Values.list(plan.get("act_days"))) {
            List<Object> ids = new ArrayList<>();
            for (Object activity : Values.list(day)) {
                ids.add(Values.object(activity).get("act_inst_id"));
            }
            actIds.add(ids);
        }
        json.put("act_ids", actIds);
        return json;
    }

    /**
     * Gives every exercise of the plan its id, place and plan; the equipment line follows from the
     * days, and so do the days per week where none were sent.
     */
    private static void number(Store store, Row plan) {
        Table exercises = store.table("plan_activity");
        List<Object> days = new ArrayList<>();
        int trainingDays = 0;
        for (Object day : Values.list(plan.get("act_days"))) {
            List<Object> activities = new ArrayList<>();
            for (Object item : Values.list(day)) {
                Map<String, Object> activity = Values.object(item);
                if (activity == null) {
                    throw ApiError.badRequest("act_days must hold lists of exercises");
                }
                Row exercise = exercises.insert(plan.owner, plan.club, null);
                Map<String, Object> copy = new LinkedHashMap<>(activity);
                copy.put("act_inst_id", exercise.id);
                copy.put("plan_id", plan.id);
                copy.put("order", (long) activities.size());
                activities.add(copy);
            }
            if (!activities.isEmpty()) {
                trainingDays++;
            }
            days.add(activities);
        }
        plan.data.put("act_days", days);
        plan.data.putIfAbsent("days_per_week", (long) trainingDays);
        List<Object> keys = Values.list(plan.get("equipment_keys"));
        StringBuilder equipment = new StringBuilder();
        for (Object key : keys) {
            equipment.append(equipment.length() == 0 ? "" : ", ").append(key);
        }
        plan.data.put("equipment_keys", keys);
        plan.data.put("equipment", equipment.toString());
        plan.data.putIfAbsent("order", plan.id);
    }

    private static Object deleteDefinition(Store store, Call call) {
        Row user = call.actingUser();
        Table table = store.table("plan_definition");
        Row plan = table.live(call.id("id"), "Plan definition " + call.var("id"));
        if (plan.owner != user.id) {
            throw ApiError.forbidden("Only the plan's maker may delete it");
        }
        table.delete(plan);
        return definitionJson(plan, false);
    }

    /** The platform's plans, or with club_id=mine those of the user's clubs. */
    private static Object definitions(Store store, Call call) {
        Row user = call.actingUser();
        boolean days = call.longParam("fill_days", 0) == 1;
        List<Object> result = new ArrayList<>();
        if ("mine".equals(call.param("club_id"))) {
            long from = call.syncFrom();
            for (Row member : Clubs.memberships(store, user.id)) {
                boolean joinedSince = member.modified >= from;
                for (Row plan : store.table("plan_definition").select(r -> r.owner == 0 && r.club == member.club)) {
                    if (joinedSince ? !plan.deleted : call.changed(plan)) {
                        result.add(definitionJson(plan, days));
                    }
                }
            }
        } else {
            long club = call.longParam("club_id", 0);
            for (Row plan : store.table("plan_definition").select(r -> r.owner == 0 && r.club == club && call.changed(r))) {
                result.add(definitionJson(plan, days));
            }
        }
        return call.page(result);
    }

    private static Object mine(Store store, Call call) {
        Row user = call.actingUser();
        boolean days = call.longParam("fill_days", 0) == 1;
        List<Object> result = new ArrayList<>();
        for (Row plan : store.table("plan_definition").select(r -> r.owner == user.id && call.changed(r))) {
            result.add(definitionJson(plan, days));
        }
        return call.page(result);
    }

    /** The definitions of the plans the user has scheduled. */
    private static Object used(Store store, Call call) {
        Row user = call.actingUser();
        boolean days = call.longParam("fill_days", 0) == 1;
        Set<Long> planIds = new HashSet<>();
        for (Row instance : store.table("plan_instance").select(r -> r.owner == user.id && !r.deleted)) {
            planIds.add(instance.getLong("plan_id"));
        }
        List<Object> result = new ArrayList<>();
        for (Row plan : store.table("plan_definition").select(r -> planIds.contains(r.id) && call.changed(r))) {
            result.add(definitionJson(plan, days));
        }
        return call.page(result);
    }

    private static Map<String, Object> definitionJson(Row plan, boolean withDays) {
        Map<String, Object> json = plan.copy();
        json.put("id", plan.id);
        json.put("club_id", plan.club > 0 ? plan.club : null);
        json.put("deleted", plan.deleted ? 1L : 0L);
        json.put("timestamp_edit", plan.modified / 1000);
        json.putIfAbsent("thumb", "");
        json.putIfAbsent("repeat_nr", 1L);
        json.put("pro", Values.flag(plan.get("pro")));
        json.put("reg_only", Values.flag(plan.get("reg_only")));
        json.put("is_custom", Values.flag(plan.get("is_custom")));
        json.put("is_public", Values.flag(plan.get("is_public")));
        if (!withDays) {
            json.remove("act_days");
        }
        return json;
    }

    private static Object createInstance(Store store, Call call) {
        Row user = call.actingUser();
        Map<String, Object> body = call.body();
        long planId = Values.toLong(body.get("plan_id"), 0);
        Row plan = store.table("plan_definition").live(planId, "Plan definition " + planId);
        boolean visible = plan.owner == user.id || Values.isTrue(plan.get("is_public"))
                || (plan.owner == 0 && (plan.club == 0 || Clubs.membership(store, user.id, plan.club) != null));
        if (!visible) {
            throw ApiError.notFound("Plan definition " + planId);
        }
        long start = seconds(body.containsKey("start_date") ? body.get("start_date") : body.get("start"));
        long end = seconds(body.containsKey("end_date") ? body.get("end_date") : body.get("end"));
        if (start <= 0 || end < start) {
            throw ApiError.badRequest("A plan instance needs a start and an end after it");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plan_id", plan.id);
        data.put("start", start);
        data.put("end", end);
        Row instance = store.table("plan_instance").insert(user.id, call.actAsClub(), data);
        return instanceJson(instance);
    }

    private static Object deleteInstance(Store store, Call call) {
        Row user = call.actingUser();
        Table table = store.table("plan_instance");
        Row instance = table.live(call.id("id"), "Plan instance " + call.var("id"));
        if (instance.owner != user.id) {
            throw ApiError.notFound("Plan instance " + instance.id);
        }
        table.delete(instance);
        return instanceJson(instance);
    }

    private static Object instances(Store store, Call call) {
        Row user = call.actingUser();
        List<Object> result = new ArrayList<>();
        for (Row instance : store.table("plan_instance").select(r -> r.owner == user.id && call.changed(r))) {
            result.add(instanceJson(instance));
        }
        return call.page(result);
    }

    private static Map<String, Object> instanceJson(Row instance) {
        Map<String, Object> json = instance.copy();
        json.put("plan_inst_id", instance.id);
        json.put("plan_instance_id", instance.id);
        json.put("user_id", instance.owner);
        json.put("deleted", instance.deleted);
        return json;
    }

    /** A date as seconds: a number in seconds or ms, or a yyyy-MM-dd text. */
    private static long seconds(Object value) {
        if (value instanceof String && ((String) value).matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return LocalDate.parse(((String) value).substring(0, 10)).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        }
        long number = Values.toLong(value, 0);
        return number > 100_000_000_000L ? number / 1000 : number;
    }

    static long addDefinition(Store store, long club, Map<String, Object> data) {
        Row plan = store.table("plan_definition").add(0, club, data);
        number(store, plan);
        return plan.id;
    }
}
