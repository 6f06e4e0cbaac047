/*
 * Turns a list of user JSON models into User objects, one per model and in the same order. mapUser
 * resolves names, gender and units into app types, and missing data falls back to defaults such as
 * "-" for the full name, MALE, CM and KG. parseIds is a separate helper that turns a
 * pipe-separated id string into integers.
 */
package velrato.android.common.structure.domain.model.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserClubMemberJsonModel;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class UserMapper extends CursorMapper implements CursorMapper.Converter<UserJsonModel, User> {

    @Override
    public List<User> fromJsonModels(List<UserJsonModel> listToMap) {
        List<User> list = new ArrayList<>();
        for (int i = 0; i < listToMap.size(); i++) {
            list.add(mapUser(listToMap.get(i)));
        }
        return list;
    }

    /**
     * Derives the display values first, then passes every JSON value into the User constructor by
     * position, so the argument order here must match that constructor.
     */
    private static User mapUser(UserJsonModel userJsonModel) {
        // A full name needs both parts: firstname "Ann" and lastname "Lee" give "Ann Lee", while
        // an empty lastname gives the "-" placeholder.
        String fullName = !TextUtils.isEmpty(userJsonModel.firstname) && !TextUtils.isEmpty(userJsonModel.lastname) ?
                String.format(Locale.ENGLISH, "%s %s", userJsonModel.firstname, userJsonModel.lastname) :
                "-";

        // If no full name was set, fill it with the username
        String name = fullName.equals("-") ? userJsonModel.username : fullName;

        // Each choice defaults to its second option, because only an exact match with FEMALE's,
        // INCH's or LBS's initial selects the first; unknown codes become MALE, CM and KG.
        Gender gender = Gender.FEMALE.getInitial().equals(userJsonModel.gender) ? Gender.FEMALE : Gender.MALE;
        LengthUnit lengthUnit = LengthUnit.INCH.getInitial().equals(userJsonModel.lengthUnit) ? LengthUnit.INCH : LengthUnit.CM;
        WeightUnit weightUnit = WeightUnit.LBS.getInitial().equals(userJsonModel.weightUnit) ? WeightUnit.LBS : WeightUnit.KG;

        Length length = new Length(userJsonModel.length, lengthUnit);
        Weight weight = new Weight(userJsonModel.weight, weightUnit);
        // timestampEdit is read as seconds, not milliseconds.
        DateTime updatedAt = new DateTime(userJsonModel.timestampEdit, TimeUnit.SECONDS);

        // Always a list, left empty when the JSON has no memberIds.
        List<ClubMemberLink> userClubMemberships = new ArrayList<>();
        if (userJsonModel.memberIds != null) {
            for (UserClubMemberJsonModel userClubMemberJsonModel : userJsonModel.memberIds) {
                userClubMemberships.add(new ClubMemberLink(userClubMemberJsonModel.memberId, userClubMemberJsonModel.clubId, userJsonModel.userId));
            }
        }

        return new User(
                userJsonModel.userId, userJsonModel.username, userJsonModel.usernameUrl, name,
                fullName, userJsonModel.firstname, userJsonModel.lastname, gender, userJsonModel.userAvatar, userJsonModel.coverPhoto,
                userJsonModel.birthday,
                userJsonModel.pro == 1, userJsonModel.activated == 1, userJsonModel.language, userJsonModel.contentLanguage,
                length, weight, lengthUnit, weightUnit, userJsonModel.clubIds,
                updatedAt, userJsonModel.totalKcal, userJsonModel.totalMin, userJsonModel.totalKm, userJsonModel.fitnessPoints,
                userJsonModel.country, userJsonModel.city, userJsonModel.timezone,
                userJsonModel.coachClubIds, userJsonModel.adminClubIds, userJsonModel.employeeClubIds,
                userJsonModel.selectedBodymetrics, userJsonModel.hasCoach, userJsonModel.nrLikes,
                userJsonModel.nrFollowers, userJsonModel.nrFollowing, userJsonModel.clubMemberId, userClubMemberships);
    }

    /**
     * Splits on '|', escaped because split takes a regex, and keeps only the pieces that parse as
     * ints: "3||x|17" gives [3, 17], since the empty and non-numeric pieces throw and are skipped.
     * Null or empty input gives an empty list, never null.
     */
    @NonNull
    public static List<Integer> parseIds(String stringIds) {
        List<Integer> integerIds = new ArrayList<>();
        String[] arrayIds = !TextUtils.isEmpty(stringIds) ? stringIds.split("\\|") : new String[0];
        for (String stringId : arrayIds) {
            try {
                integerIds.add(Integer.parseInt(stringId));
            } catch (NumberFormatException ignored) {
            }
        }
        return integerIds;
    }

}
