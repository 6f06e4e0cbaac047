/*
 * When the stepper's complete button is pressed, this builds a UserProfile from the personal info,
 * address and bank forms and starts saving it. The profile goes to
 * CoachClientRepository.insertCoachClient. That result is mapped through DeleteCoachClientAction
 * and flat-mapped through AddCoachClientAction. The chain runs through ioToMain and ends in the
 * presenter's success or error action. The listener holds only the activity and works through
 * activity.presenter.view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view

import android.view.View
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import velrato.android.common.BaseApplication
import velrato.android.common.structure.extensions.RxExtensionsKt
import velrato.android.common.structure.data.LocaleHelper
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter
import velrato.android.virtuagym.structure.domain.client.model.UserProfile
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter

/**
 * Of the stepper callbacks, only onCompleted does any work.
 */
class AddClientStepperListener(private val activity: AddClientActivity) : StepperLayout.StepperListener {

    /**
     * Step changes need no handling here. Going back is handled by the activity's onBackPressed.
     */
    override fun onStepSelected(newStepPosition: Int) {}

    override fun onCompleted(completeButton: View) {
        // The button is disabled first so a second tap cannot start another request. This listener
        // never re-enables it.
        activity.presenter.view.disableCompleteButton()

        val personalInfo = activity.presenter.view.getPersonalInfoView()
        // The address and bank views both come from the step 1 fragment's view, so that page must
        // already have been created.
        val address = activity.presenter.view.getAddressView()
        val advancedInfo = activity.presenter.view.getBankDetailView()

        // Basic Info
        val birthday = personalInfo.getBirthday()?.let { DateFormatter.format(DateFormatter.DateFormat._01_01_1970_HYPHENATED, DateTime.ofMillis(it.timeInMillis), LocaleHelper.getSupportedLocale()) }
        // The club id comes from app preferences, not from any form.
        val primaryClubId = BaseApplication.prefs.primaryClubId
        val firstName = personalInfo.getFirstName()
        val lastname = personalInfo.getLastName()
        val email = personalInfo.getEmail()
        val phone = personalInfo.getPhone()
        // Only the language code of the chosen locale is kept, for example "en".
        val language = personalInfo.getSelectedLocale().language

        // Personal
        val street = address.getStreetName()
        val addressExtra = address.getStreetExtra()
        val zip = address.getZipcode()
        val city = address.getCity()
        val country = address.getSelectedCountryCode()
        val gender = personalInfo.getGender()

        // Advanced
        val accountNumber = advancedInfo.getAccountNumber()
        // The bank fields are read from the same step 1 page as the address.
        val accountName = advancedInfo.getAccountHolder()
        val accountCity = advancedInfo.getHolderPlace()
        val bicCode = advancedInfo.getBicCode()
        // The current time is passed as the last UserProfile constructor argument.
        val now = DateTime.now()

        // Create coach client object
        val client = UserProfile(null, null, null, primaryClubId, 0f, 0f, null, firstName, lastname, email, null, phone, birthday, language, street, addressExtra, zip, city, country, gender, accountNumber, accountName, accountCity, bicCode, false, null, null, null, true, now)

        // Start request
        val deleteAndAddClientRequestObservable = CoachClientRepository.insertCoachClient(client)
                .map(AddCoachClientPresenter.DeleteCoachClientAction<Int, Any>(activity.presenter, client))
                .flatMap(AddCoachClientPresenter.AddCoachClientAction<Any, Any>(activity.presenter, client) as rx.functions.Func1<Any, rx.Single<Any>>)

        // The chain starts from storing the client and adds it remotely through the select and add
        // actions. The subscription is kept in presenter.subscriptions, which the activity's
        // onPause clears. The result goes to the success or the error action.
        activity.presenter.subscriptions.add(RxExtensionsKt.ioToMain(deleteAndAddClientRequestObservable)
                .subscribe(AddCoachClientPresenter.AddCoachClientSuccessAction<Any>(activity.presenter),
                   AddCoachClientPresenter.AddCoachClientErrorAction<Any>(activity.presenter) as rx.functions.Action1<Throwable>))
    }

    /**
     * Verification errors are ignored, so this listener shows nothing to the user for them.
     */
    override fun onError(verificationError: VerificationError) {}
    override fun onReturn() {}
}
