/*
 * Takes the next free order number and starts one definition lookup per scanned activity, mapping
 * each result to an Activity2 with ActivityDefinitionMapFunc. It then combines all of them through
 * ZipListOnSubscribe into one Single of the list. It sits between the order lookup and the save in
 * QrCodeJsonParser.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.ui.activity.batch.ZipListOnSubscribe;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import rx.Single;

/**
 * Turns the next free activity order into a single that creates an activity for every scanned activity,
 * each with its own order.
 */
final class ActivityListMapper extends Lambda<Single<List<Activity2>>> implements Function1<Integer, Single<List<Activity2>>> {

    @Override
    public final Single<List<Activity2>> invoke(Integer nextOrder) {
        // The counter advances only for entries with a definition id, and each
        // ActivityDefinitionMapFunc gets a copy of its current value when built: with nextOrder 4
        // and entries [id, no id, id] the orders are 4 and 5.
        final Ref.IntRef counter = new Ref.IntRef();
        counter.element = nextOrder.intValue();

        List<Single<Activity2>> singles = new ArrayList<>(activities.size());
        for (QrCodeContentActivityJsonModel qrCodeJsonActivityModel : activities) {
            // An entry without a definition id contributes a Single of null, so there is still one
            // Single per scanned activity.
            Single<Activity2> single = Single.just(null);
            Long l = qrCodeJsonActivityModel.activityDefinitionId;
            if (l != null) {
                final ActivityDefinitionRepository activityDefinitionRepository = parser.activityDefinitionRepository;
                single = activityDefinitionRepository.getById(l.longValue()).map(new ActivityDefinitionMapFunc(qrCodeJsonActivityModel, this, counter.element));
                counter.element++;
            }
            singles.add(single);
        }
        return Single.create(new ZipListOnSubscribe(singles));
    }

    ActivityListMapper(QrCodeJsonParser parser, List<QrCodeContentActivityJsonModel> activities) {
        // Arity 1 for the Kotlin Lambda base class, matching Function1.
        super(1);
        this.parser = parser;
        this.activities = activities;
    }

    final QrCodeJsonParser parser;

    final List<QrCodeContentActivityJsonModel> activities;
}
