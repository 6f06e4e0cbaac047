package velrato.android.virtuagym.structure.presentation.screen.workout.filter.items;

/**
 * Wraps a mapping function so it can be passed to an observable's map.
 */
public final class EquipmentMapFunc implements rx.functions.Func1 {
    /**
     * Delegates every call to this function's invoke method.
     */
    private final kotlin.jvm.functions.Function1 mapFunction;

    public EquipmentMapFunc(kotlin.jvm.functions.Function1 mapFunction) {
        this.mapFunction = mapFunction;
    }

    @Override
    public final Object call(Object obj) {
        return mapFunction.invoke(obj);
    }
}
