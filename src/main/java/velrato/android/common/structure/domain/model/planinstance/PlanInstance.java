/*
 * Models one plan instance that has both a local and a remote id, for itself and for its plan
 * definition, along with a date range, an owning user, and deleted and dirty flags. Every id
 * passing through the constructor or setLocalId is normalised by toPositiveId. Construction itself
 * rejects nothing, so isValid checks the dates and the user separately.
 */
package velrato.android.common.structure.domain.model.planinstance;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;

public final class PlanInstance {
    public Long localId;
    public Long planInstanceId;
    public Long localPlanDefinitionId;
    public Long remotePlanDefinitionId;
    public DateTime startDate;
    public DateTime endDate;
    public int userId;
    public boolean deleted;
    public boolean dirty;

    public PlanInstance(@Nullable Long localId,
                        @Nullable Long planInstanceId,
                        @Nullable Long localPlanDefinitionId,
                        @Nullable Long remotePlanDefinitionId,
                        @NonNull DateTime startDate,
                        @NonNull DateTime endDate,
                        int userId,
                        boolean deleted,
                        boolean dirty) {

        setLocalId(localId);
        this.planInstanceId = toPositiveId(planInstanceId);
        this.localPlanDefinitionId = toPositiveId(localPlanDefinitionId);
        this.remotePlanDefinitionId = toPositiveId(remotePlanDefinitionId);

        this.startDate = startDate;
        this.endDate = endDate;
        this.userId = userId;
        this.deleted = deleted;
        this.dirty = dirty;
    }

    public final void setLocalId(@Nullable Long localId) {
        this.localId = toPositiveId(localId);
    }

    /**
     * @param id a number that is supposed to be an id
     * @return the id if the id was positive else null
     */
    private static Long toPositiveId(@Nullable Long id) {
        // Example: 0L and -7L both give null, null stays null, and 42L is returned unchanged, so
        // zero is never stored as a real id.
        if (id == null || id <= 0) {
            return null;
        }
        return id;
    }

    public final boolean isValid() {

        // A DateTime whose millis are 0 counts as unset, the same as null. The constructor does
        // not enforce this, so callers must call isValid themselves.
        if (startDate == null || startDate.getMillis() == 0) {
            return false;
        }

        if (endDate == null || endDate.getMillis() == 0) {
            return false;
        }

        // userId is a primitive int, so 0 is the value that stands for no user here.
        if (userId <= 0) {
            return false;
        }

        return true;
    }
}
