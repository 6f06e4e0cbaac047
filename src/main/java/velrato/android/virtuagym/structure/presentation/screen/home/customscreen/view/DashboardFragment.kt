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
import velrato.android.common.structure.data.db.CursorToEntitiesFunction
import velrato.android.common.structure.data.db.QueryBuilder
import velrato.android.common.structure.data.db.operations.SelectDatabaseOperation
import velrato.android.common.structure.data.units.Timestamp
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.ClubBannerTable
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
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.model.ClubBanner
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerPresenter.BannersLoaded
import kotlinx.android.synthetic.main.fragment_custom_home_screen.*
import rx.Single
import javax.inject.Inject

class DashboardFragment : Fragment(), CustomHomescreenView, BottomNavigationItem.BottomNavigationItemListener {

    companion object {
        private const val spanCount = 2
    }

    /**
     * One decoration instance is kept so setColumns can change its column count in place instead
     * of adding another.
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
        // Injection happens here, before onViewCreated reads adapter and presenter.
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

        // The view is handed to the presenter only after the grid is configured, so presenter
        // calls find it ready.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        val bannerPresenter = banners.presenter
        val bannerView = bannerPresenter.view
        val interactor = bannerPresenter.retrieveInteractor
        // Logged-out users get an empty list, so BannersLoaded still runs and the banner view
        // receives no banners.
        var bannersSingle: Single<List<ClubBanner>> = Single.just(emptyList())
        if (interactor.userdetails.isLoggedIn()) {
            val repository = interactor.repository
            val now = Timestamp.now().millis

            // Banners of the primary club (or its superclub) that are not deleted, have an image and are currently valid
            val clubSelection = "  WHERE ${ClubBannerTable.DELETED} IS NOT 1 AND ${ClubBannerTable.IMAGE} IS NOT NULL AND (${ClubBannerTable.CLUB_ID} = ${repository.userDetails.primaryClubId()} "
            // A superclub id of 0 or less means there is none, so the OR clause is left out and
            // only the primary club matches.
            val superclubId = BaseApplication.prefs.getLong("primary_club.superclub_id")
            val superclubSelection = if (superclubId > 0) "OR ${ClubBannerTable.CLUB_ID} = $superclubId" else ""
            // The ")" after superclubSelection closes the bracket opened in clubSelection. A
            // banner is valid while VALID_FROM <= now <= VALID_UNTIL, both ends inclusive, and a
            // NULL bound leaves that side open.
            var selection = "$clubSelection$superclubSelection) AND (${ClubBannerTable.VALID_FROM} IS NULL OR $now >= ${ClubBannerTable.VALID_FROM})" +
                    " AND (${ClubBannerTable.VALID_UNTIL} IS NULL OR $now <= ${ClubBannerTable.VALID_UNTIL})"
            if (repository.userDetails.isPro()) {
                // Pro users get no upgrade banners. The IS NULL check is needed because "!="
                // against NULL is not true in SQL, so without it banners with no URL_TYPE would
                // also be dropped.
                selection += " AND (${ClubBannerTable.URL_TYPE} IS NULL OR ${ClubBannerTable.URL_TYPE} != '${ClubBannerTable.URL_TYPE_UPGRADE}')"
            }

            val query = QueryBuilder()
                    .select(
                            ClubBannerTable.REMOTE_ID,
                            ClubBannerTable.TITLE,
                            ClubBannerTable.IMAGE,
                            ClubBannerTable.URL,
                            ClubBannerTable.URL_TYPE,
                            ClubBannerTable.DESCRIPTION
                    )
                    .from(ClubBannerTable.TABLE)
                    .where(selection)
                    .orderBy("${ClubBannerTable.PRIORITY} DESC")
                    .build()
            bannersSingle = SelectDatabaseOperation(query).execute().map(CursorToEntitiesFunction(repository.mapper))
        }
        // This subscription is released by banners.presenter.subscriptions.unsubscribe() in
        // onPause, so every resume queries again.
        bannerPresenter.subscriptions.add(subscribeWithAction(bannersSingle.ioToMain(), BannersLoaded(bannerPresenter, bannerView)))

        presenter.run {
            if (userDetails.isLoggedIn()) {
                // The empty default makes setLabelColor skip loading, so no logo is shown.
                val logoUrl: String = Virtuagym.prefs.getString("primary_club.logo", "")
                view.setLabelColor(logoUrl)
            }
            if (userDetails.isLoggedIn()) {
                val logoBgUrl: String = Virtuagym.prefs.getString("primary_club.logo_bg", "")
                // The primary color is the placeholder while the background image loads, and the
                // whole background when there is no URL.
                val fallbackDrawable = ColorDrawable(primaryColor.color)
                view.setBackgroundImage(logoBgUrl, fallbackDrawable)
            }

            loadItems()
            if (userDetails.isLoggedIn()) {
                if (clubFeatures.isClubPickerEnabled) {
                    view.showGridItems()
                } else {
                    // When the club picker is off, the club list goes to ItemCountFunction instead
                    // of showing the grid directly.
                    subscriptions.add(subscribeWithAction(clubRepository.findAll().ioToMain(), ItemCountFunction(this)))
                }
            }

            // Subscriptions made here are released in onPause, so each onResume has to subscribe
            // again and never leaves two listeners active.
            subscriptions.add(syncBus.subscribeSyncFinished(SyncCallback(this)))

            subscriptions.add(
                    bus.subscribeClicks(
                            ItemClickAction(this)
                    )
            )
        }
    }

    override fun onPause() {
        super.onPause()

        banners.presenter.run {
            stopFlipping()
            subscriptions.unsubscribe()
        }

        presenter.subscriptions.unsubscribe()
    }

    override fun onPositionChanged(position: Int) {}

    override fun onPositionSelected(position: Int) {}

    override fun onTitleChanged(title: String?) {}

    override fun showFullWidthItems() {
        switch_club.visibility = View.GONE
    }

    override fun showGridItems() {
        switch_club.visibility = View.VISIBLE
        switch_club.setColorFilter(resources.getColor(R.color.white))
    }

    override fun setBackgroundColor2(hexColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        grid.setBackgroundColor(Color.parseColor(hexColor))
    }

    override fun setAccentColor(hexColor: String) {
        scrollview.setBackgroundColor(Color.parseColor(hexColor))
    }

    override fun setColumns(columns: Int) {
        val layoutManager = grid.layoutManager as GridLayoutManager
        layoutManager.spanCount = columns
        itemDecoration.columns = columns
        // Cached item offsets are recalculated, otherwise spacing would keep the old column count.
        grid.invalidateItemDecorations()
    }

    override fun setLabelColor(logoUrl: String) {
        if (logoUrl.isNotEmpty()) {
            imageLoader.load(logoUrl)
                    .fit()
                    .into(branding_logo)
        }
    }

    override fun setBackgroundImage(logoBgUrl: String, fallbackDrawable: ColorDrawable) {
        if (!TextUtils.isEmpty(logoBgUrl)) {
            imageLoader.load(logoBgUrl)
                    .fit()
                    .placeholder(fallbackDrawable)
                    .into(branding_bg)
        } else {
            branding_bg.setImageDrawable(fallbackDrawable)
        }
    }

    override fun setItems(items: List<ShortcutItem>) {
        adapter.run {
            this.items = items
            notifyDataSetChanged()
        }
    }

    inner class SwitchClubClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            presenter.navigator.openClubSwitcher()
        }
    }

    override fun onShown() {
        tagManagerBus.trackEvent(ScreenAnalyticsEvent(ScreenEventName.HOME))
    }

    override fun onHidden() {
        // The safe call skips scrolling when the fragment has no view, because the synthetic
        // property is then null.
        scrollview?.run {
            scrollTo(0, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
