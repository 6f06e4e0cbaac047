/*
 * Static factories that build three injectors: one for a fragment-hosting activity's browser, one
 * for statistics, and one for a view. Each builder gets the app-wide component from
 * ComponentHolder. The statistics and view injectors also get a module wrapping the activity or
 * view. The fragment and view factories read the component through a lazily filled cache, and the
 * statistics factory reads ComponentHolder.component directly.
 */
package velrato.android.ui.activity.component;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.virtuagym.di.ActivityHolder;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.injection.module.ViewHelper;
import velrato.android.ui.activity.injection.ActivityBrowserInjector;
import velrato.android.ui.activity.injection.ActivityBrowserInjectorImpl;
import velrato.android.ui.activity.injection.StatisticsInjector;
import velrato.android.ui.activity.injection.StatisticsInjectorImpl;
import velrato.android.ui.activity.injection.ViewInjector;
import velrato.android.ui.activity.injection.ViewInjectorImpl;

public final class ActivityComponents {

    /**
     * Filled on the first getAppComponent call that finds a non-null holder value. After that,
     * changes to ComponentHolder.component are not seen by the cached paths.
     */
    private static AppComponent appComponent;

    /**
     * While ComponentHolder.component is still null the cache stays null, so each later call tries
     * the holder again.
     */
    private static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = ComponentHolder.component;
        }
        return appComponent;
    }

    public static ActivityBrowserInjector createFragmentComponent(FragmentActivity activity) {
        ActivityBrowserInjectorImpl.ActivityBrowserInjectorBuilder builder = new ActivityBrowserInjectorImpl.ActivityBrowserInjectorBuilder((byte) 0);
        builder.component = Preconditions.checkNotNull(getAppComponent());
        Preconditions.checkNotNull(new ActivityModule(activity));
        if (builder.component == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ActivityBrowserInjectorImpl(builder, (byte) 0);
    }

    public static StatisticsInjector createActivityComponent(FragmentActivity activity) {
        StatisticsInjectorImpl.StatisticsInjectorBuilder builder = new StatisticsInjectorImpl.StatisticsInjectorBuilder((byte) 0);
        // Reads the holder directly instead of the cache, so this injector always uses the
        // holder's current component.
        builder.component = Preconditions.checkNotNull(ComponentHolder.component);
        // ActivityHolder wraps the given activity as this injector's context module.
        builder.contextModule = Preconditions.checkNotNull(new ActivityHolder(activity));
        if (builder.contextModule == null) {
            throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
        }
        if (builder.component == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new StatisticsInjectorImpl(builder, (byte) 0);
    }

    public static ViewInjector createViewComponent(View view) {
        ViewInjectorImpl.ViewInjectorBuilder builder = new ViewInjectorImpl.ViewInjectorBuilder((byte) 0);
        builder.component = Preconditions.checkNotNull(getAppComponent());
        // ViewHelper wraps the view as the module this injector builds from.
        builder.activityModule = Preconditions.checkNotNull(new ViewHelper(view));
        if (builder.activityModule == null) {
            throw new IllegalStateException(ViewHelper.class.getCanonicalName() + " must be set");
        }
        if (builder.component == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ViewInjectorImpl(builder, (byte) 0);
    }
}
