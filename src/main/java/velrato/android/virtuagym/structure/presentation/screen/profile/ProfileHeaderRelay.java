/*
 * Static publish/subscribe hub for profile-header events: three RxJava PublishSubjects carry a
 * header item, a bitmap and a finished header item, and each has its own emit and subscribe
 * method. The subjects are static, so every caller in the process shares the same three streams
 * whatever instance it holds. A PublishSubject does not replay, so a subscriber only gets items
 * emitted after it subscribes; callers keep the returned Subscription to stop listening.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import rx.Subscription;
import rx.functions.Action1;

public final class ProfileHeaderRelay extends ObservableHelper {
    private static final rx.subjects.PublishSubject<ProfileHeaderItem> headerSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Bitmap> bitmapSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<ProfileHeaderItem> headerFinishSubject = rx.subjects.PublishSubject.create();

    public static void emitHeader(ProfileHeaderItem header) {
        headerSubject.onNext(header);
    }

    public static Subscription subscribeHeader(Action1<ProfileHeaderItem> action) {
        return subscribeWithDefaults(headerSubject, action);
    }

    public static void emitBitmap(Bitmap bitmap) {
        bitmapSubject.onNext(bitmap);
    }

    public static Subscription subscribeBitmap(Action1<Bitmap> action) {
        return subscribeWithDefaults(bitmapSubject, action);
    }

    public static void emitHeaderFinish(ProfileHeaderItem header) {
        headerFinishSubject.onNext(header);
    }

    public static Subscription subscribeHeaderFinish(Action1<ProfileHeaderItem> action) {
        return subscribeWithDefaults(headerFinishSubject, action);
    }
}
