/*
 * Part of the stand-in for the app's remote API server (see ApiServer): clubs and who belongs to
 * them. A club's data, staff and banners are made by the service (ApiServer.addClub, addClubMember,
 * addBanner); members join through PUT user/current/clubs. GET club, club/settings and banner give
 * the signed-in user's clubs and what they changed since sync_from.
 */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Clubs {

    static final String[] ROLES = {"coach", "admin", "employee"};

    private Clubs() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("GET", "club", call -> clubs(store, call));
        server.on("GET", "club/settings", call -> settings(store, call));
        server.on("GET", "banner", call -> banners(store, call));
        server.on("PUT", "user/current/clubs", call -> join(store, call));
        server.on("GET", "club/{id}", call -> detail(store, call));
        server.on("GET", "club/search", call -> search(store, call));
        server.on("GET", "club/services", call -> services(store, call));
    }

    /** The user's active memberships, one a club. */
    static List<Row> memberships(Store store, long userId) {
        return store.table("member").select(r -> !r.deleted && r.owner == userId && Values.isTrue(r.get("active")));
    }

    static Row membership(Store store, long userId, long clubId) {
        return store.table("member").first(r -> !r.deleted && r.owner == userId && r.club == clubId
                && Values.isTrue(r.get("active")));
    }

    /** The clubs where the user has this staff role (coach, admin or employee). */
    static List<Object> staffClubs(Store store, long userId, String role) {
        List<Object> ids = new ArrayList<>();
        for (Row member : memberships(store, userId)) {
            if (Values.isTrue(member.get(role))) {
                ids.add(member.club);
            }
        }
        return ids;
    }

    static boolean isStaff(Row member) {
        for (String role : ROLES) {
            if (Values.isTrue(member.get(role))) {
                return true;
            }
        }
        return false;
    }

    /** Whether staffUser works at a club that memberUser belongs to. */
    static boolean isStaffOf(Store store, long staffUser, long memberUser) {
        for (Row staff : memberships(store, staffUser)) {
            if (isStaff(staff) && membership(store, memberUser, staff.club) != null) {
                return true;
            }
        }
        return false;
    }

    /** The membership of the signed-in user in the club, which must be one of the staff roles. */
    static Row staffMembership(Store store, Call call, long clubId) {
        Row me = call.user();
        Row member = membership(store, me.id, clubId);
        if (member == null || !isStaff(member)) {
            throw ApiError.forbidden("Only staff of club " + clubId + " may do this");
        }
        return member;
    }

    static Row join(Store store, long userId, long clubId) {
        Row member = store.table("member").first(r -> !r.deleted && r.owner == userId && r.club == clubId);
        if (member == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("club_id", clubId);
            data.put("user_id", userId);
            member = store.table("member").insert(userId, clubId, data);
            member.data.put("member_id", member.id);
            member.data.put("timestamp_created", member.created);
        }
        member.data.put("active", 1L);
        store.table("member").touch(member);
        return member;
    }

    /**
     * Clubs of the user, changed (the club or the user's membership) since sync_from; a branded
     * app (branded_app_club_id) sees only its own club.
     */
    private static Object clubs(Store store, Call call) {
        Row user = call.actingUser();
        List<Object> result = new ArrayList<>();
        long from = call.syncFrom();
        long branded = call.longParam("branded_app_club_id", 0);
        for (Row member : memberships(store, user.id)) {
            if (branded > 0 && member.club != branded) {
                continue;
            }
            Row club = store.table("club").get(member.club);
            if (club != null && !club.deleted && Math.max(club.modified, member.modified) >= from) {
                result.add(club.copy());
            }
        }
        return result;
    }

    private static Object settings(Store store, Call call) {
        Row user = call.actingUser();
        List<Object> result = new ArrayList<>();
        long from = call.syncFrom();
        for (Row member : memberships(store, user.id)) {
            Row settings = store.table("club_settings").first(r -> r.club == member.club);
            if (settings != null && Math.max(settings.modified, member.modified) >= from) {
                result.add(settings.copy());
            }
        }
        return result;
    }

    private static Object banners(Store store, Call call) {
        Row user = call.actingUser();
        Set<Long> clubs = new HashSet<>();
        for (Row member : memberships(store, user.id)) {
            clubs.add(member.club);
        }
        List<Object> result = new ArrayList<>();
        for (Row banner : store.table("banner").select(r -> clubs.contains(r.club) && call.changed(r))) {
            result.add(banner.copy());
        }
        return result;
    }

    /** Adds the club in club_id to the user's clubs (the club finder's "add to my clubs"). */
    private static Object join(Store store, Call call) {
        Row user = call.user();
        long clubId = Values.toLong(call.body().get("club_id"), 0);
        Row club = store.table("club").live(clubId, "Club " + clubId);
        join(store, user.id, club.id);
        return Users.list(Users.json(store, user));
    }

    /** One club as the club finder reads it (v1), under "club" as well. */
    private static Object detail(Store store, Call call) {
        call.user();
        Map<String, Object> club = finderJson(store.table("club").live(call.id("id"), "Club " + call.var("id")));
        return new Reply(club).with("club", club);
    }

    /**
     * Clubs inside the box north/south_latitude, east/west_longitude that offer every one of the
     * services[] asked for; the first also goes under "club".
     */
    private static Object search(Store store, Call call) {
        call.user();
        double north = call.doubleParam("north_latitude");
        double south = call.doubleParam("south_latitude");
        double east = call.doubleParam("east_longitude");
        double west = call.doubleParam("west_longitude");
        List<Object> result = new ArrayList<>();
        for (Row club : store.table("club").select(r -> !r.deleted)) {
            Map<String, Object> at = Values.object(club.get("coordinates"));
            if (at == null) {
                continue;
            }
            double latitude = Values.toDouble(at.get("latitude"), Double.NaN);
            double longitude = Values.toDouble(at.get("longitude"), Double.NaN);
            boolean inside = latitude >= south && latitude <= north
                    && (west <= east ? longitude >= west && longitude <= east : longitude >= west || longitude <= east);
            if (inside && serviceNames(club).containsAll(call.params("services[]"))) {
                result.add(finderJson(club));
            }
        }
        Reply reply = new Reply(result);
        return result.isEmpty() ? reply : reply.with("club", result.get(0));
    }

    /** The services of a club, with from_superclub also those of the club it belongs to. */
    private static Object services(Store store, Call call) {
        call.user();
        long clubId = call.longParam("club_id", 0);
        Row club = store.table("club").live(clubId, "Club " + clubId);
        List<Object> services = new ArrayList<>(Values.list(club.get("services")));
        if (call.longParam("from_superclub", 0) == 1) {
            Row parent = store.table("club").get(club.getLong("parent_club_id"));
            if (parent != null && !parent.deleted) {
                services.addAll(Values.list(parent.get("services")));
            }
        }
        return new Reply(services).with("services", services);
    }

    private static Set<String> serviceNames(Row club) {
        Set<String> names = new HashSet<>();
        for (Object service : Values.list(club.get("services"))) {
            Map<String, Object> map = Values.object(service);
            if (map != null) {
                names.add(String.valueOf(map.get("name")));
            }
        }
        return names;
    }

    private static Map<String, Object> finderJson(Row club) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("club_id", club.id);
        json.put("name", club.get("name"));
        json.put("short_name", club.get("short_name") != null ? club.get("short_name") : club.get("brand_name"));
        for (String key : new String[]{"address", "email", "phone", "website", "timezone"}) {
            json.put(key, club.get(key));
        }
        json.put("schedule", club.get("booking_url"));
        json.put("facebook_page", club.get("facebook_url"));
        // The finder reads the colour without its '#'; a club without one gets no colour (0), as
        // ClubListItem leaves it, rather than "null" that it fails to parse.
        Object color = club.get("primary_color");
        json.put("color", Values.isEmpty(color) ? "00000000" : color.toString().replaceFirst("^#", ""));
        json.put("logo", club.get("logo_url"));
        json.put("logo_fallback", club.get("cover_url"));
        json.put("location", club.get("coordinates"));
        json.put("coordinates", club.get("coordinates"));
        json.put("opening_hours", club.get("opening_periods"));
        json.put("services", club.get("services"));
        return json;
    }

    // What the service makes, through ApiServer.

    static long addClub(Store store, Map<String, Object> data) {
        Row club = store.table("club").insert(0, 0, data);
        club.club = club.id;
        club.data.put("club_id", club.id);
        // Every club in the list carries its feature switches; those not given are off.
        club.data.putIfAbsent("features", new LinkedHashMap<String, Object>());
        return club.id;
    }

    static long addMember(Store store, long clubId, String email, String... roles) {
        store.table("club").live(clubId, "Club " + clubId);
        Row user = store.userByEmail(email);
        if (user == null) {
            throw new IllegalArgumentException("No account for " + email);
        }
        Row member = join(store, user.id, clubId);
        for (String role : roles) {
            member.data.put(role, 1L);
        }
        return member.id;
    }
}
