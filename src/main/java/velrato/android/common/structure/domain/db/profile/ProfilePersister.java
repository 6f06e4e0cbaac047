/*
 * Copies a user's profile into app preferences under "profile.*" keys and, for an authenticated
 * session, rewrites that user's club membership rows in the database. The constructor keeps the
 * user and fills the public fields by injection. All of the work happens in count(), which
 * normalises a few values, writes or removes each preference key, and then replaces the
 * ClubMemberTable rows. Primary club selection reads the stored primary club back from
 * preferences, so its result depends on what an earlier run saved.
 */
package velrato.android.common.structure.domain.db.profile;

import android.content.ContentValues;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLink;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.model.user.UserMapper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ProfilePersister extends CountTransaction {
    /**
     * Set by the injector call in the constructor, not by callers.
     */
    public UserProfile settings;
    public UserMapper profileStore;
    public ClubMemberLinkCursorMapper clubMembers;
    private User profile;

    // Joins the ids as "|id1|id2|...|"
    private static String joinIds(List<Integer> ids) {
        // A bar opens the string and follows every id, so each id is enclosed by bars: [3, 17]
        // becomes "|3|17|", and an empty list gives "|".
        StringBuilder r = new StringBuilder();
        r.append('|');
        for (int i = 0; i < ids.size(); i++) {
            r.append(ids.get(i));
            r.append('|');
        }
        return r.toString();
    }

    public ProfilePersister(User profile) {
        this.profile = profile;
        // Injection runs in the constructor so the injected fields are filled before count() can
        // run.
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int count() {
        // The preference stores an int, so the long id is clamped into int range before the cast:
        // 3000000000 is saved as 2147483647, and ids inside the range pass unchanged.
        long lId = profile.userId;
        if (lId > Integer.MAX_VALUE) {
            lId = Integer.MAX_VALUE;
        } else if (lId < Integer.MIN_VALUE) {
            lId = Integer.MIN_VALUE;
        }

        boolean isLengthInCm = profile.lengthUnit == LengthUnit.CM;
        boolean isWeightInKg = profile.weightUnit == WeightUnit.KG;
        String lang = profile.language;

        // An empty or null language is saved as "en".
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }

        // These keys are overwritten on every run with the profile's current values.
        BaseApplication.prefs.setBoolean("profile.prouser", profile.isVerified);
        BaseApplication.prefs.setInt("profile.userid", (int) lId);
        BaseApplication.prefs.setLong("profile.lastmodified", profile.updatedAt.getMillis());
        BaseApplication.prefs.setBoolean("profile.length_uses_metric", isLengthInCm);
        BaseApplication.prefs.setBoolean("profile.weight_uses_metric", isWeightInKg);
        BaseApplication.prefs.setBoolean("profile.activated", profile.activated);
        BaseApplication.prefs.setString("profile.language", lang);
        BaseApplication.prefs.setString("profile.gender", profile.gender.getInitial());
        BaseApplication.prefs.setFloat("profile.length", profile.height.value);
        BaseApplication.prefs.setFloat("profile.weight", profile.weight.value);
        BaseApplication.prefs.setLong("profile.total_min", profile.totalMin);
        BaseApplication.prefs.setLong("profile.total_km", profile.totalKm);
        BaseApplication.prefs.setLong("profile.total_kcal", profile.totalKcal);
        BaseApplication.prefs.setLong("profile.fitnesspoints", profile.fitnessPoints);
        BaseApplication.prefs.setLong("profile.nr_likes", profile.likeCount);
        BaseApplication.prefs.setLong("profile.nr_followers", profile.followerCount);
        BaseApplication.prefs.setLong("profile.nr_following", profile.followingCount);
        BaseApplication.prefs.setString("profile.club_own_member_id", profile.clubMemberId);

        // putOrDash always overwrites, storing "-" for an empty name; the putIfNotEmpty keys below
        // instead keep their previous value when the new one is empty.
        putOrDash("profile.fullname", profile.fullName);
        putOrDash("profile.firstname", profile.firstName);
        putOrDash("profile.lastname", profile.lastName);
        putOrDash("profile.username", profile.username);
        putOrDash("profile.username_url", profile.usernameUrl);
        // An empty birthdate is stored as "", the value the birthday readers take for none set.
        BaseApplication.prefs.setString("profile.birthdate", TextUtils.isEmpty(profile.birthday) ? "" : profile.birthday);
        putIfNotEmpty("profile.city", profile.city);
        putIfNotEmpty("profile.country", profile.country);
        putIfNotEmpty("profile.timezone", profile.timezone);

        // A missing content language falls back to the device locale's language code.
        String userContentLanguage = profile.contentLanguage;
        if (TextUtils.isEmpty(userContentLanguage)) {
            userContentLanguage = Locale.getDefault().getLanguage();
        }
        BaseApplication.prefs.setString("profile.content_lang", userContentLanguage);

        List<String> userSelectedMetrics = profile.selectedBodyMetrics;
        // A null list leaves the stored set as it was; duplicate metrics collapse into one set
        // entry.
        if (userSelectedMetrics != null) {
            Set<String> selectedMetrics = new HashSet<>(userSelectedMetrics.size());
            for (int i = 0; i < userSelectedMetrics.size(); i++) {
                selectedMetrics.add(userSelectedMetrics.get(i));
            }
            BaseApplication.prefs.setStringSet("profile.selected_metrics", selectedMetrics);
        }

        List<Integer> clubIds = profile.clubIds;

        // With no clubs, both the primary club and the club list are removed.
        if (clubIds.isEmpty()) {
            BaseApplication.prefs.removeKey("profile.primary_club");
            BaseApplication.prefs.removeKey("profile.clubs");
        } else {
            // The stored primary club is kept only while it is still in clubIds. With stored 5 and
            // clubIds [8, 5] it stays 5; with [8, 9], club 8 becomes primary. The member id is
            // then taken from the membership for that club, and if none matches, member.member_id
            // keeps its old value.
            boolean remapPrimaryClub = !clubIds.contains((int) BaseApplication.prefs.getPrimaryClubId());
            if (!BaseApplication.prefs.hasPrimaryClub() || remapPrimaryClub) {
                Integer primaryClub = clubIds.get(0);
                BaseApplication.prefs.setLong("profile.primary_club", (long) primaryClub);
                for (ClubMemberLink m : profile.clubMemberships) {
                    if (m.clubId == primaryClub) {
                        BaseApplication.prefs.setLong("member.member_id", m.memberId);
                    }
                }
            }
            BaseApplication.prefs.setString("profile.clubs", joinIds(clubIds));
        }

        // Each role list is removed first and written again only when it is non-empty, so a list
        // that became empty leaves no value behind.
        BaseApplication.prefs.removeKey("profile.admin_clubs");
        List<Integer> adminClubs = profile.adminClubIds;
        if (!adminClubs.isEmpty()) {
            BaseApplication.prefs.setString("profile.admin_clubs", joinIds(adminClubs));
        }

        BaseApplication.prefs.removeKey("profile.coach_clubs");
        List<Integer> coachClubs = profile.coachClubIds;
        if (!coachClubs.isEmpty()) {
            BaseApplication.prefs.setString("profile.coach_clubs", joinIds(coachClubs));
        }

        BaseApplication.prefs.removeKey("profile.employee_clubs");
        List<Integer> employeeClubs = profile.employeeClubIds;
        if (!employeeClubs.isEmpty()) {
            BaseApplication.prefs.setString("profile.employee_clubs", joinIds(employeeClubs));
        }

        // The avatar is stored only if it has at least one non-whitespace character; "  " leaves
        // the key absent.
        BaseApplication.prefs.removeKey("profile.avatar");
        String mProfilePicURL = profile.avatar;
        if (!TextUtils.isEmpty(mProfilePicURL) && TextUtils.getTrimmedLength(mProfilePicURL) > 0) {
            BaseApplication.prefs.setString("profile.avatar", mProfilePicURL);
        }

        BaseApplication.prefs.removeKey("profile.coverimg");
        String mBackgroundPicURL = profile.coverPhoto;
        if (!TextUtils.isEmpty(mBackgroundPicURL) && TextUtils.getTrimmedLength(mBackgroundPicURL) > 0) {
            BaseApplication.prefs.setString("profile.coverimg", mBackgroundPicURL);
        }

        BaseApplication.prefs.setLong("profile.lastupdate", System.currentTimeMillis());

        // Memberships are replaced, not merged: all rows with this profile's user id are deleted
        // before the current links are inserted. Without the delete, rows from earlier runs would
        // stay and repeat. The delete matches profile.userId, while each insert uses the link's
        // own userId.
        if (BaseApplication.prefs.isAuthenticated()) {
            // Replace the stored club memberships of this user
            long userId = profile.userId;
            database.delete(ClubMemberTable.getTableName(),
                    buildWhereClause(ClubMemberTable.getUserIdColumn(), Long.valueOf(userId)),
                    buildArgs(Long.valueOf(userId)));
            saveClubMembers(profile);
        }

        // The result is 1 whatever was written.
        return 1;
    }

    private void saveClubMembers(User mProfile) {
        // Inserts one row per membership; an empty list leaves no rows for the user after the
        // delete in count().
        for (ClubMemberLink member : mProfile.clubMemberships) {
            ContentValues values = new ContentValues();
            values.put(ClubMemberTable.getClubIdColumn(), Long.valueOf(member.clubId));
            values.put(ClubMemberTable.getMemberIdColumn(), Long.valueOf(member.memberId));
            values.put(ClubMemberTable.getUserIdColumn(), Long.valueOf(member.userId));
            database.insert(ClubMemberTable.getTableName(), null, values);
        }
    }

    private static void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            BaseApplication.prefs.setString(key, value);
        }
    }

    private static void putOrDash(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "-";
        }
        BaseApplication.prefs.setString(key, value);
    }
}
