/*
 * Fragment for the performance tab: it shows four progress cards and a floating action menu whose
 * items are removed according to club feature toggles, plan features, heart rate device state and
 * whether barcode scanning works on the device. onCreate injects the dependencies. onViewCreated
 * wires the menu, hooks pull-to-refresh to a background sync and then registers itself as the
 * presenter's view. onResume refreshes the cards and starts the presenter's refresh and
 * subscriptions, and onPause clears them. presenter.started is shared with onShown so the first
 * display of the tab does not load the cards a second time.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.performance.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.vision.barcode.BarcodeDetector

import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.extensions.subscribeSingle
import velrato.android.common.structure.data.analytics.names.ActionEventName
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.UserProfile
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles
import velrato.android.library.neohealth.domain.model.pulse.PulseScale
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.home.performance.presenter.HomeProgressPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_home_progress.*

import rx.Single

class HomeProgressFragment : Fragment(), HomeProgressPresenter.HomeProgressView,
    BottomNavigationItem.BottomNavigationItemListener {

    @Inject
    lateinit var presenter: HomeProgressPresenter
    @Inject
    lateinit var mTagManagerBus: AnalyticsTracker
    @Inject
    lateinit var mNavigator: Navigator
    @Inject
    lateinit var appSettings: UserProfile
    @Inject
    lateinit var mClubFeatures: ClubFeatureToggles
    @Inject
    lateinit var mNeoHealthGo: NeoHealthGoDevice
    @Inject
    lateinit var mNeoHealthPulse: PulseScale
    @Inject
    lateinit var mAccentColor: ColorScheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onViewCreated touches any lateinit field; reading one
        // earlier throws UninitializedPropertyAccessException.
        injectDependencies()
    }

    private fun injectDependencies() {
        // The component is built from the hosting activity, so the fragment must already be
        // attached.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_refresh.setOnRefreshListener {
            // A pull starts a background sync; the spinner is switched off later through
            // stopRefreshing.
            presenter.syncManager.startFromBackgroundSync()
        }
        toolbar.setTitle(R.string.performance)

        if (!mClubFeatures.isQrCodesEnabled()) {
            fab_menu.removeMenuButton(menu_item_scan_qr)
        } else {
            // The QR item depends on whether the barcode detector is operational on this device
            Single.create<Boolean> {
                // The detector is built only to read isOperational; `also` releases it right after
                // the read, so only the boolean is emitted.
                val barcodeDetector = BarcodeDetector.Builder(activity).build()
                it.onSuccess(barcodeDetector.isOperational.also { barcodeDetector.release() })
            }.ioToMain().subscribeSingle {
                // The QR item is removed from fab_menu only when the detector reports it is not
                // operational; until the check finishes the item is left as it is.
                if (!it) {
                    fab_menu.removeMenuButton(menu_item_scan_qr)
                }
            }
        }

        // The heart rate item stays if either device is valid, e.g. a valid pulse scale with an
        // invalid Go device keeps it.
        if (!mNeoHealthPulse.isValid && !mNeoHealthGo.isValid) {
            fab_menu.removeMenuButton(menu_item_heart_rate)
        }

        if (!mClubFeatures.isProgressTrackerEnabled()) {
            fab_menu.removeMenuButton(menu_item_progress)
        }

        if (!Virtuagym.hasPlanFeatures()) {
            fab_menu.removeMenuButton(menu_item_workout)
        }

        if (!mClubFeatures.isActivityCalendarEnabled()) {
            fab_menu.removeMenuButton(menu_item_exercise)
        }

        // Only opening the menu (it == true) is tracked; closing it sends no event.
        fab_menu.setOnMenuToggleListener {
            if (it) {
                mTagManagerBus.trackEvent(
                    ActionAnalyticsEvent(
                        ActionEventName.MENU_FAB_BUTTON,
                        "Plus button"
                    )
                )
            }
        }

        // Colors are applied again in onResume, so an accent color that changed while paused is
        // picked up.
        updateFabColors()

        fab_menu.setClosedOnTouchOutside(true)

        menu_item_scan_qr.setOnClickListener {
            // Each item logs its click first, then closes the menu with animation, then navigates;
            // the cast throws if the clicked view is not a FloatingActionButton.
            trackFabItemClick(it as FloatingActionButton)
            fab_menu.close(true)
            mNavigator.openQrCapture()
        }

        menu_item_heart_rate.setOnClickListener {
            trackFabItemClick(it as FloatingActionButton)
            fab_menu.close(true)
            // The heart rate item leads to one of two screens, chosen by openDeviceScreen.
            openDeviceScreen()
        }

        menu_item_progress.setOnClickListener {
            trackFabItemClick(it as FloatingActionButton)
            fab_menu.close(true)
            mNavigator.openProgressTracker(false, false)
        }

        menu_item_workout.setOnClickListener {
            trackFabItemClick(it as FloatingActionButton)
            fab_menu.close(true)
            mNavigator.openWorkoutOverview(DateTime.now())
        }

        menu_item_exercise.setOnClickListener {
            trackFabItemClick(it as FloatingActionButton)
            fab_menu.close(true)
            mNavigator.openBrowser(DateTime.now())
        }

        // Assigned last, once the views are wired; onResume and onShown reach the cards through
        // presenter.view, so they depend on this assignment.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        history_card.refreshCard()
        progress_card.refreshCard()
        statistics_card.refreshCard()
        body_composition_card.refreshCard()

        // Same as calling refreshCards() directly, because presenter.view is this fragment.
        presenter.view.refreshCards()
        presenter.refresh()
        presenter.subscribe()

        updateFabColors()
    }

    override fun refreshCards() {
        history_card.refreshIfVisible()
        progress_card.refreshIfAllowed()
        statistics_card.refresh()
        body_composition_card.refreshIfVisible()
    }

    override fun onPause() {
        // This ends the event bus subscriptions made in presenter.refresh and presenter.subscribe
        // during onResume. Cleared, not unsubscribed, so the next onResume can add to it again.
        presenter.subscriptions.clear()

        // Resets the spinner so a pull in progress does not keep spinning after the pause.
        presenter.view.stopRefreshing()
        history_card.refresh()
        progress_card.onDetach()
        body_composition_card.refresh()

        super.onPause()
    }

    private fun updateFabColors() {
        fab_menu.setMenuButtonColorNormal(mAccentColor.getColor())
        fab_menu.setMenuButtonColorPressed(mAccentColor.getColor())
    }

    fun trackFabItemClick(fabItem: FloatingActionButton) {
        // Every item sends the same event name, so the label text is what tells the items apart.
        val labelText = fabItem.labelText
        mTagManagerBus.trackEvent(
            ActionAnalyticsEvent(
                ActionEventName.MENU_FAB_ITEM,
                labelText
            )
        )
    }

    override fun stopRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    override fun onShown() {
        // Load the cards only the first time the tab is shown, unless onResume has already loaded them
        if (!presenter.started && !isResumed) {
            presenter.view.refreshCards()
            presenter.refresh()
            presenter.subscribe()
        }
        presenter.analytics.trackEvent(ScreenAnalyticsEvent(ScreenEventName.PERFORMANCE))
        // Set after tracking, so every later show skips the loading block but still sends the
        // screen event.
        presenter.started = true
        status_bar.applyBrand()
    }

    override fun onHidden() {
        // The safe call skips the scroll when the synthetic lookup gives null, for example when
        // there is no view.
        scrollview?.scrollTo(0, 0)
    }

    private fun openDeviceScreen() {
        // The measure screen opens only for a valid device with a stored MAC address; a valid Go
        // device without an address leads to the connection overview.
        if ((mNeoHealthGo.isValid && mNeoHealthGo.hasMacAddress()) || (mNeoHealthPulse.isValid && mNeoHealthPulse.hasMacAddress())) {
            mNavigator.openHeartRateMeasure()
        } else {
            mNavigator.openConnectionOverview()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The bottom navigation callbacks are left empty; the tab reacts only through onShown and
     * onHidden.
     */
    override fun onPositionChanged(position: Int) {
    }

    override fun onTitleChanged(title: String) {
    }

    override fun onPositionSelected(position: Int) {
    }

    companion object
}
