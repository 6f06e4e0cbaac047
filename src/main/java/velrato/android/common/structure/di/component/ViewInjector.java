/*
 * Declares one inject overload for each view, dialog, picker or view holder of the common UI that
 * needs components; a caller passes itself and the implementation writes its fields. Java picks
 * the overload from the argument's static type.
 */
package velrato.android.common.structure.di.component;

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
 * Injects the views of the common UI that ComponentHolder.viewInjector() serves.
 */
public interface ViewInjector {
    /**
     * ViewInjectorImpl gives it both a ColorScheme and a PixelConverter.
     */
    void inject(BaseDialog target);

    void inject(ChoiceDialog target);

    /**
     * It receives a new ImageLoader plus the color scheme.
     */
    void inject(AchievementDialog target);

    /**
     * It gets the color scheme and the SoftKeyboard from the component.
     */
    void inject(BaseNumberPicker target);

    /**
     * It needs an image loader, the color scheme and a pixel converter, which is the most fields
     * of any target here.
     */
    void inject(AchievementBadge target);

    /**
     * It gets an ImageLoader and a new AchievementStore on each call.
     */
    void inject(AchievementViewHolder target);

    void inject(BrandAwareFlatButton target);

    void inject(BrandAwareRaisedButton target);

    void inject(BrandAwareCheckBox target);

    void inject(BrandAwareCircle target);

    /**
     * Unlike BrandAwareCircle, this gets the SettingsStore, not the ColorScheme.
     */
    void inject(BrandAwareCircledCharacter target);

    void inject(BrandAwareEditText target);

    void inject(BrandAwareFabMenu target);

    void inject(BrandAwareImageView target);

    void inject(BrandAwareLoader target);

    /**
     * It gets a PixelConverter and the SettingsStore.
     */
    void inject(SearchBar target);

    /**
     * The status bar, sub header, tab layout and toolbar likewise take the SettingsStore.
     */
    void inject(BrandAwareStatusBar target);

    void inject(BrandAwareSubHeaderView target);

    void inject(BrandAwareSwipeRefreshLayout target);

    void inject(BrandAwareSwitch target);

    void inject(BrandAwareTabLayout target);

    /**
     * Only its text colors field is set, from the ColorScheme.
     */
    void inject(BrandAwareTextView target);

    void inject(BrandAwareToolbar target);
}
