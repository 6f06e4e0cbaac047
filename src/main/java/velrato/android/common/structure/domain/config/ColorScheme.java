package velrato.android.common.structure.domain.config;

/**
 * The brand's accent colour, as the app provides it through the application component. Views and
 * presenters tint their controls with it.
 */
public interface ColorScheme {

    /**
     * @return the accent colour as an ARGB int
     */
    int getColor();
}
