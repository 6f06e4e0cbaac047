/*
 * Shows the community stream as a swipe-refreshable, paginated list inside a bottom-navigation
 * tab, and acts as the view for SocialGroupsPresenter. onViewCreated wires the adapter, the
 * endless scroll listener and the toolbar, then hands itself to the presenter. onResume subscribes
 * the presenter and onPause clears its subscriptions, so presenter work is tied to the resumed
 * state. Pull-to-refresh, tab showing and scroll-end page requests all call into the presenter,
 * which reports items, loading state and errors back through the view methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter.LoadErrorAction
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.SocialGroupsPresenter.StreamItemsAction
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home_community.*

class CommunityFragment : Fragment(), SocialGroupsPresenter.SocialGroupsView, BottomNavigationItem.BottomNavigationItemListener {

    @Inject lateinit var presenter: SocialGroupsPresenter
    // Kept so that selecting a tab can dismiss an indefinite error bar; stays null until showError
    // first runs.
    private var snackbar: Snackbar? = null

    private lateinit var adapter: HomeCommunityDelegates
    private lateinit var paginationHandler: EndlessScrollListener

    companion object {
        private val pageSize = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Injection happens here, before onViewCreated and onResume use the lateinit presenter.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_refresh.setOnRefreshListener(RefreshListener())

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        adapter = HomeCommunityDelegates()
        list.adapter = adapter

        paginationHandler = EndlessScrollListener(list, layoutManager, pageSize)
        paginationHandler.setOnLoadMoreListener(PaginationListener())

        setupToolbar()
        // Set last, after adapter and paginationHandler are initialised, because view callbacks
        // such as showItems and notifyItemsChanged use those lateinit fields.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribe in onResume; page loads from PaginationListener go into the same
        // container, so they are cleared here too.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_group_overview, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            presenter.dataStore.openSocialSearchMembers(false)

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPositionChanged(position: Int) {
        // no-op
    }

    override fun showError() {
        // Indefinite, so it stays visible until its retry action runs or a tab selection dismisses
        // it.
        snackbar = Snackbar.make(root, R.string.api_get_connection_error, Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setAction(R.string.signuplogin_error_button, {
            // Retry reruns the same subscribe call that onResume makes.
            presenter.subscribe()
        }).setActionTextColor(resources.getColor(R.color.white)).show()
    }

    override fun onTitleChanged(title: String) {
        // no-op
    }

    override fun onPositionSelected(position: Int) {
        snackbar?.dismiss()
    }

    override fun onShown() {
        setupToolbar()

        // Gates the first load: on the first showing the flag is false, so a sync and a refresh
        // run and the flag is then set true at the end. On a second showing the flag is true, so
        // both are skipped for as long as it stays true.
        if (!presenter.isLoadPending) {
            presenter.syncEvents.startJoinedGroupSync()
            presenter.refresh()
        }

        // Tracked on every showing, whether or not the load gate above passed.
        presenter.cache.trackEvent(ScreenAnalyticsEvent(ScreenEventName.COMMUNITY))
        presenter.isLoadPending = true
    }

    override fun onHidden() {
        // list may be null when the view does not exist, and then the scroll is skipped.
        list?.scrollToPosition(0)
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun hideLoading() {
        swipe_refresh.isRefreshing = false
    }

    override fun showLoading() {
        swipe_refresh.isRefreshing = true
    }

    override fun notifyItemsChanged() {
        // Restarts the endless listener's paging state after the item set changes.
        paginationHandler.reset()
    }

    private fun setupToolbar() {
        // activity is null while the fragment is detached, and then the toolbar is left unchanged.
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)

            val supportActionBar = activity.supportActionBar
            supportActionBar?.setTitle(R.string.community)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // The same sync and refresh pair as onShown, but without the isLoadPending gate.
            presenter.syncEvents.startJoinedGroupSync()
            presenter.refresh()
        }
    }

    private inner class PaginationListener: EndlessScrollListener.OnLoadMoreListener {
        /**
         * Each page request is subscribed with actions that receive the presenter and the page
         * number. The subscription is added to presenter.subscriptions, so onPause clears it.
         */
        override fun onLoadMore(page: Int) = presenter.retrieveStreamPage(page)
            .subscribe(StreamItemsAction(presenter, page), LoadErrorAction(presenter))
            .let { presenter.subscriptions.add(it) }
    }
}
