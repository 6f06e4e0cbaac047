/*
 * Builds the JSON body for a user update from profile, address, bank account and pro-status
 * values. The public constructor forwards everything to the private one, which writes each key and
 * rethrows any failure unchanged through sneakyThrow instead of wrapping it.
 */
package velrato.android.common.structure.domain.api.member.update;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.JsonParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UserUpdateRequest extends JsonParams {
    // Accessible constructor; the trailing byte only sets it apart from the private one.
    public UserUpdateRequest(String firstName, String lastname, DateTime timestamp_edit, String email,
                             Gender gender, Date birthday, String phone, String zip, String street, String streetExtra, String place,
                             String country, String baOwner, String baNumber, String baPlace, String baBicCode, String lang, String picture, boolean isPro,
                             DateTime proStart, DateTime proEnd, byte marker) {
        // The marker byte is dropped, and all other arguments pass through in the same order.
        this(firstName, lastname, timestamp_edit, email, gender, birthday, phone, zip, street, streetExtra, place,
                country, baOwner, baNumber, baPlace, baBicCode, lang, picture, isPro, proStart, proEnd);
    }

    private UserUpdateRequest(String firstName, String lastname, DateTime timestamp_edit, String email,
                              Gender gender, Date birthday, String phone, String zip, String street, String streetExtra, String place,
                              String country, String baOwner, String baNumber, String baPlace, String baBicCode, String lang, String picture, boolean isPro,
                              DateTime proStart, DateTime proEnd) {
        super();
        try {
            putOptional("firstname", firstName);
            putOptional("lastname", lastname);
            // Unlike the other values, timestamp_edit is used without a null check, so a null one
            // throws here and the catch rethrows it.
            putOptional("timestamp_edit", Long.valueOf(timestamp_edit.getMillis()));
            putOptional("email", email);
            if (gender != null) {
                // Gender is written with put, as its initial, and only when it is present.
                put("gender", gender.getInitial());
            }
            if (birthday != null) {
                // The birthday becomes a four-digit year, month and day joined by dashes,
                // formatted with the app's supported locale.
                putOptional("birthday", new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getSupportedLocale()).format(birthday));
            }
            putOptional("lang", lang);
            putOptional("zip", zip);
            putOptional("street", street);
            putOptional("street_extra", streetExtra);
            putOptional("place", place);
            putOptional("country", country);

            putOptional("phone", phone);
            // The cast picks the String overload of putOptional for a literal null.
            putOptional("mobile", (String)null);

            // Bank account
            putOptional("ba_owner", baOwner);
            putOptional("ba_number", baNumber);
            putOptional("ba_place", baPlace);
            putOptional("ba_bic_code", baBicCode);

            putOptional("picture", picture);
            put("is_pro", isPro);
            // Pro start and end go in as DateTime objects, unlike timestamp_edit, which is first
            // turned into milliseconds.
            putOptional("pro_start", proStart);
            putOptional("pro_end", proEnd);
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so a checked JSONException escapes without a
            // throws clause; the throw keyword only satisfies the compiler, since sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
