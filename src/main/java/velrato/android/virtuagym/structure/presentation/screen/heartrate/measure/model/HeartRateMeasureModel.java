package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * The data of the heart rate screen: today's activities that a measurement can belong to, their
 * definitions, and storing a finished measurement.
 */
public final class HeartRateMeasureModel {
    public ActivityInstanceReader activityReader;
    public ActivityDefinitionRepository activityDefinitionRepository;

    public final Single<List<Activity2>> loadTodaysActivities() {
        return activityReader.getListBetweenDates(DateTime.now());
    }

    public final Single<ActivityDefinition> loadDefinition(Activity2 activity) {
        return activityDefinitionRepository.getById(activity.activityDefinitionId);
    }

    /**
     * Stores the measured values as the heart rate session of the activity; they are uploaded with
     * the next sync.
     */
    public final Single<Integer> saveSession(Activity2 activity, List<HeartRateValue> values) {
        HeartRateSession session = new HeartRateSession(null, activity.id, activity.remoteId, values, true);
        return new HeartRateSessionInsert(Collections.singletonList(session)).query();
    }
}
