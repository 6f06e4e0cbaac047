package velrato.android.common.structure.domain.sync.task;

/**
 * Base type of the sync tasks that the sync manager runs. Each task gives its own Single, which
 * emits once its part of the sync has finished.
 */
public abstract class BaseSyncTask {
}
