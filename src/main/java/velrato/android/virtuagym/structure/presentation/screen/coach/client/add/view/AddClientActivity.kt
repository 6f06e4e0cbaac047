/*
 * Hosts a multi-step StepperLayout for creating a coach client. onCreate injects the presenter and
 * navigator, sets up the toolbar, and installs the pager adapter and AddClientStepperListener. It
 * then attaches itself as the presenter's view and enables the complete button. The presenter and
 * listener reach the step pages through the view methods here. Each of these looks up the
 * StepperLayout again and takes the step fragments from its adapter. Back presses walk back
 * through the steps before finishing, and onPause clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view

import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.stepstone.stepper.StepperLayout
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter
import javax.inject.Inject

class AddClientActivity : BaseToolbarActivity(), AddCoachClientPresenter.View {

    @Inject
    lateinit var presenter: AddCoachClientPresenter

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_client)
        setupStatusBar()
        // Injection must happen before presenter and navigator are used below and by the stepper
        // listener.
        ComponentFactory.createActivityComponent(this).inject(this)

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        showCloseNavigation(toolbar)
        toolbar.title = getString(R.string.coach_create_client)

        // The listener gets this activity and reaches the presenter through it, so the presenter
        // has to be injected by now.
        with (findViewById<StepperLayout>(R.id.stepperLayout)!!) {
            adapter = AddCoachClientPagerAdapter(supportFragmentManager, this@AddClientActivity)
            setListener(AddClientStepperListener(this@AddClientActivity))
        }

        // The view is assigned after the adapter and listener are installed, and the complete
        // button starts out enabled.
        presenter.view = this@AddClientActivity
        enableCompleteButton()
    }

    override fun onPause() {
        super.onPause()
        // The save request started by AddClientStepperListener is held in presenter.subscriptions,
        // so pausing the activity drops it.
        presenter.subscriptions.clear()
    }

    override fun onBackPressed() {
        // Step positions start at zero. On step 1, back goes to step 0; on step 0, presenter.view
        // (this activity) finishes.
        if (presenter.view.getCurrentStep() > 0) {
            presenter.view.goToStep(presenter.view.getCurrentStep() - 1)
        } else {
            presenter.view.finish()
        }
    }

    /**
     * The fragment at step 0 must implement BasicInfoPresenter.View2, or this cast throws.
     */
    override fun getPersonalInfoView() = (findViewById<StepperLayout>(R.id.stepperLayout)!!.adapter.findStep(0) as BasicInfoPresenter.View2)

    /**
     * view!! throws until the page 1 fragment has created its view, so this is only usable
     * once that page exists.
     */
    override fun getAddressView() = (findViewById<StepperLayout>(R.id.stepperLayout)!!.adapter.findStep(1) as AdvancedInfoFragment).view!!.findViewById<CoachClientAddressForm>(R.id.address_form)

    /**
     * Same page and same view!! precondition as above, but this reads the bank form.
     */
    override fun getBankDetailView() = (findViewById<StepperLayout>(R.id.stepperLayout)!!.adapter.findStep(1) as AdvancedInfoFragment).view!!.findViewById<CoachClientBankForm>(R.id.bank_form)

    /**
     * The adapter position of the page currently shown, starting at zero.
     */
    override fun getCurrentStep() = findViewById<StepperLayout>(R.id.stepperLayout)!!.currentStepPosition

    override fun goToStep(position: Int) {
        findViewById<StepperLayout>(R.id.stepperLayout)!!.currentStepPosition = position
    }

    /**
     * This screen is finished without animation before the client detail screen opens.
     */
    override fun openClientDetail() {
        navigator.finishWithoutAnimation()
        navigator.openCoachClientDetail(false)
    }

    /**
     * This restores the accent color along with the enabled state, which undoes
     * disableCompleteButton.
     */
    override fun enableCompleteButton() {
        with (findViewById<StepperLayout>(R.id.stepperLayout)!!) {
            this.setCompleteButtonEnabled(true)
            this.setCompleteButtonColor(ContextCompat.getColor(this@AddClientActivity, R.color.accent))
        }
    }

    /**
     * Disables and greys the complete button. enableCompleteButton reverses both changes.
     */
    override fun disableCompleteButton() {
        with (findViewById<StepperLayout>(R.id.stepperLayout)!!) {
            this.setCompleteButtonEnabled(false)
            this.setCompleteButtonColor(ContextCompat.getColor(this@AddClientActivity, R.color.button_background_disabled))
        }
    }
}
