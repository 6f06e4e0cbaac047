/*
 * Shows one member's credit for a single service and lists that credit's history. A user with the
 * edit-member permission can raise or lower the amount, add a note, pick a valid-until date and
 * save. The activity holds almost no logic: onCreate injects its dependencies, hands itself and
 * the credit from the intent to the presenter, and picks the layout from whether the credit is
 * unlimited and whether the user may edit. Button, field and menu events go to the presenter,
 * which drives the screen through the CreditHistoryView methods here. The save item's visibility
 * is kept in a flag that the options menu reads each time it is rebuilt.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.domain.model.member.MemberAction
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit
import velrato.android.common.structure.presentation.input.SoftKeyboard
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog.base.OkCancelDialog
import velrato.android.common.ui.dialog.date.DatePickerDialog
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem
import velrato.android.virtuagym.structure.presentation.screen.credit.presenter.CreditHistoryPresenter
import velrato.android.virtuagym.structure.presentation.startup.StartupActivity
import kotlinx.android.synthetic.main.activity_club_member_credit_detail.*
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class ClubMemberCreditDetailActivity : StartupActivity(), CreditHistoryPresenter.CreditHistoryView {

    /**
     * Set by inject in onCreate. Because it is lateinit, reading it before injection throws, so
     * everything that uses it must run after that call.
     */
    @Inject lateinit var presenter: CreditHistoryPresenter

    @Inject lateinit var dialogFactory: DialogFactory
    /**
     * Used only to tint the loading dialog shown during a save.
     */
    @Inject lateinit var accent: ColorScheme
    @Inject lateinit var keyboardController: SoftKeyboard

    /**
     * Created with the activity and empty until showHistory hands it items.
     */
    private val adapter = CreditHistoryAdapter()

    /**
     * Null until the first showProgressDialog, so dismissProgressDialog does nothing before that.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Starts false, so the save item stays hidden until showSaveItem runs.
     */
    private var saveMenuVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_member_credit_detail)

        // Must come before any use of presenter, dialogFactory, accent or keyboardController
        // below.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)

        decrease_button.setOnClickListener(DecreaseClickListener(this))
        increase_button.setOnClickListener(IncreaseClickListener(this))

        // Both fields get the same secondary tint on their underline.
        notes.supportBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.edit_text_secondary_color))
        valid_until.supportBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.edit_text_secondary_color))

        valid_until.setOnClickListener(ValidUntilClickListener(this))
        // A focusable field takes focus on its first tap without firing a click. The focus
        // listener covers that tap, and the click listener covers later taps while the field
        // already has focus.
        valid_until.onFocusChangeListener = ValidUntilFocusListener(this)

        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        // The view and credit must be set before showTitle and updateView read them.
        presenter.view = this
        presenter.credit = getCredit()

        showTitle(presenter.credit.serviceName)

        // An unlimited credit cannot be changed, so it gets back navigation, no save item and the
        // unlimited card, and updateView is never called for it.
        if (presenter.credit.creditUnlimited) {
            useBackNavigation()
            hideSaveItem()
            showUnlimitedContent()
        } else {
            // Only users with EDIT_MEMBER get close navigation, the save item and the change
            // buttons. Other users see a limited credit read-only.
            if (MemberPermissionsRepository.hasPermission(MemberAction.EDIT_MEMBER)) {
                useCloseNavigation()
                showSaveItem()
                showChangeButtons()
            } else {
                useBackNavigation()
                hideSaveItem()
                hideChangeButtons()
            }

            // showLimitedContent shows the limited card and hides the unlimited one.
            showLimitedContent()

            presenter.updateView()
        }

        // Runs in both branches, so the history loads whether the credit is limited or unlimited.
        presenter.loadHistory()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing drops in-flight history and save requests, so their handlers never run after
        // the screen is destroyed. The history request is started only in onCreate, so a resumed
        // screen does not reload it.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveItem = menu.findItem(R.id.menu_save)
        // showSaveItem and hideSaveItem set this flag and call invalidateOptionsMenu,
        // which runs this method again to apply it.
        saveItem.isVisible = saveMenuVisible

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns false for every item, save included, so no item is ever reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.save()
        }

        return false
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    override fun useBackNavigation() {
        showBackNavigation(toolbar)
    }

    override fun useCloseNavigation() {
        showCloseNavigation(toolbar)
    }

    override fun showSaveItem() {
        saveMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun hideSaveItem() {
        saveMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showLimitedContent() {
        card_content_limited.visibility = View.VISIBLE
        card_content_unlimited.visibility = View.GONE
    }

    override fun showUnlimitedContent() {
        card_content_unlimited.visibility = View.VISIBLE
        card_content_limited.visibility = View.GONE
    }

    override fun getCredit(): ClubMemberCredit {
        // Reads the extra that createIntent puts in. If it is absent, casting null to this
        // non-null type throws.
        return intent.getSerializableExtra(EXTRA_CLUB_MEMBER_CREDIT) as ClubMemberCredit
    }

    override fun showCredit(credit: Int) {
        amount.text = credit.toString()
    }

    /**
     * Each of the three change labels sets both its color and its text. Zero shows the secondary
     * color and the current-credit string. The other two fill their format string with the change,
     * so a change of 3 gives the increase or decrease string with 3 in it.
     */
    override fun showZeroChange() {
        amount_info.setTextColor(resources.getColor(R.color.fg_text_secondary))
        amount_info.text = getString(R.string.club_member_credit_current)
    }

    override fun showIncrease(change: Int) {
        amount_info.setTextColor(resources.getColor(R.color.credit_modification_increase))
        amount_info.text = getString(R.string.club_member_credit_increase, change)
    }

    override fun showDecrease(change: Int) {
        amount_info.setTextColor(resources.getColor(R.color.credit_modification_decrease))
        amount_info.text = getString(R.string.club_member_credit_decrease, change)
    }

    override fun showUpIndicator() {
        indicator_up.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the indicator's space, so the amount row does not shift when an arrow hides.
     */
    override fun hideUpIndicator() {
        indicator_up.visibility = View.INVISIBLE
    }

    override fun showDownIndicator() {
        indicator_down.visibility = View.VISIBLE
    }

    override fun hideDownIndicator() {
        indicator_down.visibility = View.INVISIBLE
    }

    override fun showChangeButtons() {
        increase_button.visibility = View.VISIBLE
        decrease_button.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the buttons' space, so a read-only credit uses the same layout as an
     * editable one.
     */
    override fun hideChangeButtons() {
        increase_button.visibility = View.INVISIBLE
        decrease_button.visibility = View.INVISIBLE
    }

    override fun showNotes() {
        // Starting the transition before the visibility change makes the container animate in.
        // hideNotes does the same when it animates out.
        TransitionManager.beginDelayedTransition(constraint_layout)
        notes_container.visibility = View.VISIBLE
    }

    override fun hideNotes() {
        TransitionManager.beginDelayedTransition(constraint_layout)
        notes_container.visibility = View.GONE
    }

    override fun getNote(): String {
        // Returns an empty string when the field has no text.
        return notes.text?.toString() ?: ""
    }

    override fun hideValidUntil() {
        TransitionManager.beginDelayedTransition(constraint_layout)
        valid_until_container.visibility = View.GONE
    }

    override fun showValidUntil() {
        TransitionManager.beginDelayedTransition(constraint_layout)
        valid_until_container.visibility = View.VISIBLE
    }

    override fun showDatePicker(calendar: Calendar) {
        val datePicker = dialogFactory.createDatePickerDialog()
        // Today is the earliest date the picker allows, so a past valid-until date cannot be
        // chosen.
        datePicker.setMinDate(DateTime.now())

        datePicker.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClick(dialog: Dialog?) {
                // The cast holds because the dialog comes from createDatePickerDialog. The field shows
                // the date in the device's locale date format.
                val date = (dialog as DatePickerDialog).selectedDate
                presenter.selectedDate = date

                // presenter.view is this activity, because onCreate set it, so the valid_until
                // field here shows the chosen date.
                with(presenter.view) {
                    showValidUntilDate(getDateFormat()?.format(date.time))
                }
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: Dialog) {
                dialog.cancel()
            }
        })

        datePicker.show()
    }

    override fun getDateFormat(): DateFormat {
        return android.text.format.DateFormat.getDateFormat(this)
    }

    override fun showValidUntilDate(date: String?) {
        valid_until.setText(date)
    }

    override fun showProgressDialog() {
        // Each call replaces the reference, so dismissProgressDialog closes only the latest dialog.
        progressDialog = LoadingDialog(this, R.string.club_member_credit_loading)
        progressDialog?.setTintColor(accent.color)
        // Not cancelable, so the user cannot close the dialog while a save is running. Only
        // dismissProgressDialog closes it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideKeyboard() {
        // The window token comes from the root layout, so the keyboard hides whichever field has
        // focus.
        keyboardController.hideKeyboard(constraint_layout.windowToken)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun showSaveError() {
        dialogFactory.createMessageDialog(R.string.general_save_error).show()
    }

    /**
     * showError, showEmptyState and showHistory swap the same three views. Each one hides the
     * loader, and each shows either the message or the list.
     */
    override fun showError(error: String) {
        this.message.text = error

        TransitionManager.beginDelayedTransition(constraint_layout)

        this.message.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the list's space while the message is shown.
        list.visibility = View.INVISIBLE
        loader.visibility = View.GONE
    }

    override fun showEmptyState() {
        this.message.text = getString(R.string.club_member_credit_history_none)

        TransitionManager.beginDelayedTransition(constraint_layout)

        this.message.visibility = View.VISIBLE
        list.visibility = View.INVISIBLE
        loader.visibility = View.GONE
    }

    override fun showHistory(items: List<CreditHistoryItem>) {
        // The whole list is replaced and every row is redrawn, with no per-item change events.
        adapter.items = items
        adapter.notifyDataSetChanged()

        TransitionManager.beginDelayedTransition(constraint_layout)

        this.message.visibility = View.GONE
        list.visibility = View.VISIBLE
        loader.visibility = View.GONE
    }

    /**
     * Each listener holds the activity only to reach its presenter. It does nothing but forward
     * the event.
     */
    private class DecreaseClickListener(
            private val activity: ClubMemberCreditDetailActivity) : View.OnClickListener {

        override fun onClick(view: View?) {
            // The presenter keeps the balance at zero or above and redraws the amount and labels.
            activity.presenter.decreaseCredit()
        }
    }

    private class IncreaseClickListener(
            private val activity: ClubMemberCreditDetailActivity
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // No upper bound; the presenter redraws the amount and labels.
            activity.presenter.increaseCredit()
        }
    }

    private class ValidUntilClickListener(
            private val activity: ClubMemberCreditDetailActivity
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            activity.presenter.refreshDate()
        }
    }

    private class ValidUntilFocusListener(
        private val activity: ClubMemberCreditDetailActivity
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Losing focus is ignored, so only gaining focus reaches refreshDate.
            if (hasFocus) {
                activity.presenter.refreshDate()
            }
        }
    }

    companion object {

        /**
         * The same key is used by createIntent to put the credit in and by getCredit to read it
         * back.
         */
        private val EXTRA_CLUB_MEMBER_CREDIT = "extra_club_member_credit"

        /**
         * Opens the credit screen of one service's credit of a member.
         */
        @JvmStatic
        fun createIntent(context: Context, credit: ClubMemberCredit): Intent {
            // The credit travels as an intent extra under EXTRA_CLUB_MEMBER_CREDIT, and getCredit
            // reads it back from there in onCreate.
            return Intent(context, ClubMemberCreditDetailActivity::class.java).putExtra(EXTRA_CLUB_MEMBER_CREDIT, credit)
        }
    }
}
