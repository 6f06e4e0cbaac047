/*
 * Shows one tooltip at a time from a named set, rotating through the set across calls by storing
 * in preferences the index of the tooltip shown last. showTooltip asks a TooltipProvider for the
 * list and finds the next tooltip whose shouldShow is true. It stores and tracks that tooltip,
 * then builds a tooltip view on its anchor and shows it. dismissTooltip and refreshTooltips act on
 * the list kept from the last showTooltip. All three do nothing when the enabled preference, read
 * once at construction, is off.
 */
package velrato.android.common.structure.presentation.widget.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.tooltip.TooltipTracker;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.Builder;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.Options;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.library.res.R;

import java.util.ArrayList;

public final class TooltipManager {

    /**
     * Read only in the constructor, so a later change to the preference takes effect only in a new
     * instance.
     */
    private boolean enabled;

    public interface TooltipProvider {
        ArrayList<Tooltip> getTooltips();
    }

    /**
     * Replaced by each showTooltip that passes the enabled check. It is null before that, which
     * dismissTooltip and refreshTooltips check for.
     */
    private ArrayList<Tooltip> tooltips;

    public TooltipManager() {
        // The preference key is read exactly as spelled. Changing the spelling would ignore values
        // that are already stored. Unset, tooltips are on, as the settings screen shows it.
        enabled = BaseApplication.prefs.getBooleanOrInit("profile.tooltip_enalbled", true);
    }

    public final void showTooltip(TooltipProvider tooltipProvider, String tooltipSetKey) {
        if (!enabled) {
            return;
        }

        tooltips = tooltipProvider.getTooltips();

        // Continue after the tooltip that was shown last for this set, wrapping around to the start
        String currentKey = buildPreferenceKey(tooltipSetKey);
        // -1 when the set has no stored index, so the first call starts at 0.
        int index = BaseApplication.prefs.getIntOrInit(currentKey, -1);
        index++;
        // Wraps past the end. For example, with 3 tooltips and a stored 2, the search starts at 0.
        // It runs from that index to the end and then on from the start, so every tooltip is
        // checked once in this call.
        if (index >= tooltips.size()) {
            index = 0;
        }
        for (int n = 0; n < tooltips.size(); n++) {
            int i = (index + n) % tooltips.size();
            Tooltip tooltip = tooltips.get(i);
            // The first tooltip that agrees to show ends the call. If none does, nothing is stored
            // or shown.
            if (tooltip.shouldShow()) {
                String key = buildPreferenceKey(tooltipSetKey);
                // Stores the found index i, not the starting index, so the next call starts just
                // after this tooltip.
                BaseApplication.prefs.setInt(key, i);

                // Tracking and the stored index happen even when the anchor is null and no view is
                // shown.
                TooltipTracker.trackTooltip("view", tooltip.tooltipId, tooltip.timesShown);

                if (tooltip.anchorView != null) {
                    Context context = tooltip.anchorView.getContext();
                    Builder builder = new Builder(tooltip.anchorView.getId());
                    View anchorView = tooltip.anchorView;
                    TooltipPosition anchorPosition = tooltip.anchorPosition;
                    builder.ensureNotCompleted();
                    builder.anchorPoint = null;
                    builder.anchorView = anchorView;
                    builder.position = anchorPosition;

                    // Close behaviour flags; flag 4 follows whether the tooltip is persistent
                    Options options = new Options();
                    // Bits 2 and 8 are set, bit 4 follows persistent and bit 0x10 is cleared,
                    // whatever Options starts with. Starting from 0, this gives 14 for a
                    // persistent tooltip and 10 otherwise.
                    options.flags |= 2;
                    options.flags |= 8;
                    options.flags = tooltip.persistent ? options.flags | 4 : options.flags & ~4;
                    options.flags &= ~0x10;
                    builder.ensureNotCompleted();
                    builder.closeFlags = options.flags;
                    builder.delay = 0L;
                    builder.ensureNotCompleted();
                    // The domain tooltip itself is passed as the view's callback.
                    builder.callback = tooltip;

                    // The tooltip is at most 80% of the screen width
                    Display defaultDisplay = ((WindowManager) tooltip.anchorView.getContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    Point screenSize = new Point();
                    defaultDisplay.getSize(screenSize);
                    // For example, a screen 1080 pixels wide gives a maximum of 864.
                    int maxWidth = (int) Math.round(0.8 * screenSize.x);
                    builder.ensureNotCompleted();
                    builder.maxWidth = maxWidth;
                    String title = tooltip.title;
                    builder.ensureNotCompleted();
                    builder.text = title;
                    builder.ensureNotCompleted();
                    builder.dismissOnClick = false;
                    builder.ensureNotCompleted();
                    builder.showArrow = false;
                    int styleId = R.style.TooltipLayout;
                    builder.ensureNotCompleted();
                    builder.defStyleAttr = 0;
                    builder.defStyleRes = styleId;
                    builder.build();

                    // The created view is kept in the tooltip's listener field and then shown.
                    tooltip.listener = velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.create(context, builder);
                    tooltip.listener.show();
                }

                // Returns after the first match, so at most one tooltip is shown per call.
                return;
            }
        }
    }

    public final void dismissTooltip(String key) {
        if (!enabled || tooltips == null) {
            return;
        }

        // Tracked with the given key and a count of 0 before the search, so it is logged even when
        // no tooltip has that id.
        TooltipTracker.trackTooltip("view", key, 0L);

        for (Tooltip tooltip : tooltips) {
            // Every tooltip with a matching id is marked done and dismissed, not only the first
            // one.
            if (tooltip.tooltipId.equals(key)) {
                tooltip.markActionDone();
                tooltip.dismiss();
            }
        }
    }

    public final void refreshTooltips() {
        if (!enabled) {
            return;
        }

        // Dismisses every tooltip from the last list without marking any of them done, unlike
        // dismissTooltip.
        if (tooltips != null) {
            for (Tooltip tooltip : tooltips) {
                tooltip.dismiss();
            }
        }
    }

    private static String buildPreferenceKey(String tooltipSetKey) {
        // For example, the set key "home" gives "tooltip.home.current_index".
        return String.format("%s%s%s", "tooltip.", tooltipSetKey, ".current_index");
    }
}
