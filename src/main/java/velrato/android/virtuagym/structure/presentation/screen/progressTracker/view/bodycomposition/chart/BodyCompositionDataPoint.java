/*
 * Value and index pair for one chart point, with a label that can be reassigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

public final class BodyCompositionDataPoint {

    /**
     * Value 0, index 0 and a null label.
     */
    public static final BodyCompositionDataPoint EMPTY = new BodyCompositionDataPoint(0, 0);

    public String label;
    public final float value;
    final int index;

    public BodyCompositionDataPoint(String label, float value, int index) {
        this.label = label;
        this.value = value;
        this.index = index;
    }

    /**
     * Leaves label null.
     */
    public BodyCompositionDataPoint(float value, int index) {
        this.value = value;
        this.index = index;
    }
}
