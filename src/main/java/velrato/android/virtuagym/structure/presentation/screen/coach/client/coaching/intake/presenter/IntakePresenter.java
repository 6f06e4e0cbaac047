/*
 * Drives the intake card. loadIntakeData starts three independent queries for the selected member:
 * the main goal, its extra description and the mandatory-intake flag. Each query runs on a new
 * thread and delivers its result on the main thread to its subscriber, which stores the record on
 * the presenter and updates IntakeView. Failures go to ErrorLoggingAction. Results may arrive in
 * any order. view, navigator and intakeDataStore are public fields and must be set before any
 * method is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import android.support.annotation.Nullable;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;
import velrato.android.virtuagym.structure.domain.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.IntakeDataStore;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class IntakePresenter {
    public IntakeView view;
    public Navigator navigator;
    public IntakeDataStore intakeDataStore;
    public ResourceProvider resourceProvider;
    /**
     * Collects the subscriptions created by each load, three per call.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public MedicalInfoConverter medicalInfoConverter;
    /**
     * Each of these records is null until its query delivers, or when no matching row exists.
     */
    @Nullable
    public MedicalInfo mainGoalDescriptionItem;
    @Nullable
    public MedicalInfo mandatoryQuestionaireItem;
    @Nullable
    public MedicalInfo mainGoalItem;
    public String mainGoalDescription;
    public Boolean mandatoryQuestionaire;

    /**
     * Contract the subscribers call back into. All its methods are invoked on the main thread.
     */
    public interface IntakeView {
        @Nullable
        PlanGoal getMainGoal();

        void setMainGoal(PlanGoal planGoal);

        void setMainGoalDescription(String description);

        void setMandatoryQuestionaire(boolean mandatory);
    }

    public final void openEditIntake() {
        // Uses the navigator's activity both as the intent's context and as the starter.
        navigator.startActivity(EditIntakeActivity.createIntent(navigator.activity));
    }


    public final void loadIntakeData() {
        MainGoalSubscriber mainGoalSubscriber = new MainGoalSubscriber(this);

        // subscribeOn moves the query off the UI thread. observeOn brings the result back to the
        // main thread, so the subscriber can update views.
        subscriptions.add(intakeDataStore.medicalInfoRepository.getMainGoal(IntakeDataStore.getSelectedMemberId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mainGoalSubscriber, new ErrorLoggingAction()));
        GoalDescriptionSubscriber goalDescriptionSubscriber = new GoalDescriptionSubscriber(this);
        IntakeDataStore goalDescriptionStore = intakeDataStore;
        String descriptionTable = "medical_info";
        MedicalIntakeField medicalIntakeField = MedicalIntakeField.MAIN_GOAL_EXTRA_INFO;
        int descriptionMemberId = BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
        // Selects from medical_info the rows where member_id is the selected id, type is
        // MAIN_GOAL_EXTRA_INFO and deleted is 0, limited to 1. With no ORDER BY, the database
        // decides which row wins when several match.
        subscriptions.add(goalDescriptionStore.medicalInfoRepository.getFirst(new QueryBuilder().select().clause("FROM", new String[]{descriptionTable}).clause("WHERE", "member_id").equalTo((Object) Long.valueOf(descriptionMemberId)).clause("AND","type").equalTo(medicalIntakeField).clause("AND","deleted").equalTo((Object) Integer.valueOf(0)).limit(1).build()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(goalDescriptionSubscriber, new ErrorLoggingAction()));
        MandatoryQuestionaireSubscriber mandatoryQuestionaireSubscriber = new MandatoryQuestionaireSubscriber(this);
        IntakeDataStore mandatoryQuestionaireStore = intakeDataStore;
        String questionaireTable = "medical_info";
        MedicalIntakeField mandatoryIntakeField = MedicalIntakeField.MANDATORY_INTAKE;
        long questionaireMemberId = BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
        // Same filter with type MANDATORY_INTAKE, ordered by timestamp_edit descending, so the
        // most recently edited row is the one returned.
        subscriptions.add(mandatoryQuestionaireStore.medicalInfoRepository.getFirst(new QueryBuilder().select().clause("FROM", new String[]{questionaireTable}).clause("WHERE", "member_id").equalTo((Object) Long.valueOf(questionaireMemberId)).clause("AND", "type").equalTo(mandatoryIntakeField).clause("AND", "deleted").equalTo((Object) Integer.valueOf(0)).clause("ORDER BY", new String[]{"timestamp_edit DESC"}).limit(1).build()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mandatoryQuestionaireSubscriber, new ErrorLoggingAction()));

    }
}
