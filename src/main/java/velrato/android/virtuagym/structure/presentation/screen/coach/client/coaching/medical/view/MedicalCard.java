/*
 * Read-only card for the same medical data: injuries and chronic diseases show as chips in two
 * flexbox rows, and the descriptions and emergency contact show as text, with a warning state when
 * no contact is set. It implements the same MedicalInfoView as the edit screen, so the presenter's
 * view field can hold either. initViews injects the presenter; onCardReady inflates and binds the
 * layout and registers this card as the presenter's view. Tapping the card or its bottom action
 * opens editing through the presenter, and tapping the phone number dials the number the presenter
 * holds.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.chip.ChipView;

public class MedicalCard extends BaseCard implements View.OnClickListener, MedicalInfoPresenter.MedicalInfoView {
    public MedicalInfoPresenter presenter;

    @BindView(R.id.injuries_holder)
    FlexboxLayout mInjuriesHolder;
    @BindView(R.id.chronic_disease_holder)
    FlexboxLayout mChronicDiseaseHolder;
    @BindView(R.id.emergency_contact_name)
    TextView mEmergencyContactName;
    @BindView(R.id.emergency_contact_phone)
    TextView mEmergencyContactPhone;
    @BindView(R.id.warning_icon)
    ImageView mWarningIcon;
    @BindView(R.id.no_emergency_contact)
    TextView mNoEmergenyContact;
    @BindView(R.id.no_emergency_phone)
    TextView mNoEmergenyPhone;
    @BindView(R.id.injuries_description)
    TextView mInjuriesDescription;
    @BindView(R.id.chronic_disease_description)
    TextView mChronicDiseaseDescription;

    public MedicalCard(Context context) {
        super(context);
    }

    public MedicalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedicalCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onCardReady() {
        String title = getResources().getString(R.string.card_medical_title);
        setTitle(title);

        // The content must be inflated and attached before ButterKnife.bind, which looks the
        // annotated ids up in this card's view tree; binding earlier would fail on the required
        // views.
        final View inflatedView = View.inflate(getContext(), R.layout.widget_medical_card, null);
        setContentView(inflatedView);

        ButterKnife.bind(this, this);

        String bottomButtonTitle = getResources().getString(R.string.card_medical_edit_medical);
        setBottomAction(bottomButtonTitle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openEditMedicalInfo();
            }
        });

        setOnClickListener(this);

        // presenter is set only by initViews, so this line and the click handlers depend on
        // initViews having run before onCardReady.
        presenter.view = this;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        // onViewRemoved fires for each direct child removed from this card, not only when the card
        // goes away, and each time it drops every pending presenter subscription.
        presenter.subscriptions.clear();
    }

    @Override
    public final void onCardUpdated() {
        // let's not do anything in here
    }

    @Override
    public final boolean isPromotionEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        presenter.openEditMedicalInfo();
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void addInjury(String injuryName) {
        ChipView chip = new ChipView(getContext());
        chip.setText(injuryName);

        // Each added injury chip sets the holder's horizontal divider again; the disease holder
        // gets no divider.
        mInjuriesHolder.setDividerDrawableHorizontal(
                getResources().getDrawable(R.drawable.chip_divider));
        mInjuriesHolder.addView(chip);
    }

    @Override
    public final void showNoInjuries() {
        // Old chips are removed before the '-' placeholder goes in; a later addInjury without
        // clearInjuries places chips after that placeholder.
        mInjuriesHolder.removeAllViews();
        TextView emptyTextView = createEmptyTextView();
        mInjuriesHolder.addView(emptyTextView);
    }

    @Override
    public final void showNoDiseases() {
        mChronicDiseaseHolder.removeAllViews();
        TextView emptyTextView = createEmptyTextView();
        mChronicDiseaseHolder.addView(emptyTextView);
    }

    @Override
    public final void clearInjuries() {
        mInjuriesHolder.removeAllViews();
    }

    @Override
    public final void clearDiseases() {
        mChronicDiseaseHolder.removeAllViews();
    }

    @Override
    public void setEmergencyContact(String emergencyContact) {
        mEmergencyContactName.setText(emergencyContact);
    }

    @Override
    public void setEmergencyContactPhone(String emergencyPhoneContact) {
        SpannableString spanString = new SpannableString(emergencyPhoneContact);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        mEmergencyContactPhone.setText(spanString);
    }

    @NonNull
    private TextView createEmptyTextView() {
        TextView textView = new TextView(getContext());
        textView.setText("-");
        return textView;
    }

    @OnClick(R.id.emergency_contact_phone)
    void onEmergencyPhoneClicked() {
        // Dials presenter.emergencyPhoneInfo.value, not the text on screen, so the number comes
        // from the presenter's data.
        presenter.navigator.helper.dialPhone(presenter.emergencyPhoneInfo.value);
    }

    @Override
    public final void clearEmergencyContactInfo() {
        // Switches to the warning state: name and phone are hidden, and the red warning icon and
        // no-contact label are shown; showEmergencyContact reverses all of it.
        mEmergencyContactName.setVisibility(GONE);
        mEmergencyContactPhone.setVisibility(GONE);
        mWarningIcon.setVisibility(VISIBLE);
        mNoEmergenyContact.setVisibility(VISIBLE);
        mWarningIcon.setColorFilter(getResources().getColor(R.color.red));
    }

    @Override
    public final void clearEmergencyContact() {
        mEmergencyContactName.setText("-");
    }

    @Override
    public void setInjuriesDescription(String description) {
        mInjuriesDescription.setText(description);
    }

    @Override
    public final void addDisease(String diseaseName) {
        ChipView view = new ChipView(getContext());
        view.setText(diseaseName);
        mChronicDiseaseHolder.addView(view);
    }

    @Override
    public void setChronicDiseaseDescription(String description) {
        mChronicDiseaseDescription.setText(description);
    }

    @Override
    public final void clearEmergencyPhone() {
        // Only shows the no-phone label; the phone text view keeps its current visibility.
        mNoEmergenyPhone.setVisibility(VISIBLE);
    }

    /**
     * Not part of MedicalInfoView: it restores the contact views, hides the warning and both
     * labels, then reloads from the presenter so fresh values fill them.
     */
    public final void showEmergencyContact() {
        mEmergencyContactName.setVisibility(VISIBLE);
        mEmergencyContactPhone.setVisibility(VISIBLE);
        mWarningIcon.setVisibility(GONE);
        mNoEmergenyPhone.setVisibility(GONE);
        mNoEmergenyContact.setVisibility(GONE);
        presenter.loadMedicalInfo();
    }
}
