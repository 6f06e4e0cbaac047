/*
 * Saves the done state of one activity instance and returns the list-item model updated to match.
 * Each mark method loads the instance by id through the reader, sets its completed flag and writes
 * it back through the writer. Only after that write emits does it set the same flag on the model
 * and emit that model. Both fields must be assigned before use: a missing reader throws at call
 * time, a missing writer only when the loaded activity reaches the flatMap.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;

public final class ActivityListItemInteractor {
    public ActivityInstanceReader activityRepository;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when the writer has
     * not been assigned.
     */
    public final ActivityInstanceWriter getActivityDataMapper() {
        ActivityInstanceWriter dataMapper = this.activityDataMapper;
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
        }

        return dataMapper;
    }

    public ActivityInstanceWriter activityDataMapper;

    public final rx.Single<ActivityListItemModel> markCompleted(ActivityListItemModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        long activityId = item.getActivityId();
        ActivityInstanceReader repository = this.activityRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
        }

        // getById is called right away, but the loading, the update and the mapping run only once
        // the returned Single is subscribed.
        rx.Single<Activity2> activityById = repository.getById(activityId);
        if (activityById == null) {
            Intrinsics.throwNpe();
        }

        rx.Single result = activityById.flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object value) {
                Activity2 activity = (Activity2) value;
                activity.setCompleted(true);
                // flatMap waits for the update's own result, so a failed write ends the stream
                // with an error and the model is left unchanged.
                return ActivityListItemInteractor.this.getActivityDataMapper().update(activity);
            }
        })).map((Func1) new MarkCompletedFunc(item));
        Intrinsics.checkExpressionValueIsNotNull(result, "activityRepository.findB\u2026 item\n\n                })");
        return RxExtensionsKt.ioToMain(result);
    }

    public final rx.Single<ActivityListItemModel> markIncomplete(ActivityListItemModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        long activityId = item.getActivityId();
        ActivityInstanceReader repository = this.activityRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
        }

        rx.Single<Activity2> activityById = repository.getById(activityId);
        if (activityById == null) {
            Intrinsics.throwNpe();
        }

        // Same steps as markCompleted, with the flag set to false on both the stored activity and
        // the model.
        rx.Single result = activityById.flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object value) {
                Activity2 activity = (Activity2) value;
                activity.setCompleted(false);
                return ActivityListItemInteractor.this.getActivityDataMapper().update(activity);
            }
        })).map((Func1) new MarkIncompleteFunc(item));
        Intrinsics.checkExpressionValueIsNotNull(result, "activityRepository.findB\u2026 item\n\n                })");
        return RxExtensionsKt.ioToMain(result);
    }
}
