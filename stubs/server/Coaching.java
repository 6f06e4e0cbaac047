/*
 * Part of the stand-in for the app's remote API server (see ApiServer): the coach side of a club
 * (v1). Staff add and change members (clients), give them coaches, invite them by code or
 * e-mail, list a coach's clients, keep credits per service with their history, write notes and
 * medical information; a member's permissions follow from the member's staff roles. A client
 * added by e-mail is linked to the account that signs up with that address. The times of notes,
 * credit history entries and invitations are in seconds, as the app reads them; Pro start and end
 * are posted as seconds and given back as dates.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Registers the coach-side routes on the ApiServer and answers them from Store tables. Each
 * handler finds the club and member from the path, query or body through member(), which reports a
 * member of another club as not found. It then requires a staff membership of that club from the
 * signed-in user, except in reachableMember with staffOnly false, credits and medical, which also
 * let the member's own account through. clientJson builds member replies from MEMBER_FIELDS, fills
 * empty name and contact fields from the linked account, and gives Pro start and end back as
 * dates. addCredit adds a signed change to a per-service credit row, refuses a total below zero,
 * and logs a history entry; a client_id already in the history returns that entry with nothing
 * changed.
 */
final class Coaching {

    /** Member fields staff may set (the body of UserUpdateRequest). */
    private static final Set<String> MEMBER_FIELDS = new HashSet<>(Arrays.asList(
            "firstname", "lastname", "email", "gender", "birthday", "lang", "zip", "street", "street_extra",
            "place", "country", "phone", "mobile", "ba_owner", "ba_number", "ba_place", "ba_bic_code",
            "picture", "is_pro", "pro_start", "pro_end", "timestamp_edit"));

    private Coaching() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("POST", "club/{club}/member", call -> addMember(store, call));
        server.on("POST", "club/{club}/member/{member}", call -> updateMember(store, call));
        server.on("PUT", "club/{club}/member/{member}", call -> setActive(store, call));
        server.on("PUT", "club/{club}/member/{member}/coaches", call -> assignCoach(store, call));
        server.on("GET", "club/{club}/member/{member}/invite/code", call -> inviteCode(store, call));
        server.on("POST", "club/{club}/member/{member}/invite", call -> inviteEmail(store, call));
        server.on("GET", "club/{club}/member/{member}/permissions", call -> permissions(store, call));
        server.on("GET", "club/{club}/coach/{coach}/clients", call -> clients(store, call));
        server.on("GET", "club/{club}/credit", call -> credits(store, call));
        server.on("PUT", "club/{club}/credit", call -> addCredit(store, call));
        server.on("GET", "club/{club}/member/{member}/credit/{service}/history", call -> creditHistory(store, call));
        server.on("POST", "club/{club}/notes", call -> addNote(store, call));
        server.on("GET", "club/{club}/notes", call -> notes(store, call));
        server.on("POST", "medical_info", call -> addMedical(store, call));
        server.on("PUT", "medical_info/{guid}", call -> updateMedical(store, call));
        server.on("DELETE", "medical_info/{guid}", call -> deleteMedical(store, call));
        server.on("GET", "medical_info", call -> medical(store, call));
    }

    private static Row member(Store store, long clubId, long memberId) {
        Row member = store.table("member").live(memberId, "Member " + memberId);
        if (member.club != clubId) {
            throw ApiError.notFound("Member " + memberId);
        }
        return member;
    }

    /** The member in the path, which only staff of its club (or the member) may reach. */
    private static Row reachableMember(Store store, Call call, boolean staffOnly) {
        long clubId = call.id("club");
        Row member = member(store, clubId, call.id("member"));
        if (staffOnly || member.owner != call.user().id) {
            Clubs.staffMembership(store, call, clubId);
        }
        return member;
    }

    private static Object addMember(Store store, Call call) {
        long clubId = call.id("club");
        store.table("club").live(clubId, "Club " + clubId);
        Clubs.staffMembership(store, call, clubId);
        Map<String, Object> body = call.body();
        String email = body.get("email") == null ? "" : body.get("email").toString().trim();
        if (Values.isEmpty(body.get("firstname")) && Values.isEmpty(body.get("lastname"))) {
            throw new ApiError(406, "A member needs a name");
        }
        if (!email.isEmpty() && store.table("member").first(r -> !r.deleted && r.club == clubId
                && email.equalsIgnoreCase(r.getString("email"))) != null) {
            throw new ApiError(406, "A member with this email address already exists");
        }
        Row account = email.isEmpty() ? null : store.userByEmail(email);
        Row member = store.table("member").insert(account == null ? 0 : account.id, clubId, null);
        member.data.put("member_id", member.id);
        member.data.put("club_id", clubId);
        member.data.put("active", 1L);
        member.data.put("timestamp_created", member.created);
        copyFields(body, member);
        return clientJson(store, member);
    }

    private static void copyFields(Map<String, Object> body, Row member) {
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (MEMBER_FIELDS.contains(entry.getKey())) {
                member.data.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static Object updateMember(Store store, Call call) {
        Row member = reachableMember(store, call, true);
        if (call.body().containsKey("pro_start") && !call.body().containsKey("pro_end")) {
            // a Pro period started without an end date runs on
            member.data.remove("pro_end");
        }
        copyFields(call.body(), member);
        store.table("member").touch(member);
        return clientJson(store, member);
    }

    private static Object setActive(Store store, Call call) {
        Row member = reachableMember(store, call, true);
        Map<String, Object> body = call.body();
        if (body.containsKey("active")) {
            member.data.put("active", Values.flag(body.get("active")));
        }
        store.table("member").touch(member);
        return clientJson(store, member);
    }

    private static Object assignCoach(Store store, Call call) {
        Row member = reachableMember(store, call, true);
        long coachId = Values.toLong(call.body().get("coach_member_id"), 0);
        Row coach = store.table("member").get(coachId);
        if (coach == null || coach.deleted || coach.club != member.club || !Values.isTrue(coach.get("coach"))) {
            throw ApiError.notFound("Coach " + coachId);
        }
        List<Object> coaches = new ArrayList<>(Values.list(member.get("coach_member_ids")));
        if (!coaches.contains(coachId)) {
            coaches.add(coachId);
        }
        member.data.put("coach_member_ids", coaches);
        store.table("member").touch(member);
        return clientJson(store, member);
    }

    private static Object inviteCode(Store store, Call call) {
        Row member = reachableMember(store, call, true);
        if (member.get("invite_code") == null) {
            member.data.put("invite_code", UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("member_id", member.id);
        json.put("invite_code", member.get("invite_code"));
        return json;
    }

    /** Sends (here: records) the invitation e-mail; the member needs an address and no account. */
    private static Object inviteEmail(Store store, Call call) {
        Row member = reachableMember(store, call, true);
        if (!"send_invite_email".equals(call.body().get("action"))) {
            throw ApiError.badRequest("Unknown action " + call.body().get("action"));
        }
        if (Values.isEmpty(member.get("email"))) {
            throw new ApiError(406, "The member has no email address");
        }
        if (member.owner != 0) {
            throw new ApiError(406, "The member already has an account");
        }
        member.data.put("last_invite_sent", call.time / 1000);
        store.table("member").touch(member);
        return clientJson(store, member);
    }

    private static Object permissions(Store store, Call call) {
        Row member = reachableMember(store, call, false);
        List<Object> names = new ArrayList<>();
        if (Values.isTrue(member.get("admin")) || Values.isTrue(member.get("coach"))) {
            names.add("create_member");
            names.add("edit_member");
        } else if (Values.isTrue(member.get("employee"))) {
            names.add("edit_member");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("permissions", names);
        return Users.list(json);
    }

    /**
     * The members the coach (a user id) coaches in the club; include_not_activated adds those who
     * have no account yet. Paged with a next_page token.
     */
    private static Object clients(Store store, Call call) {
        long clubId = call.id("club");
        Clubs.staffMembership(store, call, clubId);
        Row coach = Clubs.membership(store, call.id("coach"), clubId);
        if (coach == null) {
            throw ApiError.notFound("Coach " + call.var("coach"));
        }
        boolean withInactive = call.longParam("include_not_activated", 0) == 1;
        List<Object> result = new ArrayList<>();
        for (Row member : store.table("member").select(r -> !r.deleted && r.club == clubId
                && Values.isTrue(r.get("active")) && Values.list(r.get("coach_member_ids")).contains(coach.id))) {
            if (withInactive || member.owner != 0) {
                result.add(clientJson(store, member));
            }
        }
        return call.page(result);
    }

    static Map<String, Object> clientJson(Store store, Row member) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : MEMBER_FIELDS) {
            if (member.get(key) != null) {
                json.put(key, member.get(key));
            }
        }
        json.remove("phone");
        json.remove("mobile");
        json.put("phone_landline", member.get("phone"));
        json.put("phone_mobile", member.get("mobile"));
        json.put("member_id", member.id);
        json.put("club_id", member.club);
        json.put("user_id", member.owner == 0 ? null : member.owner);
        json.put("is_pro", Values.isTrue(member.get("is_pro")));
        json.put("active", Values.flag(member.get("active")));
        json.put("last_invite_sent", member.get("last_invite_sent"));
        for (String key : new String[]{"pro_start", "pro_end"}) {
            if (member.get(key) != null) {
                // posted as seconds, given back as the date (yyyy-MM-dd)
                json.put(key, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(Values.toLong(member.get(key), 0) * 1000)));
            }
        }
        Row account = member.owner == 0 ? null : store.users().get(member.owner);
        if (account != null) {
            for (String key : new String[]{"firstname", "lastname", "email", "gender", "birthday", "country"}) {
                if (!Values.isEmpty(account.get(key)) && Values.isEmpty(json.get(key))) {
                    json.put(key, account.get(key));
                }
            }
            json.put("length", Values.toDouble(account.get("length"), 0));
            json.put("weight", Values.toDouble(account.get("weight"), 0));
        }
        return json;
    }

    /** The member's credits, one entry a service of the club (include_unused_services adds empty ones). */
    private static Object credits(Store store, Call call) {
        long clubId = call.id("club");
        Row club = store.table("club").live(clubId, "Club " + clubId);
        Row member = member(store, clubId, call.longParam("member_id", 0));
        if (member.owner != call.user().id) {
            Clubs.staffMembership(store, call, clubId);
        }
        boolean unused = call.longParam("include_unused_services", 0) == 1;
        List<Object> result = new ArrayList<>();
        for (Object item : Values.list(club.get("services"))) {
            Map<String, Object> service = Values.object(item);
            String type = service == null ? null : String.valueOf(service.get("name"));
            Row credit = creditRow(store, member, type);
            if (type == null || (credit == null && !unused)) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("club_id", clubId);
            json.put("member_id", member.id);
            json.put("service_type", type);
            json.put("service_name", service.get("label") == null ? type : service.get("label"));
            json.put("credit_amount", credit == null ? 0L : credit.getLong("credit_amount"));
            json.put("credit_unlimited", credit != null && Values.isTrue(credit.get("credit_unlimited")));
            result.add(json);
        }
        return result;
    }

    private static Row creditRow(Store store, Row member, String type) {
        return store.table("credit").first(r -> r.owner == member.id && String.valueOf(type).equals(r.getString("service_type")));
    }

    /** Adds credit_amount (less when negative) to the member's credits for one service. */
    private static Object addCredit(Store store, Call call) {
        long clubId = call.id("club");
        Row club = store.table("club").live(clubId, "Club " + clubId);
        Row editor = Clubs.staffMembership(store, call, clubId);
        Map<String, Object> body = call.body();
        Row member = member(store, clubId, Values.toLong(body.get("member_id"), call.longParam("member_id", 0)));
        String type = String.valueOf(body.get("service_type"));
        boolean known = false;
        for (Object service : Values.list(club.get("services"))) {
            known |= Values.object(service) != null && type.equals(String.valueOf(Values.object(service).get("name")));
        }
        if (!known) {
            throw ApiError.notFound("Service " + type);
        }
        Table history = store.table("credit_history");
        Object clientId = body.get("client_id");
        Row repeated = Values.isEmpty(clientId) ? null : history.first(r -> clientId.equals(r.get("client_id")));
        if (repeated != null) {
            return repeated.copy();
        }
        long change = Values.toLong(body.get("credit_amount"), 0);
        Row credit = creditRow(store, member, type);
        long amount = (credit == null ? 0 : credit.getLong("credit_amount")) + change;
        if (amount < 0) {
            throw new ApiError(406, "Not enough credits");
        }
        if (credit == null) {
            credit = store.table("credit").insert(member.id, clubId, null);
            credit.data.put("service_type", type);
        }
        credit.data.put("credit_amount", amount);
        if (!Values.isEmpty(body.get("valid_until"))) {
            credit.data.put("valid_until", body.get("valid_until"));
        }
        store.table("credit").touch(credit);

        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("change", change);
        entry.put("new_amount", amount);
        entry.put("is_unlimited", Values.isTrue(credit.get("credit_unlimited")));
        entry.put("editor_name", Users.displayName(store.users().get(editor.owner)));
        entry.put("note", body.get("notes") == null ? "" : body.get("notes"));
        entry.put("timestamp", call.time / 1000);
        entry.put("service_type", type);
        entry.put("client_id", clientId);
        history.insert(member.id, clubId, entry);
        return entry;
    }

    private static Object creditHistory(Store store, Call call) {
        Row member = reachableMember(store, call, false);
        String type = call.var("service");
        List<Object> result = new ArrayList<>();
        for (Row entry : store.table("credit_history").select(r -> r.owner == member.id && type.equals(r.getString("service_type")))) {
            result.add(0, entry.copy());
        }
        return result;
    }

    private static Object addNote(Store store, Call call) {
        long clubId = call.id("club");
        Row author = Clubs.staffMembership(store, call, clubId);
        Map<String, Object> body = call.body();
        Row member = member(store, clubId, Values.toLong(body.get("member_id"), 0));
        if (Values.isEmpty(body.get("note_text"))) {
            throw ApiError.badRequest("A note needs a text");
        }
        Row writer = store.users().get(author.owner);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("member_id", member.id);
        data.put("club_id", clubId);
        data.put("note_text", body.get("note_text"));
        data.put("note_type", body.get("note_type") == null ? "" : body.get("note_type"));
        data.put("timestamp", call.time / 1000);
        data.put("from_user_name", Users.displayName(writer));
        data.put("from_user_avatar", Users.text(writer, "user_avatar"));
        Row note = store.table("note").insert(writer.id, clubId, data);
        note.data.put("note_id", note.id);
        return note.copy();
    }

    private static Object notes(Store store, Call call) {
        long clubId = call.id("club");
        Clubs.staffMembership(store, call, clubId);
        long memberId = call.longParam("member_id", 0);
        String type = call.param("note_type") == null ? "" : call.param("note_type");
        List<Object> result = new ArrayList<>();
        for (Row note : store.table("note").select(r -> r.club == clubId && r.getLong("member_id") == memberId
                && (type.isEmpty() || type.equals(r.getString("note_type"))))) {
            result.add(note.copy());
        }
        return result;
    }

    /** Medical information about a member, kept by the staff of the club in act_as_club. */
    private static Object addMedical(Store store, Call call) {
        long clubId = call.actAsClub();
        Clubs.staffMembership(store, call, clubId);
        Map<String, Object> body = call.body();
        Row member = member(store, clubId, Values.toLong(body.get("member_id"), 0));
        if (Values.isEmpty(body.get("type"))) {
            throw ApiError.badRequest("Medical information needs a type");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guid", UUID.randomUUID().toString());
        data.put("club_id", clubId);
        data.put("member_id", member.id);
        data.put("type", body.get("type"));
        data.put("value", body.get("value") == null ? "" : String.valueOf(body.get("value")));
        data.put("timestamp_created", Values.toLong(body.get("timestamp_created"), call.time));
        Row row = store.table("medical").insert(member.owner, clubId, data);
        return medicalJson(row);
    }

    private static Row medicalRow(Store store, Call call) {
        Row row = store.table("medical").first(r -> !r.deleted && call.var("guid").equals(r.getString("guid")));
        if (row == null) {
            throw ApiError.notFound("Medical information " + call.var("guid"));
        }
        Clubs.staffMembership(store, call, row.club);
        return row;
    }

    private static Object updateMedical(Store store, Call call) {
        Row row = medicalRow(store, call);
        Map<String, Object> body = call.body();
        for (String key : new String[]{"type", "value"}) {
            if (body.containsKey(key)) {
                row.data.put(key, String.valueOf(body.get(key)));
            }
        }
        store.table("medical").touch(row);
        return medicalJson(row);
    }

    private static Object deleteMedical(Store store, Call call) {
        Row row = medicalRow(store, call);
        store.table("medical").delete(row);
        return medicalJson(row);
    }

    private static Object medical(Store store, Call call) {
        long clubId = call.actAsClub();
        Row member = member(store, clubId, call.longParam("member_id", 0));
        if (member.owner != call.user().id) {
            Clubs.staffMembership(store, call, clubId);
        }
        List<Object> result = new ArrayList<>();
        for (Row row : store.table("medical").select(r -> r.club == clubId && r.getLong("member_id") == member.id && call.changed(r))) {
            result.add(medicalJson(row));
        }
        return result;
    }

    private static Map<String, Object> medicalJson(Row row) {
        Map<String, Object> json = row.copy();
        json.put("deleted", row.deleted);
        return json;
    }

    /** Links the club members added with this e-mail address to the account that now has it. */
    static void linkMembers(Store store, Row user) {
        String email = user.getString("email");
        for (Row member : store.table("member").select(r -> !r.deleted && r.owner == 0 && email.equalsIgnoreCase(r.getString("email")))) {
            member.owner = user.id;
            store.table("member").touch(member);
        }
    }
}
