/*
 * A support-library Fragment that serves as the form view for BasicInfoPresenter in a stepper
 * step, where a coach enters a new client's names, email, phone, gender, birthday and language.
 * onCreateView inflates the layout and injects the presenter, dialog factory and accent color.
 * onViewCreated then adds input filters, sets presenter.view to this fragment, fills the language
 * spinner and attaches listeners. The presenter holds the shared state: gender, calendar and
 * locales. The listeners write into that state, the getters read it back, and verifyStep checks
 * the text fields before the stepper moves on.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.stepstone.stepper.VerificationError
import velrato.android.common.structure.data.Gender
import velrato.android.common.structure.data.validation.EmailValidator
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.presentation.widget.edittext.EmailCharacterFilter
import velrato.android.common.structure.presentation.widget.edittext.NameInputFilter
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.base.OkCancelDialog
import velrato.android.common.ui.dialog.date.DatePickerDialog
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter
import kotlinx.android.synthetic.main.fragment_add_client_basic_info.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BasicInfoFragment : Fragment(), BasicInfoPresenter.View2, CoachClientPersonalPresenter.PersonalView {
    /**
     * Filled by inject in onCreateView; every later call in this class reads it, so nothing may
     * use it before onCreateView has run.
     */
    lateinit var presenter: BasicInfoPresenter
    lateinit var dialogFactory: DialogFactory
    lateinit var accentColor: ColorScheme

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
                R.layout.fragment_add_client_basic_info,
                container,
                false
        )
        // Injection runs here, before onViewCreated, because onViewCreated reads presenter at
        // once.
        val presenterFactory = ComponentFactory.createFragmentComponent(activity)
        presenterFactory.inject(this)
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // InputFilters run in array order: NameInputFilter first, then the length cap of 50
        // characters.
        first_name.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(MAX_NAME_LENGTH)
        )
        last_name.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(MAX_NAME_LENGTH)
        )
        // The email field takes up to 60 characters after EmailCharacterFilter has run.
        email_address.filters = arrayOf(
                EmailCharacterFilter(), InputFilter.LengthFilter(MAX_EMAIL_LENGTH)
        )


        // set up relation between presenter and view
        presenter.view = this
        // presenter.view is this fragment now, so the spinner has its adapter before
        // presenter.setDefaultLanguage runs on the next line.
        presenter.view.setLanguages(presenter.getLanguageNames())

        presenter.setDefaultLanguage()


        male_icon_active.setOnClickListener(MaleClickListener(this))
        female_icon_active.setOnClickListener(FemaleClickListener(this))


        // The birthday field is filled only through the date picker, never by typing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Disable the soft keyboard from being displayed.
            birthDay.showSoftInputOnFocus = false
        } else {
            // Make the text selectable so the field can be used
            // without typing into it.
            birthDay.setTextIsSelectable(true)
        }

        birthDay.setOnClickListener(BirthDayClickListener(this))

        // In touch mode, a tap on an unfocused field only gives it focus and fires no click, so
        // the focus listener also reaches presenter.setDefaultBirthday.
        birthDay.onFocusChangeListener = BirthDayFocusListener(this)
    }

    /**
     * Each listener keeps a reference to the fragment. It stores the chosen gender in the
     * presenter before animating, so getGender matches what is shown.
     */
    private class MaleClickListener(private val fragment: BasicInfoFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.presenter.gender = Gender.MALE
            fragment.showMaleActive()
        }
    }

    private class FemaleClickListener(private val fragment: BasicInfoFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.presenter.gender = Gender.FEMALE
            fragment.showFemaleActive()
        }
    }

    private class BirthDayClickListener(private val fragment: BasicInfoFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.presenter.setDefaultBirthday()
        }
    }

    private class BirthDayFocusListener(private val fragment: BasicInfoFragment) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                fragment.presenter.setDefaultBirthday()
            }
        }
    }

    override fun showEmail(emailAddress: String) {
        email_address.setText(emailAddress)
    }

    override fun getEmail() = email_address.text.toString()

    override fun getPhone() = phone_number.text.toString()


    override fun getGender() = presenter.gender


    /**
     * Maps the spinner position to a display name, then finds the locale whose displayLanguage
     * equals that name. For example, position 1 in ["English", "Dutch"] returns the locale that
     * displays as "Dutch". The !! throws if no locale matches.
     */
    override fun getSelectedLocale(): Locale {
        val languages = presenter.getLanguageNames()
        val language = languages[presenter.view.selectedLanguageIndex]
        return presenter.locales.find { it.displayLanguage == language }!!
    }

    override fun getSelectedLanguageIndex() = languages.selectedItemPosition


    override fun selectLanguage(index: Int) {
        languages.setSelection(index)
    }

    override fun showPhone(phoneMobile: String) {
        phone_number.setText(phoneMobile)
    }

    override fun getFirstName() = first_name.text.toString()

    override fun showFirstName(firstname: String) {
        first_name.setText(firstname)
    }

    override fun getLastName() = last_name.text.toString()

    /**
     * Uses the device's short date format for the activity, so the shown birthday follows the
     * user's settings.
     */
    override fun getDateFormat(): DateFormat = android.text.format.DateFormat.getDateFormat(activity)


    /**
     * Null until a date is picked or showBirthday sets presenter.calendar.
     */
    override fun getBirthday(): Calendar? = presenter.calendar


    /**
     * Opens the picker at date. OK stores the picked Calendar in presenter.calendar and writes it
     * as formatted text. Cancel leaves both the calendar and the text unchanged.
     */
    override fun setBirthday(date: Calendar) {
        val datePicker = dialogFactory.createDatePickerDialog()
        datePicker.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClick(dialog: Dialog?) {
                // Assumes createDatePickerDialog() returns a DatePickerDialog; otherwise this cast
                // throws.
                val selectedDate = (dialog as DatePickerDialog).selectedDate
                // This local shadows the field, and the calls below go through presenter.view,
                // which onViewCreated set to this fragment.
                val presenter = this@BasicInfoFragment.presenter
                val dateFormat = presenter.view.dateFormat
                presenter.calendar = selectedDate
                presenter.view.setText(dateFormat.format(selectedDate.time))
                // clearErrors moves focus to the email field, off the birthday field, before the
                // dialog closes.
                presenter.view.clearErrors()
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: Dialog?) {
                dialog?.cancel()
            }
        })
        datePicker.setDate(date)
        // The picker's buttons take the injected accent color.
        datePicker.setButtonColor(accentColor.getColor())
        datePicker.show()
    }

    override fun showSaved() {
        // A saved client ends the host activity; the !! throws if the fragment is no longer
        // attached.
        activity!!.finish()
    }

    override fun clearErrors() {
        email_address.requestFocus()
    }

    override fun showFirstNameError() {
        first_name.error = getString(R.string.validate_please_enter_value)
    }

    override fun showLastNameError() {
        last_name.error = getString(R.string.validate_please_enter_value)
    }

    override fun showEmailError() {
        email_address.error = getString(R.string.validate_invalid_value)
    }

    override fun setText(birthday: String) {
        birthDay.setText(birthday)
    }

    /**
     * The client's stored birthday (dd-MM-yyyy) becomes the picked date, shown as the picker shows
     * it, so a save keeps it.
     */
    override fun showBirthday(birthday: String) {
        // SimpleDateFormat.parse throws ParseException on text that does not match dd-MM-yyyy. For
        // example, "05-03-1990" parses as 5 March 1990 and is then shown in the device's short
        // date format.
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(birthday)
        presenter.calendar = Calendar.getInstance().apply { time = date }
        setText(dateFormat.format(date))
    }

    /**
     * Validates the entered names and email address and marks the invalid fields.
     *
     * @return [VerificationError] or `null` if the fragments data is valid
     */
    override fun verifyStep(): VerificationError? {
        // Both names must be non-empty. The email is optional: an empty one passes, and any other
        // value must fully match EmailValidator's pattern.
        val firstNameValid = presenter.view.getFirstName().isNotEmpty()
        val lastNameValid = presenter.view.getLastName().isNotEmpty()
        val emailValid = if (presenter.view.getEmail().isEmpty()) {
            true
        } else {
            EmailValidator.pattern().matcher(presenter.view.getEmail()).matches()
        }


        // Verify the fragment's data and return an error if necessary.
        if (!firstNameValid || !lastNameValid || !emailValid) {
            // Every failing field gets its own error in the same pass. For example, first name
            // "Ann" with an empty last name and an empty email marks only the last name and
            // returns an error.
            if (!firstNameValid) {
                presenter.view.showFirstNameError()
            }

            if (!lastNameValid) {
                presenter.view.showLastNameError()
            }

            if (!emailValid) {
                presenter.view.showEmailError()
            }

            // The returned error carries an empty message, because the messages are shown on the
            // fields themselves.
            return VerificationError("")
        }

        // There are no errors. Return null
        return null
    }

    override fun onError(error: VerificationError) {

    }

    /**
     * Fades the male icon and text in and the female ones out over 200 ms; the animators start on
     * their own without a start() call.
     */
    private fun showMaleActive() {
        male_icon_active.animate().alpha(1f).setDuration(ANIMATION_DURATION)
        female_icon_active.animate().alpha(0f).setDuration(ANIMATION_DURATION)
        male_text_active.animate().alpha(1f).setDuration(ANIMATION_DURATION)
        female_text_active.animate().alpha(0f).setDuration(ANIMATION_DURATION)
    }

    private fun showFemaleActive() {
        male_icon_active.animate().alpha(0f).setDuration(ANIMATION_DURATION)
        female_icon_active.animate().alpha(1f).setDuration(ANIMATION_DURATION)
        male_text_active.animate().alpha(0f).setDuration(ANIMATION_DURATION)
        female_text_active.animate().alpha(1f).setDuration(ANIMATION_DURATION)
    }

    companion object {
        /**
         * Limits the characters allowed in each name field.
         */
        private const val MAX_NAME_LENGTH = 50
        private const val ANIMATION_DURATION = 200L
        /**
         * Limits the characters allowed in the email field.
         */
        private const val MAX_EMAIL_LENGTH = 60
    }

    override fun showLastName(lastname: String) {
        last_name.setText(lastname)
    }

    /**
     * Any value other than MALE is shown and stored as FEMALE. The presenter's gender is set here
     * too, so a client loaded without any tap still reports its gender.
     */
    override fun showGender(gender: Gender) {
        if (gender == Gender.MALE) {
            presenter.gender = Gender.MALE
            showMaleActive()
        } else {
            presenter.gender = Gender.FEMALE
            showFemaleActive()
        }
    }

    /**
     * Takes a language code, finds the locale whose language equals it, and selects that locale's
     * display name in the spinner. For example, "nl" selects the entry matching that locale's
     * displayLanguage. An unknown code leaves locale null, so indexOf returns -1 and the selection
     * stays unchanged.
     */
    override fun showNotes(language: String) {
        val locale = presenter.locales.find { it.language == language }
        val index = presenter.getLanguageNames().indexOf(locale?.displayLanguage)

        if (index != -1) {
            presenter.view.selectLanguage(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLanguages(languageOptions: List<String>) {
        // The !! throws if the fragment has no context. The adapter shows the given names in
        // order, so spinner positions match the indices of getLanguageNames.
        val adapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, languageOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        languages.adapter = adapter
    }
}

// The synthetic-view plugin types a layout's views on the AndroidX Fragment once AndroidX is on the
// class path, not on this support Fragment; these look the same ids up in the fragment's view.
private val Fragment.first_name: android.support.design.widget.TextInputEditText get() = view!!.findViewById(R.id.first_name)!!
/**
 * Each access runs a new findViewById. view!! throws before onCreateView returns or after
 * onDestroyView.
 */
private val Fragment.last_name: android.support.design.widget.TextInputEditText get() = view!!.findViewById(R.id.last_name)!!
private val Fragment.email_address: android.support.design.widget.TextInputEditText get() = view!!.findViewById(R.id.email_address)!!
private val Fragment.phone_number: android.support.design.widget.TextInputEditText get() = view!!.findViewById(R.id.phone_number)!!
private val Fragment.birthDay: android.support.design.widget.TextInputEditText get() = view!!.findViewById(R.id.birthDay)!!
private val Fragment.languages: android.widget.Spinner get() = view!!.findViewById(R.id.languages)!!
private val Fragment.male_icon_active: View get() = view!!.findViewById(R.id.male_icon_active)!!
private val Fragment.female_icon_active: View get() = view!!.findViewById(R.id.female_icon_active)!!
private val Fragment.male_text_active: android.widget.TextView get() = view!!.findViewById(R.id.male_text_active)!!
private val Fragment.female_text_active: android.widget.TextView get() = view!!.findViewById(R.id.female_text_active)!!
