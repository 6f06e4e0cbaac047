/*
 * Holds the profile values shown on the Onyx settings screen: gender, birthday, age, height with
 * its display text, and activity level. SettingModelLoader builds it and the presenter's update
 * actions read it.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Length;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

public final class SettingModel {
    public final Gender gender;
    public final DateTime birthday;
    public final Integer age;
    public final Length height;
    /**
     * Ready-to-show height text, built by the loader; unlike the other fields it is not final.
     */
    public String heightLabel;
    public final ActivityLevel activityLevel;

    /**
     * Gender, birthday and age may be null; the update actions show a dash or disable the measure
     * button when a value is missing.
     */
    public SettingModel(@Nullable Gender gender, @Nullable DateTime birthday, @Nullable Integer age, Length height, String heightLabel,
                        ActivityLevel activityLevel) {
        this.gender = gender;
        this.birthday = birthday;
        this.age = age;
        this.height = height;
        this.heightLabel = heightLabel;
        this.activityLevel = activityLevel;

    }


}
