package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import velrato.app.resources.ui.Ids.ViewIds
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.domain.model.achievement.Achievement
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircle
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.OnAchievementAction
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.SyncRefreshListener
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus
import velrato.android.common.structure.domain.sync.SyncEvents
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard
import javax.inject.Inject

class AchievementCard : BaseCard, AchievementCardView {
    @Inject
    lateinit var mPresenter: AchievementCardPresenter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun showAchievements(achievements: MutableList<Achievement>) {
        // The card shows at most four achievements
        val lastIndex = if (achievements.size > 3) {
            3
        } else {
            achievements.size - 1
        }

        for (i in 0..lastIndex) {
            // The container must hold at least four children, each an AchievementCardItemView, or
            // the cast or the child lookup fails.
            val achievementView = this.findViewById<LinearLayout>(ViewIds.achievements).getChildAt(
                    i) as AchievementCardItemView

            achievementView.achievement = achievements[i]
            achievementView.setOnClickListener(AchievementCardItemView.ClickListener(achievementView))

            val badge = achievementView.findViewById<AchievementBadge>(ViewIds.badge)
            badge.bindAchievement(achievementView.achievement)

            val achievementName = achievementView.findViewById<TextView>(ViewIds.achievement_name)
            achievementName.text = achievementView.achievement.name

            // Both branches set visibility because the same child views are bound again on each
            // call, so a previously shown indicator must be hidden explicitly.
            if (achievementView.achievement.hasNewUnlock()) {
                achievementView.findViewById<BrandAwareCircle>(ViewIds.new_indicator).visibility = View.VISIBLE
            } else {
                achievementView.findViewById<BrandAwareCircle>(ViewIds.new_indicator).visibility = View.GONE
            }
        }
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun showEmpty() {
        visibility = GONE
    }

    override fun showAchievement(achievement: Achievement) {
        AchievementDialog(context, achievement).show()
    }

    override fun initViews() {
        ComponentFactory.createViewComponent(this).inject(this)
    }

    override fun isPromotionEnabled(): Boolean {
        return true
    }

    override fun onCardReady() {
        // The bottom action and the title share this listener, so both track the overview event
        // before navigating.
        val actionClickListener = object : OnClickListener {
            override fun onClick(v: View) {
                mPresenter.repository.trackEvent(ScreenAnalyticsEvent(ScreenEventName.ACHIEVEMENT_OVERVIEW))
                mPresenter.router.openAchievementDefault()
            }
        }

        // The content is inflated before the presenter gets this view, so the later
        // showAchievements call can find the achievements container.
        val view = View.inflate(context, R.layout.widget_achievements, null)
        setContentView(view)

        val actionLabel = resources.getString(R.string.show_all)
        setBottomAction(actionLabel, actionClickListener)
        setTitleClickListener(actionClickListener)

        // Must be set before showEmpty or refresh, which both reach the card through
        // mPresenter.view.
        mPresenter.view = this@AchievementCard

        // When the activity calendar is off, the card is hidden and no subscriptions are added, so
        // refresh never runs.
        if (!mPresenter.currentClub.isActivityCalendarEnabled) {
            mPresenter.view.showEmpty()
            return
        }

        // These subscriptions are kept in the presenter's collection, which onDetachedFromWindow
        // acts on.
        mPresenter.subscriptions.add(SyncEvents.subscribeSyncFinished(SyncRefreshListener(mPresenter)))
        mPresenter.subscriptions.add(AchievementBus.subscribe(OnAchievementAction(mPresenter)))

        mPresenter.refresh()
    }

    override fun onCardUpdated() {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.subscriptions.clear()
    }
}
