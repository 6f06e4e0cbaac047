/*
 * Shows a body composition summary on a dashboard card: up to three metrics with colored circles,
 * a weight with unit, an animated body water circle and a selectable chart. The card is hidden
 * when the club's progress tracker is off. initViews injects the dependencies. onCardReady then
 * sets the title, the bottom action, the content layout and the presenter's view, and each
 * onCardUpdated subscribes the presenter. The BodyCompositionView callbacks fill the layout; those
 * for elements the card does not show are empty.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view

import android.animation.ValueAnimator
import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import velrato.app.resources.ui.Ids.ViewIds
import velrato.android.common.BaseApplication
import velrato.android.common.structure.domain.UserProfile
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles
import velrato.android.common.structure.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionView
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionChart
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionChartListener
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard
import velrato.android.virtuagym.structure.presentation.widget.circle.CircleView
import javax.inject.Inject

class BodyCompositionCard : BaseCard, BodyCompositionView {

    /**
     * These fields are lateinit and filled by initViews; reading one before injection, for example
     * in onCardReady or isPromotionEnabled, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: BodyCompositionPresenter
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var clubFeatures: ClubFeatureToggles
    @Inject
    lateinit var userDetails: UserProfile

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onCardReady() {
        // Returns before setView, so with the tracker off the presenter is never given this card.
        if (!clubFeatures.isProgressTrackerEnabled) {
            visibility = GONE
            return
        }
        val title = resources.getString(R.string.body_composition_tab)
        setTitle(title)

        // This sets the bottom action label and also the click handling for the whole card.
        setBottomActionBarTitle(resources.getString(R.string.body_composition_card_show_details))

        val view = View.inflate(context, R.layout.widget_body_composition_card, null)
        setContentView(view)

        // Done last so the content layout is in place before the presenter can reach this card.
        presenter.setView(this)
    }

    override fun initViews() {
        ComponentFactory.createViewComponent(this).inject(this)
    }

    override fun isPromotionEnabled(): Boolean {
        // True only when the tracker is enabled and the user is either not authenticated or not a
        // club owner; an authenticated club owner gets false, and so does anyone while the tracker
        // is off.
        return clubFeatures.isProgressTrackerEnabled && (!BaseApplication.prefs.isAuthenticated() || !userDetails.isClubOwner())
    }

    override fun onCardUpdated() {
        // Each card update subscribes the presenter again; refresh is the only place here that
        // unsubscribes it.
        presenter.subscribe()
    }

    /**
     * These callbacks are empty because the card has no highlight, callout, info text or water
     * caption, so calls to them have no effect here.
     */
    override fun hideChart() {}

    override fun hideWaterCircle() {}

    override fun hideInfoText() {}

    override fun showInfoText() {}

    override fun clearWaterCaption() {}

    override fun hideCallOut() {}

    override fun showBodyWaterCaption(weight: Float) {}

    override fun showCallOutAt(min: Float, max: Float) {}

    override fun setHighlightDescription(date: String) {}

    override fun setHighlightValue(value: String) {}

    override fun fitWaterCircle() {}

    fun setBottomActionBarTitle(label: String) {
        val actionClickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                navigator.openProgressTrackerDefault()
            }
        }

        // The card id comes from the base card layout; the same listener opens the progress
        // tracker from a tap anywhere on the card or on the bottom action.
        val cardView = findViewById<CardView>(ViewIds.card)!!
        cardView.setOnClickListener(actionClickListener)
        setBottomAction(label, actionClickListener)
    }

    fun refresh() {
        // Only unsubscribes the presenter; reloading goes through refreshIfVisible.
        presenter.unsubscribe()
    }

    override fun showChart(data: List<BodyCompositionDataPoint>) {
        // The data points are set before the listener. Selecting a point passes the entry and its
        // screen position to the presenter, and clearing the selection clears the highlight.
        findViewById<BodyCompositionChart>(ViewIds.chart)!!.setDataPoints(data)
        findViewById<BodyCompositionChart>(ViewIds.chart)!!.listener = object : BodyCompositionChartListener{
            override fun onValueSelected(e: Entry, position: FloatArray) {
                presenter.onValueSelected(e, position)
            }

            override fun onNothingSelected() {
                presenter.clearHighlight()
            }
        }
    }

    override fun showEntries(listData: MutableList<BodyCompositionItem>) {
        // Tissue is not shown on the card
        var iterator = listData.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key.equals("tissue")) {
                iterator.remove()
            }
        }

        // Only the first three metrics have a slot in the card layout
        var index = 0
        // Example: the keys fat, tissue, muscle_perc, bonemass_percent become fat, muscle_perc,
        // bonemass_percent after the removal above and fill slots 1 to 3 in that order; a fourth
        // entry still advances index but is skipped.
        listData.forEach {
            if (index<3){
                // The three known keys get the card's short labels; any other key keeps the item's
                // own name.
                var label = it.name
                if(it.key.equals("bonemass_percent")){
                  label = resources.getString(R.string.body_composition_card_bone)
                }
                if(it.key.equals("muscle_perc")){
                    label = resources.getString(R.string.body_composition_card_muscle)
                }
                if(it.key.equals("fat")){
                    label = resources.getString(R.string.body_composition_card_fat)
                }

                when (index){
                    0 -> {
                        findViewById<CircleView>(ViewIds.circle1)!!.setFillColor(it.color)
                        findViewById<TextView>(ViewIds.percentage1)!!.text = it.value
                        findViewById<TextView>(ViewIds.bodymetric1)!!.text = label
                    }
                    1 -> {
                        findViewById<CircleView>(ViewIds.circle2)!!.setFillColor(it.color)
                        findViewById<TextView>(ViewIds.percentage2)!!.text = it.value
                        findViewById<TextView>(ViewIds.bodymetric2)!!.text = label
                    }
                    2 -> {
                        findViewById<CircleView>(ViewIds.circle3)!!.setFillColor(it.color)
                        findViewById<TextView>(ViewIds.percentage3)!!.text = it.value
                        findViewById<TextView>(ViewIds.bodymetric3)!!.text = label
                    }
                }
            }
            index++
        }

    }

    override fun showBodyWaterCircle(percent: Float) {
        findViewById<PercentageCircle>(ViewIds.water)!!.setShowFluid(true)
        // The circle fades from alpha 0 to 1 over 600 ms while it animates its fill to the rounded
        // percent, so 57.5 becomes 58.
        val animator = ValueAnimator.ofFloat(0f,1f)
        animator.duration = 600
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                findViewById<PercentageCircle>(ViewIds.water)!!.alpha = animation.animatedValue as Float
            }
        })
        animator.start()
        findViewById<PercentageCircle>(ViewIds.water)!!.animateToPercentage(Math.round(percent))
    }

    override fun setWeightText(weightText: String) {
        // The text is split on single spaces. "72.5 kg" puts 72.5 in the weight view and kg in the
        // unit view; with no space the unit view keeps its previous text, and any parts after the
        // second are dropped.
        var text = weightText.split(" ")
        findViewById<PercentageCircle>(ViewIds.water)!!.setText("")
        findViewById<TextView>(ViewIds.weight)!!.text = text[0]
        if (text.size>1){
            findViewById<TextView>(ViewIds.unit)!!.text = text[1]
        }

    }

    fun refreshIfVisible() {
        // Data is reloaded only when the card qualifies for promotion.
        // A card hidden until a sync turned the tracker on is set up first, as refreshCard does.
        if (isPromotionEnabled()) {
            if (findCachedViewById(R.id.card).visibility != VISIBLE) refreshCard()
            // Runs whenever promotion is enabled, whether or not refreshCard ran above.
            presenter.onDataUpdated()
        }
    }


}
