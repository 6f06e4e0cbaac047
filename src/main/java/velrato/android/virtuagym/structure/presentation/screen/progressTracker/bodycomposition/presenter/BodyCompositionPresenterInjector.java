/*
 * Assigns BodyCompositionPresenter's package-private chartMapper, casting the object, which throws
 * ClassCastException if it is not a BodyMetricChartMapper.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

public final class BodyCompositionPresenterInjector {
    public static void setChartMapper(BodyCompositionPresenter instance, Object chartMapper) {
        instance.chartMapper = (BodyMetricChartMapper) chartMapper;
    }
}
