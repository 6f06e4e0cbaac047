/*
 * Shows the home dashboard: a grid of shortcut items, club banners and club branding (logo and
 * background image). Dependencies are injected in onCreate, onViewCreated sets up the grid and
 * attaches the fragment to the presenter, and onResume builds the banner query and starts the
 * presenter's subscriptions. onPause unsubscribes both the banner presenter and the home
 * presenter, so each resume starts fresh. The presenter drives the screen through the
 * CustomHomescreenView callbacks implemented below, such as setItems, setColumns and the color
 * setters.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velrato.android.common.BaseApplication
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.data.db.CursorListMapper
import velrato.android.common.structure.data.db.QueryBuilder
import velrato.android.common.structure.data.db.operations.CursorQueryTask
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.db.banner.BannerTable
import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.extensions.subscribeWithAction
import velrato.android.common.structure.presentation.image.ImageLoader
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter.ItemClickAction
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter.ItemCountFunction
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter.CustomHomescreenPresenter.SyncCallback
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.BannersLoaded
import kotlinx.android.synthetic.main.fragment_custom_home_screen.*
import rx.Single
import rx.functions.Action1
import velrato.android.common.structure.domain.sync.SyncEvents
import velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus
import javax.inject.Inject

class DashboardFragment : Fragment(), CustomHomescreenView, BottomNavigationItem.BottomNavigationItemListener {

    companion object {
        /**
         * Initial column count for both the GridLayoutManager and the spacing decoration;
         * setColumns replaces it on both at runtime.
         */
        private const val spanCount = 2
    }

    /**
     * Kept in a field so setColumns can change its column count together with the layout manager's
     * span count.
     */
    private val itemDecoration = GridSpacingDecoration(spanCount)

    @Inject
    lateinit var presenter: CustomHomescreenPresenter

    @Inject
    lateinit var adapter: CustomHomescreenAdapter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var tagManagerBus: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated and onResume, which read the lateinit fields; reading them
        // earlier throws UninitializedPropertyAccessException.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_custom_home_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        grid.adapter = adapter
        grid.layoutManager = GridLayoutManager(activity, spanCount)
        grid.addItemDecoration(itemDecoration)

        switch_club.setOnClickListener(SwitchClubClickListener())

        // Assigned after the grid is ready, so the presenter calls made in onResume reach a fully
        // set up view.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // Reaches into the banner widget's presenter, view and module so the banner query can be
        // built and run here.
        val bannerPresenter = banners.presenter
        val bannerView = bannerPresenter.view
        val interactor = bannerPresenter.module
        // Stays an empty list when the user is not authenticated, so BannersLoaded still runs but
        // receives no items.
        var bannersSingle: Single<List<BannerItem>> = Single.just(emptyList())
        if (BaseApplication.prefs.isAuthenticated) {
            val repository = interactor.table
            val now = DateTime.now().millis

            // Banners of the primary club (or its superclub) that are not deleted, have an image and are currently valid
            val clubSelection = "  WHERE ${BannerTable.getDeletedColumn()} IS NOT 1 AND ${BannerTable.getImageColumn()} IS NOT NULL AND (${BannerTable.getClubIdColumn()} = ${BaseApplication.prefs.primaryClubId} "
            // Zero or negative means no superclub and the OR clause is left out; for id 42 the
            // club condition becomes "club = primaryId OR club = 42". The closing parenthesis on
            // the next line closes the one opened in clubSelection in both cases.
            val superclubId = BaseApplication.prefs.getLong("primary_club.superclub_id")
            val superclubSelection = if (superclubId > 0) "OR ${BannerTable.getClubIdColumn()} = $superclubId" else ""
            // Both bounds are compared inclusively against the current time in milliseconds, and a
            // NULL bound counts as open-ended.
            var selection = "$clubSelection$superclubSelection) AND (${BannerTable.getValidFromColumn()} IS NULL OR $now >= ${BannerTable.getValidFromColumn()})" +
                    " AND (${BannerTable.getValidUntilColumn()} IS NULL OR $now <= ${BannerTable.getValidUntilColumn()})"
            // Pro accounts do not see upgrade banners. The IS NULL test keeps rows with no URL
            // type, since "!=" against NULL is not true in SQL.
            if (repository.repository.isProAccount) {
                selection += " AND (${BannerTable.getUrlTypeColumn()} IS NULL OR ${BannerTable.getUrlTypeColumn()} != '${BannerTable.URL_TYPE_UPGRADE}')"
            }

            val query = QueryBuilder()
                    .select(
                            BannerTable.getBannerIdColumn(),
                            BannerTable.getTitleColumn(),
                            BannerTable.getImageColumn(),
                            BannerTable.getUrlColumn(),
                            BannerTable.getUrlTypeColumn(),
                            BannerTable.getDescriptionColumn()
                    )
                    .from(BannerTable.getTableName())
                    .append(selection)
                    .orderBy("${BannerTable.getOrderColumn()} DESC")
                    .build()
            // The query result becomes a Single, and each cursor row is mapped to a BannerItem
            // through the repository's mapper.
            bannersSingle = CursorQueryTask(query).query().map(CursorListMapper<BannerItem>(repository.mapper))
        }
        // Added to the banner presenter's subscriptions so the unsubscribe in onPause cancels a
        // load that is still running.
        bannerPresenter.subscriptions.add(subscribeWithAction(bannersSingle.ioToMain(), BannersLoaded(bannerPresenter, bannerView)))

        // Inside run, unqualified names such as view, primaryColor, clubFeatures and subscriptions
        // refer to the presenter's members.
        presenter.run {
            if (BaseApplication.prefs.isAuthenticated) {
                val logoUrl: String = Virtuagym.prefs.getString("primary_club.logo", "")
                // Loads the club logo; an empty preference value leaves the logo view unchanged.
                view.setLabelColor(logoUrl)
            }
            if (BaseApplication.prefs.isAuthenticated) {
                val logoBgUrl: String = Virtuagym.prefs.getString("primary_club.logo_bg", "")
                // The club's primary color is used as the placeholder while the background loads,
                // and on its own when there is no background URL.
                val fallbackDrawable = ColorDrawable(primaryColor.color)
                view.setBackgroundImage(logoBgUrl, fallbackDrawable)
            }

            // Runs whether or not the user is authenticated.
            loadItems()
            if (BaseApplication.prefs.isAuthenticated) {
                // With the club picker enabled, the switch button is shown at once; otherwise the
                // clubs are loaded and ItemCountFunction receives the result.
                if (clubFeatures.isClubPickerEnabled) {
                    view.showGridItems()
                } else {
                    subscriptions.add(subscribeWithAction(clubRepository.loadAll().ioToMain(), ItemCountFunction(this)))
                }
            }

            // Re-subscribed on every resume because onPause unsubscribes the whole set.
            subscriptions.add(SyncEvents.subscribeSyncFinished(SyncCallback(this)))

            subscriptions.add(
                    HomeEventBus.subscribe(
                            ItemClickAction<ShortcutItem>(this) as Action1<ShortcutItem>
                    )
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops the banner rotation before cancelling the banner subscriptions.
        banners.presenter.run {
            stopFlipping()
            subscriptions.unsubscribe()
        }

        presenter.subscriptions.unsubscribe()
    }

    /**
     * These bottom navigation callbacks are deliberately left empty.
     */
    override fun onPositionChanged(position: Int) {}

    override fun onPositionSelected(position: Int) {}

    override fun onTitleChanged(title: String?) {}

    override fun showFullWidthItems() {
        switch_club.visibility = View.GONE
    }

    override fun showGridItems() {
        switch_club.visibility = View.VISIBLE
        // Tints the switch-club icon white whenever grid mode shows it.
        switch_club.setColorFilter(resources.getColor(R.color.white))
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
     * empty one.
     */
    override fun setBackgroundColor2(hexColor: String) {
        grid.setBackgroundColor(Color.parseColor(hexColor))
    }

    override fun setAccentColor(hexColor: String) {
        scrollview.setBackgroundColor(Color.parseColor(hexColor))
    }

    /**
     * Changes the span count and the decoration's columns together, then invalidates the
     * decorations so spacing is recomputed; for example, 3 gives three columns with spacing
     * computed for three.
     */
    override fun setColumns(columns: Int) {
        val layoutManager = grid.layoutManager as GridLayoutManager
        layoutManager.spanCount = columns
        itemDecoration.columns = columns
        grid.invalidateItemDecorations()
    }

    /**
     * Despite the name, this loads the logo image into branding_logo; an empty URL does nothing.
     */
    override fun setLabelColor(logoUrl: String) {
        if (logoUrl.isNotEmpty()) {
            imageLoader.load(logoUrl)
                    .centerCrop()
                    .into(branding_logo)
        }
    }

    /**
     * The fallback drawable is the placeholder while the image loads, and it is set directly when
     * the URL is empty.
     */
    override fun setBackgroundImage(logoBgUrl: String, fallbackDrawable: ColorDrawable) {
        if (!TextUtils.isEmpty(logoBgUrl)) {
            imageLoader.load(logoBgUrl)
                    .centerCrop()
                    .placeholder(fallbackDrawable)
                    .into(branding_bg)
        } else {
            branding_bg.setImageDrawable(fallbackDrawable)
        }
    }

    /**
     * Replaces the adapter's whole list and redraws every item.
     */
    override fun setItems(items: List<ShortcutItem>) {
        adapter.run {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * Opens the club switcher through the presenter's navigator.
     */
    inner class SwitchClubClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            presenter.navigator.openClubSwitcher()
        }
    }

    /**
     * Records a HOME screen analytics event each time the tab is shown.
     */
    override fun onShown() {
        tagManagerBus.trackEvent(ScreenAnalyticsEvent(ScreenEventName.HOME))
    }

    override fun onHidden() {
        // The safe call skips the reset when the view is already gone; otherwise the scroll goes
        // back to the top so the next showing starts there.
        scrollview?.run {
            scrollTo(0, 0)
        }
    }

    /**
     * Adds nothing beyond the superclass behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
