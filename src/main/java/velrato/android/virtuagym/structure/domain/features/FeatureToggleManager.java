/*
 * Intercepts boolean preference writes so that a change to the coach-all-clients toggle clears the
 * stored coach clients. The clearing runs only when the app's coaching-features resource flag is
 * set and the incoming value differs from the one currently in preferences. Every write, matching
 * or not, is then passed on to the parent saver.
 */
package velrato.android.virtuagym.structure.domain.features;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.CleanCountObservable;
import velrato.android.common.structure.domain.clubsaver.ClubPreferenceSaver;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.data.clean.coach.ClearCoachClientsSync;

import rx.functions.Actions;

/**
 * Clears the coach clients when the coach-all-clients feature toggle changes.
 */
public final class FeatureToggleManager extends ClubPreferenceSaver implements ClubSaver {
    public ResourceProvider preferences;
    public ClubFeatureToggles clubRepository;
    public ClearCoachClientsSync featureRepository;

    @Override
    public final void putBoolean(String key, boolean value) {
        if (preferences.getBoolean(R.bool.has_coaching_features)) {
            if (key.equals("feature.enable_coaches_coach_all_clients")) {
                // The old value must be read before super.putBoolean stores the new one, or the
                // comparison would always see the two as equal.
                boolean oldValue = BaseApplication.prefs.getBoolean("feature.enable_coaches_coach_all_clients");
                if (oldValue != value) {
                    new CleanCountObservable(featureRepository).subscribe(Actions.empty(), new ErrorLoggingAction());
                }
            }
        }
        super.putBoolean(key, value);
    }
}
