/*
 * Shows the user's notifications in a pull-to-refresh list and acts as both the presenter's view
 * and a bottom navigation tab. Dependencies are injected in onCreate, then onViewCreated wires the
 * refresh gesture, list and toolbar before attaching itself to the presenter, which pushes results
 * back through showNotifications, hideRefreshing and showNoContent. A sync is started by a pull,
 * by the tab being shown or by it being hidden. Several methods read rootView, which is only set
 * in onCreateView, so they must not run before it.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import velrato.app.ui.resources.AppResources.ViewIds
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.domain.notification.Notification
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView
import javax.inject.Inject

class NotificationCenterFragment : Fragment(), NotificationCenterPresenter.NotificationCenterView, BottomNavigationItem.BottomNavigationItemListener {

    @Inject
    lateinit var presenter: NotificationCenterPresenter

    @Inject
    lateinit var adapter: NotificationAdapter

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built from the host activity, and injecting here fills presenter and
        // adapter before onCreateView and onViewCreated use them.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is lateinit and is first assigned here; hideRefreshing, scrollToTop and
        // setupToolbar throw if they are called before this.
        rootView = inflater.inflate(R.layout.fragment_notification_center, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pull calls presenter.startSync through RefreshListener; the spinner keeps turning
        // until the presenter calls hideRefreshing.
        rootView.findViewById<BrandAwareSwipeRefreshLayout>(ViewIds.swipe_refresh)!!.setOnRefreshListener(RefreshListener(this))

        rootView.findViewById<RecyclerView>(ViewIds.list)!!.layoutManager = LinearLayoutManager(activity)
        // Injection happens only in onCreate, so the same adapter instance is reattached whenever
        // the view is recreated.
        rootView.findViewById<RecyclerView>(ViewIds.list)!!.adapter = adapter

        setupToolbar()

        // The view is attached last, so any presenter callback finds the list, adapter and toolbar
        // already set up.
        presenter.attachView(this as NotificationCenterPresenter.NotificationCenterView)
    }

    override fun onResume() {
        super.onResume()
        // This pairs with the clear in onPause, so sync events reach the view only while the
        // fragment is resumed.
        presenter.subscribeToSyncBus()
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun showNotifications(notifications: List<Notification>) {
        // The adapter receives the presenter's whole list on each call.
        adapter.setItems(notifications)
    }

    override fun hideRefreshing() {
        // Ends the spinner that a pull started through RefreshListener.
        rootView.findViewById<BrandAwareSwipeRefreshLayout>(ViewIds.swipe_refresh)!!.isRefreshing = false
    }

    override fun showNoContent(visible: Boolean) {
        // The view may already be gone; then there is nothing to show.
        val noContent: NoContentView? = view?.findViewById(ViewIds.no_content)
        if (noContent != null) {
            noContent.visibility = if (visible) VISIBLE else GONE
            // Text and image are set on every call, even when the view is being hidden.
            noContent.setText(R.string.no_notifications_yet)
            noContent.setImage(R.drawable.ic_notifications_none_black_48dp)
        }
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onPositionChanged(position: Int) {
        // Any change of the bottom navigation position marks all notifications viewed, while
        // onPositionSelected does nothing.
        presenter.markAllNotificationsViewed()
    }

    /**
     * If the activity has no support action bar, the title is dropped.
     */
    override fun onTitleChanged(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    override fun onShown() {
        // The support action bar belongs to the activity, so each time the tab is shown its
        // toolbar is registered again.
        setupToolbar()
        presenter.startSync()
        // A screen event is tracked on every show, not only the first.
        presenter.analyticsTracker.trackEvent(ScreenAnalyticsEvent(ScreenEventName.NOTIFICATION_CENTER))
    }

    override fun onHidden() {
        presenter.startSync()
    }

    /**
     * rootView throws if this is called before the view is created.
     */
    override fun scrollToTop() {
        rootView.findViewById<RecyclerView>(ViewIds.list)!!.scrollToPosition(0)
    }

    private fun setupToolbar() {
        val activity: AppCompatActivity = activity as AppCompatActivity
        activity.setSupportActionBar(rootView.findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        activity.supportActionBar?.setTitle(R.string.notification_center_title)
    }

    /**
     * Holds the fragment so that a refresh gesture reaches its presenter.
     */
    internal class RefreshListener(private val fragment: NotificationCenterFragment) : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            fragment.presenter.startSync()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
