package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition;

/**
 * One row of the body composition list: the metric type (key), its display name, the formatted
 * value ("-" when none was entered) and the colour of its chart segment. A row with a value can be
 * tapped to open its metric.
 */
public final class BodyCompositionItem {
    public final String key;
    public final String name;
    public final String value;
    public final int color;
    public final boolean clickable;

    public BodyCompositionItem(String key, String name, String value, int color) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.color = color;
        this.clickable = !"-".equals(value);
    }
}
