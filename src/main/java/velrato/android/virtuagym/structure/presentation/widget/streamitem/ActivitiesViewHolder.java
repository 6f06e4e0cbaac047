/*
 * Binds a social-update stream item whose payload is a list of activity previews, copying up to
 * three of them into rows of an in-memory MatrixCursor. That cursor is handed to an
 * ActivityListAdapter, whose views for each position are built and then placed in the activities
 * container, replacing whatever it held before. When there are more than three previews, a
 * separate holder shows how many were left out. The superclass bind runs first, so the shared
 * social-update fields are filled before this list content.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem;

import android.database.MatrixCursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.android.virtuagym.ui.list.ActivityListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ActivitiesViewHolder extends SocialUpdateViewHolder {
    public LinearLayout activitiesList;
    private TextView moreActivitiesText;
    private ActivityListAdapter adapter;
    private LinearLayout moreActivitiesHolder;

    public ActivitiesViewHolder(View view) {
        super(view);
        this.activitiesList = (LinearLayout) view.findViewById(R.id.activities_list);
        this.moreActivitiesText = (TextView) view.findViewById(R.id.more_act_text);
        this.moreActivitiesHolder = (LinearLayout) view.findViewById(R.id.more_activities_holder);
    }

    @Override
    public final void bind(StreamItem streamItem, boolean isLastItem) {
        super.bind(streamItem, isLastItem);
        // The previews list must be non-null, or the for-each loop throws; an empty list yields an
        // empty cursor and no rows.
        List<ActivityPreview> list = streamItem.socialUpdate.previews;
        MatrixCursor matrixCursor = new MatrixCursor(ActivityPreview.CURSOR_COLUMNS);
        int i = 0;
        for (ActivityPreview activityPreview : list) {
            List<Integer> reps = new ArrayList<>();
            List<Float> weights = new ArrayList<>();
            if (activityPreview.reps != null) {
                // Reps arrive as one comma-separated string, so "10,,8" becomes [10, 0, 8]; split
                // drops trailing empties, so "10,8," gives only [10, 8]. A non-numeric entry makes
                // parseInt throw.
                for (String rep : activityPreview.reps.split(",")) {
                    if (rep.equals("")) {
                        rep = "0";
                    }
                    reps.add(Integer.valueOf(Integer.parseInt(rep)));
                }
            }
            if (activityPreview.weights != null) {
                for (String weight : activityPreview.weights.split(",")) {
                    // An empty weight entry counts as zero weight.
                    if (weight.equals("")) {
                        weight = "0";
                    }
                    weights.add(Float.valueOf(Float.parseFloat(weight)));
                }
            }
            // The row must have exactly as many values as CURSOR_COLUMNS, or MatrixCursor.addRow
            // throws.
            Object[] row = new Object[14];
            // The running index fills both the first and the second column.
            row[0] = Integer.valueOf(i);
            row[1] = Integer.valueOf(i);
            row[2] = Integer.valueOf(activityPreview.actId);
            row[3] = activityPreview.name;
            row[4] = activityPreview.thumb;
            // Any type other than "cardio" stores 1, and cardio stores 0; a null type throws.
            row[5] = Integer.valueOf(!activityPreview.type.equals("cardio") ? 1 : 0);
            // The parsed reps and weights lists are packed into byte arrays, because a cursor
            // column cannot hold a list.
            row[6] = PrimitiveArrayCodec.toBytesFromInts(reps);
            row[7] = PrimitiveArrayCodec.toBytesFromFloats(weights);
            row[8] = activityPreview.duration;
            row[9] = activityPreview.distance;
            row[10] = activityPreview.speed;
            row[11] = activityPreview.kcal;
            row[12] = Integer.valueOf(activityPreview.steps);
            row[13] = Integer.valueOf(0);
            matrixCursor.addRow(row);
            i++;
            // At most three activities are shown
            if (i == 3) {
                break;
            }
        }
        // With five previews, three rows are shown and the holder becomes visible (0) with the
        // count "2"; otherwise it is hidden (8, gone).
        if (list.size() > 3) {
            this.moreActivitiesHolder.setVisibility(0);
            this.moreActivitiesText.setText(this.itemView.getResources().getString(R.string.social_update_more_activities, (list.size() - 3) + ""));
        } else {
            this.moreActivitiesHolder.setVisibility(8);
        }
        this.adapter = new ActivityListAdapter(this.itemView.getContext());
        this.adapter.swapCursor(matrixCursor);
        // All new row views are built before removeAllViews, and a null convertView means each row
        // is inflated fresh.
        List<View> views = new ArrayList<>(10);
        for (int position = 0; position < this.adapter.getCount(); position++) {
            views.add(this.adapter.getView(position, null, this.activitiesList));
        }
        this.activitiesList.removeAllViews();
        for (View activityView : views) {
            this.activitiesList.addView(activityView);
        }
    }
}
