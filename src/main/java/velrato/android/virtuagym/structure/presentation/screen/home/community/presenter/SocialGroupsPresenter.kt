/*
 * Drives a community screen made of a groups card, a compose entry, a content-type selector and a
 * paged stream of updates. subscribe registers listeners for sync and content-type events. refresh
 * loads the groups and the first stream page together, rebuilds items from the three header
 * entries, and appends the page through addStreamItems. loadGroups later replaces only the groups
 * held in the first entry. The lateinit dependencies must be assigned before subscribe or refresh
 * runs, and every subscription made here is collected in subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.presenter

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.rx.ErrorLoggingAction
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType
import velrato.android.common.structure.domain.sync.SyncManager
import velrato.android.common.structure.domain.sync.SyncEvents
import velrato.android.common.structure.domain.sync.SyncListener
import velrato.android.common.structure.domain.sync.SyncStarter
import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream
import velrato.android.virtuagym.structure.presentation.screen.home.community.loader.ContentLoader
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.model.ComposeItem
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.model.ContentTypeItem
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.model.GroupsItem
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.GroupListQuery
import velrato.android.virtuagym.structure.presentation.widget.stream.model.MessageStreamItem
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import rx.functions.Action1
import rx.Single
import rx.subscriptions.CompositeSubscription

class SocialGroupsPresenter {

    lateinit var view: SocialGroupsView
    lateinit var groupCardItemRepository: GroupListQuery
    lateinit var cache: AnalyticsTracker
    lateinit var syncEvents: SyncStarter
    lateinit var syncBus: SyncEvents
    lateinit var bus: ContentStream
    lateinit var dataStore: Navigator
    lateinit var retrieveInteractor: ContentLoader
    val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Shared list handed to the view: refresh replaces it, addStreamItems appends to it and
     * loadGroups edits its first entry in place.
     */
    var items: MutableList<ListItem> = mutableListOf()
    var isLoadPending = false
    /**
     * Stream filter passed to loadUpdates; it starts as ALL and is replaced on each content-type
     * event before the refresh.
     */
    var contentType: UpdateContentType = UpdateContentType.ALL

    fun subscribe() {
        // A finished GROUPS sync reloads only the groups card, not the stream.
        subscriptions.add(SyncEvents.subscribeSyncFinished(object : SyncListener(SyncManager.SyncType.GROUPS) {
            override fun onSyncFinished() {
                loadGroups()
            }
        }))
        // contentType must be assigned first, because refresh reads it through retrieveStreamPage
        // when it requests page 1.
        subscriptions.add(ContentStream.subscribe { _contentType ->
            contentType = _contentType
            refresh()
        })

        subscriptions.add(SyncEvents.subscribeCoachClient {
            run {
                view.notifyItemsChanged()
            }
        })

        subscriptions.add(SyncEvents.subscribeApiError {
            view.showError()
        })

        subscriptions.add(SyncEvents.subscribeAllCoachClients{
            run {
                view.notifyItemsChanged()
            }
        })

        if (isLoadPending) {
            loadGroups()
        }
    }

    private fun loadGroups() {
        subscriptions.add(groupCardItemRepository.groups
                .ioToMain()
                .subscribe({ groups: List<ListItem> ->
                    if (items.isNotEmpty() && items[0] is GroupsItem) {
                        // Reached only after refresh has put a GroupsItem at index 0; until then,
                        // newly loaded groups are dropped. The item is changed in place and the
                        // same list is shown again.
                        val groupsItem = items[0] as GroupsItem
                        groupsItem.groups = groups
                        view.showItems(items)
                    }
                }, ErrorLoggingAction() as Action1<Throwable>))
    }

    fun refresh() {
        // Loading is hidden again either in addStreamItems on success or in onLoadError on
        // failure.
        view.showLoading()
        // zip waits for both the groups and page 1 of the stream; if either one fails, or the
        // combining function throws, the error handler runs instead.
        subscriptions.add(Single.zip(
                groupCardItemRepository.groups.ioToMain(),
                retrieveStreamPage(1),
                { groups: List<ListItem>, streamItems: List<StreamItem> ->
                    items = mutableListOf<ListItem>(
                            GroupsItem(groups),
                            ComposeItem(),
                            ContentTypeItem(contentType)
                    )

                    // Runs after items is replaced but before the stream page is appended;
                    // addStreamItems then shows the full list.
                    view.notifyItemsChanged()
                    addStreamItems(this, 1, streamItems)
                })
                .subscribe({ }, { error -> onLoadError(this, error) }))
    }

    fun retrieveStreamPage(nextPage: Int): Single<List<StreamItem>> {
        return retrieveInteractor.loadUpdates(contentType, nextPage).ioToMain()
    }

    /**
     * Wraps addStreamItems as an Action1 that keeps the page number it needs.
     */
    class StreamItemsAction(private val presenter: SocialGroupsPresenter, private val page: Int) : Action1<List<ListItem>> {
        override fun call(streamItems: List<ListItem>) {
            addStreamItems(presenter, page, streamItems)
        }
    }

    /**
     * Reports a failed page load: logged, and the view shows the error.
     */
    class LoadErrorAction(private val presenter: SocialGroupsPresenter) : Action1<Throwable> {
        override fun call(error: Throwable) {
            onLoadError(presenter, error)
        }
    }

    companion object {
        private fun addStreamItems(presenter: SocialGroupsPresenter, page: Int, streamItems: List<ListItem>) {
            // Example: page 1 with no updates leaves four items, the three header entries plus one
            // no-content message; an empty page 2 adds nothing but still shows the list and hides
            // loading.
            if (page == 1 && streamItems.isEmpty()) {
                presenter.items.add(MessageStreamItem(R.string.social_group_messages_no_content))
            } else {
                presenter.items.addAll(streamItems)
            }
            presenter.view.showItems(presenter.items)
            presenter.view.hideLoading()
        }

        private fun onLoadError(presenter: SocialGroupsPresenter, error: Throwable) {
            (ErrorLoggingAction() as Action1<Throwable>).call(error)
            onLoadError(presenter)
        }

        private fun onLoadError(presenter: SocialGroupsPresenter) {
            presenter.view.hideLoading()
            presenter.view.showError()
        }
    }

    /**
     * Every showItems call in this class passes the presenter's own items list.
     */
    interface SocialGroupsView {
        fun showItems(items: List<ListItem>)
        fun notifyItemsChanged()
        fun showLoading()
        fun hideLoading()
        fun showError()
    }

}
