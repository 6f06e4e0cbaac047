/*
 * Builds the JSON object sent when adding credit, filling it entirely in the constructor. It holds
 * the member id, service type, amount and notes, plus a fresh random client id and, when given, an
 * expiry date in the format named _1970_01_01_HYPHENATED. The member id is also kept in a field so
 * ClubMemberCreditBodyRequest can put it in the URL. A JSONException from any put is rethrown
 * unchecked, so callers need no try block.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.requestbody;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

import org.json.JSONException;

public final class ClubMemberCreditRequestBody extends JsonParams {
    /**
     * Read by ClubMemberCreditBodyRequest to add the member_id query parameter.
     */
    public final long memberId;

    public ClubMemberCreditRequestBody(long memberId, String serviceType, int creditAmount, String notes, DateTime validUntil) {
        boolean allWhitespace;
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
        this.memberId = memberId;
        try {
            put("member_id", this.memberId);
            put("service_type", serviceType);
            put("credit_amount", creditAmount);
            // Notes that are null or consist only of whitespace are sent as an empty string
            CharSequence charSequence = notes;
            // A null or empty note is blank straight away, and the character scan below is
            // skipped.
            boolean isBlank = charSequence == null || charSequence.length() == 0;
            if (!isBlank) {
                Intrinsics.checkParameterIsNotNull(charSequence, "$receiver");
                isBlank = true;
                // Scans indices 0 to length minus 1: "  a " stops at the a and counts as not
                // blank, while "   " runs to the end and stays blank.
                Iterable<Integer> range = new IntRange(0, charSequence.length() - 1);
                if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
                    allWhitespace = true;
                } else {
                    allWhitespace = true;
                    Iterator<Integer> it = range.iterator();
                    while (it.hasNext()) {
                        if (!CharsKt.isWhitespace(charSequence.charAt(((IntIterator) it).nextInt()))) {
                            allWhitespace = false;
                            break;
                        }
                    }
                }
                if (!allWhitespace) {
                    isBlank = false;
                }
            }
            // Both branches write the notes key, so the body always contains it, at worst as an
            // empty string.
            if (!isBlank) {
                put("notes", notes);
            } else {
                put("notes", "");
            }
            // A new random UUID is generated for every body, so two bodies built from the same
            // input still differ in client_id.
            put("client_id", UUID.randomUUID().toString());
            // Without an expiry, the valid_until key is left out entirely.
            if (validUntil != null) {
                DateFormatter dateFormatter = new DateFormatter();
                put("valid_until", DateFormatter.formatInEnglish(DateFormatter.DateFormat._1970_01_01_HYPHENATED, validUntil));
            }
        } catch (JSONException e) {
            // sneakyThrow always throws; the throw keyword here only lets Java treat this branch
            // as ending.
            throw ClubMemberCreditRequestBody.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
