/*
 * Installs a dynamic proxy as the global app component, so UI code under test can resolve its
 * dependencies without the app's real object graph. Calls are dispatched on the method name alone.
 * Each known getter returns the given context or database, a fixed tier, a resource provider, or a
 * small object built from the context. Any other getter throws UnsupportedOperationException
 * carrying the method's name. Install must run before the UI code first asks the component for
 * anything, and the last install replaces the earlier one.
 */
package velrato.android.common.structure.presentation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Proxy;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

/**
 * The part of the app component that the UI kit is injected from: brand colours, pixel conversion,
 * the soft keyboard, the context, the database, resources and the account tier. Other getters are not used by these tests.
 */
public final class UiKitComponent {
    /**
     * Fixed colours returned by the colour scheme and settings store lambdas; they are public so
     * tests can compare against them.
     */
    public static final int ACCENT = 0xff2196f3;
    public static final int PRIMARY = 0xff0d47a1;

    /**
     * Installs with no database, so getDatabase returns null.
     */
    public static void install(Context context) {
        install(context, null);
    }

    public static void install(final Context context, final SQLiteDatabase database) {
        // Overwrites the static component field, so code that reads ComponentHolder.component
        // afterwards gets this proxy.
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class}, (proxy, method, args) -> {
                    // Only the name is matched, so the arguments and overloads make no difference.
                    switch (method.getName()) {
                        case "getApplicationContext":
                        case "getContext":
                            // Both context getters hand out the application context, not the
                            // context that was passed in.
                            return context.getApplicationContext();
                        case "getDatabase":
                            return database;
                        case "getUserSettings":
                            return Tier.STANDARD;
                        case "getPresenterFactory":
                            return new AndroidResourceProvider(context);
                        case "getColorScheme":
                            // ColorScheme and SettingsStore are used as single-method interfaces
                            // here; each lambda returns one constant.
                            return (ColorScheme) () -> ACCENT;
                        case "getSettingsStore":
                            return (SettingsStore) () -> PRIMARY;
                        case "getPixelConverter":
                            // A new converter is built on each call and reads resources through
                            // the given context.
                            PixelConverter pixelConverter = new PixelConverter();
                            pixelConverter.contextProvider = new AndroidResourceProvider(context);
                            return pixelConverter;
                        case "getSoftKeyboard":
                            SoftKeyboard keyboard = new SoftKeyboard();
                            // The keyboard is wired to the context's input method system service.
                            keyboard.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            return keyboard;
                        default:
                            // Failing loudly names the getter that a test would need to add to
                            // this switch.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * Not instantiable; only the static install methods are used.
     */
    private UiKitComponent() {
    }
}
