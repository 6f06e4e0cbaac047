/*
 * Part of the stand-in for the app's remote API server (see ApiServer): accounts and profiles.
 * PUT user signs up, user/current gives and changes the signed-in user, user/settings keeps the
 * notification settings per club (all on until the user changes them), and the profile, search,
 * follow and like paths serve the social side.
 */
package server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Users {

    /** Profile fields a user may change through PUT user/current. */
    private static final Set<String> EDITABLE = new HashSet<>(Arrays.asList(
            "firstname", "lastname", "username", "birthday", "city", "country", "gender", "language",
            "content_language", "timezone", "length", "length_unit", "weight", "weight_unit",
            "user_avatar", "cover_photo", "selected_bodymetrics", "timestamp_edit"));

    private static final String[] TEXT_FIELDS = {"firstname", "lastname", "birthday", "city", "country",
            "gender", "language", "content_language", "timezone", "user_avatar", "cover_photo"};

    /** The settings every account has, all on until the user changes them. */
    private static final String[] SETTINGS = {"add_nutrition_exercise_calories", "push_social_profile_reaction",
            "push_social_new_follower", "push_social_private_message", "push_social_achievement",
            "push_social_comment_after_group_comment", "push_social_comment_after_blog_comment",
            "push_social_comment_after_group_msg", "push_social_comment_after_blog", "push_social_new_group_msg",
            "push_social_likes", "push_schedule_event_booking"};

    /** A new account counts as new for this long (ms). */
    private static final long NEW_FOR = 14L * 24 * 3600 * 1000;

    private Users() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("PUT", "user", call -> signUp(store, call));
        server.on("GET", "user/current", call -> current(store, call));
        server.on("PUT", "user/current", call -> update(store, call));
        server.on("GET", "user/settings", call -> settings(store, call));
        server.on("PUT", "user/settings", call -> saveSettings(store, call));
        server.on("GET", "user/search", call -> search(store, call));
        server.on("GET", "user/{id}", call -> profile(store, call));
        server.on("PUT", "user/{id}/follow", call -> follow(store, call));
        server.on("GET", "user/{id}/followers", call -> followers(store, call));
        server.on("GET", "user/{id}/following", call -> following(store, call));
        server.on("PUT", "user/{id}/like", call -> like(store, call));
        server.on("GET", "user/{id}/likes", call -> likes(store, call));
    }

    private static Object signUp(Store store, Call call) {
        Map<String, Object> body = call.body();
        String email = body.get("email") == null ? "" : body.get("email").toString().trim();
        String password = body.get("password") == null ? "" : body.get("password").toString();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(406, "Invalid email address");
        }
        if (password.isEmpty()) {
            throw new ApiError(406, "A password is required");
        }
        if (store.userByEmail(email) != null) {
            throw new ApiError(406, "Email address already in use");
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        Object lang = body.get("lang");
        if (!Values.isEmpty(lang)) {
            profile.put("language", lang.toString());
            profile.put("content_language", lang.toString());
        }
        if (!Values.isEmpty(body.get("timezone"))) {
            profile.put("timezone", body.get("timezone").toString());
        }
        for (String key : new String[]{"locale", "origin", "ipaddress"}) {
            if (!Values.isEmpty(body.get(key))) {
                profile.put(key, body.get(key).toString());
            }
        }
        Row user = store.createUser(email, password, profile);
        return list(json(store, user));
    }

    /**
     * The signed-in user. A branded app (branded_app_club_id) admits only members of its club.
     */
    private static Object current(Store store, Call call) {
        Row user = call.actingUser();
        long brandedClub = call.longParam("branded_app_club_id", 0);
        if (brandedClub > 0 && Clubs.membership(store, user.id, brandedClub) == null) {
            throw ApiError.forbidden("This account is not a member of club " + brandedClub);
        }
        return list(json(store, user));
    }

    private static Object update(Store store, Call call) {
        Row user = call.actingUser();
        Map<String, Object> body = call.body();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            String key = entry.getKey();
            if (!EDITABLE.contains(key)) {
                continue;
            }
            Object value = entry.getValue();
            if (key.equals("username")) {
                String name = value == null ? "" : value.toString().trim();
                if (name.isEmpty()) {
                    throw new ApiError(406, "A username is required");
                }
                Row other = store.users().first(r -> r.id != user.id
                        && name.equalsIgnoreCase(r.getString("username")));
                if (other != null) {
                    throw new ApiError(406, "Username already in use");
                }
                user.data.put("username", name);
                user.data.put("username_url", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "." + user.id);
            } else if (key.equals("length") || key.equals("weight")) {
                user.data.put(key, Values.toDouble(value, 0));
            } else if (key.equals("timestamp_edit")) {
                user.data.put(key, Values.toLong(value, 0));
            } else {
                user.data.put(key, value);
            }
        }
        store.users().touch(user);
        if (!body.containsKey("timestamp_edit")) {
            user.data.put("timestamp_edit", user.modified / 1000);
        }
        // The changed user comes back as one object: the app reads the result as a JSONObject.
        return json(store, user);
    }

    /** The user's settings for one club (club_id) or for no club; v1. */
    private static Object settings(Store store, Call call) {
        Row user = call.actingUser();
        Row settings = settingsRow(store, user.id, call.longParam("club_id", 0));
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : SETTINGS) {
            json.put(key, true);
        }
        if (settings != null) {
            json.putAll(settings.copy());
        }
        return json;
    }

    private static Object saveSettings(Store store, Call call) {
        Row user = call.actingUser();
        long club = call.longParam("club_id", 0);
        Map<String, Object> body = call.body();
        Row settings = settingsRow(store, user.id, club);
        if (settings == null) {
            settings = store.table("settings").insert(user.id, club, null);
        }
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            settings.data.put(entry.getKey(), Values.isTrue(entry.getValue()));
        }
        store.table("settings").touch(settings);
        return settings.copy();
    }

    private static Row settingsRow(Store store, long user, long club) {
        return store.table("settings").first(r -> r.owner == user && r.club == club);
    }

    private static Object search(Store store, Call call) {
        Row me = call.user();
        String query = call.param("query") == null ? "" : call.param("query").trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Row user : store.users().select(r -> !r.deleted)) {
            String names = (displayName(user) + " " + user.getString("username")).toLowerCase(Locale.ROOT);
            if (query.isEmpty() || names.contains(query)) {
                found.add(compact(store, user, me.id));
            }
        }
        return call.page(found);
    }

    /** Another user's public profile, read by the app from "profile". */
    private static Object profile(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("user_id", user.id);
        profile.put("pro", Values.isTrue(user.get("pro")));
        profile.put("user_displayname", displayName(user));
        profile.put("user_avatar", text(user, "user_avatar"));
        profile.put("cover_image_id", text(user, "cover_photo"));
        profile.put("coach", Clubs.staffClubs(store, user.id, "coach").isEmpty() ? 0 : 1);
        profile.put("gender", text(user, "gender"));
        profile.put("age", age(user.getString("birthday")));
        profile.put("is_following", follows(store, me.id, user.id));
        profile.put("country_code", text(user, "country"));
        profile.put("city", text(user, "city"));
        // the user's totals, as user/current gives them
        Map<String, Object> totals = json(store, user);
        for (String key : new String[] {"total_kcal", "total_min", "total_km", "fitness_points"}) {
            profile.put(key, totals.get(key));
        }
        profile.put("is_active", Values.isTrue(user.get("activated")));
        profile.put("is_new", call.time - user.created < NEW_FOR);
        List<Row> likes = store.table("user_like").select(r -> !r.deleted && r.getLong("user_id") == user.id);
        profile.put("is_liked", likes.stream().anyMatch(r -> r.owner == me.id));
        profile.put("likes_count", likes.size());
        return new Reply(profile).with("profile", profile);
    }

    private static Object follow(Store store, Call call) {
        return relate(store, call, "follow", "follow");
    }

    private static Object like(Store store, Call call) {
        return relate(store, call, "user_like", "like");
    }

    /** Sets (1) or removes (0) the caller's follow or like of a user. */
    private static Object relate(Store store, Call call, String tableName, String key) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User");
        if (user.id == me.id) {
            throw ApiError.badRequest("You can't " + key + " yourself");
        }
        boolean on = Values.isTrue(call.body().get(key));
        Table table = store.table(tableName);
        Row link = table.first(r -> !r.deleted && r.owner == me.id && r.getLong("user_id") == user.id);
        if (on && link == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", user.id);
            table.insert(me.id, 0, data);
            Social.notify(store, user.id, Users.displayName(me) + (key.equals("follow") ? " follows you" : " likes you"),
                    "/fitness/user/" + me.id);
        } else if (!on && link != null) {
            table.delete(link);
        }
        return compact(store, user, me.id);
    }

    private static Object followers(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User");
        return call.page(compacts(store, followerIds(store, user.id), me.id));
    }

    private static Object following(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User");
        return call.page(compacts(store, followingIds(store, user.id), me.id));
    }

    private static Object likes(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User");
        List<Long> likers = new ArrayList<>();
        for (Row link : store.table("user_like").select(r -> !r.deleted && r.getLong("user_id") == user.id)) {
            likers.add(link.owner);
        }
        return call.page(compacts(store, likers, me.id));
    }

    static List<Long> followerIds(Store store, long userId) {
        List<Long> ids = new ArrayList<>();
        for (Row link : store.table("follow").select(r -> !r.deleted && r.getLong("user_id") == userId)) {
            ids.add(link.owner);
        }
        return ids;
    }

    static List<Long> followingIds(Store store, long userId) {
        List<Long> ids = new ArrayList<>();
        for (Row link : store.table("follow").select(r -> !r.deleted && r.owner == userId)) {
            ids.add(link.getLong("user_id"));
        }
        return ids;
    }

    static boolean follows(Store store, long follower, long userId) {
        return store.table("follow").first(r -> !r.deleted && r.owner == follower && r.getLong("user_id") == userId) != null;
    }

    private static List<Object> compacts(Store store, List<Long> ids, long viewer) {
        List<Object> users = new ArrayList<>();
        for (long id : ids) {
            Row user = store.users().get(id);
            if (user != null && !user.deleted) {
                users.add(compact(store, user, viewer));
            }
        }
        return users;
    }

    /** A user as lists show one (likers, followers, search hits, members). */
    static Map<String, Object> compact(Store store, Row user, long viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("user_id", user.id);
        json.put("user_displayname", displayName(user));
        json.put("user_avatar", text(user, "user_avatar"));
        json.put("is_following", follows(store, viewer, user.id));
        json.put("is_pro", Values.isTrue(user.get("pro")));
        return json;
    }

    static String displayName(Row user) {
        String first = text(user, "firstname");
        String last = text(user, "lastname");
        if (!first.isEmpty() && !last.isEmpty()) {
            return first + " " + last;
        }
        return text(user, "username");
    }

    static String text(Row row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The signed-in user as user/current gives it: the profile plus what follows from the data. */
    static Map<String, Object> json(Store store, Row user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        for (String key : TEXT_FIELDS) {
            json.put(key, text(user, key));
        }
        json.putAll(user.data);
        json.remove("ipaddress");
        json.putIfAbsent("length_unit", "cm");
        json.putIfAbsent("weight_unit", "kg");
        // The app sends height and weight as body metrics: the profile gives the latest ones.
        Double length = BodyMetrics.latest(store, user.id, "height", json.get("length_unit").toString());
        if (length != null) {
            json.put("length", length);
        }
        Double weight = BodyMetrics.latest(store, user.id, "weight", json.get("weight_unit").toString());
        if (weight != null) {
            json.put("weight", weight);
        }
        json.putIfAbsent("length", 0.0);
        json.putIfAbsent("weight", 0.0);
        json.putIfAbsent("selected_bodymetrics", new ArrayList<>());
        json.put("pro", Values.flag(user.get("pro")));

        double kcal = 0;
        double seconds = 0;
        double distance = 0;
        for (Row activity : Activities.done(store, user.id)) {
            kcal += Values.toDouble(activity.get("kcal"), 0);
            seconds += Values.toDouble(activity.get("duration"), 0);
            distance += Values.toDouble(activity.get("distance"), 0);
        }
        json.put("total_kcal", Math.round(kcal));
        json.put("total_min", Math.round(seconds / 60));
        json.put("total_km", Math.round(distance));
        json.put("fitness_points", Math.round(kcal / 10));

        json.put("nr_followers", followerIds(store, user.id).size());
        json.put("nr_following", followingIds(store, user.id).size());
        json.put("nr_likes", store.table("user_like").select(r -> !r.deleted && r.getLong("user_id") == user.id).size());

        List<Object> clubIds = new ArrayList<>();
        List<Object> memberIds = new ArrayList<>();
        boolean hasCoach = false;
        for (Row member : Clubs.memberships(store, user.id)) {
            clubIds.add(member.club);
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("club_id", member.club);
            link.put("member_id", member.id);
            memberIds.add(link);
            hasCoach |= !Values.list(member.get("coach_member_ids")).isEmpty();
        }
        json.put("club_ids", clubIds);
        json.put("member_ids", memberIds);
        json.put("club_member_id", memberIds.isEmpty() ? "" : String.valueOf(((Map<?, ?>) memberIds.get(0)).get("member_id")));
        json.put("coach_club_ids", Clubs.staffClubs(store, user.id, "coach"));
        json.put("admin_club_ids", Clubs.staffClubs(store, user.id, "admin"));
        json.put("employee_club_ids", Clubs.staffClubs(store, user.id, "employee"));
        json.put("has_coach", hasCoach);
        return json;
    }

    static List<Object> list(Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
