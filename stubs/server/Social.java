/*
 * Part of the stand-in for the app's remote API server (see ApiServer): the social side. Groups
 * (made by the service, ApiServer.addGroup) are joined and posted to; users post on walls; every
 * post and every day of done activities is an update in the streams (user/{id}/updates for one's
 * own, the followed users' or the groups' updates); messages and updates are liked and commented
 * on; images are uploaded for posts. Likes, comments and new followers leave a notification for
 * the user concerned.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Social {

    private static final long DAY = 86400L;

    private Social() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("GET", "group/{id}", call -> group(store, call));
        server.on("GET", "group/search", call -> searchGroups(store, call));
        server.on("GET", "group/joined", call -> joinedGroups(store, call));
        server.on("PUT", "group/{id}/join", call -> joinGroup(store, call));
        server.on("GET", "group/{id}/members", call -> groupMembers(store, call));
        server.on("GET", "group/{id}/messages", call -> groupMessages(store, call));
        server.on("PUT", "group/{id}/message", call -> postToGroup(store, call));
        server.on("PUT", "user/{id}/message", call -> postToUser(store, call));
        server.on("POST", "upload/image", call -> uploadImage(store, call));

        server.on("GET", "message/{id}", call -> Users.list(messageJson(store, message(store, call), call.user().id)));
        server.on("PUT", "message/{id}/like", call -> like(store, call, "message", message(store, call)));
        server.on("GET", "message/{id}/likes", call -> likers(store, call, "message", message(store, call)));
        server.on("PUT", "message/{id}/comment", call -> comment(store, call, "message", message(store, call)));
        server.on("GET", "message/{id}/comments", call -> comments(store, "message", message(store, call)));

        server.on("GET", "update/{id}", call -> update(store, call));
        server.on("PUT", "update/{id}/like", call -> like(store, call, "update", updateRow(store, call)));
        server.on("GET", "update/{id}/likes", call -> likers(store, call, "update", updateRow(store, call)));
        server.on("PUT", "update/{id}/comment", call -> comment(store, call, "update", updateRow(store, call)));
        server.on("GET", "update/{id}/comments", call -> comments(store, "update", updateRow(store, call)));
        server.on("GET", "user/{id}/updates", call -> userUpdates(store, call));
    }

    // Groups

    private static Row groupRow(Store store, Call call) {
        return store.table("group").live(call.id("id"), "Group " + call.var("id"));
    }

    private static Row groupMembership(Store store, long userId, long groupId) {
        return store.table("group_member").first(r -> !r.deleted && r.owner == userId && r.getLong("group_id") == groupId);
    }

    private static Map<String, Object> groupJson(Store store, Row group, long viewer) {
        Map<String, Object> json = group.copy();
        json.put("group_id", group.id);
        json.put("club_id", group.club > 0 ? String.valueOf(group.club) : null);
        json.put("joinable", Values.isTrue(group.get("joinable")));
        json.put("allowed_to_post", Values.isTrue(group.get("allowed_to_post")));
        json.put("allowed_to_comment", Values.flag(group.get("allowed_to_comment")));
        json.put("nr_members", store.table("group_member").select(r -> !r.deleted && r.getLong("group_id") == group.id).size());
        json.put("joined", groupMembership(store, viewer, group.id) != null);
        json.put("pending_invitation", false);
        return json;
    }

    private static Object group(Store store, Call call) {
        Map<String, Object> json = groupJson(store, groupRow(store, call), call.user().id);
        return new Reply(json).with("group", json);
    }

    /** Groups whose name holds the query: the platform's, or with club_id those of that club. */
    private static Object searchGroups(Store store, Call call) {
        Row me = call.user();
        String query = call.param("query") == null ? "" : call.param("query").toLowerCase(Locale.ROOT);
        long club = Math.max(0, call.longParam("club_id", 0));
        List<Object> result = new ArrayList<>();
        for (Row group : store.table("group").select(r -> !r.deleted && (r.club == 0 || r.club == club)
                && Users.text(r, "name").toLowerCase(Locale.ROOT).contains(query))) {
            result.add(groupJson(store, group, me.id));
        }
        return call.page(result);
    }

    /** The user's groups changed since sync_from; after a first sync also those the user left. */
    private static Object joinedGroups(Store store, Call call) {
        Row me = call.actingUser();
        long from = call.syncFrom();
        List<Object> result = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        List<Row> links = store.table("group_member").select(r -> r.owner == me.id);
        Collections.reverse(links);
        for (Row link : links) {
            Row group = store.table("group").get(link.getLong("group_id"));
            if (group == null || !seen.add(group.id) || (link.deleted && from == 0)) {
                continue;
            }
            if (Math.max(group.modified, link.modified) >= from) {
                result.add(groupJson(store, group, me.id));
            }
        }
        return result;
    }

    private static Object joinGroup(Store store, Call call) {
        Row me = call.user();
        Row group = groupRow(store, call);
        boolean join = Values.isTrue(call.body().get("join"));
        Row link = groupMembership(store, me.id, group.id);
        if (join && link == null) {
            if (!Values.isTrue(group.get("joinable")) && (group.club == 0 || Clubs.membership(store, me.id, group.club) == null)) {
                throw ApiError.forbidden("This group can't be joined");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_id", group.id);
            store.table("group_member").insert(me.id, group.club, data);
        } else if (!join && link != null) {
            store.table("group_member").delete(link);
        }
        return groupJson(store, group, me.id);
    }

    private static Object groupMembers(Store store, Call call) {
        Row me = call.user();
        Row group = groupRow(store, call);
        List<Object> result = new ArrayList<>();
        for (Row link : store.table("group_member").select(r -> !r.deleted && r.getLong("group_id") == group.id)) {
            result.add(Users.compact(store, store.users().get(link.owner), me.id));
        }
        return call.page(result);
    }

    private static Object groupMessages(Store store, Call call) {
        Row me = call.user();
        Row group = groupRow(store, call);
        List<Object> result = new ArrayList<>();
        for (Row message : newestFirst(store.table("message").select(r -> !r.deleted && r.getLong("group_id") == group.id))) {
            result.add(messageJson(store, message, me.id));
        }
        return call.page(result);
    }

    // Posts

    private static Object postToGroup(Store store, Call call) {
        Row me = call.user();
        Row group = groupRow(store, call);
        if (groupMembership(store, me.id, group.id) == null || !Values.isTrue(group.get("allowed_to_post"))) {
            throw ApiError.forbidden("You can't post in this group");
        }
        return post(store, call, me, "group_id", group.id);
    }

    private static Object postToUser(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User " + call.var("id"));
        if (user.id != me.id && !Users.follows(store, user.id, me.id) && !Users.follows(store, me.id, user.id)) {
            throw ApiError.forbidden("You can only post on the wall of people you follow or who follow you");
        }
        return post(store, call, me, "wall_user_id", user.id);
    }

    private static Object post(Store store, Call call, Row author, String targetKey, long target) {
        Map<String, Object> body = call.body();
        String text = body.get("message") == null ? "" : body.get("message").toString().trim();
        Object image = body.get("image");
        if (text.isEmpty() && Values.isEmpty(image)) {
            throw ApiError.badRequest("A post needs a text or an image");
        }
        if (!Values.isEmpty(image) && store.table("image").first(r -> image.equals(r.get("filename"))) == null) {
            throw ApiError.notFound("Image " + image);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", text);
        data.put("image", Values.isEmpty(image) ? null : image.toString());
        data.put(targetKey, target);
        data.put("timestamp", call.time / 1000);
        Row message = store.table("message").insert(author.id, 0, data);
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("message_id", message.id);
        update.put(targetKey, target);
        update.put("timestamp", call.time / 1000);
        store.table("update").insert(author.id, 0, update);
        if (targetKey.equals("wall_user_id") && target != author.id) {
            notify(store, target, Users.displayName(author) + " wrote on your wall", "/fitness/message/" + message.id);
        }
        return messageJson(store, message, author.id);
    }

    /** Keeps an uploaded image (the "image" part of the form) and names the file it became. */
    private static Object uploadImage(Store store, Call call) {
        Row me = call.user();
        byte[] image = call.part("image");
        if (image == null || image.length == 0) {
            throw ApiError.badRequest("No image in the upload");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filename", UUID.randomUUID() + ".jpg");
        data.put("size", image.length);
        Row row = store.table("image").insert(me.id, 0, data);
        store.images.put(row.getString("filename"), image);
        return row.copy();
    }

    // Messages and updates

    private static Row message(Store store, Call call) {
        return store.table("message").live(call.id("id"), "Message " + call.var("id"));
    }

    private static Row updateRow(Store store, Call call) {
        return store.table("update").live(call.id("id"), "Update " + call.var("id"));
    }

    private static Map<String, Object> messageJson(Store store, Row message, long viewer) {
        Row author = store.users().get(message.owner);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("message_id", message.id);
        json.put("user_id", author.id);
        json.put("user_displayname", Users.displayName(author));
        json.put("user_avatar", Users.text(author, "user_avatar"));
        json.put("message", message.get("message"));
        json.put("image", message.get("image"));
        json.put("video_url", message.get("video_url"));
        json.put("timestamp", message.getLong("timestamp"));
        json.put("nr_comments", reactions(store, "comment", "message", message.id).size());
        json.put("nr_likes", reactions(store, "like", "message", message.id).size());
        json.put("user_liked", liked(store, "message", message.id, viewer) ? 1 : 0);
        if (message.getLong("group_id") > 0) {
            json.put("group_id", message.getLong("group_id"));
        }
        return json;
    }

    /** An update about a post shares the post's likes and comments. */
    private static String[] target(String kind, Row row) {
        if (kind.equals("update") && row.getLong("message_id") > 0) {
            return new String[]{"message", String.valueOf(row.getLong("message_id"))};
        }
        return new String[]{kind, String.valueOf(row.id)};
    }

    private static List<Row> reactions(Store store, String table, String kind, long id) {
        return store.table(table).select(r -> !r.deleted && kind.equals(r.get("kind")) && r.getLong("target") == id);
    }

    private static boolean liked(Store store, String kind, long id, long userId) {
        for (Row like : reactions(store, "like", kind, id)) {
            if (like.owner == userId) {
                return true;
            }
        }
        return false;
    }

    private static Object like(Store store, Call call, String kind, Row row) {
        Row me = call.user();
        String[] target = target(kind, row);
        long id = Long.parseLong(target[1]);
        boolean on = Values.isTrue(call.body().get("like"));
        Row like = null;
        for (Row r : reactions(store, "like", target[0], id)) {
            if (r.owner == me.id) {
                like = r;
            }
        }
        if (on && like == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("kind", target[0]);
            data.put("target", id);
            store.table("like").insert(me.id, 0, data);
            if (row.owner != me.id) {
                notify(store, row.owner, Users.displayName(me) + " likes your post", "/fitness/message/" + id);
            }
        } else if (!on && like != null) {
            store.table("like").delete(like);
        }
        return kind.equals("message") ? messageJson(store, row, me.id) : updateJson(store, row, me.id);
    }

    private static Object likers(Store store, Call call, String kind, Row row) {
        Row me = call.user();
        String[] target = target(kind, row);
        List<Object> result = new ArrayList<>();
        for (Row like : reactions(store, "like", target[0], Long.parseLong(target[1]))) {
            result.add(Users.compact(store, store.users().get(like.owner), me.id));
        }
        return call.page(result);
    }

    private static Object comment(Store store, Call call, String kind, Row row) {
        Row me = call.user();
        String text = call.body().get("comment") == null ? "" : call.body().get("comment").toString().trim();
        if (text.isEmpty()) {
            throw ApiError.badRequest("A comment needs a text");
        }
        long groupId = row.getLong("group_id");
        if (groupId > 0) {
            Row group = store.table("group").get(groupId);
            if (group != null && !Values.isTrue(group.get("allowed_to_comment"))) {
                throw ApiError.forbidden("Comments are closed in this group");
            }
        }
        String[] target = target(kind, row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("kind", target[0]);
        data.put("target", Long.parseLong(target[1]));
        data.put("comment", text);
        data.put("timestamp", call.time / 1000);
        Row comment = store.table("comment").insert(me.id, 0, data);
        if (row.owner != me.id) {
            notify(store, row.owner, Users.displayName(me) + " commented: " + text, "/fitness/message/" + target[1]);
        }
        return commentJson(store, comment);
    }

    private static Object comments(Store store, String kind, Row row) {
        String[] target = target(kind, row);
        List<Object> result = new ArrayList<>();
        for (Row comment : reactions(store, "comment", target[0], Long.parseLong(target[1]))) {
            result.add(commentJson(store, comment));
        }
        return result;
    }

    private static Map<String, Object> commentJson(Store store, Row comment) {
        Row author = store.users().get(comment.owner);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("comment_id", comment.id);
        json.put("comment", comment.get("comment"));
        json.put("user_id", author.id);
        json.put("user_avatar", Users.text(author, "user_avatar"));
        json.put("user_displayname", Users.displayName(author));
        json.put("timestamp", comment.getLong("timestamp"));
        return json;
    }

    private static Object update(Store store, Call call) {
        Map<String, Object> json = updateJson(store, updateRow(store, call), call.user().id);
        return new Reply(Users.list(json)).with("socialUpdate", json);
    }

    /** A stream: self (own), buddies (followed users'), buddies_self (both) or group (joined groups'). */
    private static Object userUpdates(Store store, Call call) {
        Row me = call.user();
        Row user = store.users().live(call.id("id"), "User " + call.var("id"));
        String content = call.param("content") == null ? "self" : call.param("content");
        Set<Long> authors = new HashSet<>();
        if (content.contains("self")) {
            authors.add(user.id);
        }
        if (content.contains("buddies")) {
            authors.addAll(Users.followingIds(store, user.id));
        }
        Set<Long> groups = new HashSet<>();
        if (content.equals("group")) {
            for (Row link : store.table("group_member").select(r -> !r.deleted && r.owner == user.id)) {
                groups.add(link.getLong("group_id"));
            }
        }
        List<Row> rows = store.table("update").select(r -> !r.deleted
                && (groups.contains(r.getLong("group_id")) || (authors.contains(r.owner) && r.getLong("group_id") == 0)));
        return call.page(streamJson(store, rows, me.id));
    }

    static List<Object> streamJson(Store store, List<Row> rows, long viewer) {
        List<Object> result = new ArrayList<>();
        for (Row row : newestFirst(rows)) {
            Map<String, Object> json = updateJson(store, row, viewer);
            json.put("order", (long) result.size());
            result.add(json);
        }
        return result;
    }

    private static List<Row> newestFirst(List<Row> rows) {
        List<Row> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.getLong("timestamp"), a.getLong("timestamp")) != 0
                ? Long.compare(b.getLong("timestamp"), a.getLong("timestamp")) : Long.compare(b.id, a.id));
        return sorted;
    }

    private static Map<String, Object> updateJson(Store store, Row update, long viewer) {
        Row author = store.users().get(update.owner);
        String[] target = target("update", update);
        long targetId = Long.parseLong(target[1]);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("update_id", update.id);
        json.put("user_id", author.id);
        json.put("user_avatar", Users.text(author, "user_avatar"));
        json.put("user_displayname", Users.displayName(author));
        json.put("timestamp", update.getLong("timestamp"));
        json.put("nr_likes", reactions(store, "like", target[0], targetId).size());
        json.put("nr_comments", reactions(store, "comment", target[0], targetId).size());
        json.put("user_liked", liked(store, target[0], targetId, viewer) ? 1 : 0);
        json.put("comments_allowed", true);
        Row message = update.getLong("message_id") > 0 ? store.table("message").get(update.getLong("message_id")) : null;
        if (message != null) {
            json.put("message_id", message.id);
            json.put("message", message.get("message"));
            json.put("image", message.get("image"));
        } else {
            json.put("activity_previews", previews(store, update.owner, update.getLong("day")));
        }
        List<Row> comments = reactions(store, "comment", target[0], targetId);
        if (!comments.isEmpty()) {
            Row last = comments.get(comments.size() - 1);
            Row writer = store.users().get(last.owner);
            json.put("comment", last.get("comment"));
            json.put("comment_timestamp", last.getLong("timestamp"));
            json.put("comment_user_id", writer.id);
            json.put("comment_user_avatar", Users.text(writer, "user_avatar"));
            json.put("comment_user_displayname", Users.displayName(writer));
        }
        return json;
    }

    /** The done activities of one day, as the stream shows them. */
    private static List<Object> previews(Store store, long userId, long day) {
        List<Object> previews = new ArrayList<>();
        for (Row activity : Activities.done(store, userId)) {
            if (Math.floorDiv(activity.getLong("timestamp"), DAY) != day) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            long actId = activity.getLong("act_id");
            json.put("act_id", actId);
            Row definition = store.table("activity_definition").get(actId);
            json.put("name", definition == null ? "" : Users.text(definition, "name"));
            json.put("type", definition == null ? "" : Users.text(definition, "category"));
            json.put("thumb", definition == null ? "" : Users.text(definition, "image"));
            for (String key : new String[]{"distance", "duration", "kcal", "speed", "steps"}) {
                json.put(key, activity.get(key));
            }
            // An activity without sets (a run) has neither, and sends neither.
            String reps = joined(activity.get(activity.get("reps") != null ? "reps" : "time_reps"));
            String weights = joined(activity.get("weights"));
            if (!reps.isEmpty()) {
                json.put("reps", reps);
            }
            if (!weights.isEmpty()) {
                json.put("weights", weights);
            }
            previews.add(json);
        }
        return previews;
    }

    private static String joined(Object list) {
        StringBuilder out = new StringBuilder();
        for (Object item : Values.list(list)) {
            out.append(out.length() == 0 ? "" : ",").append(item);
        }
        return out.toString();
    }

    /**
     * Keeps one stream update per user and day with done activities, made on the first and
     * removed when none is left.
     */
    static void activityChanged(Store store, Row activity) {
        long day = Math.floorDiv(activity.getLong("timestamp"), DAY);
        if (activity.getLong("timestamp") <= 0) {
            return;
        }
        boolean any = false;
        for (Row other : Activities.done(store, activity.owner)) {
            any |= Math.floorDiv(other.getLong("timestamp"), DAY) == day;
        }
        Table updates = store.table("update");
        Row update = updates.first(r -> !r.deleted && r.owner == activity.owner && r.getLong("message_id") == 0
                && r.get("day") != null && r.getLong("day") == day);
        if (any && update == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("day", day);
            data.put("timestamp", activity.getLong("timestamp"));
            updates.insert(activity.owner, 0, data);
        } else if (any) {
            update.data.put("timestamp", Math.max(update.getLong("timestamp"), activity.getLong("timestamp")));
            updates.touch(update);
        } else if (update != null) {
            updates.delete(update);
        }
    }

    /** Leaves a notification for the user (the notifications list, v1). */
    static void notify(Store store, long userId, String text, String deeplink) {
        Map<String, Object> data = new LinkedHashMap<>();
        String guid = UUID.randomUUID().toString();
        data.put("guid", guid);
        data.put("push_notification_guid", guid);
        data.put("notification_text", text);
        data.put("notification_image", "");
        data.put("deeplink", deeplink);
        data.put("viewed", false);
        data.put("clicked", false);
        Row row = store.table("notification").insert(userId, 0, data);
        row.data.put("timestamp", row.created);
    }
}
