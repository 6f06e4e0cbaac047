/*
 * Immutable holder that the app component reads directly through its final fields. It has no
 * getters and no checks, and its three objects are fixed when it is constructed.
 */
package velrato.android.common.structure.injection.module;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.config.WorkoutRepository;

/**
 * The app's colour scheme, settings store and workout repository, handed to the app component.
 */
public final class DomainDependencies {

    public final ColorScheme colorScheme;
    public final SettingsStore settingsStore;
    public final WorkoutRepository workoutRepository;

    /**
     * Each argument is stored as given, so a null passed in stays null in its field.
     */
    public DomainDependencies(ColorScheme colorScheme, SettingsStore settingsStore, WorkoutRepository workoutRepository) {
        this.colorScheme = colorScheme;
        this.settingsStore = settingsStore;
        this.workoutRepository = workoutRepository;
    }
}
