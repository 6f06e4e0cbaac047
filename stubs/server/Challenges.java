/*
 * Part of the stand-in for the app's remote API server (see ApiServer): challenges and
 * achievements, both scored from the activities users log. A challenge (ApiServer.addChallenge)
 * sums one measure (kcal, duration in minutes, distance, or the number of activities) of its
 * participants' done activities between its start and end; the ranking orders them by it. An
 * achievement definition (ApiServer.addAchievementDefinition) may carry such a goal, and a user's
 * progress on it is computed the same way. Both are sent with every text field the service
 * sends (empty where none was given), a definition with its url_id.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Challenges {

    private Challenges() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("GET", "challenge/search", call -> search(store, call));
        server.on("GET", "challenge/joined", call -> joined(store, call));
        server.on("GET", "challenge/{id}", call -> json(store, challenge(store, call), call.actingUser().id));
        server.on("PUT", "challenge/{id}/join", call -> join(store, call));
        server.on("GET", "challenge/{id}/ranking", call -> ranking(store, call));
        server.on("GET", "challenge/{id}/updates", call -> updates(store, call));
        server.on("GET", "achievement/definition", call -> achievementDefinitions(store, call));
        server.on("GET", "achievement/instance", call -> achievementInstances(store, call));
    }

    private static Row challenge(Store store, Call call) {
        Row challenge = store.table("challenge").live(call.id("id"), "Challenge " + call.var("id"));
        if (challenge.club > 0 && Clubs.membership(store, call.actingUser().id, challenge.club) == null) {
            throw ApiError.notFound("Challenge " + challenge.id);
        }
        return challenge;
    }

    /** Open challenges of the platform or the user's club (club_id) whose name holds the query. */
    private static Object search(Store store, Call call) {
        Row me = call.actingUser();
        String query = call.param("query") == null ? "" : call.param("query").toLowerCase(Locale.ROOT);
        long club = Math.max(0, call.longParam("club_id", 0));
        boolean member = club > 0 && Clubs.membership(store, me.id, club) != null;
        List<Object> result = new ArrayList<>();
        for (Row challenge : store.table("challenge").select(r -> !r.deleted && (r.club == 0 || (member && r.club == club))
                && !Values.isTrue(r.get("is_private")) && r.getLong("end_timestamp") * 1000 >= call.time
                && Users.text(r, "name").toLowerCase(Locale.ROOT).contains(query))) {
            result.add(json(store, challenge, me.id));
        }
        return call.page(result);
    }

    private static Object joined(Store store, Call call) {
        Row me = call.actingUser();
        List<Object> result = new ArrayList<>();
        for (Row link : store.table("challenge_member").select(r -> !r.deleted && r.owner == me.id)) {
            Row challenge = store.table("challenge").get(link.getLong("challenge_id"));
            if (challenge != null && !challenge.deleted) {
                result.add(json(store, challenge, me.id));
            }
        }
        return call.page(result);
    }

    private static Object join(Store store, Call call) {
        Row me = call.actingUser();
        Row challenge = challenge(store, call);
        boolean join = Values.isTrue(call.body().get("join"));
        Row link = participation(store, challenge.id, me.id);
        if (join && link == null) {
            if (challenge.getLong("end_timestamp") * 1000 < call.time) {
                throw ApiError.forbidden("This challenge has ended");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("challenge_id", challenge.id);
            store.table("challenge_member").insert(me.id, challenge.club, data);
        } else if (!join && link != null) {
            store.table("challenge_member").delete(link);
        }
        return json(store, challenge, me.id);
    }

    private static Row participation(Store store, long challengeId, long userId) {
        return store.table("challenge_member").first(r -> !r.deleted && r.owner == userId && r.getLong("challenge_id") == challengeId);
    }

    private static List<Long> participants(Store store, long challengeId) {
        List<Long> users = new ArrayList<>();
        for (Row link : store.table("challenge_member").select(r -> !r.deleted && r.getLong("challenge_id") == challengeId)) {
            users.add(link.owner);
        }
        return users;
    }

    /** One user's score in the challenge's measure over its period. */
    private static double score(Store store, Row challenge, long userId) {
        return measure(store, userId, Users.text(challenge, "type"),
                challenge.getLong("start_timestamp"), challenge.getLong("end_timestamp"));
    }

    /** kcal, duration (min), distance or activities, summed over done activities in [from, to] (s). */
    static double measure(Store store, long userId, String type, long from, long to) {
        double total = 0;
        for (Row activity : Activities.done(store, userId)) {
            long at = activity.getLong("timestamp");
            if (at < from || (to > 0 && at > to)) {
                continue;
            }
            switch (type) {
                case "kcal":
                    total += Values.toDouble(activity.get("kcal"), 0);
                    break;
                case "duration":
                    total += Values.toDouble(activity.get("duration"), 0) / 60;
                    break;
                case "distance":
                    total += Values.toDouble(activity.get("distance"), 0);
                    break;
                default:
                    total += 1;
            }
        }
        return total;
    }

    /** Texts the service sends with every challenge, empty where the staff gave none. */
    private static final String[] CHALLENGE_TEXTS = {"name", "descr", "summary", "unit", "type", "thumb", "reward_image", "reward_name"};
    /** Texts the service sends with every achievement definition. */
    private static final String[] ACHIEVEMENT_TEXTS = {"name", "hint", "achieved_message", "thumb", "type"};

    private static void withTexts(Map<String, Object> json, String[] keys) {
        for (String key : keys) {
            if (json.get(key) == null) {
                json.put(key, "");
            }
        }
    }

    private static Map<String, Object> json(Store store, Row challenge, long viewer) {
        Map<String, Object> json = challenge.copy();
        withTexts(json, CHALLENGE_TEXTS);
        json.put("challenge_id", challenge.id);
        json.put("club_id", challenge.club);
        json.put("is_private", Values.flag(challenge.get("is_private")));
        boolean joined = participation(store, challenge.id, viewer) != null;
        json.put("joined", joined);
        double goal = Values.toDouble(challenge.get("goal_value"), 0);
        double mine = joined ? score(store, challenge, viewer) : 0;
        double all = 0;
        for (long user : participants(store, challenge.id)) {
            all += score(store, challenge, user);
        }
        json.put("goal_value", goal);
        json.put("progress_value", mine);
        json.put("progress_perc", goal > 0 ? Math.min(100, Math.round(mine * 100 / goal)) : 0);
        json.put("combined_progress", Math.round(all));
        return json;
    }

    /**
     * in_progress: participants below the goal, highest first; ranking: those who reached it;
     * buddies_progress / buddies_finished: the same among the users the caller follows.
     */
    private static Object ranking(Store store, Call call) {
        Row me = call.actingUser();
        Row challenge = challenge(store, call);
        String type = call.param("ranking_type") == null ? "in_progress" : call.param("ranking_type");
        double goal = Values.toDouble(challenge.get("goal_value"), 0);
        List<Long> followed = Users.followingIds(store, me.id);
        List<Object[]> scored = new ArrayList<>();
        for (long user : participants(store, challenge.id)) {
            double score = score(store, challenge, user);
            boolean finished = goal > 0 && score >= goal;
            boolean wantFinished = type.equals("ranking") || type.equals("buddies_finished");
            boolean buddies = type.startsWith("buddies");
            if (finished == wantFinished && (!buddies || followed.contains(user) || user == me.id)) {
                scored.add(new Object[]{user, score, finished});
            }
        }
        scored.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        List<Object> result = new ArrayList<>();
        for (Object[] entry : scored) {
            Row user = store.users().get((Long) entry[0]);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("user_id", user.id);
            json.put("user_displayname", Users.displayName(user));
            json.put("user_avatar", Users.text(user, "user_avatar"));
            json.put("ranking", result.size() + 1);
            json.put("unit", Users.text(challenge, "unit"));
            json.put("in_progress", !(Boolean) entry[2]);
            json.put("dif_since_start", String.valueOf(Math.round((Double) entry[1])));
            result.add(json);
        }
        return result;
    }

    /** The participants' stream updates from the challenge's period. */
    private static Object updates(Store store, Call call) {
        Row me = call.user();
        Row challenge = challenge(store, call);
        List<Long> users = participants(store, challenge.id);
        long from = challenge.getLong("start_timestamp");
        long to = challenge.getLong("end_timestamp");
        List<Row> rows = store.table("update").select(r -> !r.deleted && users.contains(r.owner)
                && r.getLong("timestamp") >= from && (to <= 0 || r.getLong("timestamp") <= to));
        return call.page(Social.streamJson(store, rows, me.id));
    }

    private static Object achievementDefinitions(Store store, Call call) {
        call.user();
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("achievement").select(call::changed)) {
            Map<String, Object> json = row.copy();
            json.remove("goal_type");
            json.remove("goal_value");
            json.put("ach_id", row.id);
            withTexts(json, ACHIEVEMENT_TEXTS);
            if (Values.isEmpty(json.get("url_id"))) {
                // The name as it stands in the achievement's web address.
                json.put("url_id", Users.text(row, "name").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + row.id);
            }
            json.put("hidden", Values.flag(row.get("hidden")));
            json.put("deleted", row.deleted ? 1L : 0L);
            result.add(json);
        }
        return result;
    }

    /**
     * The user's progress (percent) on each achievement that has a goal; reached ones carry the
     * time of the activity that reached them. Sent again after any change to the user's activities.
     */
    private static Object achievementInstances(Store store, Call call) {
        Row me = call.actingUser();
        long from = call.syncFrom();
        long lastChange = 0;
        for (Row activity : store.table("activity").select(r -> r.owner == me.id)) {
            lastChange = Math.max(lastChange, activity.modified);
        }
        List<Object> result = new ArrayList<>();
        for (Row achievement : store.table("achievement").select(r -> !r.deleted)) {
            double goal = Values.toDouble(achievement.get("goal_value"), 0);
            if (goal <= 0 || Math.max(lastChange, achievement.modified) < from) {
                continue;
            }
            String type = Users.text(achievement, "goal_type");
            double total = measure(store, me.id, type, 0, 0);
            if (total <= 0) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("ach_id", achievement.id);
            json.put("progress", (int) Math.min(100, Math.floor(total * 100 / goal)));
            json.put("timestamp_achieved", total >= goal ? reachedAt(store, me.id, type, goal) : 0L);
            json.put("viewed", 0);
            result.add(json);
        }
        return result;
    }

    private static long reachedAt(Store store, long userId, String type, double goal) {
        List<Row> done = new ArrayList<>(Activities.done(store, userId));
        done.sort((a, b) -> Long.compare(a.getLong("timestamp"), b.getLong("timestamp")));
        for (Row activity : done) {
            long at = activity.getLong("timestamp");
            if (measure(store, userId, type, 0, at) >= goal) {
                return at;
            }
        }
        return 0;
    }
}
