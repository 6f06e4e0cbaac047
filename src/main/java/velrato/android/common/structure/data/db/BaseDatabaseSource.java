package velrato.android.common.structure.data.db;

/**
 * Base of the classes that read entities from the app database.
 */
public abstract class BaseDatabaseSource {
}
