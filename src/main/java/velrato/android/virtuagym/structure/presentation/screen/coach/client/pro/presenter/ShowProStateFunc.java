/*
 * Shows a loaded client's pro state: it sets the avatar, derives isPro, and fills the presenter's
 * start and end dates. It runs as the success handler of ClientProPresenter.load and writes
 * through the presenter's setters, so the view must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowProStateFunc extends Lambda implements Function1 {
    final ClientProPresenter presenter;

    public ShowProStateFunc(ClientProPresenter clientProPresenter) {
        super(1);
        this.presenter = clientProPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        UserProfile it = (UserProfile) obj;
        ClientProPresenter clientProPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // The avatar comes from the stored selected-client picture preference, not from the loaded
        // profile. The url returned must be non-null, or the check below throws.
        String url = BaseApplication.getThumbnailUrl("userpic/l", BaseApplication.prefs.getStringOrNull("selected_coach_client.picture"));
        ClientProPresenter.ClientProView clientProView = ClientProPresenter.getView(clientProPresenter);
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        clientProView.showAvatar(url);
        // A client counts as pro when isActive is set or when created, used here as the pro start,
        // lies in the past. Example: isActive false with created yesterday gives true; isActive
        // false with created null gives false.
        clientProPresenter.isPro = it.isActive || (it.created != null ? it.created.isInPast() : false);
        if (clientProPresenter.isPro) {
            ClientProPresenter.getView(clientProPresenter).showProEnabled();
            ClientProPresenter.getView(clientProPresenter).showProEndRow();
            ClientProPresenter.getView(clientProPresenter).showProStartRow();
            DateTime created = it.created;
            Calendar startCalendar;
            // A missing start, or one that converts to a null calendar, falls back to the current
            // moment.
            if (created == null || (startCalendar = created.toCalendar()) == null) {
                startCalendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(startCalendar, "Calendar.getInstance()");
            }
            clientProPresenter.setStartDate(startCalendar);
            DateTime lastLogin = it.lastLogin;
            // lastLogin serves as the pro end; a null value hides the end-date row.
            clientProPresenter.setEndDate(lastLogin != null ? lastLogin.toCalendar() : null);
        } else {
            ClientProPresenter.getView(clientProPresenter).showProDisabled();
            ClientProPresenter.getView(clientProPresenter).hideProEndRow();
            ClientProPresenter.getView(clientProPresenter).hideProStartRow();
            // For a non-pro client the start resets to now and the end is cleared. If isPro is
            // later set, save then starts from the present with no end.
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
            clientProPresenter.setStartDate(calendar);
            clientProPresenter.setEndDate(null);
        }
        return Unit.INSTANCE;
    }
}
