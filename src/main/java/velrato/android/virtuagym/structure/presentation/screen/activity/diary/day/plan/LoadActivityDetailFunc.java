/*
 * A one-argument Kotlin function that casts its argument to a selectable activity item and returns
 * the controller's Single marking that activity not done. This suits the load argument of
 * loadMatching.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadActivityDetailFunc extends Lambda implements Function1 {
    final DiaryDayPlanController controller;

    public LoadActivityDetailFunc(DiaryDayPlanController diaryDayPlanController) {
        super(1);
        this.controller = diaryDayPlanController;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.controller.loadActivityDetail((SelectableActivityListItem) obj);
    }
}
