/*
 * Displays one locally stored club member's pro status and pro dates, and lets the user change and
 * save them. It does this together with ClientProPresenter. onCreate wires the toolbar, the date
 * fields and the clear button to presenter calls, sets this activity as presenter.view, and asks
 * the presenter to load the member id taken from the launching intent. The presenter answers
 * through the ClientProView methods here, which set alpha, clickability, text and animations on
 * views looked up by id on every call. Date picker dialogs hand the chosen date back to presenter
 * setters. The save menu item calls presenter.save, which leads to a blocking loading dialog and
 * then either an error message or finish().
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import velrato.android.common.structure.data.LocaleHelper
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.presentation.image.ImageLoader
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.image.RoundedImageView
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog.base.OkCancelDialog
import velrato.android.common.ui.dialog.date.DatePickerDialog
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter.ClientProView
import velrato.android.virtuagym.structure.presentation.startup.StartupActivity
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Shows details for a client, e.g. Pro dates.
 */
@SuppressLint("RestrictedApi") class ClubMemberProDetailActivity : StartupActivity(), ClientProView {

    companion object {
        /**
         * Key of the Long extra; createIntent writes it and getLocalMemberId reads it, so both
         * must use this same key.
         */
        private val EXTRA_LOCAL_MEMBER_ID = "extra_local_member_id"

        /**
         * Opens the pro screen of the client stored on the phone under this local id (its _id).
         */
        @JvmStatic
        fun createIntent(context: Context, localMemberId: Long): Intent {
            // putExtra with a Long stores a long extra, which is the type getLongExtra in
            // getLocalMemberId expects.
            return Intent(context, ClubMemberProDetailActivity::class.java).putExtra(EXTRA_LOCAL_MEMBER_ID, localMemberId)
        }

        // Formats the date in the short style of the app's supported locale.
        private fun formatDate(date: Date): String {
            // A new DateFormat is built on every call, so the result follows whatever LocaleHelper
            // reports at that moment.
            return DateFormat.getDateInstance(DateFormat.SHORT, LocaleHelper.getSupportedLocale()).format(date)
        }
    }

    /**
     * lateinit fields are filled by the inject call in onCreate; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: ClientProPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var accent: ColorScheme
    @Inject lateinit var imageLoader: ImageLoader

    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coach_client_pro)
        // Must run before the presenter is touched below, because presenter is a lateinit injected
        // field.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        showCloseNavigation(findViewById<BrandAwareToolbar>(R.id.toolbar))
        // The title is set on the toolbar only after it has been installed as the support action
        // bar.
        findViewById<BrandAwareToolbar>(R.id.toolbar)!!.setTitle(getString(R.string.pro_account))

        // Tints the field's underline with the secondary edit text colour; the end date field at
        // 85 gets the same tint.
        findViewById<TextInputEditText>(R.id.start_date)!!.supportBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.edit_text_secondary_color))
        // Both a click and gaining focus route to the same presenter call, so the field reacts
        // whether or not it already has focus.
        findViewById<TextInputEditText>(R.id.start_date)!!.setOnClickListener(StartDateClickListener(this))
        findViewById<TextInputEditText>(R.id.start_date)!!.onFocusChangeListener = StartDateFocusChangeListener(this)

        findViewById<TextInputEditText>(R.id.end_date)!!.supportBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.edit_text_secondary_color))
        findViewById<TextInputEditText>(R.id.end_date)!!.setOnClickListener(EndDateClickListener(this))
        findViewById<TextInputEditText>(R.id.end_date)!!.onFocusChangeListener = EndDateFocusChangeListener(this)

        // SRC_ATOP recolours only the icon's opaque pixels, so the clear icon keeps its shape and
        // takes the secondary colour.
        findViewById<ImageView>(R.id.clear_button)!!.setColorFilter(resources.getColor(R.color.edit_text_secondary_color), PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageView>(R.id.clear_button)!!.setOnClickListener(ClearButtonClickListener(this))

        val view = this
        // The view must be assigned before load, because the presenter answers load by calling the
        // show/set methods of this activity.
        presenter.view = view

        // The client is looked up by the local member id from the intent and its pro state shown.
        presenter.load(view.getLocalMemberId())
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter's subscriptions are cleared after super.onDestroy; presenter.view is not
        // reset here and still refers to this activity.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // R.menu.menu_save supplies the R.id.menu_save item that onOptionsItemSelected dispatches
        // on.
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> presenter.save()
        }

        // Returns false for every item, including save, which tells the framework the selection
        // was not consumed here.
        return false
    }

    override fun getLocalMemberId(): Long {
        // Falls back to 0 when the intent has no such extra, and that 0 is then passed to
        // presenter.load.
        return intent.getLongExtra(EXTRA_LOCAL_MEMBER_ID, 0)
    }

    override fun showAvatar(url: String) {
        // The URL comes from the presenter; the image loader fetches it into the rounded avatar
        // view.
        imageLoader.load(url).into(findViewById<RoundedImageView>(R.id.image))
    }

    override fun showProEnabled() {
        // Don't react to toggles made from code, only to those done by the user.
        findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.setOnCheckedChangeListener(null)
        // Setting isChecked while the listener is null does not reach presenter.isPro;
        // setupProSwitch then re-attaches the listeners for user toggles.
        findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.isChecked = true
        setupProSwitch()
    }

    override fun showProDisabled() {
        // Same sequence as showProEnabled, with the switch left unchecked.
        findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.setOnCheckedChangeListener(null)
        findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.isChecked = false
        setupProSwitch()
    }

    /**
     * Re-installs both the row click listener and the switch listener each time the presenter
     * reports the pro state.
     */
    private fun setupProSwitch() {
        // Support selecting by row as well as only by actual checkbox
        findViewById<RelativeLayout>(R.id.pro_switch_container)!!.setOnClickListener { findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.isChecked = !findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.isChecked }
        // A user toggle writes presenter.isPro first and then updates the screen through
        // presenter.view, which is this activity. For example, turning it on calls showSaveButton,
        // which animates the wreath, label and stars in, and showLoading, which fades the date
        // fields in and makes them clickable. Turning it off runs the two mirror methods.
        findViewById<BrandAwareSwitch>(R.id.pro_switch)!!.setOnCheckedChangeListener { _, isPro ->
            presenter.isPro = isPro
            if (isPro) {
                presenter.view.showSaveButton()
                presenter.view.showLoading()
            } else {
                presenter.view.hideSaveButton()
                presenter.view.hideLoading()
            }
        }
    }

    override fun showProEndRow() {
        // Only alpha changes here, so the hidden badge views still take up their layout space and
        // remain in place.
        findViewById<ImageView>(R.id.pro_wreath)!!.alpha = 1f
        findViewById<ImageView>(R.id.pro_label)!!.alpha = 1f
        findViewById<BrandAwareImageView>(R.id.stars)!!.alpha = 1f
    }

    override fun hideProEndRow() {
        findViewById<ImageView>(R.id.pro_wreath)!!.alpha = 0f
        findViewById<ImageView>(R.id.pro_label)!!.alpha = 0f
        findViewById<BrandAwareImageView>(R.id.stars)!!.alpha = 0f
    }

    override fun showProStartRow() {
        // The start row toggles both date fields together: clickability of the start and end
        // fields, and alpha of both containers.
        findViewById<TextInputEditText>(R.id.start_date)!!.isClickable = true
        findViewById<TextInputEditText>(R.id.end_date)!!.isClickable = true
        findViewById<TextInputLayout>(R.id.start_date_container)!!.alpha = 1f
        findViewById<RelativeLayout>(R.id.end_date_container)!!.alpha = 1f
    }

    override fun hideProStartRow() {
        findViewById<TextInputEditText>(R.id.start_date)!!.isClickable = false
        findViewById<TextInputEditText>(R.id.end_date)!!.isClickable = false
        findViewById<TextInputLayout>(R.id.start_date_container)!!.alpha = 0f
        findViewById<RelativeLayout>(R.id.end_date_container)!!.alpha = 0f
    }

    override fun showLoading() {
        // Reaches the same end state as showProStartRow, but fades both containers from 0 to 1
        // over 200 ms instead of switching instantly.
        findViewById<TextInputEditText>(R.id.start_date)!!.isClickable = true
        findViewById<TextInputEditText>(R.id.end_date)!!.isClickable = true

        findViewById<TextInputLayout>(R.id.start_date_container)!!.alpha = 0f
        findViewById<TextInputLayout>(R.id.start_date_container)!!.animate().alpha(1f).setDuration(200).start()
        findViewById<RelativeLayout>(R.id.end_date_container)!!.alpha = 0f
        findViewById<RelativeLayout>(R.id.end_date_container)!!.animate().alpha(1f).setDuration(200).start()
    }

    override fun hideLoading() {
        // Mirror of showLoading: the fields stop being clickable at once, while the containers
        // fade from 1 to 0 over 200 ms.
        findViewById<TextInputEditText>(R.id.start_date)!!.isClickable = false
        findViewById<TextInputEditText>(R.id.end_date)!!.isClickable = false

        findViewById<TextInputLayout>(R.id.start_date_container)!!.alpha = 1f
        findViewById<TextInputLayout>(R.id.start_date_container)!!.animate().alpha(0f).setDuration(200).start()
        findViewById<RelativeLayout>(R.id.end_date_container)!!.alpha = 1f
        findViewById<RelativeLayout>(R.id.end_date_container)!!.animate().alpha(0f).setDuration(200).start()
    }

    override fun setStartDateText(date: Date?) {
        // Hint animation is turned off while the text is set, so the floating hint jumps to place
        // instead of animating, and is turned back on for user edits; a null date empties the
        // field.
        findViewById<TextInputLayout>(R.id.start_date_container)!!.isHintAnimationEnabled = false
        if (date != null) {
            findViewById<TextInputEditText>(R.id.start_date)!!.setText(formatDate(date))
        } else {
            findViewById<TextInputEditText>(R.id.start_date)!!.setText(null)
        }
        findViewById<TextInputLayout>(R.id.start_date_container)!!.isHintAnimationEnabled = true
    }

    override fun setEndDateText(date: Date?) {
        // This uses end_date_layout for the hint animation, while show/hide use end_date_container
        // for the end row's alpha.
        findViewById<TextInputLayout>(R.id.end_date_layout)!!.isHintAnimationEnabled = false
        if (date != null) {
            findViewById<TextInputEditText>(R.id.end_date)!!.setText(formatDate(date))
        } else {
            findViewById<TextInputEditText>(R.id.end_date)!!.setText(null)
        }
        findViewById<TextInputLayout>(R.id.end_date_layout)!!.isHintAnimationEnabled = true
    }

    /**
     * maxDate may be null and is assigned as is; only the OK path passes a date back, and it goes
     * to presenter.setStartDate.
     */
    override fun showDatePickerWithMax(selectedDate: Calendar, minDate: DateTime, maxDate: DateTime?) {
        val dialog = dialogFactory.createDatePickerDialog()
        dialog.setDate(selectedDate)
        dialog.setMinDate(minDate)
        dialog.maxDate = maxDate
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClick(dialog: Dialog?) {
                // The callback's dialog parameter is cast to DatePickerDialog to read the picked
                // date, so the listener depends on the factory returning that type.
                val date = (dialog as DatePickerDialog).selectedDate
                presenter.setStartDate(date)
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: Dialog) {
                // cancel() on a Dialog runs its cancel handling and then dismisses it, so no date
                // reaches the presenter.
                dialog.cancel()
            }
        })
        dialog.show()
    }

    /**
     * Like showDatePickerWithMax but with no upper bound, and the picked date goes to
     * presenter.setEndDate.
     */
    override fun showDatePicker(selectedDate: Calendar, minDate: DateTime) {
        val dialog = dialogFactory.createDatePickerDialog()
        dialog.setDate(selectedDate)
        dialog.setMinDate(minDate)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClick(dialog: Dialog?) {
                presenter.setEndDate((dialog as DatePickerDialog).selectedDate)
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: Dialog) {
                dialog.cancel()
            }
        })
        dialog.show()
    }

    override fun showSaveButton() {
        // The label starts invisible at zero scale. After a 200 ms delay it grows over 200 ms with
        // overshoot tension 3, briefly passing full size, so it settles about 400 ms after the
        // call. The wreath grows from 0.8 and the stars fade in during the first 200 ms.
        findViewById<ImageView>(R.id.pro_label)!!.alpha = 0f
        findViewById<ImageView>(R.id.pro_label)!!.scaleX = 0f
        findViewById<ImageView>(R.id.pro_label)!!.scaleY = 0f
        findViewById<ImageView>(R.id.pro_label)!!.animate().alpha(1f).scaleY(1f).scaleX(1f).setStartDelay(200).setInterpolator(OvershootInterpolator(3f)).setDuration(200).start()
        findViewById<ImageView>(R.id.pro_wreath)!!.alpha = 0f
        findViewById<ImageView>(R.id.pro_wreath)!!.scaleX = 0.8f
        findViewById<ImageView>(R.id.pro_wreath)!!.scaleY = 0.8f
        findViewById<ImageView>(R.id.pro_wreath)!!.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200).start()
        findViewById<BrandAwareImageView>(R.id.stars)!!.alpha = 0f
        findViewById<BrandAwareImageView>(R.id.stars)!!.animate().alpha(1f).setDuration(200).start()
    }

    override fun hideSaveButton() {
        // The wreath's scale is animated back to 1 while it fades, undoing the 0.8 start that
        // showSaveButton sets.
        findViewById<ImageView>(R.id.pro_wreath)!!.animate().alpha(0f).scaleY(1f).scaleX(1f).setDuration(200).start()
        findViewById<BrandAwareImageView>(R.id.stars)!!.animate().alpha(0f).setDuration(200).start()
        // A ViewPropertyAnimator keeps its start delay and interpolator, so both are reset here;
        // otherwise the 200 ms delay and overshoot from showSaveButton would carry over to this
        // fade.
        findViewById<ImageView>(R.id.pro_label)!!.animate().alpha(0f).scaleY(0f).scaleX(0f).setStartDelay(0).setInterpolator(LinearInterpolator()).setDuration(200).start()
    }

    override fun showEndDate() {
        // Only the clear button's visibility changes; the end date text itself is set through
        // setEndDateText.
        findViewById<ImageView>(R.id.clear_button)!!.visibility = View.VISIBLE
    }

    override fun hideEndDate() {
        findViewById<ImageView>(R.id.clear_button)!!.visibility = View.GONE
    }

    override fun showSaving() {
        // A new LoadingDialog is created on every call and replaces the previous reference.
        progressDialog = LoadingDialog(this, R.string.club_member_pro_loading)
        if (progressDialog != null) {
            progressDialog!!.setTintColor(accent.color)
        }
        // Not cancelable, so the back key cannot close the dialog while a save is in progress;
        // hideSaving is the path that closes it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideSaving() {
        // Dismisses the most recently created dialog; the field is not reset to null afterwards.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun showSaveError() {
        // Uses the generic save error message; the screen stays open so the user can try again.
        dialogFactory.createMessageDialog(R.string.general_save_error).show()
    }

    override fun showConfirmation() {
        // Confirmation simply closes the screen and returns to the previous one.
        finish()
    }

    /** The start date field opens the start picker, limited to the day before the end date. */
    private class StartDateClickListener(private val activity: ClubMemberProDetailActivity) : View.OnClickListener {
        /**
         * The nested listener classes are not inner, so each holds the activity through its
         * constructor parameter. A click calls presenter.submitProDates, and the presenter decides
         * what follows.
         */
        override fun onClick(view: View?) {
            activity.presenter.submitProDates()
        }
    }

    /** Only gaining focus opens the picker. */
    private class StartDateFocusChangeListener(private val activity: ClubMemberProDetailActivity) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Losing focus is ignored; only gaining focus reaches the presenter.
            if (hasFocus) {
                activity.presenter.submitProDates()
            }
        }
    }

    /** The end date field opens the end picker, from the day after the start. */
    private class EndDateClickListener(private val activity: ClubMemberProDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.presenter.pickEndDate()
        }
    }

    /**
     * Works like the start date focus listener: only gaining focus calls presenter.pickEndDate.
     */
    private class EndDateFocusChangeListener(private val activity: ClubMemberProDetailActivity) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                activity.presenter.pickEndDate()
            }
        }
    }

    /** The clear button removes the end date, so the pro does not end. */
    private class ClearButtonClickListener(private val activity: ClubMemberProDetailActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Passes null as the end date; the presenter receives this through the same setter the
            // end date picker uses.
            activity.presenter.setEndDate(null)
        }
    }
}
