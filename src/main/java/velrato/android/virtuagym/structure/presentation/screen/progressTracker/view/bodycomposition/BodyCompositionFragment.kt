/*
 * Draws a body composition summary: a pie chart with a percentage circle for body water at its
 * centre, a list of entries and a callout for the selected slice. The presenter is injected from
 * the progress tracker component, gets this view in onViewCreated and is subscribed only between
 * onResume and onPause. It then drives the screen through the BodyCompositionView methods. Chart
 * selections go back to the presenter, which answers with the callout methods. Most methods look
 * up their widget with view!!, so they must run while the view exists, after onCreateView and
 * before onDestroyView.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import velrato.app.ui.resources.AppResources.ViewIds
import velrato.android.common.structure.presentation.progresstracker.view.graph.CallOut
import velrato.android.common.structure.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionChart
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionChartListener
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list.BodyCompositionListAdapter
import java.util.Locale
import javax.inject.Inject

class BodyCompositionFragment : Fragment(), BodyCompositionView {

    @Inject
    lateinit var mPresenter: BodyCompositionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component comes from ProgressTrackerFragment for the host activity, and mPresenter
        // must be filled before onViewCreated uses it.
        ProgressTrackerFragment.getComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_body_composition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set here, before the subscribe in onResume, so the presenter already has a
        // target when data arrives.
        mPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribe in onResume, so presenter updates stop while the fragment is
        // paused.
        mPresenter.unsubscribe()
    }

    override fun fitWaterCircle() {
        // Fit the water circle inside the chart.
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        // The diameter is truncated and then reduced by 10, so a chart diameter of 300.7 gives a
        // circle of 290.
        waterProgressIndicator.setDiameter(view!!.findViewById<BodyCompositionChart>(ViewIds.chart)!!.diameter.toInt() - 10)
    }

    override fun showChart(pieChartItems: List<BodyCompositionDataPoint>) {
        val chart = view!!.findViewById<BodyCompositionChart>(ViewIds.chart)!!
        chart.visibility = VISIBLE
        // Alpha is reset because hideChart only sets alpha to 0 and leaves the chart VISIBLE.
        chart.alpha = 1f
        chart.setDataPoints(pieChartItems)
        // The listener is replaced on each call, and it forwards the selected entry with its
        // position on screen to the presenter.
        chart.setListener(object : BodyCompositionChartListener {
            override fun onValueSelected(e: Entry, position: FloatArray) {
                mPresenter.onValueSelected(e, position)
            }

            override fun onNothingSelected() {
                mPresenter.clearHighlight()
            }
        })
    }

    override fun showEntries(listData: List<BodyCompositionItem>) {
        val overviewList = view!!.findViewById<RecyclerView>(ViewIds.list)!!
        overviewList.layoutManager = LinearLayoutManager(context)
        // A new layout manager and adapter are created on each call, and nested scrolling is
        // turned off so the list does not take part in nested scrolling with a parent.
        overviewList.adapter = BodyCompositionListAdapter(listData)
        overviewList.isNestedScrollingEnabled = false
    }

    override fun showBodyWaterCircle(bodyWater: Float) {
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        waterProgressIndicator.visibility = VISIBLE
        waterProgressIndicator.setShowFluid(true)

        // Fade the water circle in.
        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        anim.duration = 600
        // The circle is looked up again with ?., so if the view is destroyed during the 600 ms
        // fade, the updates are skipped instead of throwing.
        anim.addUpdateListener { animation ->
            view?.findViewById<PercentageCircle>(ViewIds.water)?.alpha = animation.animatedValue as Float
        }
        anim.start()

        // The percentage is rounded to an integer, so 57.5 gives 58 and 57.4 gives 57.
        waterProgressIndicator.animateToPercentage(Math.round(bodyWater))
    }

    override fun showBodyWaterCaption(bodyWater: Float) {
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        // The value is shown with one decimal in the default locale, followed by a literal percent
        // sign from %% and the water string, so 57.46 gives 57.5, or 57,5 where the locale uses a
        // comma.
        waterProgressIndicator.setCaption(String.format(Locale.getDefault(), "%.1f %% %s", bodyWater, getString(R.string.water)))
        // Uses the same fixed text colour as setWeightText.
        waterProgressIndicator.setTextColor(Color.parseColor("#006AFF"))
    }

    override fun clearWaterCaption() {
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        // Only the caption is emptied, and the circle stays visible.
        waterProgressIndicator.setCaption("")
    }

    override fun setWeightText(weightText: String) {
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        waterProgressIndicator.setText(weightText)
        waterProgressIndicator.setTextColor(Color.parseColor("#006AFF"))
    }

    override fun showCallOutAt(x: Float, y: Float) {
        val callOut = view!!.findViewById<CallOut>(ViewIds.callout)!!
        // The position is set from x and y before show, so the callout appears in place.
        callOut.showAt(x, y)
        callOut.show()
    }

    override fun setHighlightValue(value: String) {
        val callOut = view!!.findViewById<CallOut>(ViewIds.callout)!!
        // The presenter supplies the ready-formatted text, and the value and the date fill the two
        // lines of the same callout.
        callOut.setPrimaryValue(value)
    }

    override fun setHighlightDescription(date: String) {
        val callOut = view!!.findViewById<CallOut>(ViewIds.callout)!!
        callOut.setSecondaryValue(date)
    }

    override fun hideCallOut() {
        val callOut = view!!.findViewById<CallOut>(ViewIds.callout)!!
        callOut.hide()
    }

    override fun hideInfoText() {
        val emptyStateTextView = view!!.findViewById<TextView>(ViewIds.info)!!
        // Uses GONE, so the info text takes no space while hidden.
        emptyStateTextView.visibility = GONE
    }

    override fun showInfoText() {
        val emptyStateTextView = view!!.findViewById<TextView>(ViewIds.info)!!
        emptyStateTextView.visibility = VISIBLE
    }

    override fun hideChart() {
        val chart = view!!.findViewById<BodyCompositionChart>(ViewIds.chart)!!
        // Only alpha is changed, so the chart keeps its place in the layout, and showChart
        // restores it to 1.
        chart.alpha = 0f
    }

    override fun hideWaterCircle() {
        val waterProgressIndicator = view!!.findViewById<PercentageCircle>(ViewIds.water)!!
        // The circle is left invisible and at 0 %, so a later showBodyWaterCircle fades it in from
        // alpha 0 and fills it from empty.
        waterProgressIndicator.alpha = 0f

        waterProgressIndicator.animateToPercentage(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
