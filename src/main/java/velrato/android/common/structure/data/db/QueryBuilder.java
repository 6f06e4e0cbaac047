package velrato.android.common.structure.data.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SELECT statement step by step. Values go into the statement as "?" and are collected as
 * bind arguments in the {@link BuiltQuery}; table and column names are written as given.
 * <p>
 * Example: {@code new QueryBuilder().select().from("plan").clause("WHERE", "deleted").equalTo(0)
 * .orderBy("name ASC").limit(1).build()} gives
 * {@code SELECT * FROM plan WHERE deleted = ? ORDER BY name ASC LIMIT 1} with the argument "0".
 */
public final class QueryBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    /**
     * Starts the statement: "SELECT *" when no column is given, else "SELECT a, b".
     */
    public QueryBuilder select(String... columns) {
        if (columns.length == 0) {
            return clause("SELECT", "*");
        }
        return clause("SELECT", columns);
    }

    public QueryBuilder from(String... tables) {
        return clause("FROM", tables);
    }

    /**
     * Appends a keyword and its comma separated parts, e.g. ("WHERE", "user_id") or
     * ("FROM", "a", "b"). A condition method usually follows a WHERE/AND/OR column.
     */
    public QueryBuilder clause(String keyword, String... parts) {
        sql.append(' ').append(keyword);
        if (parts.length > 0) {
            sql.append(' ').append(TextUtils.join(", ", parts));
        }
        return this;
    }

    public QueryBuilder equalTo(Object value) {
        return compare("=", value);
    }

    public QueryBuilder atLeast(Object value) {
        return compare(">=", value);
    }

    public QueryBuilder atMost(Object value) {
        return compare("<=", value);
    }

    public QueryBuilder isNull() {
        sql.append(" IS NULL");
        return this;
    }

    public QueryBuilder isNotNull() {
        sql.append(" IS NOT NULL");
        return this;
    }

    public QueryBuilder orderBy(String... columns) {
        return clause("ORDER BY", columns);
    }

    public QueryBuilder limit(int count) {
        sql.append(" LIMIT ").append(count);
        return this;
    }

    /**
     * Appends SQL text as it is, e.g. a join.
     */
    public QueryBuilder append(String rawSql) {
        sql.append(' ').append(rawSql.trim());
        return this;
    }

    /**
     * Replaces everything built so far with a complete statement.
     */
    public QueryBuilder rawQuery(String rawSql) {
        sql.setLength(0);
        args.clear();
        return append(rawSql);
    }

    public BuiltQuery build() {
        return new BuiltQuery(sql.toString().trim(), args.toArray(new String[0]));
    }

    private QueryBuilder compare(String operator, Object value) {
        sql.append(' ').append(operator).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    /**
     * A finished statement and the arguments for its "?" placeholders, in order.
     */
    public static final class BuiltQuery {
        public final String sql;
        public final String[] args;

        BuiltQuery(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }
    }
}
