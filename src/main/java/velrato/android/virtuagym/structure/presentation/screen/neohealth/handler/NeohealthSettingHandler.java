package velrato.android.virtuagym.structure.presentation.screen.neohealth.handler;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.units.Length;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

import java.util.Calendar;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Static hub for the profile values picked on the device settings screens: a pick listener hands a
 * value in with handleX, and the screens that observe X store it and show it. The subjects are
 * static, so every screen in the process shares them; subscribers are called on the main thread.
 */
public final class NeohealthSettingHandler extends ObservableHelper {
    private static final PublishSubject<Gender> genderSubject = PublishSubject.create();
    private static final PublishSubject<Calendar> birthdaySubject = PublishSubject.create();
    private static final PublishSubject<Length> heightSubject = PublishSubject.create();
    private static final PublishSubject<ActivityLevel> activityLevelSubject = PublishSubject.create();
    private static final PublishSubject<String> deviceNameSubject = PublishSubject.create();
    private static final PublishSubject<Integer> unitsSubject = PublishSubject.create();

    public static void handleGender(Gender gender) {
        genderSubject.onNext(gender);
    }

    public static Subscription observeGender(Action1<Gender> onNext) {
        return subscribeWithDefaults(genderSubject, onNext);
    }

    public static void handleBirthday(Calendar birthday) {
        birthdaySubject.onNext(birthday);
    }

    public static Subscription observeBirthday(Action1<Calendar> onNext) {
        return subscribeWithDefaults(birthdaySubject, onNext);
    }

    public static void handleHeight(Length height) {
        heightSubject.onNext(height);
    }

    public static Subscription observeHeight(Action1<Length> onNext) {
        return subscribeWithDefaults(heightSubject, onNext);
    }

    public static void handleActivityLevel(ActivityLevel activityLevel) {
        activityLevelSubject.onNext(activityLevel);
    }

    public static Subscription observeActivityLevel(Action1<ActivityLevel> onNext) {
        return subscribeWithDefaults(activityLevelSubject, onNext);
    }

    /**
     * The device name as the device reports it, without the "NEO-" prefix.
     */
    public static Subscription observeDeviceName(Action1<String> onNext) {
        return subscribeWithDefaults(deviceNameSubject, onNext);
    }

    /**
     * The distance unit code the device reports: 2 for miles, anything else for kilometres.
     */
    public static Subscription observeUnits(Action1<Integer> onNext) {
        return subscribeWithDefaults(unitsSubject, onNext);
    }
}
