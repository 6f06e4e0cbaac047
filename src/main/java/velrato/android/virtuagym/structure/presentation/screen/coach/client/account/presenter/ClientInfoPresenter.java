/*
 * Presenter for the client info card. It holds injected data sources, a resource provider for
 * prompt strings, a navigator for the edit screens and a permission repository, plus the view that
 * the card assigns to itself. Load results reach the view through the three setters of
 * ClientInfoView.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.member.MemberAction;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

public final class ClientInfoPresenter {

    @Inject @NotNull public CoachClientDbQuery clientInfoRepository;
    @Inject @NotNull public ResourceProvider resourceRetriever;
    @Inject @NotNull public Navigator navigator;
    @Inject @NotNull public UserProfile clientRepository;
    @Inject @NotNull public MemberPermissionsRepository memberPermissionsRepository;

    @NotNull
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @NotNull public ClientInfoView view;

    /**
     * Asks the permission repository whether the CREATE_MEMBER action is allowed; the card uses
     * the answer to decide whether to build itself at all. Throws if the repository was not
     * injected.
     */
    public final boolean hasCreateMemberPermission() {
        MemberPermissionsRepository memberPermissionsRepository = this.memberPermissionsRepository;
        if (memberPermissionsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPermissionsRepository");
        }
        return MemberPermissionsRepository.hasPermission(MemberAction.CREATE_MEMBER);
    }

    /**
     * Each setter takes a non-null string for one line of the card.
     */
    public interface ClientInfoView {
        void setGeneralInfoSubText(@NotNull String subText);

        void setAddressSubText(@NotNull String subText);

        void setBankDetailsSubText(@NotNull String subText);
    }
}
