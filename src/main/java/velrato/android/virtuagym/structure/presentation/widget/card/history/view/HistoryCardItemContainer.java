/*
 * Row layout for the history bars. findMaxValue gives the largest kcal value, and that value sets
 * the full bar height for every item.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntry;

import java.util.List;

public class HistoryCardItemContainer extends LinearLayout {
    public HistoryCardItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryCardItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int findMaxValue(List<HistoryEntry> items) {
        // Starts at 0, so an empty list or one with no positive kcal returns 0. Example: kcal
        // values 120, 340 and 90 return 340.
        int maxValue = 0;
        for (HistoryEntry item : items) {
            if (item.kcal > maxValue) {
                maxValue = item.kcal;
            }
        }
        return maxValue;
    }

}
