/*
 * Base fragment that injects a sync event source when it is created and lets subclasses register
 * sync-finished listeners that stay active only until the next pause. onCreate builds a fragment
 * component from the application component and an activity module for the host activity, then
 * injects this fragment. subscribeSync adds each listener's subscription to one shared composite,
 * and onPause clears it. A subclass that wants callbacks after resuming has to subscribe again.
 */
package velrato.android.common.structure.presentation.widget.sync;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.di.component.DaggerFragmentComponent;
import velrato.android.common.structure.di.module.ActivityModule;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class SyncFragment extends Fragment {
    @Inject
    public SyncEvents syncManager;

    /**
     * One holder for every subscription added through subscribeSync. onPause clears it once
     * for the whole set.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // build the fragment component and inject this fragment
        DaggerFragmentComponent.Builder builder = new DaggerFragmentComponent.Builder((byte) 0);
        // checkNotNull throws at once if ComponentHolder.component is null, so onCreate fails when
        // the application component has not been set up.
        builder.applicationComponent = Preconditions.checkNotNull(ComponentHolder.component);
        builder.activityModule = Preconditions.checkNotNull(new ActivityModule(getActivity()));
        if (builder.activityModule == null) {
            throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerFragmentComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear unsubscribes every held subscription but leaves the composite usable, so later
        // subscribeSync calls still take effect; unsubscribe would make it reject new ones.
        subscriptions.clear();
    }

    protected final void subscribeSync(SyncListener listener) {
        subscriptions.add(SyncEvents.subscribeSyncFinished(listener));
    }
}
