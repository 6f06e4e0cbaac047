package velrato.android.common.structure.data.db;

/**
 * Thrown when a database row can't be turned into an entity.
 */
public class InvalidCursorException extends Exception {

    public InvalidCursorException(Throwable cause) {
        super(cause);
    }
}
