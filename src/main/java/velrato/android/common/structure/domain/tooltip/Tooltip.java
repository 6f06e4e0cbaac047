/*
 * Keeps the per-id state of one tooltip in shared preferences under "tooltip.<id>.times_shown" and
 * "tooltip.<id>.action_done". The tooltip view reports its events through the Callback methods:
 * each show adds one to the shown count, and a close by click marks the action done. shouldShow
 * allows at most three shows and none after the action is done.
 */
package velrato.android.common.structure.domain.tooltip;

import android.view.View;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.Listener;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;

public final class Tooltip implements velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.Callback
{
    public String tooltipId;
    public int timesShown;
    public String title;
    public boolean persistent;
    public TooltipPosition anchorPosition;
    public Listener listener;
    public View anchorView;

    private boolean actionDone;

    public Tooltip(String id, String title, View anchor, TooltipPosition position, boolean persistent)
    {
        this.tooltipId = id;
        this.title = title;
        this.anchorPosition = position;
        this.anchorView = anchor;

        // Both values are read from preferences once, at construction, so state persisted by
        // earlier instances with the same id carries over.
        actionDone = BaseApplication.prefs.getBoolean(actionDoneKey());
        timesShown = readTimesShown();

        this.persistent = persistent;
    }

    /**
     * Does nothing until a listener has been attached.
     */
    public void dismiss()
    {
        if (listener != null)
        {
            listener.hide();
        }
    }

    @Override
    public void onClosed(boolean clicked)
    {
        // Only a close by click marks the action done; any other close leaves the tooltip eligible
        // to show again.
        if (clicked)
        {
            markActionDone();
        }
    }

    @Override
    public void onShown()
    {
        // Adds one to the in-memory count and writes it straight back to preferences.
        timesShown++;
        BaseApplication.prefs.setInt(timesShownKey(), timesShown);
    }

    public void markActionDone()
    {
        actionDone = true;
        BaseApplication.prefs.setBoolean(actionDoneKey(), actionDone);
    }

    public boolean shouldShow()
    {
        // The count is re-read from preferences rather than taken from the field. After three
        // shows, for example, this returns false, and it also returns false once the action is
        // done.
        int maxTimesShown = 3;
        return readTimesShown() < maxTimesShown && !actionDone;
    }

    private int readTimesShown()
    {
        // 0 is passed as the initial value for an id that has no stored count.
        return BaseApplication.prefs.getIntOrInit(timesShownKey(), 0);
    }

    private String timesShownKey()
    {
        return "tooltip." + tooltipId + ".times_shown";
    }

    private String actionDoneKey()
    {
        return "tooltip." + tooltipId + ".action_done";
    }
}
