/*
 * Formats a DateTime as text using one of six fixed SimpleDateFormat patterns. formatInEnglish is
 * format with the locale pinned to English, so month and day names come out in English whatever
 * the device locale.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import velrato.android.common.structure.data.units.DateTime;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter {

    public enum DateFormat {
        _1_JAN_1970("d MMM y"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _JANUARY_1("MMMM d");
        
        private String mFormat;

        private DateFormat(String format) {
            this.mFormat = format;
        }

        public final String getFormat() {
            return this.mFormat;
        }
    }

    public static String formatInEnglish(DateFormat format, DateTime dateTime) {
        return format(format, dateTime, Locale.ENGLISH);
    }

    public static String format(DateFormat format, DateTime dateTime, Locale locale) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared. The
        // millisecond value is passed as a Long, which format accepts as a Number.
        return new SimpleDateFormat(format.getFormat(), locale).format(Long.valueOf(dateTime.getMillis()));
    }
}
