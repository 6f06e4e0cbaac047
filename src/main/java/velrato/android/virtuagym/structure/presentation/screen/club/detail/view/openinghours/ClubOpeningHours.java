/*
 * Holds a club's opening periods and an optional description. The list is required, while the
 * description is not checked and may be null.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours;

import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubOpeningHours {
    public final String description;
    public final List<ClubOpeningPeriod> openingPeriods;

    public ClubOpeningHours(List<ClubOpeningPeriod> openingPeriods, String description) {
        Intrinsics.checkParameterIsNotNull(openingPeriods, "openingPeriods");
        this.openingPeriods = openingPeriods;
        this.description = description;
    }
}
