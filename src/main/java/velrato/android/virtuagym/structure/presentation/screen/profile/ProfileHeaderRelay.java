package velrato.android.virtuagym.structure.presentation.screen.profile;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Static relay with three separate streams: header items, bitmaps and header-finish events.
 * Emitters and subscribers meet only through these static methods.
 */
public final class ProfileHeaderRelay extends ObservableHelper {
    /**
     * The subject fields are static, so every caller in the process shares the same three streams.
     */
    private static final rx.f.a_2<ProfileHeaderItem> headerSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Bitmap> bitmapSubject = rx.f.a_2.c();
    private static final rx.f.a_2<ProfileHeaderItem> headerFinishSubject = rx.f.a_2.c();

    public static void emitHeader(ProfileHeaderItem header) {
        headerSubject.a(header);
    }

    public static Subscription subscribeHeader(Action1<ProfileHeaderItem> action) {
        return subscribeWithDefaults(headerSubject, action);
    }

    public static void emitBitmap(Bitmap bitmap) {
        bitmapSubject.a(bitmap);
    }

    public static Subscription subscribeBitmap(Action1<Bitmap> action) {
        return subscribeWithDefaults(bitmapSubject, action);
    }

    public static void emitHeaderFinish(ProfileHeaderItem header) {
        headerFinishSubject.a(header);
    }

    public static Subscription subscribeHeaderFinish(Action1<ProfileHeaderItem> action) {
        return subscribeWithDefaults(headerFinishSubject, action);
    }
}
