/*
 * Holds one calendar grid cell's views and date, and fills the cell's icon container with one
 * image per icon resource of a CalendarDay. The constructor binds the views and then injects
 * dependencies, so setIcons can be called again on each data load.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarDay;

import java.util.List;

public class ActivityCalendarDayViewHolder {
    @BindView(R.id.date) TextView mDate;
    @BindView(R.id.icon_container)
    FlexboxLayout mIconContainer;

    public CalendarPageBus pageBus;

    /**
     * Date shown by this cell, published on the page bus when the cell is clicked.
     */
    DateTime date;
    public Context context;
    View itemView;

    public ActivityCalendarDayViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    public final void setIcons(CalendarDay calendarDay) {
        // Clearing first makes repeated calls replace the icons rather than stack them.
        mIconContainer.removeAllViews();
        List<Integer> iconResIds = calendarDay.iconResIds;
        for (int i = 0; i < calendarDay.iconResIds.size(); i++) {
            // An icon that fails to load is skipped, so the remaining icons are still added.
            try {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconResIds.get(i));
                mIconContainer.addView(imageView);
            } catch (Exception ignored) {
            }
        }
    }
}
