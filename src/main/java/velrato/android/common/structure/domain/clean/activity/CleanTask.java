package velrato.android.common.structure.domain.clean.activity;

import rx.i;

/**
 * Base for clean operations that report their result as a Long to the subscriber.
 */
public abstract class CleanTask implements i.a_2<Long> {
}
