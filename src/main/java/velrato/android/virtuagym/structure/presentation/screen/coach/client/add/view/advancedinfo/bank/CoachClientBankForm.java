/*
 * Implements the bank-detail view as a LinearLayout that inflates its own layout, gets a
 * BankDetailPresenter by injection and registers itself as that presenter's view. Four text fields
 * (account number, account holder, holder place, BIC/SWIFT) get input filters and focus listeners.
 * AccountNumberFocusListener starts a validation when the account number loses focus, and all four
 * fields report focus gain through the optional bankDetailFocusListener callback. The presenter
 * reads field text through the getters and changes the account number error and the BIC text
 * through the overridden methods, which defer their UI work with post or postDelayed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.common.structure.presentation.widget.edittext.AllCapsAlphanumericFilter;
import velrato.android.common.structure.presentation.widget.edittext.NameInputFilter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter;
import velrato.android.virtuagym.ui.Ids;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoachClientBankForm extends LinearLayout implements BankDetailPresenter.BankDetailView {

    /**
     * Filled by inject() in init(); the focus listeners reach it through getPresenter().
     * setPresenter does not assign presenter.view, so a presenter set that way gets no reference
     * to this form from here.
     */
    @Inject public BankDetailPresenter presenter;

    /**
     * Optional callback run when any of the four fields gains focus; it stays null until
     * setBankDetailFocusListener is called, and both listeners skip it while null.
     */
    private Function0<Unit> bankDetailFocusListener;

    // Views looked up by id, cached after the first lookup
    private HashMap<Integer, View> viewCache;

    public CoachClientBankForm(Context context) {
        super(context);
        init();
    }

    public CoachClientBankForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoachClientBankForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. Order matters: the layout must be inflated before the
     * fields are looked up, and injection must run before presenter.view is assigned at the end,
     * or presenter would still be null. The account number takes at most 50 characters through
     * AllCapsAlphanumericFilter; holder and place take 255 and BIC 50, each through
     * NameInputFilter.
     */
    private void init() {
        View.inflate(getContext(), R.layout.widget_coach_client_bank_form, this);
        ComponentFactory.createViewComponent(this).inject(this);

        ((TextInputEditText) findCachedViewById(Ids.id.account_number)).setFilters(new InputFilter[]{new AllCapsAlphanumericFilter(), new InputFilter.LengthFilter(50)});
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder)).setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(255)});
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder_place)).setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(255)});
        ((TextInputEditText) findCachedViewById(Ids.id.bic_swift)).setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(50)});

        // The account number gets its own listener; the other three fields share one
        // BankDetailFocusListener instance, which only acts on focus gain.
        OnFocusChangeListener accountNumberFocusListener = new AccountNumberFocusListener(this);
        ((TextInputEditText) findCachedViewById(Ids.id.account_number)).setOnFocusChangeListener(accountNumberFocusListener);

        OnFocusChangeListener bankDetailFocusListener = new BankDetailFocusListener(this);
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder)).setOnFocusChangeListener(bankDetailFocusListener);
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder_place)).setOnFocusChangeListener(bankDetailFocusListener);
        ((TextInputEditText) findCachedViewById(Ids.id.bic_swift)).setOnFocusChangeListener(bankDetailFocusListener);

        // AccountNumberFocusListener reads the entered number back through presenter.view, so this
        // assignment must be in place before the field can lose focus.
        presenter.view = this;
    }

    @Override
    public String getAccountNumber() {
        // Called on each blur of the account number field to build the IbanRequest.
        return ((TextInputEditText) findCachedViewById(Ids.id.account_number)).getText().toString();
    }

    public void setAccountNumber(String accountNumber) {
        // Disable the hint animation while the field is pre-populated.
        ((TextInputLayout) findCachedViewById(Ids.id.account_number_layout)).setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(Ids.id.account_number)).setText(accountNumber);
        ((TextInputLayout) findCachedViewById(Ids.id.account_number_layout)).setHintAnimationEnabled(true);
    }

    @Override
    public String getAccountHolder() {
        return ((TextInputEditText) findCachedViewById(Ids.id.account_holder)).getText().toString();
    }

    /**
     * Same disable, set, enable sequence as setAccountNumber, applied to the holder field and its
     * layout.
     */
    public void setAccountHolder(String accountHolder) {
        ((TextInputLayout) findCachedViewById(Ids.id.account_holder_layout)).setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder)).setText(accountHolder);
        ((TextInputLayout) findCachedViewById(Ids.id.account_holder_layout)).setHintAnimationEnabled(true);
    }

    @Override
    public String getHolderPlace() {
        return ((TextInputEditText) findCachedViewById(Ids.id.account_holder_place)).getText().toString();
    }

    public void setHolderPlace(final String holderPlace) {
        ((TextInputLayout) findCachedViewById(Ids.id.account_holder_place_layout)).setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(Ids.id.account_holder_place)).setText(holderPlace);
        ((TextInputLayout) findCachedViewById(Ids.id.account_holder_place_layout)).setHintAnimationEnabled(true);
    }

    @Override
    public String getBicCode() {
        return ((TextInputEditText) findCachedViewById(Ids.id.bic_swift)).getText().toString();
    }

    /**
     * The text change runs about 100 ms after this call returns, on the UI thread via the field's
     * postDelayed. So a value read right after calling this still shows the old text.
     */
    @Override
    public void setBicCode(final String bicCode) {
        ((TextInputEditText) findCachedViewById(Ids.id.bic_swift)).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TextInputLayout) findCachedViewById(Ids.id.bic_swift_layout)).setHintAnimationEnabled(false);
                ((TextInputEditText) findCachedViewById(Ids.id.bic_swift)).setText(bicCode);
                ((TextInputLayout) findCachedViewById(Ids.id.bic_swift_layout)).setHintAnimationEnabled(true);
            }
        }, 100);
    }

    /**
     * Posts a runnable that removes the error from the account number field; the BIC field is left
     * unchanged.
     */
    @Override
    public void hideBicCode() {
        ((TextInputEditText) findCachedViewById(Ids.id.account_number)).post(new Runnable() {
            @Override
            public void run() {
                ((TextInputEditText) findCachedViewById(Ids.id.account_number)).setError(null);
            }
        });
    }

    /**
     * Posts a runnable that sets the account_number_invalid string as the account number field's
     * error; it appears once the UI thread runs the runnable.
     */
    @Override
    public void showBicCode() {
        ((TextInputEditText) findCachedViewById(Ids.id.account_number)).post(new Runnable() {
            @Override
            public void run() {
                ((TextInputEditText) findCachedViewById(Ids.id.account_number)).setError(getContext().getString(R.string.account_number_invalid));
            }
        });
    }

    public BankDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(BankDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read by both focus listeners each time one of the fields gains focus.
     */
    public Function0<Unit> getBankDetailFocusListener() {
        return bankDetailFocusListener;
    }

    public void setBankDetailFocusListener(Function0<Unit> bankDetailFocusListener) {
        this.bankDetailFocusListener = bankDetailFocusListener;
    }

    public View findCachedViewById(int id) {
        // The map is created on first use, not in the constructors. init() is the first caller.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On the first call for account_number, findViewById runs and its result is stored; later
        // calls return the stored view. A null result is stored too, but get then yields null
        // again, so an id that is not found is looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
