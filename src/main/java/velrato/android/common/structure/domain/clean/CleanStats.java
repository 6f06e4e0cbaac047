/*
 * Declares three asynchronous counts for a clean: total, cleaned and remaining.
 */
package velrato.android.common.structure.domain.clean;

import rx.Single;

public interface CleanStats {
    Single<Number> totalCount();
    Single<Number> cleanedCount();
    Single<Number> remainingCount();
}
