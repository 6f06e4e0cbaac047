/*
 * Keeps the application's AppComponent in a static field so code built outside the graph can reach
 * it. viewInjector wraps that component in a new ViewInjectorImpl on each call, and
 * AppContextHolder forwards to it.
 */
package velrato.android.common.structure.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.di.component.ViewInjector;
import velrato.android.common.structure.di.component.ViewInjectorImpl;

public final class ComponentHolder {
    public ComponentHolder() {
    }

    public static AppComponent getComponent() {
        return component;
    }

    /**
     * Public and assigned from outside, with no setter. It must be set before getComponent,
     * viewInjector or AppContextHolder is used; otherwise they return null or throw
     * NullPointerException.
     */
    public static AppComponent component;

    public static ViewInjector viewInjector() {
        ViewInjectorImpl.ViewInjectorBuilder viewInjectorBuilder = new ViewInjectorImpl.ViewInjectorBuilder((byte) 0);
        // Dagger's checkNotNull throws NullPointerException here when component is unset, so a
        // null never reaches the builder.
        viewInjectorBuilder.component = Preconditions.checkNotNull(component);
        if (viewInjectorBuilder.component == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ViewInjectorImpl(viewInjectorBuilder, (byte) 0);
    }

    /**
     * Static access to the application context and database that the component holds, for
     * classes built outside the component.
     */
    public static final class AppContextHolder {
        public static Context getApplicationContext() {
            return component.getApplicationContext();
        }

        public static SQLiteDatabase database() {
            return component.getDatabase();
        }
    }
}
