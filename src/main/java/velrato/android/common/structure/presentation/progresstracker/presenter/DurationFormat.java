package velrato.android.common.structure.presentation.progresstracker.presenter;

/**
 * How DurationFormatter.formatFloat writes a duration; each format takes hours, minutes, seconds
 * and hundredths, in that order.
 */
public enum DurationFormat {
    /**
     * 1:02:03.50
     */
    H_M_S_HS("%d:%02d:%02d.%02d");

    private final String format;

    DurationFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
