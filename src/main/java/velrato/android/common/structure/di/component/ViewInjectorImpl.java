package velrato.android.common.structure.di.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementViewHolder;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;

/**
 * Wires views from the app component by hand. Each inject call creates new objects, except what
 * the component itself keeps.
 */
public final class ViewInjectorImpl implements ViewInjector {
    private AppComponent component;

    // The byte parameter only tells this constructor apart from the builder's own.
    public ViewInjectorImpl(ViewInjectorBuilder viewInjectorBuilder, byte accessMarker) {
        this.component = viewInjectorBuilder.component;
    }

    @Override
    public final void inject(AchievementViewHolder target) {
        target.tracker = new ImageLoader(Preconditions.checkNotNull(component.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        target.bus = new AchievementStore();
    }

    @Override
    public final void inject(BrandAwareEditText target) {
        target.brandColorProvider = Preconditions.checkNotNull(component.getSyncRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * component must be set before the builder goes to the injector's constructor.
     */
    public static final class ViewInjectorBuilder {
        public AppComponent component;

        // The byte parameter only tells this constructor apart from a no-argument one.
        public ViewInjectorBuilder(byte accessMarker) {
        }
    }
}
