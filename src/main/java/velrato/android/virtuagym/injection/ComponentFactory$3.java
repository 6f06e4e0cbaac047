package velrato.android.virtuagym.injection;

import android.content.Context;

import velrato.android.common.structure.domain.config.WorkoutRepository;

/**
 * The app's workout repository for the domain graph.
 */
public final class ComponentFactory$3 implements WorkoutRepository {

    private final Context context;

    public ComponentFactory$3(Context context) {
        this.context = context;
    }
}
