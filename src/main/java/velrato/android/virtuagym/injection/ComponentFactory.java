/*
 * Builds the app's scoped injectors for domain, activity, fragment and view code on top of the
 * app-wide component stored in ComponentHolder.component. Every builder reads that static field,
 * so these methods are meant to be called only after the application's onCreate has set it. The
 * domain and view builders throw on a null component. The nested classes are the three
 * DomainDependencies that the application passes into that component: two forward to
 * BaseApplication's colour helpers, and the third holds a context for the workout repository.
 */
package velrato.android.virtuagym.injection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.injection.module.ViewHelper;
import velrato.android.virtuagym.injection.component.DaggerActivityInjector;
import velrato.android.virtuagym.injection.component.DaggerDomainInjector;
import velrato.android.virtuagym.injection.component.DaggerFragmentInjector;
import velrato.android.virtuagym.injection.component.DaggerViewInjector;
import velrato.android.virtuagym.di.ActivityHolder;
import velrato.android.virtuagym.di.DataModule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.config.WorkoutRepository;

public final class ComponentFactory {

    /**
     * Returns a domain-scoped injector built from the app component. Each call creates a new
     * injector, and nothing is cached here.
     */
    public static DomainInjector createAppComponent(Context context) {
        DataModule aAppModule = createAppModule(context);

        DaggerDomainInjector.Builder builder = new DaggerDomainInjector.Builder((byte) 0);
        builder.appComponent = Preconditions.checkNotNull(ComponentHolder.component);
        Preconditions.checkNotNull(aAppModule);
        // checkNotNull above already throws on null, so this branch is reached only when the
        // component is set.
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerDomainInjector(builder, (byte) 0);
    }

    /**
     * Activity scope combines the app component with an ActivityModule wrapping the given
     * activity, using the builder's fluent methods.
     */
    public static ActivityInjector createActivityComponent(FragmentActivity activity) {
        return DaggerActivityInjector.builder()
                .appComponent(ComponentHolder.component)
                .activityModule(new ActivityModule(activity))
                .build();
    }

    /**
     * Fragment scope is built from the hosting activity: it receives an ActivityHolder for the
     * activity, not the fragment itself.
     */
    public static FragmentInjector createFragmentComponent(FragmentActivity activity) {
        return DaggerFragmentInjector.builder()
                .appComponent(ComponentHolder.component)
                .activityHolder(new ActivityHolder(activity))
                .build();
    }

    /**
     * View scope wraps the view in a ViewHelper. Each call builds a new injector, and a null
     * component or helper stops the build with an exception.
     */
    public static ViewVisitor createViewComponent(View view) {
        DaggerViewInjector.Builder builder = new DaggerViewInjector.Builder((byte) 0);
        builder.appComponent = Preconditions.checkNotNull(ComponentHolder.component);
        builder.viewHelper = Preconditions.checkNotNull(new ViewHelper(view));
        if (builder.viewHelper == null) {
            throw new IllegalStateException(ViewHelper.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerViewInjector(builder, (byte) 0);
    }

    @NonNull
    public static DataModule createAppModule(Context context) {
        return new DataModule(context);
    }

    /**
     * The app's accent colour for the domain graph: the primary club's accent colour, else the
     * brand's.
     */
    public static final class AccentColorScheme implements ColorScheme {

        /**
         * Kept so the colour can be looked up on each getColor call instead of being fixed at
         * construction.
         */
        private final Context context;

        public AccentColorScheme(Context context) {
            this.context = context;
        }

        @Override
        public int getColor() {
            return BaseApplication.getAccentColor(context);
        }
    }

    /**
     * The app's primary colour for the domain graph: the primary club's bar colour, else the brand's.
     */
    public static final class PrimaryColorSettings implements SettingsStore {

        private final Context context;

        public PrimaryColorSettings(Context context) {
            this.context = context;
        }

        @Override
        public int getColor() {
            // Returns the same action bar colour that Virtuagym.styleActionBar uses as its
            // background, looked up on every call.
            return BaseApplication.getActionBarColor(context);
        }
    }

    /**
     * The app's workout repository for the domain graph.
     */
    public static final class AppWorkoutRepository implements WorkoutRepository {

        private final Context context;

        public AppWorkoutRepository(Context context) {
            this.context = context;
        }
    }
}
