/*
 * Declares the app-wide injection entry points: a caller gets a builder through the static builder
 * method, which hands off to DaggerAppComponent, and then passes an already constructed object to
 * the matching inject overload so that its dependencies are filled in.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.injection.component.DaggerAppComponent;
import velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientInsert;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoInsert;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSave;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoUpdateByGuid;
import velrato.android.virtuagym.structure.domain.membernote.db.InsertMemberNotes;
import velrato.android.virtuagym.structure.domain.fitgroup.db.InsertFitGroup;
import velrato.android.virtuagym.structure.domain.notification.NotificationInsert;
import velrato.android.virtuagym.structure.domain.sync.impl.TableReplace;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDayScheduler;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleLoader;

public interface AppComponent {
    /**
     * The builder of the component that implements this over the app component.
     */
    static DaggerAppComponent.Builder builder() {
        // Delegates directly, so callers can reach the builder through the interface without
        // naming DaggerAppComponent.
        return DaggerAppComponent.builder();
    }

    /**
     * The overload is picked by the argument's compile-time type, so each class injected here
     * needs its own method, and a class not listed here cannot be injected through this interface.
     */
    void inject(CoachClientInsert coachClientInsert);

    void inject(MedicalInfoInsert medicalInfoInsert);

    void inject(MedicalInfoSave medicalInfoSave);

    void inject(MedicalInfoUpdateByGuid medicalInfoUpdateByGuid);

    void inject(InsertMemberNotes insertMemberNotes);

    void inject(InsertFitGroup insertFitGroup);

    void inject(NotificationInsert notificationInsert);

    void inject(TableReplace tableReplace);

    void inject(WorkoutDayScheduler workoutDayScheduler);

    void inject(WorkoutScheduleInteractor workoutScheduleInteractor);

    void inject(WorkoutScheduleLoader workoutScheduleLoader);
}
