/*
 * Moves coach-client profiles between three shapes: database cursor rows, API JSON models and an
 * update request for upload. fromCursor and toContentValues use the same column names in both
 * directions, so a column renamed in one has to be renamed in the other. fromJsonModels builds
 * profiles with no local row id from server data and converts its date strings through parseDate.
 * toApiModel copies a stored profile into a UserUpdateRequest. No state is kept between calls, and
 * each SimpleDateFormat is created fresh where it is used.
 */
package velrato.android.virtuagym.structure.domain.client.model;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts {@link UserProfile}s into readable and insertable
 * formats.
 */
public final class CoachClientMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.Converter {

    /**
     * Builds one UserProfile from the cursor's current row; nothing here moves the cursor, so the
     * caller must have positioned it already. The UserProfile constructor takes its arguments by
     * position, so the order of the reads below has to follow that constructor.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // The gender column holds the initial that toContentValues writes, and Gender.from turns
        // it back into a Gender value.
        Gender gender = Gender.from(CursorHelper.getString(cursor, "gender"));

        // The three optional timestamps are stored as epoch milliseconds, and any value of zero or
        // below becomes null; for example a pro_start of 0 gives a null date, while 1700 gives
        // DateTime.ofMillis(1700).
        long proStart = CursorHelper.getLong(cursor, "pro_start");
        DateTime seCheckedInSince = proStart > 0 ? DateTime.ofMillis(proStart) : null;

        long proEnd = CursorHelper.getLong(cursor, "pro_end");
        DateTime seCheckedOutSince = proEnd > 0 ? DateTime.ofMillis(proEnd) : null;

        long lastInviteSent = CursorHelper.getLong(cursor, "last_invite_sent");
        DateTime lastInviteSentTimestamp = lastInviteSent > 0 ? DateTime.ofMillis(lastInviteSent) : null;

        // Unlike the three optional timestamps, modified gets no zero check and is passed to
        // DateTime.ofMillis even when it is 0.
        return new UserProfile(
                CursorHelper.getLong(cursor, "_id"),
                CursorHelper.getLong(cursor, "member_id"),
                CursorHelper.getLong(cursor, "user_id"),
                CursorHelper.getInt(cursor, "club_id"),
                CursorHelper.getFloat(cursor, "length"),
                CursorHelper.getFloat(cursor, "weight"),
                CursorHelper.getString(cursor, "picture"),
                CursorHelper.getString(cursor, "firstname"),
                CursorHelper.getString(cursor, "lastname"),
                CursorHelper.getString(cursor, "email"),
                CursorHelper.getString(cursor, "phone_landline"),
                CursorHelper.getString(cursor, "phone_mobile"),
                CursorHelper.getString(cursor, "birthday"),
                CursorHelper.getString(cursor, "language"),
                CursorHelper.getString(cursor, "street"),
                CursorHelper.getString(cursor, "street_extra"),
                CursorHelper.getString(cursor, "zip_code"),
                CursorHelper.getString(cursor, "city"),
                CursorHelper.getString(cursor, "country_code"),
                gender,
                CursorHelper.getString(cursor, "account_number"),
                CursorHelper.getString(cursor, "account_holder"),
                CursorHelper.getString(cursor, "account_place"),
                CursorHelper.getString(cursor, "bic_code"),
                CursorHelper.getBoolean(cursor, "is_pro"),
                seCheckedInSince,
                seCheckedOutSince,
                lastInviteSentTimestamp,
                CursorHelper.getBoolean(cursor, "dirty"),
                DateTime.ofMillis(CursorHelper.getLong(cursor, "modified")));
    }

    /**
     * Flattens a profile into column values for a database write and is the reverse of fromCursor.
     * Booleans become 1 or 0, dates become epoch milliseconds, and absent dates become SQL null.
     */
    public static ContentValues toContentValues(UserProfile coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
        ContentValues values = new ContentValues();

        values.put("_id", coachClient.serverId);
        values.put("member_id", coachClient.parentId);
        values.put("user_id", coachClient.userId);
        values.put("club_id", coachClient.timestamp);
        values.put("length", coachClient.length);
        values.put("weight", coachClient.weight);
        values.put("picture", coachClient.getAvatarUrl());
        values.put("firstname", coachClient.firstName);
        values.put("lastname", coachClient.lastName);
        values.put("email", coachClient.email);
        values.put("phone_landline", coachClient.phoneLandline);
        values.put("phone_mobile", coachClient.mobile);
        values.put("birthday", coachClient.dateOfBirth);
        values.put("is_pro", coachClient.isActive ? 1 : 0);
        values.put("street", coachClient.street);
        values.put("street_extra", coachClient.streetExtra);
        values.put("zip_code", coachClient.zipCode);
        values.put("city", coachClient.city);
        values.put("country_code", coachClient.countryCode);
        values.put("account_number", coachClient.accountNumber);
        values.put("account_holder", coachClient.accountHolder);
        values.put("account_place", coachClient.accountPlace);
        values.put("bic_code", coachClient.bicCode);
        values.put("language", coachClient.language);
        values.put("dirty", coachClient.isDirty ? 1 : 0);
        // modified is dereferenced without a null check, so any profile passed here must carry a
        // non-null modified date.
        values.put("modified", coachClient.modified.getMillis());
        DateTime created = coachClient.created;
        // created and lastLogin fill pro_start and pro_end, the columns that fromCursor reads back
        // into the two date arguments following the is_pro flag.
        values.put("pro_start", created != null ? created.getMillis() : null);
        DateTime lastLogin = coachClient.lastLogin;
        values.put("pro_end", lastLogin != null ? lastLogin.getMillis() : null);
        DateTime lastInviteSent = coachClient.lastInviteSent;
        values.put("last_invite_sent", lastInviteSent != null ? lastInviteSent.getMillis() : null);

        Gender gender = coachClient.gender;
        // Storing the initial lets fromCursor restore the value through Gender.from; a null gender
        // leaves the column null.
        values.put("gender", gender != null ? gender.getInitial() : null);

        return values;
    }

    /**
     * Converts server models, in list order, into profiles with a null local id, a dirty flag of
     * false and the current time as modified, so freshly fetched data starts out with no local
     * changes. Each element must be a non-null CoachClientJsonModel, or the cast or the null check
     * throws and no list is returned. An empty input gives an empty list.
     */
    @Override
    public final List fromJsonModels(List jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");
        ArrayList list = new ArrayList();

        int length = jsonModels.size();
        for (int i = 0; i < length; i++) {
            CoachClientJsonModel jsonModel = (CoachClientJsonModel) jsonModels.get(i);
            Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
            Gender gender = Gender.from(jsonModel.gender);
            // proStart and proEnd are yyyy-MM-dd strings; any that fail to parse become null and
            // do not stop the conversion.
            DateTime lastInviteSent = parseDate(jsonModel.proStart);
            DateTime inviteExpires = parseDate(jsonModel.proEnd);
            Long lastInviteSentTimestamp = jsonModel.lastInviteSent;
            // This value is read as seconds, unlike the millisecond columns, so 1500 becomes
            // DateTime.ofSeconds(1500).
            DateTime lastInviteSentDate = lastInviteSentTimestamp != null ? DateTime.ofSeconds(lastInviteSentTimestamp) : null;
            // The birthday arrives as yyyy-MM-dd; the client table and the upload keep dd-MM-yyyy.
            DateTime birthDate = parseDate(jsonModel.birthday);
            // A missing or unparseable birthday leaves the profile's birthday null instead of
            // failing.
            String birthday = birthDate != null ? new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(birthDate.getMillis())) : null;

            UserProfile item = new UserProfile(null, jsonModel.memberId, jsonModel.userId, jsonModel.clubId,
                    jsonModel.length, jsonModel.weight, jsonModel.picture, jsonModel.firstName, jsonModel.lastName,
                    jsonModel.email, jsonModel.phoneLandline, jsonModel.phoneMobile, birthday, jsonModel.language,
                    jsonModel.street, jsonModel.streetExtra, jsonModel.zip, jsonModel.place, jsonModel.country,
                    gender, jsonModel.bankAccountNumber, jsonModel.bankAccountOwner, jsonModel.bankAccountPlace,
                    jsonModel.bankAccountBicCode, jsonModel.isPro, lastInviteSent, inviteExpires, lastInviteSentDate,
                    false, DateTime.now());

            list.add(item);
        }
        return list;
    }

    /**
     * Parses a string containing a date and returns a timestamp, or null if it can't be parsed.
     */
    private static DateTime parseDate(String dateString) {
        DateTime time = null;
        if (dateString != null) {
            try {
                // A new SimpleDateFormat is built on every call because that class keeps parse
                // state and cannot be shared safely across threads. Parsing is lenient by default
                // and ignores text after the date, so a string like yyyy-MM-ddTHH:mm yields
                // midnight of its date part in the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // parse throws when the text does not begin with a date in this pattern; the
                // exception is swallowed and time stays null.
                Date date = format.parse(dateString);
                time = DateTime.ofMillis(date.getTime());
            } catch (Exception ignored) {
            }
        }
        return time;
    }

    /**
     * Copies profile fields into an update request. Arguments are positional and must follow the
     * UserUpdateRequest constructor order, in which accountHolder comes before accountNumber.
     */
    public static UserUpdateRequest toApiModel(UserProfile coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
        String firstName = coachClient.firstName;
        String lastName = coachClient.lastName;
        DateTime modified = coachClient.modified;
        String email = coachClient.email;
        Gender gender = coachClient.gender;
        // The birth date is taken from getBirthDate as a java.util.Date, not from the stored
        // birthday string.
        Date dateOfBirth = coachClient.getBirthDate();
        String mobile = coachClient.mobile;
        String zipCode = coachClient.zipCode;
        String street = coachClient.street;
        String streetExtra = coachClient.streetExtra;
        String city = coachClient.city;
        String countryCode = coachClient.countryCode;
        String language = coachClient.language;
        String accountNumber = coachClient.accountNumber;
        String accountHolder = coachClient.accountHolder;
        String accountPlace = coachClient.accountPlace;
        String bicCode = coachClient.bicCode;
        String avatarUrl = coachClient.getAvatarUrl();
        boolean isActive = coachClient.isActive;
        DateTime created = coachClient.created;
        DateTime lastLogin = coachClient.lastLogin;

        // Fields are copied as they are, with no null checks beyond the profile itself.
        return new UserUpdateRequest(firstName, lastName, modified, email, gender, dateOfBirth, mobile,
                                        zipCode, street, streetExtra, city, countryCode, accountHolder, accountNumber,
                                        accountPlace, bicCode, language, avatarUrl, isActive, created, lastLogin, (byte) 0);
    }
}
