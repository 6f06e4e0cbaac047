package velrato.android.common.structure.injection.module;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.config.WorkoutRepository;

/**
 * The app's colour scheme, settings store and workout repository, handed to the app component.
 */
public final class DomainDependencies {

    public final ColorScheme settingsRepository;
    public final SettingsStore userRepository;
    public final WorkoutRepository clubRepository;

    public DomainDependencies(ColorScheme settingsRepository, SettingsStore userRepository, WorkoutRepository clubRepository) {
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        this.clubRepository = clubRepository;
    }
}
