package velrato.android.common.structure.data.db;

/**
 * Base of the classes that insert, update and delete entities in the app database.
 */
public abstract class BaseDatabaseWriter {
}
