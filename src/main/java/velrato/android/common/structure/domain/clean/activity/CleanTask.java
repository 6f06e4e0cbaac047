/*
 * Base type for clean steps that deliver a Long count to a SingleSubscriber when subscribed.
 */
package velrato.android.common.structure.domain.clean.activity;

import rx.Single;

public abstract class CleanTask implements Single.OnSubscribe<Long> {
}
