package velrato.android.common.structure.di.component;

import velrato.android.common.structure.di.module.ActivityModule;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.presentation.widget.sync.SyncFragment;

/**
 * Wires a SyncFragment by hand from the app component and the fragment's activity.
 */
public final class DaggerFragmentComponent {
    private final AppComponent applicationComponent;
    private final ActivityModule activityModule;

    // The byte parameter only tells this constructor apart from a builder method.
    public DaggerFragmentComponent(Builder builder, byte accessMarker) {
        this.applicationComponent = builder.applicationComponent;
        this.activityModule = builder.activityModule;
    }

    public void inject(SyncFragment fragment) {
        fragment.syncManager = new SyncEvents();
    }

    /**
     * Both parts must be set before the component is built.
     */
    public static final class Builder {
        public AppComponent applicationComponent;
        public ActivityModule activityModule;

        // The byte parameter only tells this constructor apart from a no-argument one.
        public Builder(byte accessMarker) {
        }
    }
}
