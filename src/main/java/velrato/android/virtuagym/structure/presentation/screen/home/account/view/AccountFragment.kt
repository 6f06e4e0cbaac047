/*
 * Runs the account tab of the home bottom navigation. It inflates the account layout, injects its
 * presenter, dialog factory and analytics tracker, and attaches itself as the presenter's view. On
 * each resume it connects the child views (club card, notification badge, profile header and
 * device connections) to their presenters and starts subscriptions. On each pause it clears the
 * subscription sets of all four presenters, so onResume and onPause must stay paired. Image
 * picking runs from a header relay event to an options dialog, then to the presenter's image
 * picker, and the picker's result returns through onActivityResult.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.extensions.subscribeWithAction
import velrato.android.common.structure.data.analytics.names.ScreenEventName
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent
import velrato.android.common.structure.domain.UserProfile
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.home.account.presenter.AccountPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.UnreadBadgeAction
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home_account.*

class AccountFragment : Fragment(), AccountPresenter.AccountView, BottomNavigationItem.BottomNavigationItemListener {

    companion object

    @Inject
    lateinit var presenter: AccountPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var tagManagerBus: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection runs in onCreate, so presenter, dialogFactory and tagManagerBus are set before
        // onViewCreated and onResume read them.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The presenter gets its view only after the layout exists, so any callback that touches
        // views finds them inflated.
        presenter.view = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results of the image picker are handled here
        if (ImagePicker.isImageRequestCode(requestCode)) {
            // BitmapCallback wraps the presenter, so the picked or captured bitmap is handed back
            // to the presenter rather than handled here.
            presenter.imagePicker.onActivityResult(requestCode, resultCode, data, AccountPresenter.BitmapCallback(presenter))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_home_account, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun showImagePickOptions() {
        val imagePickOptions = resources.getStringArray(R.array.image_pick_options).toMutableList()
        dialogFactory.createListDialog(imagePickOptions, DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                presenter.imagePicker.pickImage(presenter)
            } else {
                presenter.imagePicker.takePhoto(presenter)
            }
            dialog.dismiss()
        }).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            presenter.navigator.openSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // This subscription lives in presenter.subscriptions, which onPause clears, so each resume
        // subscribes afresh and no duplicate header listener builds up.
        presenter.subscriptions.add(
                ProfileHeaderRelay.subscribeHeader { AccountPresenter.ShowImagePickOptionsCallback<Any>(presenter).call(it) })

        val club = club_account_view

        val clubPresenter = club.presenter
        // The club view is bound to its presenter on every resume, before show, hide or the club
        // callback use it.
        clubPresenter.view = club

        if (UserProfile.hasClub()) {
            clubPresenter.view.show()

            // The club is loaded on the IO thread and delivered on the main thread, and the
            // subscription is kept so that onPause can cancel it.
            val sub = clubPresenter.clubStore.findClub()?.ioToMain()
                    ?.subscribeWithAction(AccountClubPresenter.ClubLoadedCallback(clubPresenter))
            clubPresenter.subscriptions.add(sub)
        } else {
            clubPresenter.view.hide()
        }

        val notificationView = account_notification_view
        val notificationPresenter = notificationView.presenter

        // The unviewed notification count feeds UnreadBadgeAction, which updates the badge on
        // notificationView.
        val observable = notificationPresenter.notificationQuery.countUnviewed()
        val sub = observable.ioToMain().subscribeWithAction(UnreadBadgeAction(notificationView))
        notificationPresenter.subscriptions.add(sub)

        // Rebinding with null makes the header refresh its content each time the screen resumes.
        user_profile_header.bindItem(null)
        devices_connections.refreshCard()
    }

    override fun onPause() {
        super.onPause()
        // Clears the header relay subscription added in onResume; the three child presenters are
        // cleared below in the same way.
        presenter.subscriptions.clear()

        val clubView = club_account_view
        clubView.presenter.subscriptions.clear()

        val notificationView = account_notification_view
        notificationView.presenter.subscriptions.clear()

        val headerView = user_profile_header
        headerView.presenter.subscriptions.clear()
    }

    override fun showUploadError() {
        Toast.makeText(activity, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show()
    }

    override fun rebindHeader() {
        user_profile_header.bindItem(null)
    }

    override fun onShown() {
        // The toolbar is set up again each time this tab is shown, and an ACCOUNT screen event is
        // sent to the tracker.
        setupToolbar()
        tagManagerBus.trackEvent(ScreenAnalyticsEvent(ScreenEventName.ACCOUNT))
    }

    override fun onHidden() {
        // The safe call skips the scroll reset when the view is not inflated.
        scrollview?.scrollTo(0, 0)
    }

    override fun onPositionChanged(position: Int) {
        // Do nothing
    }

    override fun onPositionSelected(position: Int) {
        // Do nothing
    }

    override fun onTitleChanged(title: String) {
        // Do nothing
    }

    private fun setupToolbar() {
        // The cast assumes the host is an AppCompatActivity; the null check skips setup while the
        // fragment is detached.
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setTitle(R.string.account)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
