/*
 * Emits the body metric definition the user has selected, as the source of a Single. When no
 * definition matches the stored selection, the error is reported and the "weight" definition is
 * used instead; that fallback is also saved as the selection, so later loads find it directly.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import rx.Single;
import rx.SingleSubscriber;

public final class BodyMetricDefinitionsSingle<T> implements Single.OnSubscribe {
    final ProgressCardModel model;

    public BodyMetricDefinitionsSingle(ProgressCardModel progressCardModel) {
        this.model = progressCardModel;
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        // This call throws if the model's profile was never set, which happens before the static
        // selection is read.
        this.model.getUserDetails();
        String selectedBodyMetricType = UserProfile.getSelectedMetric();
        BodyMetricDefinition findByType = this.model.getBodyMetricDefinitionDataMapper().findByType(selectedBodyMetricType);
        if (findByType == null) {
            CrashReporter.logError("Invalid selected bodymetric type : ".concat(String.valueOf(selectedBodyMetricType)));
            findByType = this.model.getBodyMetricDefinitionDataMapper().findByType("weight");
            this.model.getUserDetails();
            UserProfile.setSelectedMetric(findByType);
        }
        subscriber.onSuccess(findByType);
    }
}
