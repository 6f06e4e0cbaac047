/*
 * Declares the call that fills an AchievementActivity's injected fields.
 */
package velrato.android.common.structure.di.component;

import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;

public interface AchievementActivityInjector {
    void inject(AchievementActivity achievementActivity);
}
