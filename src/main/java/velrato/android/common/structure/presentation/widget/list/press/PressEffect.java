package velrato.android.common.structure.presentation.widget.list.press;

/**
 * Visual feedback of a list row while it is pressed.
 */
public interface PressEffect {
    void onPress();

    void onRelease();
}
