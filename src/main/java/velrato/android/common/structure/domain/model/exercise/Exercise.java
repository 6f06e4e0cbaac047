package velrato.android.common.structure.domain.model.exercise;

/**
 * One numbered step of the instructions of an activity definition.
 */
public final class Exercise {
    public final String text;

    public Exercise(String text) {
        this.text = text;
    }
}
