/*
 * Fills the activity statistics screen, the muscle groups screen and the two workout dialogs with
 * their collaborators. Both dialogs get an audio player that createDialogComponent assembles from
 * the AppComponent's presenter factory and asset manager. The pause dialog also gets an image
 * loader. The statistics and muscle group screens receive only newly constructed event and helper
 * objects and never consult the component. The builder supplies the component and the
 * ActivityHolder that the context provider is built from.
 */
package velrato.android.ui.activity.injection;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.virtuagym.di.ActivityHolder;
import velrato.android.virtuagym.di.ContextFactory;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatisticsItems;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

public final class StatisticsInjectorImpl implements StatisticsInjector {
    /**
     * Wrapped with DoubleCheck, so the context is produced on the first get() and then cached for
     * the life of this injector.
     */
    private Provider<Context> contextProvider;
    private AppComponent component;

    @Override
    public final void inject(ActivityStatistics target) {
        target.tooltipManager = new TooltipManager();
        target.cardioDataBus = new CardioDataBus();
        target.strengthSetEvents = new StrengthSetEvents();
        target.playlistEvents = new PlaylistEvents();
        target.items = new ActivityStatisticsItems();
    }

    @Override
    public final void inject(ActivityMuscleGroups target) {
        target.mEventBus = new PlaylistEvents();
    }

    /**
     * createDialogComponent runs first, so a null presenter factory or asset manager throws before
     * the image loader's context is checked. The image loader uses the component's application
     * context, not the ActivityHolder.
     */
    @Override
    public final void inject(WorkoutPauseDialog target) {
        target.getReadyAudio = createDialogComponent();
        target.imageLoader = new ImageLoader(Preconditions.checkNotNull(component.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Gets its own audio player. Each createDialogComponent call builds a new one, so this dialog
     * and the pause dialog do not hold the same player.
     */
    @Override
    public final void inject(WorkoutCompleted target) {
        target.audioPlayer = createDialogComponent();
    }

    // The byte argument only distinguishes this accessor from the private constructor.
    public StatisticsInjectorImpl(StatisticsInjectorBuilder builder, byte ignored) {
        this(builder);
    }

    private StatisticsInjectorImpl(StatisticsInjectorBuilder builder) {
        // ContextFactory is constructed here from builder.contextModule. The context itself is
        // produced only when the provider's get() is first called.
        this.contextProvider = DoubleCheck.provider(new ContextFactory(builder.contextModule));
        this.component = builder.component;
    }

    /**
     * Returns a fully wired audio player, so callers only assign it. SoundSettings and the player
     * each take the result of a separate getPresenterFactory call. Any null from the component
     * throws before the player is returned.
     */
    private ActivityPlayerAudioPlayer createDialogComponent() {
        ActivityPlayerAudioPlayer activityPlayerAudioPlayer = new ActivityPlayerAudioPlayer();
        SoundSettings soundSettings = new SoundSettings();
        soundSettings.resourceRetriever = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        activityPlayerAudioPlayer.soundSettings = soundSettings;
        activityPlayerAudioPlayer.assetManager = Preconditions.checkNotNull(component.getAssetManager(), "Cannot return null from a non-@Nullable component method");
        activityPlayerAudioPlayer.resourceRetriever = Preconditions.checkNotNull(component.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return activityPlayerAudioPlayer;
    }

    public static final class StatisticsInjectorBuilder {
        public ActivityHolder contextModule;
        public AppComponent component;

        public StatisticsInjectorBuilder(byte ignored) {
            this();
        }

        private StatisticsInjectorBuilder() {
        }
    }
}
