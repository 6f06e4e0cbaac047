/*
 * Binds rows of a cursor, with columns from the activity definition and activity instance tables,
 * into list items. Each item has a title, thumbnail, done marker, optional selection checkbox and
 * a one-line summary. Column indices are looked up again whenever a cursor is changed or swapped,
 * and bindView reads each row through them. Checked rows are kept in selectedIds by the row's _id,
 * so selection survives view recycling and is restored on each bind. The summary shows reps, else
 * steps, else duration, plus calories for done rows.
 */
package velrato.android.virtuagym.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import velrato.android.common.BaseApplication;
import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.DurationFormatter;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashSet;
import java.util.Set;

public final class ActivityListAdapter extends CursorAdapter {
    /**
     * Reused for every bind and cleared at its start, so one builder serves all rows.
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * Holds the _id values of checked rows outside the views, so a recycled view does not carry
     * another row's checked state.
     */
    private Set<Long> selectedIds = new HashSet<>(4);
    private SelectionListener selectionListener;

    private Resources resources;
    private int idColumn;
    private int titleColumn;
    private int thumbColumn;
    private int kcalsColumn;
    private int repsColumn;
    private int stepsColumn;
    private int timeColumn;
    private int typeColumn;
    private int doneColumn;
    private int instanceIdColumn;
    public LayoutInflater inflater;

    public ActivityListAdapter(Context context) {
        super(context, null, 0);

        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null cursor the lookup returns at once, so all indices stay 0 until a cursor
        // arrives.
        updateColumnIndices(null);
    }

    @Override
    public final void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        // Here the indices are refreshed after the cursor is replaced; in swapCursor they are
        // refreshed before.
        updateColumnIndices(cursor);
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        updateColumnIndices(cursor);
        return super.swapCursor(cursor);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.view_holder_activity_list_item_stream, parent, false);
        convertView.setTag(new ActivityViewHolder(convertView));
        return convertView;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // instanceId is used only in the log line.
        final int instanceId = cursor.getInt(instanceIdColumn);
        final long id = cursor.getLong(idColumn);
        Crashlytics.log("bindView: instanceId=" + instanceId);

        ActivityViewHolder holder = (ActivityViewHolder) view.getTag();
        holder.title.setText(cursor.getString(titleColumn));
        String thumb = cursor.getString(thumbColumn);
        int type = cursor.getInt(typeColumn);
        int defaultThumb = type == 0 ? R.drawable.img_activity_default_thumb_cardio :
        R.drawable.img_activity_default_thumb_strength;
        // Rows without a thumb name start no image load and show the type-based default, which is
        // also the placeholder while loading: type 0 uses the cardio image, any other type uses the
        // strength image.
        if (thumb != null && !TextUtils.isEmpty(thumb)) {
            String thumbUrl = BaseApplication.instance.getStaticHostname() + "/thumb//activity/thumb/hd/" + thumb;
            new ImageLoader(mContext).load(thumbUrl).centerCrop().placeholder(defaultThumb).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(defaultThumb);
        }

        boolean done = cursor.getInt(doneColumn) != 0;
        holder.doneView.setVisibility(done ? View.VISIBLE : View.GONE);
        // The checkbox appears only when a selection listener is set.
        holder.checkBox.setVisibility(selectionListener != null ? View.VISIBLE : View.GONE);
        if (selectionListener != null) {
            // A new listener is set on every bind because the view is recycled, and it captures
            // this row's id.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedIds.add(id);
                    } else {
                        selectedIds.remove(id);
                    }
                    buttonView.invalidate();
                }
            });
        }
        // When the listener is present, this call may fire it. It only adds an id already in the
        // set or removes one not in it, so the set stays unchanged.
        holder.checkBox.setChecked(selectedIds.contains(id));

        builder.setLength(0);

        // The blob is decoded into an int array. An empty array moves on to steps and then to
        // duration.
        byte[] repsBlob = cursor.getBlob(repsColumn);
        int[] reps = PrimitiveArrayCodec.bytesToInts(repsBlob);
        int numReps = reps.length;
        // Example: reps 10 and 12 give the reps string for 10 and then for 12, each followed by a
        // space. With no reps, 3000 steps give the steps string, and 0 steps fall back to the
        // formatted duration.
        if (numReps > 0) {
            for (int rep : reps) {
                String setText = resources.getString(R.string.reps, String.valueOf(rep));
                builder.append(setText).append(' ');
            }
        } else {
            long steps = cursor.getLong(stepsColumn);
            if (steps > 0) {
                String stepsText = context.getString(R.string.steps, steps);
                builder.append(stepsText).append(' ');
            } else {
                long time = cursor.getLong(timeColumn);
                String durationText = DurationFormatter.format(resources, time);
                builder.append(durationText).append(' ');
            }
        }

        long kcals = cursor.getLong(kcalsColumn);
        // Calories are added only for done rows with a positive value, so other rows end with the
        // trailing space of the first part.
        if (done && kcals > 0) {
            builder.append(context.getString(R.string.activity_kcals, kcals));
        }

        holder.subtitle.setText(builder.toString());
    }

    private void updateColumnIndices(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        // The two id columns use getColumnIndex, which gives -1 when a column is missing. Every
        // other column must exist, or getColumnIndexOrThrow throws IllegalArgumentException.
        idColumn = cursor.getColumnIndex("_id");
        instanceIdColumn = cursor.getColumnIndex(ActivityInstanceTable.getActivityInstanceIdColumn());
        titleColumn = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getTitleColumn());
        thumbColumn = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getThumbColumn());
        typeColumn = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getTypeColumn());
        repsColumn = cursor.getColumnIndexOrThrow(ActivityInstanceTable.getRepsColumn());
        stepsColumn = cursor.getColumnIndexOrThrow(ActivityInstanceTable.getStepsColumn());
        timeColumn = cursor.getColumnIndexOrThrow(ActivityInstanceTable.getDurationColumn());
        doneColumn = cursor.getColumnIndexOrThrow(ActivityInstanceTable.getDoneColumn());
        kcalsColumn = cursor.getColumnIndexOrThrow(ActivityInstanceTable.getKcalColumn());
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    final class ActivityViewHolder {
        public TextView subtitle;
        public ImageView thumbnail;
        public CheckBox checkBox;
        public TextView title;
        public View doneView;

        public ActivityViewHolder(View v) {
            this.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
            this.title = (TextView) v.findViewById(com.facebook.R.id.title);
            this.subtitle = (TextView) v.findViewById(R.id.subtitle);
            this.doneView = v.findViewById(R.id.done);
            // Starts hidden; bindView sets it from the done column on each bind.
            this.doneView.setVisibility(View.GONE);

            this.checkBox = (CheckBox) v.findViewById(com.facebook.R.id.checkbox);
        }
    }

    public interface SelectionListener {}
}
