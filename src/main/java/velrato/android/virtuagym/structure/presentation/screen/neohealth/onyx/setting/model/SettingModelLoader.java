/*
 * Builds a SettingModel from one of two sources and returns it as an observable. If a coach client
 * is selected, the values come from that client's profile and from preferences. Otherwise they
 * come from the static UserProfile getters. In both branches the activity level comes from
 * NeoHealthChecker. loadModel stores each emitted model in the model field and delivers it on the
 * Android main thread, so subscribers may update views.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model;

import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.units.UnitConverter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;

import java.util.Calendar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

public final class SettingModelLoader {
    public NeoHealthChecker onyxDevice;
    public UserProfile userManager;
    public CoachClientDbQuery clientInteractor;
    public ResourceProvider resources;
    public UnitConverter unitConverter;
    /**
     * Last model emitted by loadModel; it stays null until a subscription has received one.
     */
    public SettingModel model;

    /**
     * The else branch reads the profile as soon as loadModel is called. The coach-client branch
     * builds its model inside map, only when its source emits.
     */
    public final rx.Observable<SettingModel> loadModel() {
        Observable<SettingModel> loaderObservable;
        if (userManager.hasSelectedCoachClient()) {
            loaderObservable = clientInteractor.getSelectedCoachClient().map(new Func1<velrato.android.virtuagym.structure.domain.client.model.UserProfile, SettingModel>() {
                @Override
                public SettingModel call(velrato.android.virtuagym.structure.domain.client.model.UserProfile userProfile) {
                    Integer age;
                    DateTime birthday;
                    Length height;
                    String heightLabel = "";
                    // Birthday, stored as day-month-year
                    String dateOfBirth = userProfile.dateOfBirth;
                    // Expects day-month-year separated by hyphens, for example "07-03-1990" gives
                    // day 7, month index 2 and year 1990. Fewer than three parts, or non-numeric
                    // parts, throw inside map, and that is delivered to the subscriber as an
                    // error.
                    if (!TextUtils.isEmpty(dateOfBirth)) {
                        String[] parts = dateOfBirth.split("-");
                        // Only the date fields are set, so the time of day stays at the current
                        // time.
                        Calendar dateOfBirthCalendar = Calendar.getInstance();
                        dateOfBirthCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
                        // Calendar months are zero-based, hence the minus one.
                        dateOfBirthCalendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
                        dateOfBirthCalendar.set(Calendar.YEAR, Integer.parseInt(parts[2]));
                        birthday = DateTime.ofMillis(dateOfBirthCalendar.getTimeInMillis());
                    } else {
                        birthday = null;
                    }

                    // Age
                    age = userProfile.getAge();

                    // Height, stored in inches when the imperial system is used
                    int selectedUserHeight = Math.round(BaseApplication.prefs.getFloat("selected_coach_client.length"));
                    if (!BaseApplication.prefs.usesMetricLength()) {
                        // Converts inches to centimetres, for example a stored 70 becomes
                        // round(177.8) = 178.
                        selectedUserHeight = Math.round((float) selectedUserHeight * 2.54f);
                    }
                    height = new Length(selectedUserHeight, LengthUnit.CM);
                    float lengthValue = height.value;
                    // Metric example: 178 becomes "178" followed by the cm string.
                    if (BaseApplication.prefs.usesMetricLength()) {
                        heightLabel = Math.round(lengthValue) + " " + resources.getString(R.string.cm);
                    } else {
                        // The toInches result is rounded to whole inches and then split by 12, so
                        // a result of 70 gives 5 feet and 10 inches.
                        float lengthInInches = (float) Math.round(UnitConverter.toInches(lengthValue));
                        int feet = (int) (lengthInInches / 12.0f);
                        float inches = lengthInInches - ((float) feet * 12.0f);
                        heightLabel = resources.getResources().getString(R.string.user_length_imperial, feet, Math.round(inches));
                    }

                    // Gender
                    Gender gender = userProfile.gender;

                    // Activity
                    ActivityLevel activityLevel = NeoHealthChecker.getDailyActivityLevel();
                    return new SettingModel(gender, birthday, age, height, heightLabel, activityLevel);
                }
            }).toObservable();
        } else {
            // Used when no coach client is selected: every value comes from static UserProfile
            // getters, and the height text from userManager.getLengthText().
            Length height = new Length(UserProfile.getLengthCm(), LengthUnit.CM);
            // Emits this single prebuilt model synchronously on subscribe, then completes.
            loaderObservable = ScalarSynchronousObservable.create(new SettingModel(UserProfile.getGender(), UserProfile.getBirthdateTime(),
                    UserProfile.getAge(), height, userManager.getLengthText(), NeoHealthChecker.getDailyActivityLevel()));
        }


        // Stores every emitted model in the model field. This map runs before observeOn, so the
        // assignment happens on the source's thread while subscribers run on the main thread.
        return loaderObservable.map(new Func1<SettingModel, SettingModel>() {
            @Override
            public SettingModel call(SettingModel loaded) {
                model = loaded;
                return loaded;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }


}
