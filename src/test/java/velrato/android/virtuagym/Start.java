package velrato.android.virtuagym;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import server.ApiServer;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.club.ClubDatabase;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.sync.club.ClubsSyncAction;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README): starts the server stand-in, lets Robolectric create the
 * Application named in the manifest, launches the manifest's launcher activity, follows the
 * screens it starts, and prints what the last one shows; the screenshot goes to
 * target/start-screen.png. It holds no app logic: it only points the app at the stand-in through
 * the developer test-server setting, as a developer build does.
 *
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            AppHarness.useServer(server);
            Activity screen = AppHarness.launch();
            System.out.println("== " + screen.getClass().getName());
            System.out.print(AppHarness.describe(screen));
            File png = new File("target/start-screen.png");
            AppHarness.screenshot(screen, png);
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Starts the app the way the launcher does and shows its screens; shared by the start command
     * and the job tests.
     */
    public static final class AppHarness {

        private AppHarness() {
        }

        /**
         * The developer test-server setting, written once the Application's own start-up work (which
         * clears it on the io scheduler) is done. The legacy ApiClient took its host when start-up
         * built it, so it is built again on the host the setting now gives.
         */
        public static void useServer(ApiServer server) throws Exception {
            velrato.android.common.BaseApplication app =
                    (velrato.android.common.BaseApplication) RuntimeEnvironment.getApplication();
            startProviders();
            waitForStartUp(app);
            velrato.android.common.UserPreferences.devBuild = true;
            velrato.android.common.BaseApplication.prefs.setBoolean("dev.usetest", true);
            velrato.android.common.BaseApplication.prefs.setString("dev.test_server_id", String.valueOf(server.port()));
            velrato.android.common.BaseApplication.thumbnailCache =
                    new velrato.android.common.api.ApiClient(app, app.getApiHostname());
        }

        /**
         * Creates the content providers the manifest declares, as Android does when it starts the
         * app's process (Robolectric leaves them to the test).
         */
        public static void startProviders() throws Exception {
            android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Class<? extends android.content.ContentProvider> type = Class.forName(provider.name)
                        .asSubclass(android.content.ContentProvider.class);
                Robolectric.buildContentProvider(type).create(provider);
            }
        }

        /**
         * The Application starts its session on the io scheduler; its last step names the sign-up
         * page, read here through the public field.
         */
        public static void waitForStartUp(Object app) throws InterruptedException {
            java.lang.reflect.Field signupUrl;
            try {
                signupUrl = app.getClass().getField("signupUrl");
            } catch (NoSuchFieldException e) {
                return;
            }
            for (int i = 0; i < 200; i++) {
                try {
                    if (signupUrl.get(app) != null) {
                        return;
                    }
                } catch (IllegalAccessException e) {
                    return;
                }
                Thread.sleep(25);
            }
        }

        /**
         * Launches the activity that answers MAIN/LAUNCHER in the manifest, then each activity the
         * shown one starts, until a screen stays; returns that screen.
         */
        public static Activity launch() throws Exception {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            main.setComponent(new ComponentName(launchers.get(0).activityInfo.packageName,
                    launchers.get(0).activityInfo.name));
            return follow(main);
        }

        /**
         * Shows the activity of the intent and follows the activities it starts.
         */
        public static Activity follow(Intent intent) throws Exception {
            Activity shown = null;
            for (int hops = 0; intent != null && hops < 10; hops++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = show(Robolectric.buildActivity(type, intent));
                settle();
                shown = controller.get();
                intent = shadowOf(shown).getNextStartedActivity();
            }
            return shown;
        }

        /**
         * Creates the screen and brings it to the front, as Android does; one that finishes in
         * onCreate goes straight to onDestroy there (Robolectric's setup would resume it).
         */
        public static <T extends Activity> ActivityController<T> show(ActivityController<T> screen) {
            screen.create();
            if (screen.get().isFinishing()) {
                return screen.destroy();
            }
            return screen.start().postCreate(null).resume().visible().topActivityResumed(true);
        }

        /** The first shown view under the given one whose text is the given text, or null. */
        public static View find(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** Press and hold on the row of a list that shows the text, drag it by the given number of rows and let go. */
        public static void drag(android.support.v7.widget.RecyclerView list, String text, float rows) throws Exception {
            View row = find(list, text);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            float x = row.getLeft() + row.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            for (int step = 1; step <= 10; step++) {
                y += rows * row.getHeight() / 10;
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }

        /** The texts of the shown views under the given one that have one of the ids, in order. */
        public static List<String> texts(View view, int... ids) {
            List<String> texts = new java.util.ArrayList<>();
            if (view.getVisibility() != View.VISIBLE) {
                return texts;
            }
            for (int id : ids) {
                if (view.getId() == id) {
                    texts.add(((TextView) view).getText().toString());
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i), ids));
                }
            }
            return texts;
        }

        /**
         * The clubs step of the app's sync (the member's clubs, the primary club's settings and
         * features), run on this thread.
         */
        public static void syncClubs() {
            ClubsSyncAction sync = new ClubsSyncAction();
            sync.api = ComponentHolder.component.getClubFetcher();
            sync.clubDb = new ClubDatabase();
            sync.clubDb.clubRepository = ComponentHolder.component.getClubSaver();
            sync.clubSubDb = new ClubFeatureStore();
            rx.Single.create(sync).toBlocking().value();
        }

        /**
         * Runs what the main thread has queued, including results that background work posted.
         */
        public static void settle() throws Exception {
            for (int i = 0; i < 20; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                runStartedServices();
                Thread.sleep(10);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        /**
         * Starts the services the app asked for, as Android would (Robolectric only records the
         * intents).
         */
        public static void runStartedServices() throws Exception {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (started.getComponent() == null) {
                    continue;
                }
                Class<? extends android.app.Service> type = Class.forName(started.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
        }

        /**
         * Runs the services the app asked for to their end on this thread: an IntentService's
         * work (the sync service's) is handed its intent here, so with the app's io work in place
         * it is done when this returns (what it published to the main thread is delivered when
         * that is idled).
         */
        public static void runStartedServicesInPlace() throws Exception {
            java.lang.reflect.Method handle = android.app.IntentService.class
                    .getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (started.getComponent() == null) {
                    continue;
                }
                Class<? extends android.app.Service> type = Class.forName(started.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                android.app.Service service = Robolectric.buildService(type, started).create().get();
                if (service instanceof android.app.IntentService) {
                    handle.invoke(service, started);
                } else {
                    service.onStartCommand(started, 0, 1);
                }
            }
        }

        /**
         * One line per shown view that says something: its class, id name, text and state.
         */
        public static String describe(Activity activity) {
            StringBuilder out = new StringBuilder();
            describe(activity.getWindow().getDecorView(), 0, out);
            return out.toString();
        }

        private static void describe(View view, int depth, StringBuilder out) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = "";
                }
            }
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            String hint = view instanceof EditText && ((EditText) view).getHint() != null
                    ? ((EditText) view).getHint().toString() : "";
            boolean control = view instanceof Button || view instanceof EditText
                    || view instanceof CompoundButton || view.isClickable();
            if (!text.isEmpty() || !hint.isEmpty() || control) {
                for (int i = 0; i < depth; i++) {
                    out.append("  ");
                }
                out.append(view.getClass().getSimpleName());
                if (!id.isEmpty()) {
                    out.append(" #").append(id);
                }
                if (!text.isEmpty()) {
                    out.append(" \"").append(text.replace('\n', ' ')).append('"');
                }
                if (!hint.isEmpty()) {
                    out.append(" hint=\"").append(hint).append('"');
                }
                if (view instanceof CompoundButton) {
                    out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
                }
                if (control && !view.isEnabled()) {
                    out.append(" (disabled)");
                }
                out.append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    describe(group.getChildAt(i), depth + 1, out);
                }
            }
        }

        /**
         * Draws the activity's window into a phone-sized PNG.
         */
        public static void screenshot(Activity activity, File png) throws Exception {
            View decor = activity.getWindow().getDecorView();
            int width = 1080;
            int height = 1920;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
