package velrato.android.common.structure.presentation.widget.tooltip;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Log;

import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip;

final class TooltipUtils {

    /**
     * Nothing is formatted or logged unless Tooltip.dbg is true.
     * The message goes through String.format with args, so a literal % in it must be written as
     * %%.
     */
    static void log(String tag, int whatLevel, String message, Object... args) {
        if (Tooltip.dbg) {
            switch (whatLevel) {
                case Log.ERROR: {
                    message = String.format(message, args);
                    Log.e(tag, message);
                    break;
                }
                case Log.INFO: {
                    message = String.format(message, args);
                    Log.i(tag, message);
                    break;
                }
                case Log.WARN: {
                    message = String.format(message, args);
                    Log.w(tag, message);
                    break;
                }
                // Levels other than error, info and warn are formatted but never written to the
                // log.
                default: {
                    message = String.format(message, args);
                    break;
                }
            }
        }
    }

    /**
     * Returns true if the item rectangle, shrunk on every side by {@code inset}, fits inside the parent rect
     *
     * @param parent {@link Rect} the parent bounds
     * @param item {@link Rect} the child bounds
     * @param inset {@code int} an inset value
     * @return true if the shrunk {@code item} fits inside the {@code parent}
     */
    static boolean containsInset(@NonNull final Rect parent, @NonNull final Rect item, int inset) {
        // Example: for parent (0,0,100,100) and item (0,0,100,100), inset 1 tests (1,1,99,99) and
        // returns true. A negative inset grows the item instead. An empty parent never contains
        // anything.
        return parent.contains(
                item.left + inset,
                item.top + inset,
                item.right - inset,
                item.bottom - inset);
    }
}
