/*
 * Feeds the club card on the account screen. ClubLoadedCallback takes a loaded club, or null, and
 * pushes it to the ClubMvpView. A null club hides the view. A club sets the icon, the icon
 * background from primaryColor, the name and the opening hours, in that order, but the callback
 * does not call show. Each read of an unset field throws an UninitializedPropertyAccessException
 * that names the field.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.club;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class AccountClubPresenter {
    public interface ClubMvpView {
        void show();
        void hide();
        void setIcon(String url);
        void setIconBackgroundColor(int color);
        void setName(String name);
        void setOpeningHours(String openingHours);
    }
    public AccountClubPresenter.ClubMvpView view;
    public Navigator navigator;
    public ClubRepository clubStore;
    public UserProfile clubInteractor;
    public SettingsStore primaryColor;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A one-argument Kotlin function (arity 1) that returns Unit, so it can be passed wherever a
     * Function1 is expected.
     */
    public static final class ClubLoadedCallback extends Lambda implements Function1 {
        final AccountClubPresenter presenter;

        @Override
        public final Object invoke(Object clubObj) {
            ClubModel club = (ClubModel) clubObj;

            // A null club means there is no club: the view is hidden and no setter is called.
            if (club != null) {
                AccountClubPresenter accountClubPresenter = this.presenter;
                String iconUrl = club.getLogoUrl();
                // A missing logo URL becomes an empty string, because setIcon rejects null.
                if (iconUrl == null) {
                    iconUrl = "";
                }

                // The view field is read again before each setter, so each call checks separately
                // that the view is set.
                AccountClubPresenter.ClubMvpView clubView = accountClubPresenter.view;
                if (clubView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                clubView.setIcon(iconUrl);
                clubView = accountClubPresenter.view;
                if (clubView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // The background tint comes from the settings color, not from the club, so it is
                // the same for every club.
                SettingsStore primaryColor = accountClubPresenter.primaryColor;
                if (primaryColor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                }
                clubView.setIconBackgroundColor(primaryColor.getColor());
                clubView = accountClubPresenter.view;
                if (clubView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                String name = club.name;
                // A null name throws an IllegalStateException labelled "club.name" before setName
                // runs; the opening hours are checked the same way below.
                Intrinsics.checkExpressionValueIsNotNull(name, "club.name");
                clubView.setName(name);
                clubView = accountClubPresenter.view;
                if (clubView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                String openingHours = club.getOpeningPeriodsDisplayText();
                Intrinsics.checkExpressionValueIsNotNull(openingHours, "club.openingHoursForToday");
                clubView.setOpeningHours(openingHours);
            } else {
                AccountClubPresenter.ClubMvpView clubView = this.presenter.view;
                if (clubView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                clubView.hide();
            }

            // Unit is the return value that the Function1 contract requires.
            return Unit.INSTANCE;
        }

        public ClubLoadedCallback(AccountClubPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }
}
