/*
 * Part of the stand-in for the app's remote API server (see ApiServer): one stored record, its JSON
 * fields plus what the server keeps about it (owner, club, last change, deletion).
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Row {

    final long id;
    /** The user the record belongs to; 0 for data of the service itself. */
    long owner;
    /** The club the record belongs to or was made for; 0 for none. */
    long club;
    /** Server time (ms) when it was made. */
    long created;
    /** Server time (ms) of the last change, which sync_from is compared with. */
    long modified;
    /** Deleted records stay as tombstones so that a sync tells other devices. */
    boolean deleted;
    final Map<String, Object> data = new LinkedHashMap<>();

    Row(long id) {
        this.id = id;
    }

    Object get(String key) {
        return data.get(key);
    }

    long getLong(String key) {
        return Values.toLong(data.get(key), 0);
    }

    String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    /** A copy of the fields, safe to change while building a response. */
    Map<String, Object> copy() {
        return new LinkedHashMap<>(data);
    }
}
