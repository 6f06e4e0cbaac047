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

/**
 * Builds injectors on top of ComponentHolder.component, which Virtuagym.onCreate assigns. Each
 * call creates a new injector.
 */
public final class ComponentFactory {

    /**
     * Fails with IllegalStateException when builder.appComponent ends up null.
     */
    public static DomainInjector createAppComponent(Context context) {
        DataModule aAppModule = createAppModule(context);

        DaggerDomainInjector.Builder builder = new DaggerDomainInjector.Builder((byte) 0);
        builder.appComponent = Preconditions.checkNotNull(ComponentHolder.component);
        Preconditions.checkNotNull(aAppModule);
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerDomainInjector(builder, (byte) 0);
    }

    public static ActivityInjector createActivityComponent(FragmentActivity activity) {
        return DaggerActivityInjector.builder()
                .appComponent(ComponentHolder.component)
                .activityModule(new ActivityModule(activity))
                .build();
    }

    public static FragmentInjector createFragmentComponent(FragmentActivity activity) {
        return DaggerFragmentInjector.builder()
                .appComponent(ComponentHolder.component)
                .activityHolder(new ActivityHolder(activity))
                .build();
    }

    /**
     * viewHelper is checked before appComponent, so when both are missing the ViewHelper message
     * is the one thrown.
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

    /**
     * Not cached: every call returns a new DataModule for the given context.
     */
    @NonNull
    public static DataModule createAppModule(Context context) {
        return new DataModule(context);
    }

}
