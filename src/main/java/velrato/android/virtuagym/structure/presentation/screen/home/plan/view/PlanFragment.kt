/*
 * Runs the Plan tab of the home screen: a toolbar, a pull-to-refresh layout, four content cards
 * and a floating action menu whose items are dropped by club feature toggles, heart-rate device
 * state and barcode detector availability. Dependencies are injected in onCreate, views are wired
 * in onViewCreated, and the fragment then registers itself as the presenter's view. onResume and
 * onShown call back through that view to reload the cards and start the presenter, and onPause
 * tears that work down again. The presenter's started flag and the fragment's resumed state
 * together decide whether a show triggers a load.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.vision.barcode.BarcodeDetector
import velrato.android.common.structure.extensions.RxExtensionsKt
import velrato.android.common.structure.data.analytics.names.ActionEventName
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.UserProfile
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles
import velrato.android.common.structure.presentation.widget.statusbar.BrandAwareStatusBar
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.library.neohealth.domain.model.pulse.PulseScale
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.HomePlanPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.view.NutritionPlanCard
import rx.Single
import javax.inject.Inject

class PlanFragment : Fragment(), HomePlanPresenter.HomePlanView, BottomNavigationItem.BottomNavigationItemListener {

    @Inject
    lateinit var presenter: HomePlanPresenter

    @Inject
    lateinit var tagManagerBus: AnalyticsTracker

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserProfile

    @Inject
    lateinit var clubFeatures: ClubFeatureToggles

    @Inject
    lateinit var neoHealthGo: NeoHealthGoDevice

    @Inject
    lateinit var neoHealthPulse: PulseScale

    @Inject
    lateinit var accentColor: ColorScheme

    /**
     * Injection must finish here, because onViewCreated reads clubFeatures, the devices and the
     * presenter as soon as the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentFactory.createFragmentComponent(activity)
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_home_plan, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each !! lookup throws if the layout lacks the id, so the layout must keep every id used
        // in this class.
        view.findViewById<BrandAwareToolbar>(R.id.toolbar)!!.setTitle(R.string.plan)

        view.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.setOnRefreshListener {
            // The spinner is cleared only in stopRefreshing, so it keeps spinning until the presenter
            // calls back.
            presenter.syncManager.startSettingsSync()
        }

        // With QR codes disabled, the item is removed at once. Otherwise it stays until the
        // detector check below reports that it cannot run.
        if (!clubFeatures.isQrCodesEnabled) {
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view.findViewById(R.id.menu_item_scan_qr))
        } else {
            // The QR item is only kept when the barcode detector can run on this device
            val detectorSingle = Single.create<Boolean> { subscriber ->
                val detector = BarcodeDetector.Builder(activity).build()
                // The operational flag is read before release, and also returns that value. So the
                // Single emits the flag after the detector has been freed.
                subscriber.onSuccess(detector.isOperational.also { detector.release() })
            }
            // The item is removed only when the check emits false. Until then the QR item is
            // visible and keeps its click listener.
            RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(detectorSingle)) {
                if (!it) {
                    view!!.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view!!.findViewById(R.id.menu_item_scan_qr))
                }
            }
        }

        // The heart-rate item is removed only when neither the Go device nor the pulse scale is
        // valid. One valid device keeps it.
        if (!neoHealthPulse.isValid && !neoHealthGo.isValid) {
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view.findViewById(R.id.menu_item_heart_rate))
        }
        if (!clubFeatures.isProgressTrackerEnabled) {
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view.findViewById(R.id.menu_item_progress))
        }
        if (!Virtuagym.hasPlanFeatures()) {
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view.findViewById(R.id.menu_item_workout))
        }
        if (!clubFeatures.isActivityCalendarEnabled) {
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.removeMenuButton(view.findViewById(R.id.menu_item_exercise))
        }
        // The toggle listener receives true when the menu opens and false when it closes, so only
        // openings are tracked.
        view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.setOnMenuToggleListener {
            if (it) {
                tagManagerBus.trackEvent(ActionAnalyticsEvent(ActionEventName.MENU_FAB_BUTTON, "Plus button"))
            }
        }

        // The colors are applied again in onResume.
        applyFabColors()
        view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.setClosedOnTouchOutside(true)

        // Items removed above are no longer found, so the safe calls skip their listeners. Each
        // handler tracks the item's label, closes the menu with animation and then navigates.
        view.findViewById<FloatingActionButton>(R.id.menu_item_scan_qr)?.setOnClickListener { fabItem ->
            trackFabItem(fabItem as FloatingActionButton)
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.close(true)
            navigator.openQrCapture()
        }
        view.findViewById<FloatingActionButton>(R.id.menu_item_heart_rate)?.setOnClickListener { fabItem ->
            trackFabItem(fabItem as FloatingActionButton)
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.close(true)
            openNextScreen()
        }
        view.findViewById<FloatingActionButton>(R.id.menu_item_progress)?.setOnClickListener { fabItem ->
            trackFabItem(fabItem as FloatingActionButton)
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.close(true)
            navigator.openProgressTracker(false, false)
        }
        view.findViewById<FloatingActionButton>(R.id.menu_item_workout)?.setOnClickListener { fabItem ->
            trackFabItem(fabItem as FloatingActionButton)
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.close(true)
            // The workout overview and the browser below both open at the current time taken when
            // the item is tapped.
            navigator.openWorkoutOverview(DateTime.now())
        }
        view.findViewById<FloatingActionButton>(R.id.menu_item_exercise)?.setOnClickListener { fabItem ->
            trackFabItem(fabItem as FloatingActionButton)
            view.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.close(true)
            navigator.openBrowser(DateTime.now())
        }

        // This is set last, and onResume and onShown both call refreshCards through
        // presenter.view, so it must be assigned before either runs.
        presenter.view = this
    }

    /**
     * The measurement screen opens only when the Go device is valid and either device has a MAC
     * address. For example, an invalid Go device with a paired pulse scale fails the first test
     * and goes to the connection overview.
     */
    private fun openNextScreen() {
        if (neoHealthGo.isValid && (neoHealthGo.hasMacAddress() || neoHealthPulse.hasMacAddress())) {
            navigator.openHeartRateMeasure()
        } else {
            navigator.openConnectionOverview()
        }
    }

    override fun onResume() {
        super.onResume()

        // presenter.view is this fragment, so this runs refreshCards below before the presenter
        // refreshes and subscribes.
        presenter.view.refreshCards()
        presenter.refresh()
        presenter.subscribe()
        applyFabColors()
    }

    /**
     * Each card reloads its own content. This runs on every resume and on the first show of an
     * unstarted presenter.
     */
    override fun refreshCards() {
        view!!.findViewById<UpcomingActivitiesCard>(R.id.upcoming_activities_card)!!.refreshCard()
        view!!.findViewById<NutritionPlanCard>(R.id.nutrition_plan_card)!!.refreshCard()
        view!!.findViewById<CurrentWorkoutPlanCard>(R.id.current_workout_card)!!.showContent()
        view!!.findViewById<ChallengeCard>(R.id.challenge_card)!!.reload()
    }

    override fun onPause() {
        // Teardown happens before super.onPause. It drops the presenter's subscriptions and clears
        // any running spinner, so none is left spinning across a pause.
        presenter.subscriptions.clear()
        presenter.view.stopRefreshing()

        view!!.findViewById<UpcomingActivitiesCard>(R.id.upcoming_activities_card)!!.stopConfetti()
        // The nutrition card's presenter subscriptions are unsubscribed, not just cleared as the
        // fragment presenter's are.
        view!!.findViewById<NutritionPlanCard>(R.id.nutrition_plan_card)!!.presenter.subscriptions.unsubscribe()
        view!!.findViewById<CurrentWorkoutPlanCard>(R.id.current_workout_card)!!.onOverflowOptionSelected()
        view!!.findViewById<ChallengeCard>(R.id.challenge_card)!!.detachPresenter()

        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The normal and pressed colors are both set to the same accent color, so the menu button
     * keeps one color when pressed.
     */
    private fun applyFabColors() {
        view!!.findViewById<FloatingActionMenu>(R.id.fab_menu)!!.apply {
            setMenuButtonColorNormal(accentColor.color)
            setMenuButtonColorPressed(accentColor.color)
        }
    }

    /**
     * The three navigation callbacks below are intentionally empty. The tab reacts only through
     * onShown and onHidden.
     */
    override fun onTitleChanged(title: String?) {
        // do nothing
    }

    override fun onPositionSelected(position: Int) {
        // do nothing
    }

    override fun onPositionChanged(position: Int) {
        // do nothing
    }

    /**
     * This is the only place the pull-to-refresh spinner is turned off. The presenter calls it,
     * and onPause calls it too.
     */
    override fun stopRefreshing() {
        view!!.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.setRefreshing(false)
    }

    /**
     * The button's label text becomes the event label, so the visible label decides how each item
     * is reported.
     */
    fun trackFabItem(fabItem: FloatingActionButton) {
        val labelText = fabItem.labelText
        tagManagerBus.trackEvent(ActionAnalyticsEvent(ActionEventName.MENU_FAB_ITEM, labelText))
    }

    override fun onShown() {
        // The initial load runs only while the presenter is not started. The flag is set below, so
        // later shows skip it, but the screen event is tracked on every show. A resumed tab was
        // already loaded by onResume.
        if (!presenter.started && !isResumed) {
            presenter.view.refreshCards()
            presenter.refresh()
            presenter.subscribe()
        }

        presenter.analytics.trackEvent(ScreenAnalyticsEvent(ScreenEventName.PLAN))

        presenter.started = true

        // The brand is applied to the status bar on every show, not only on the first one.
        view!!.findViewById<BrandAwareStatusBar>(R.id.status_bar)!!.applyBrand()
    }

    /**
     * Each hide scrolls the content back to the top. The safe calls make this a no-op when the
     * view has not been created or is already gone.
     */
    override fun onHidden() {
        view?.findViewById<NestedScrollView>(R.id.scrollview)?.scrollTo(0, 0)
    }
}
