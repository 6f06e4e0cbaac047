/*
 * Turns the JSON text of a scanned QR code into stored activities and body metrics and reports how
 * many of each were inserted. Activities pass through the next-order lookup, ActivityListMapper
 * and ActivityDataMapFunc in that order. Body metrics are converted to metric units when a unit is
 * given and inserted in one call. ResultZipFunc joins both counts with the first body metric id
 * kept in bodyMetricId, and the public collaborator fields are used without null checks, so they
 * must be set before parseQrCode runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentBodymetricJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrJsonScanResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.Single;

/**
 * Parses the JSON content of a scanned QR code into a QrContentJsonModel with LoganSquare and stores
 * the activities and body metrics it contains.
 */
public final class QrCodeJsonParser {

    public UserProfile userDetails;
    public WeightConverter weightConverter;
    public DistanceConverter distanceConverter;

    public WorkoutSetRepository activityFactory;

    public ActivityInstanceReader activityRepository;
    public ActivityInstanceWriter activityDataMapper;
    public ActivityDefinitionRepository activityDefinitionRepository;

    public BodyMetricDataMapper bodyMetricDataMapper;
    public BodyMetricFactory bodyMetricFactory;

    public SpeedUnit velocityUnit;
    public BodyMetricCalculator bodyMetricUnitSystemConverter;

    /**
     * Holds the first non-null body metric id of the latest parse. It is reset at each parseQrCode
     * call and read by ResultZipFunc when both inserts finish, so it belongs to the most recent
     * call.
     */
    String bodyMetricId;

    public final Single<QrJsonScanResult> parseQrCode(String qrCodeJson){
        bodyMetricId = null;

        try {
            final QrContentJsonModel jsonModel = LoganSquare.parse(qrCodeJson, QrContentJsonModel.class);
            Single<Integer> insertActivitiesAction;
            final List<QrCodeContentActivityJsonModel> activities = jsonModel.activities;

            // A null or empty activity list skips the repositories and counts as 0 inserted
            // activities.
            if(activities != null && !activities.isEmpty()){
                // The integer from this lookup seeds the order counter in ActivityListMapper, and
                // the built list is then passed to ActivityDataMapFunc to be saved.
                Single<Integer> nextOrder = activityRepository.getNextOrderBetween(DateTime.now());
                Function1<Integer, Single<List<Activity2>>> activityListMapper = new ActivityListMapper(this, activities);
                insertActivitiesAction = RxExtensionsKt.ioToMain(nextOrder
                        .flatMap(new FunctionAdapter<Integer, Single<List<Activity2>>>(activityListMapper))
                        .flatMap(new ActivityDataMapFunc(this)));
            } else {
                insertActivitiesAction = Single.just(0);
            }

            final Single<Integer> bodymetricsAction;
            final List<QrCodeContentBodymetricJsonModel> bodymetricsJson = jsonModel.bodyMetrics;
            final List<BodyMetric> bodymetrics;
            // A null body metric list still leads to an insert call, made with an empty list.
            if(bodymetricsJson != null){
                bodymetrics = new ArrayList<>();
                for(QrCodeContentBodymetricJsonModel bodyMetricJsonModel : bodymetricsJson){
                    BodyMetric bodyMetric = null;

                    // Entries without an id are skipped, and only the first id seen is kept for
                    // the result.
                    if(bodyMetricJsonModel.id != null) {
                        if(bodyMetricId == null){
                            bodyMetricId = bodyMetricJsonModel.id;
                        }
                        final String id = bodyMetricJsonModel.id;

                        float value = bodyMetricJsonModel.value;
                        final String unit = bodyMetricJsonModel.unit;

                        // Any non-null unit triggers conversion to metric using the definition
                        // found for this id. The unit string itself is not inspected, and with no
                        // unit the value is taken as given.
                        if(unit != null) {
                            value = bodyMetricUnitSystemConverter.convertToMetric(value, bodyMetricUnitSystemConverter.definitionLoader.findByType(id));
                        }

                        bodyMetric = bodyMetricFactory.create(id, value, DateTime.now());
                    }
                    if(bodyMetric != null) {
                        bodymetrics.add(bodyMetric);
                    }
                }
            } else {
                bodymetrics = new ArrayList<>();
            }
            bodymetricsAction = bodyMetricDataMapper.insert(bodymetrics);

            // Zip emits once both Singles have emitted, and an error from either goes to the
            // subscriber's error callback. The catch below only covers failures while parsing and
            // building them.
            return Single.zip(insertActivitiesAction, bodymetricsAction, new ResultZipFunc(this));
        } catch (Exception e) {
            CrashReporter.logException(e);
            return Single.just(new QrJsonScanResult(0, 0, null));
        }
    }
}
