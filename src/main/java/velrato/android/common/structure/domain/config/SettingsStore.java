package velrato.android.common.structure.domain.config;

/**
 * The brand's primary colour, as the app provides it through the application component. Bars,
 * headers and header texts take it.
 */
public interface SettingsStore {

    /**
     * @return the primary colour as an ARGB int
     */
    int getColor();
}
