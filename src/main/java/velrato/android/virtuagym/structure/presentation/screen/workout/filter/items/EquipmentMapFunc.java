package velrato.android.virtuagym.structure.presentation.screen.workout.filter.items;

/**
 * Wraps a mapping function so it can be passed to an observable's map.
 */
public final class EquipmentMapFunc implements rx.b.f {
    /**
     * Delegates every call to this function's a method.
     */
    private final kotlin.d.a.b_2 mapFunction;

    public EquipmentMapFunc(kotlin.d.a.b_2 mapFunction) {
        this.mapFunction = mapFunction;
    }

    @Override
    public final Object call(Object obj) {
        return mapFunction.a(obj);
    }
}
