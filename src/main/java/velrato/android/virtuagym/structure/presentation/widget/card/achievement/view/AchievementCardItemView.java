/*
 * One tappable achievement entry in the card: it inflates its layout into itself, has its fields
 * injected by the view component, and holds the achievement it shows. ClickListener sends that
 * achievement on the static AchievementBus, and child views are found by id through a lazily built
 * cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

import java.util.HashMap;

public final class AchievementCardItemView extends LinearLayout {

    public AchievementBus bus;

    public Achievement achievement;

    /**
     * Maps boxed view ids to the child views found for them; created on first lookup.
     */
    private HashMap viewCache;

    public final AchievementBus getBus() {
        return this.bus;
    }

    public final void setBus(AchievementBus bus) {
        this.bus = bus;
    }

    public final Achievement getAchievement() {
        return this.achievement;
    }

    public final void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    public AchievementCardItemView(Context context) {
        super(context);
        this.injectDependencies();
    }

    public AchievementCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.injectDependencies();
    }

    private final void injectDependencies() {
        // The layout is inflated with this view as its parent, so its children become children of
        // this item before injection runs.
        View.inflate(getContext(), R.layout.widget_achievement_card_item, this);
        ComponentFactory.createViewComponent(this).inject(this);
    }

    /* Looks up a child view by id and keeps it for later lookups */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss, including an id whose earlier lookup returned null, falls back to findViewById
        // and stores that result.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Publishes the item's achievement on the bus; the card's presenter shows it and marks it
     * viewed.
     */
    public static final class ClickListener implements View.OnClickListener {
        private final AchievementCardItemView itemView;

        public ClickListener(AchievementCardItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            // Publishes whatever achievement is set at click time, which may be null if
            // setAchievement was never called.
            AchievementBus.publish(itemView.achievement);
        }
    }
}
