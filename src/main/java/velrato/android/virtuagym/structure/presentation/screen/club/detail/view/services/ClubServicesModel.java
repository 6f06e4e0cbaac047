/*
 * Wraps the list of services that ClubServicesCard hands to its adapter. The list is required. The
 * cast only changes the declared element type of that same list, so the adapter ends up reading
 * the caller's list itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesModel {
    final List<ClubDetailServiceItemModel> services;

    public ClubServicesModel(List<? extends ClubDetailServiceItemModel> services) {
        Intrinsics.checkParameterIsNotNull(services, "services");
        this.services = (List<ClubDetailServiceItemModel>) services;
    }
}
