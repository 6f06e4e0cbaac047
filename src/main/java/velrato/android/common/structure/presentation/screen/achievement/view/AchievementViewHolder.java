/*
 * Holds the badge and name views of one grid item and the achievement bound to it, which
 * AchievementAdapter sets on each bind. Its constructor looks up the child views and then runs
 * view injection.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.library.base.R;

public final class AchievementViewHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on each bind; the click listener publishes this field's value at click time.
     */
    Achievement achievement;

    public ImageLoader imageLoader;

    /**
     * publish on AchievementStore is static, so calls through this field go to the one shared
     * subject whatever instance it holds.
     */
    public AchievementStore bus;

    final AchievementBadge badge;

    TextView nameView;

    public AchievementViewHolder(View view) {
        super(view);
        badge = view.findViewById(R.id.badge);
        nameView = view.findViewById(R.id.ach_name);
        // Injection sets imageLoader and bus. The bus must be set before any click publishes through
        // it.
        ComponentHolder.viewInjector().inject(this);
    }
}
