package velrato.android.common.structure.di.component;

import velrato.android.common.structure.presentation.screen.achievement.view.AchievementViewHolder;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;

/**
 * Injects the views of the common UI that ComponentHolder.builder() serves.
 */
public interface ViewInjector {
    void inject(AchievementViewHolder target);

    void inject(BrandAwareEditText target);
}
