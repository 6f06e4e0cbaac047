/*
 * Carries the interactor, network detector and view that the notification settings activity uses,
 * plus a subscription set that the activity fills in onResume and clears in onPause. formatTime
 * turns a stored reminder time into display text.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter;

import java.util.Locale;

import javax.inject.Inject;

import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;

import rx.subscriptions.CompositeSubscription;

public final class NotificationSettingsPresenter {

  @Inject public NotificationSettingsInteractor interactor;

  @Inject public NetworkDetector session;

  public NotificationSettingsView view;

  public CompositeSubscription subscriptions = new CompositeSubscription();

  public NotificationSettingsPresenter() {}

  public static String formatTime(int hourOfDay, int minute, boolean is24Hour) {
    if (is24Hour) {
      return String.format(Locale.ENGLISH, "%d:%02d", hourOfDay, minute);
    } else {
      // In 12-hour form, hours 0 and 12 both show as 12, and minutes are padded to two digits:
      // 0:05 gives 12:05am, 12:00 gives 12:00pm and 13:30 gives 1:30pm.
      int hours = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
      return String.format(Locale.ENGLISH, "%d:%02d%s", hours, minute, hourOfDay < 12 ? "am" : "pm");
    }
  }
}
