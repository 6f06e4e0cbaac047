package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view

import com.stepstone.stepper.StepperLayout
import velrato.android.common.BaseApplication
import velrato.android.common.structure.extensions.ioToMain
import velrato.android.common.structure.data.LocaleHelper
import velrato.android.common.structure.data.units.Timestamp
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter
import velrato.android.virtuagym.structure.domain.client.model.UserProfile
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter

/**
 * Of the stepper callbacks, only a() does any work.
 */
class AddClientStepperListener(private val activity: AddClientActivity) : StepperLayout.h {

    override fun c() {}

    override fun a() {
        // The complete button is disabled before the request is built and subscribed.
        activity.presenter.view.showError()

        val personalInfo = activity.presenter.view.getPersonalInfoView()
        val address = activity.presenter.view.getBankDetailView()
        val advancedInfo = activity.presenter.view.getAdvancedInfoView()

        // Basic Info
        val birthday = personalInfo.getBirthday()?.let { activity.presenter.dateFormatter.format(DateFormatter.DateFormat._01_01_1970_HYPHENATED, Timestamp.ofMillis(it.timeInMillis), LocaleHelper.getSupportedLocale()) }
        // The club id comes from shared prefs, not from the form.
        val primaryClubId = BaseApplication.prefs.primaryClubId
        val firstName = personalInfo.getFirstName()
        val lastname = personalInfo.getLastName()
        val email = personalInfo.getEmail()
        val phone = personalInfo.getPhone()
        // Only the language part of the chosen locale is sent.
        val language = personalInfo.getLocale().language

        // Personal
        val street = address.getStreetName()
        val addressExtra = address.getStreetExtra()
        val zip = address.getZipcode()
        val city = address.getCity()
        val country = address.getSelectedCountryCode()
        val gender = personalInfo.getGender()

        // Advanced
        val accountNumber = advancedInfo.getAccountNumber()
        val accountName = advancedInfo.getAccountHolder()
        val accountCity = advancedInfo.getHolderPlace()
        val bicCode = advancedInfo.getBicCode()
        // The profile is stamped with the current time. The birthday was formatted with the
        // hyphenated day-month-year pattern in the supported locale, or left null when none was
        // picked.
        val now = Timestamp.now()

        // Create coach client object
        val client = UserProfile(null, null, null, primaryClubId, 0f, 0f, null, firstName, lastname, email, null, phone, birthday, language, street, addressExtra, zip, city, country, gender, accountNumber, accountName, accountCity, bicCode, false, null, null, null, true, now)

        // Start request
        val deleteAndAddClientRequestObservable = activity.presenter.coachClientDataMapper.deleteCoachClient(client)
                .b(AddCoachClientPresenter.DeleteCoachClientAction(activity.presenter, client))
                .a(AddCoachClientPresenter.AddCoachClientAction(activity.presenter, client))

        // The chain starts from deleteCoachClient and adds the client through the delete and add
        // actions. The subscription is kept in presenter.subscriptions, which the activity's
        // onPause calls a() on. The result goes to the success or the error action.
        activity.presenter.subscriptions.a(deleteAndAddClientRequestObservable
                .ioToMain()
                .a(AddCoachClientPresenter.AddCoachClientSuccessAction(activity.presenter),
                   AddCoachClientPresenter.AddCoachClientErrorAction(activity.presenter)))
    }

    /**
     * These stepper callbacks are left empty.
     */
    override fun b() {}
    override fun d() {}
}
