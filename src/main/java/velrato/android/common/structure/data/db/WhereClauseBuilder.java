/*
 * Gives subclasses matching helpers for building a SQL selection on a nullable id together with
 * its arguments.
 */
package velrato.android.common.structure.data.db;

/**
 * Base class for the definition of WhereClauses
 *
 */
public abstract class WhereClauseBuilder {

    protected static String[] getArgs(Long id) {
        if (id == null) {
            return new String[] { };
        } else {
            return new String[]{String.valueOf(id)};
        }
    }

    /**
     * Paired with getArgs so that placeholders and arguments line up: for field parent_id, id 7
     * gives "parent_id = ?" with {"7"}, while null gives "parent_id IS NULL" with no arguments.
     */
    protected static String buildClause(String field, Long id) {

        String clause;

        if (id == null) {
            clause = String.format("%s IS NULL", field);
        } else {
            clause = String.format("%s = ?", field);
        }

        return clause;
    }
}
