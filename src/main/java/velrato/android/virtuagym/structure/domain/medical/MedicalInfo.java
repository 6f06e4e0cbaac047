package velrato.android.virtuagym.structure.domain.medical;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;

/**
 * Representation of a medical info. It maps a "medical info" that can be send to the backend.
 *
 * @see velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoJsonBody
 */
public final class MedicalInfo {
    /**
     * Null when the entry has no local row yet. Fields without a modifier are read directly by
     * MedicalInfoTable in the same package.
     */
    public Long rowId;
    public final String guid;
    /*package, final*/ final long memberId;
    public final long clubId;
    /*package, final*/ final String type;
    public String value;
    @Nullable /*package*/ DateTime timestampCreated;
    @Nullable /*package*/ DateTime timestampEdit;
    @Nullable /*package*/ DateTime timestampEndDate;

    public boolean deleted;
    /*package*/ boolean dirty;

    /**
     * Constructs a medical info
     *
     * @param rowId            the local row ID of the medical info (DB)
     * @param guid             the global unique ID of the medical info
     * @param memberId         the ID of the member to which this medical info belongs
     * @param clubId           the ID of the club to which this medical info belongs
     * @param type             the type of medical info
     * @param value            the value of this medical info
     * @param timestampCreated the time of creation
     * @param timestampEdit    the time of the last modification in the app
     * @param timestampEndDate the end date
     * @param deleted          flag that indicates that the medical info was deleted
     * @param dirty            if the medical info was modified in the app, this flag is set to true
     */
    public MedicalInfo(@Nullable Long rowId, String guid, long memberId, long clubId,
                       String type, String value, @Nullable DateTime timestampCreated,
                       @Nullable DateTime timestampEdit, @Nullable DateTime timestampEndDate,
                       boolean deleted, boolean dirty) {
        // A row ID of 0 or less counts as absent, so toContentValues leaves "_id" out for it.
        this.rowId = rowId != null && rowId > 0 ? rowId : null;
        this.guid = guid;
        this.memberId = memberId;
        this.clubId = clubId;
        this.type = type;
        this.value = value;
        // A timestamp of 0 millis means unset. A column read as 0 becomes null here and is written
        // back as null, not 0.
        this.timestampCreated = nonZeroTimestamp(timestampCreated);
        this.timestampEdit = nonZeroTimestamp(timestampEdit);
        this.timestampEndDate = nonZeroTimestamp(timestampEndDate);
        this.deleted = deleted;
        this.dirty = dirty;
    }

    public final long getMemberId() {
        return memberId;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    @Nullable
    public DateTime getTimestampCreated() {
        return timestampCreated;
    }

    @Nullable
    public DateTime getTimestampEdit() {
        return timestampEdit;
    }

    /**
     * Any local edit stamps the edit time and sets dirty, marking the entry as modified in the
     * app.
     */
    public void setValue(String value) {
        this.value = value;
        this.timestampEdit = DateTime.now();
        this.dirty = true;
    }

    private static DateTime nonZeroTimestamp(DateTime timestamp) {
        if (timestamp == null || timestamp.getMillis() == 0) {
            return null;
        } else {
            return timestamp;
        }
    }
}
