/*
 * Part of the stand-in for the app's remote API server (see ApiServer): everything the server
 * holds, in memory: the tables of records, the users' passwords and e-mail index, the Facebook
 * tokens it accepts, and the clock that stamps changes.
 */
package server;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Store {

    /** The id of the first account made. */
    private static final long FIRST_USER_ID = 2;

    private final Map<String, Table> tables = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> userByEmail = new HashMap<>();
    private final Map<String, String> facebookTokens = new HashMap<>();
    /** Uploaded images by file name. */
    final Map<String, byte[]> images = new HashMap<>();
    private long lastTime;

    Table table(String name) {
        Table table = tables.get(name);
        if (table == null) {
            // The service numbers accounts past 1: no member has the id 1.
            table = name.equals("user") ? new Table(this, FIRST_USER_ID - 1) : new Table(this);
            if (name.equals("plan_activity")) {
                // A plan's exercises are activity instances: their act_inst_id is of the activities' series.
                table = new Table(this, table("activity"));
            }
            tables.put(name, table);
        }
        return table;
    }

    /** Server time in ms; every call gives a later time than the one before. */
    synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    Table users() {
        return table("user");
    }

    Row userByEmail(String email) {
        Long id = email == null ? null : userByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        return id == null ? null : users().get(id);
    }

    /** The account with this username (as it was given, any case); null when there is none. */
    Row userByUsername(String username) {
        return username == null ? null
                : users().first(r -> !r.deleted && username.trim().equalsIgnoreCase(r.getString("username")));
    }

    Row createUser(String email, String password, Map<String, Object> profile) {
        Row user = users().insert(0, 0, profile);
        user.owner = user.id;
        String address = email.trim();
        user.data.put("id", user.id);
        user.data.put("email", address);
        String name = address.contains("@") ? address.substring(0, address.indexOf('@')) : address;
        user.data.put("username", name);
        user.data.put("username_url", name.toLowerCase(Locale.ROOT) + "." + user.id);
        user.data.put("activated", 1L);
        user.data.put("timestamp_edit", user.modified / 1000);
        userByEmail.put(address.toLowerCase(Locale.ROOT), user.id);
        passwords.put(user.id, password);
        Coaching.linkMembers(this, user);
        return user;
    }

    boolean passwordMatches(Row user, String password) {
        return password != null && password.equals(passwords.get(user.id));
    }

    /** Registers a Facebook login for the e-mail address and gives the token that stands for it. */
    String issueFacebookToken(String email) {
        String token = "fb-" + UUID.randomUUID();
        facebookTokens.put(token, email);
        return token;
    }

    String facebookEmail(String token) {
        return token == null ? null : facebookTokens.get(token);
    }
}
