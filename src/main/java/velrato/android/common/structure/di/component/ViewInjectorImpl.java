/*
 * Implements ViewInjector by writing each target's package-visible fields from the AppComponent's
 * getters. Its only state is the component taken from ViewInjectorBuilder, so the builder's
 * component must be set before construction. Every inject call reaches the component through five
 * private helpers. Four of them pass the component's objects through a null check, while
 * imageLoader builds a new ImageLoader on each call, so no two targets share an image loader.
 */
package velrato.android.common.structure.di.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementViewHolder;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.statusbar.BrandAwareStatusBar;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.common.ui.picker.base.BaseNumberPicker;

/**
 * Wires views from the app component by hand. Each inject call creates new objects, except what
 * the component itself keeps.
 */
public final class ViewInjectorImpl implements ViewInjector {
    /**
     * Assigned only in the constructor; if the builder held null, the first inject call throws
     * NullPointerException inside a helper, since every overload calls at least one.
     */
    private AppComponent component;

    // The byte parameter only tells this constructor apart from the builder's own.
    public ViewInjectorImpl(ViewInjectorBuilder viewInjectorBuilder, byte accessMarker) {
        // Copies the reference once, so later changes to the builder's field do not reach this
        // injector.
        this.component = viewInjectorBuilder.component;
    }

    /**
     * Both helpers run at call time, so the dialog receives whatever the component returns at that
     * moment.
     */
    @Override
    public final void inject(BaseDialog target) {
        target.colors = colorScheme();
        target.dimens = pixelConverter();
    }

    @Override
    public final void inject(ChoiceDialog target) {
        target.pixelConverter = pixelConverter();
    }

    @Override
    public final void inject(AchievementDialog target) {
        target.imageLoader = imageLoader();
        target.colorScheme = colorScheme();
    }

    @Override
    public final void inject(BaseNumberPicker target) {
        target.colorScheme = colorScheme();
        target.softKeyboard = softKeyboard();
    }

    /**
     * Three helper calls: a new ImageLoader, colorScheme() into mAccentColor and pixelConverter()
     * into mDimensionConverter.
     */
    @Override
    public final void inject(AchievementBadge target) {
        target.mImageLoader = imageLoader();
        target.mAccentColor = colorScheme();
        target.mDimensionConverter = pixelConverter();
    }

    @Override
    public final void inject(AchievementViewHolder target) {
        // A new AchievementStore is created for each view holder, so no two holders share one.
        target.imageLoader = imageLoader();
        target.bus = new AchievementStore();
    }

    @Override
    public final void inject(BrandAwareFlatButton target) {
        target.brandColor = colorScheme();
    }

    @Override
    public final void inject(BrandAwareRaisedButton target) {
        target.brandColor = colorScheme();
    }

    @Override
    public final void inject(BrandAwareCheckBox target) {
        target.brandColor = colorScheme();
    }

    @Override
    public final void inject(BrandAwareCircle target) {
        target.brandColors = colorScheme();
    }

    @Override
    public final void inject(BrandAwareCircledCharacter target) {
        // Field names do not tell the type apart. brandColors here and on the tab layout and
        // toolbar receives the SettingsStore, while on BrandAwareCircle, the swipe layout and the
        // switch it receives the ColorScheme.
        target.brandColors = settingsStore();
    }

    @Override
    public final void inject(BrandAwareEditText target) {
        target.brandColorProvider = colorScheme();
    }

    @Override
    public final void inject(BrandAwareFabMenu target) {
        target.brand = colorScheme();
    }

    @Override
    public final void inject(BrandAwareImageView target) {
        target.brand = colorScheme();
    }

    @Override
    public final void inject(BrandAwareLoader target) {
        target.brand = colorScheme();
    }

    /**
     * The brand field takes the SettingsStore here, as on the status bar and sub header, whereas
     * the fab menu, image view and loader take the ColorScheme in their brand field.
     */
    @Override
    public final void inject(SearchBar target) {
        target.pixelConverter = pixelConverter();
        target.brand = settingsStore();
    }

    @Override
    public final void inject(BrandAwareStatusBar target) {
        target.brand = settingsStore();
    }

    @Override
    public final void inject(BrandAwareSubHeaderView target) {
        target.brand = settingsStore();
    }

    @Override
    public final void inject(BrandAwareSwipeRefreshLayout target) {
        target.brandColors = colorScheme();
    }

    @Override
    public final void inject(BrandAwareSwitch target) {
        target.brandColors = colorScheme();
    }

    @Override
    public final void inject(BrandAwareTabLayout target) {
        target.brandColors = settingsStore();
    }

    @Override
    public final void inject(BrandAwareTextView target) {
        target.textColors = colorScheme();
    }

    @Override
    public final void inject(BrandAwareToolbar target) {
        target.brandColors = settingsStore();
    }

    /**
     * Returns the component's ColorScheme; a null from the component throws NullPointerException
     * with this message instead of reaching a widget.
     */
    private ColorScheme colorScheme() {
        return Preconditions.checkNotNull(component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Applies the same null check to the SettingsStore, which six targets receive.
     */
    private SettingsStore settingsStore() {
        return Preconditions.checkNotNull(component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The PixelConverter goes to BaseDialog, ChoiceDialog, AchievementBadge and SearchBar.
     */
    private PixelConverter pixelConverter() {
        return Preconditions.checkNotNull(component.getPixelConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Only BaseNumberPicker asks for the soft keyboard.
     */
    private SoftKeyboard softKeyboard() {
        return Preconditions.checkNotNull(component.getSoftKeyboard(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Unlike the other helpers, this builds a new ImageLoader over the null-checked application
     * context on each call, so AchievementDialog, AchievementBadge and AchievementViewHolder each
     * get their own.
     */
    private ImageLoader imageLoader() {
        return new ImageLoader(Preconditions.checkNotNull(component.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * component must be set before the builder goes to the injector's constructor.
     */
    public static final class ViewInjectorBuilder {
        /**
         * Read once by the injector's constructor; a later assignment here has no effect on an
         * injector already built.
         */
        public AppComponent component;

        // The byte parameter only tells this constructor apart from a no-argument one.
        public ViewInjectorBuilder(byte accessMarker) {
        }
    }
}
