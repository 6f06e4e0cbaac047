package velrato.android.common.structure.domain.sync;

/**
 * What a finished sync reports to the listeners of {@link SyncEvents}. The values are the
 * {@link SyncManager.SyncType}s; listeners compare them by reference.
 */
public interface SyncResult {
}
