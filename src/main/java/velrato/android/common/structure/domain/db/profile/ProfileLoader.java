/*
 * Builds the signed-in user's profile from the key-value settings in BaseApplication.prefs rather
 * than from a database query, and emits it as a Single<User>. Because the work is inside
 * Single.create, prefs are read only when the Single is subscribed, and they are read afresh on
 * each subscription. When no user id above 1 is stored, the Single succeeds with null instead of
 * an error, so subscribers have to handle a null user.
 */
package velrato.android.common.structure.domain.db.profile;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.model.user.UserMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class ProfileLoader extends BaseDatabaseSource {

    public UserMapper profileStore;

    public final Single<User> loadProfile() {
        return Single.create(new Single.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                SingleSubscriber subscriber = (SingleSubscriber) obj;
                // Ids of 1 or less count as having no profile: a stored id of 0 or 1 gives
                // onSuccess(null), while 2 builds a User.
                if (BaseApplication.prefs.getUserId() > 1) {
                    String genderInitial = BaseApplication.prefs.getString("profile.gender", null);
                    // Calling equals on the FEMALE initial keeps a missing (null) preference from
                    // being dereferenced; null or any other stored value falls back to MALE.
                    Gender gender = Gender.FEMALE.getInitial().equals(genderInitial) ? Gender.FEMALE : Gender.MALE;
                    // The unit flags only pick the unit and are not used to convert the stored
                    // values: a stored length of 180 becomes 180 cm with the metric flag set and
                    // 180 inches without it.
                    LengthUnit lengthUnit = BaseApplication.prefs.getBoolean("profile.length_uses_metric") ? LengthUnit.CM : LengthUnit.INCH;
                    WeightUnit weightUnit = BaseApplication.prefs.getBoolean("profile.weight_uses_metric") ? WeightUnit.KG : WeightUnit.LBS;
                    float lengthValue = BaseApplication.prefs.getFloat("profile.length");
                    Length height = new Length(lengthValue, lengthUnit);
                    float weightValue = BaseApplication.prefs.getFloat("profile.weight");
                    Weight weight = new Weight(weightValue, weightUnit);
                    // The last-modified time is kept in prefs as epoch milliseconds.
                    DateTime lastModified = DateTime.ofMillis(BaseApplication.prefs.getLong("profile.lastmodified"));
                    // Each club list is stored as one string; a missing key hands the null default
                    // straight to parseIds.
                    List<Integer> clubIds = UserMapper.parseIds(BaseApplication.prefs.getString("profile.clubs", null));
                    List<Integer> coachClubs = UserMapper.parseIds(BaseApplication.prefs.getString("profile.coach_clubs", null));
                    List<Integer> adminClubs = UserMapper.parseIds(BaseApplication.prefs.getString("profile.admin_clubs", null));
                    List<Integer> employeeClubs = UserMapper.parseIds(BaseApplication.prefs.getString("profile.employee_clubs", null));
                    // The set is copied into a new list, and a missing key gives an empty list
                    // through the HashSet default; list order follows the set's iteration, not any
                    // stored order.
                    List selectedMetrics = new ArrayList(BaseApplication.prefs.getStringSet("profile.selected_metrics", new HashSet()));
                    // Arguments are positional and must match User's constructor. profile.username
                    // is read twice, for two separate parameters, while the literal false and the
                    // trailing empty ArrayList are fixed values that are not read from prefs.
                    User user = new User(BaseApplication.prefs.getUserId(), BaseApplication.prefs.getString("profile.username", null), BaseApplication.prefs.getString("profile.username_url", null), BaseApplication.prefs.getString("profile.username", null), BaseApplication.prefs.getString("profile.fullname", null), BaseApplication.prefs.getString("profile.firstname", null), BaseApplication.prefs.getString("profile.lastname", null), gender, BaseApplication.prefs.getString("profile.avatar", null), BaseApplication.prefs.getString("profile.coverimg", null), BaseApplication.prefs.getString("profile.birthdate", null), BaseApplication.prefs.getBoolean("profile.prouser"), BaseApplication.prefs.getBoolean("profile.activated"), BaseApplication.prefs.getString("profile.language", null), BaseApplication.prefs.getString("profile.content_lang", null), height, weight, lengthUnit, weightUnit, clubIds, lastModified, BaseApplication.prefs.getLong("profile.total_kcal"), BaseApplication.prefs.getLong("profile.total_min"), BaseApplication.prefs.getLong("profile.total_km"), BaseApplication.prefs.getLong("profile.fitnesspoints"), BaseApplication.prefs.getString("profile.country", null), BaseApplication.prefs.getString("profile.city", null), BaseApplication.prefs.getString("profile.timezone", null), coachClubs, adminClubs, employeeClubs, selectedMetrics, false, BaseApplication.prefs.getLong("profile.nr_likes"), BaseApplication.prefs.getLong("profile.nr_followers"), BaseApplication.prefs.getLong("profile.nr_following"), BaseApplication.prefs.getString("profile.club_own_member_id", null), new ArrayList());
                    // The return stops the null emission below from following a real user, because
                    // a Single delivers only one result.
                    subscriber.onSuccess(user);
                    return;
                }
                subscriber.onSuccess(null);
            }
        });
    }
}
