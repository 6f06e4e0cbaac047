/*
 * A dashboard card summarising a client's intake: main goal, goal description and whether the
 * mandatory questionnaire is filled in. initViews injects the presenter, and onCardReady builds
 * the layout, shows the pending state and registers the card as the presenter's view. refresh
 * triggers a presenter load whose results arrive through the IntakeView setters. A tap on the card
 * or its bottom action asks the presenter to open the editor.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;

public class IntakeCard extends BaseCard implements View.OnClickListener,
                                                    IntakePresenter.IntakeView {

    @BindView(R.id.main_goal)
    TextView mMainGoal;
    @BindView(R.id.mandatory_intake_value)
    TextView mMandatoryIntakeValue;

    @BindView(R.id.main_goal_description)
    TextView mMainGoalDescription;

    @Inject
    public IntakePresenter presenter;

    public IntakeCard(Context context) {
        super(context);
    }

    public IntakeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntakeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isPromotionEnabled() {
        return true;
    }

    @Override
    public final void onCardReady() {
        // Inflates without a parent and hands the view to BaseCard, then binds the card's fields
        // from that content.
        setContentView(inflate(getContext(), R.layout.widget_intake_card, null));
        ButterKnife.bind(this, this);

        setBottomAction(getResources().getString(R.string.card_intake_edit_intake), new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openEditIntake();
            }
        });

        setTitle(getResources().getString(R.string.card_intake_title));

        setOnClickListener(this);

        // Shows "pending" in orange until a load reports otherwise, and runs before the card
        // becomes the presenter's view.
        setMandatoryQuestionaire(false);
        presenter.view = this;
    }

    @Override
    public final void onCardUpdated() {

    }

    @Override
    public final void initViews() {
        // The presenter used in onCardReady and refresh exists only after this injection.
        ComponentFactory.createViewComponent(this).inject(this);
    }


    @Override
    public void onClick(View v) {
        presenter.openEditIntake();
    }

    @Override
    public void setMainGoal(PlanGoal type) {
        if (type == null) {
            // A dash stands in for the goal name when the client has none.
            mMainGoal.setText("-");
            return;
        }

        mMainGoal.setText(getResources().getString(type.getNameResId()));
    }

    @Override
    public void setMandatoryQuestionaire(boolean filledIn) {
        mMandatoryIntakeValue.setText(filledIn ? R.string.filled_in : R.string.card_intake_forms_pending);
        // Green marks a filled-in questionnaire, orange a pending one, matching the chosen text.
        int color = filledIn ? R.color.green : R.color.orange;
        mMandatoryIntakeValue.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setMainGoalDescription(String info) {
        mMainGoalDescription.setText(info);
    }

    /**
     * The card loads data only through this method; onCardUpdated does nothing.
     */
    public final void refresh() {
        presenter.loadIntakeData();
    }

    @Override
    public PlanGoal getMainGoal() {
        // The card has no goal picker, so it never reports a selection.
        return null;
    }
}
