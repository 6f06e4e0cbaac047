/*
 * Part of the stand-in for the app's remote API server (see ApiServer): the records of one
 * resource, numbered by the server in the order they are made.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Table {

    private final Store store;
    private final Map<Long, Row> rows = new LinkedHashMap<>();
    private long lastId;
    /** The table whose numbers this one's records take: itself, or one that shares its series. */
    private final Table series;

    Table(Store store) {
        this.store = store;
        this.series = this;
    }

    /** A table whose records are numbered in the series of another. */
    Table(Store store, Table series) {
        this.store = store;
        this.series = series;
    }

    /** A table whose first record gets the number after lastId. */
    Table(Store store, long lastId) {
        this(store);
        this.lastId = lastId;
    }

    Row insert(long owner, long club, Map<String, Object> data) {
        return insert(series.lastId + 1, owner, club, data);
    }

    /** A record the service's staff add: it keeps the id its data gives (its catalogue's), else the next. */
    Row add(long owner, long club, Map<String, Object> data) {
        long id = data == null ? 0 : Values.toLong(data.get("id"), 0);
        return id > 0 ? insert(id, owner, club, data) : insert(owner, club, data);
    }

    /** A record with the number given; later ones follow it. */
    private Row insert(long id, long owner, long club, Map<String, Object> data) {
        series.lastId = Math.max(series.lastId, id);
        Row row = new Row(id);
        row.owner = owner;
        row.club = club;
        if (data != null) {
            row.data.putAll(data);
        }
        row.modified = store.now();
        row.created = row.modified;
        rows.put(row.id, row);
        return row;
    }

    /** The record, deleted or not; null when it was never made. */
    Row get(long id) {
        return rows.get(id);
    }

    /** The record unless it is missing or deleted. */
    Row live(long id, String what) {
        Row row = rows.get(id);
        if (row == null || row.deleted) {
            throw ApiError.notFound(what);
        }
        return row;
    }

    void touch(Row row) {
        row.modified = store.now();
    }

    void delete(Row row) {
        row.deleted = true;
        touch(row);
    }

    List<Row> select(Predicate<Row> filter) {
        List<Row> result = new ArrayList<>();
        for (Row row : rows.values()) {
            if (filter.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    Row first(Predicate<Row> filter) {
        for (Row row : rows.values()) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }
}
