package velrato.android.common.structure.domain.clean;

import rx.i;

/**
 * Reports total, cleaned and remaining counts for a clean operation.
 */
public interface CleanStats {
    i<Number> totalCount();
    i<Number> cleanedCount();
    i<Number> remainingCount();
}
