/*
 * A single shared Rx callback that writes the Integer it receives to CrashReporter as text. The
 * notification presenter uses it for the result of marking notifications viewed.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.functions.Action1;

@SuppressWarnings("ALL")
final class BadgeCountLogger<T> implements Action1 {

    public static final BadgeCountLogger instance;

    @Override
    public final void call(Object objCount) {
        CrashReporter.log(String.valueOf((Integer) objCount));
    }

    static {
        BadgeCountLogger logger = new BadgeCountLogger();
        instance = logger;
    }

}
