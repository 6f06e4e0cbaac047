/*
 * Shows a list of exercise instructions in a dialog whose single OK button closes it. When the
 * base dialog asks for its views, initViews injects the colour settings and binds the views, then
 * populateViews colours the header and hands the exercises to an adapter that draws one numbered
 * row for each. Subclasses change the layout through getLayoutResource and extend both hooks,
 * calling the parent versions first.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.model.exercise.Exercise;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.library.res.generated.R;
import velrato.android.ui.activity.component.ActivityComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityInstructionsDialog extends OkButtonDialog {
    public SettingsStore colorProvider;
    /**
     * Stored as given and read only in populateViews; it must be non-null by then because the
     * adapter's getCount calls size on it.
     */
    private List<Exercise> instructions;
    @BindView(2131493076)
    TextView mHeader;
    @BindView(2131493117)
    ListView mInstructionsList;

    class WorkoutInstructionViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493103)
        TextView index;
        @BindView(2131493323)
        TextView text;

        public WorkoutInstructionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    final class InstructionsAdapter extends ArrayAdapter<String> {
        /**
         * Starts empty, so getCount is zero until populateViews swaps in the real list.
         */
        List<Exercise> instructions = new ArrayList<>();

        public InstructionsAdapter(Context context) {
            // getView is overridden, so the -1 resource is never inflated for rows, and getCount
            // reads instructions rather than the adapter's own array.
            super(context, -1);
        }

        @Override
        public final int getCount() {
            return this.instructions.size();
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            WorkoutInstructionViewHolder workoutInstructionViewHolder;
            // A recycled row already carries its holder as the tag, so only new rows inflate the
            // layout and bind views.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_instruction_item, viewGroup, false);
                workoutInstructionViewHolder = new WorkoutInstructionViewHolder(view);
                view.setTag(workoutInstructionViewHolder);
            } else {
                workoutInstructionViewHolder = (WorkoutInstructionViewHolder) view.getTag();
            }
            // Positions are zero-based, so position 0 shows "1." and position 4 shows "5.";
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            workoutInstructionViewHolder.index.setText(String.format(Locale.ENGLISH, "%d.", new Object[]{Integer.valueOf(i + 1)}));
            workoutInstructionViewHolder.text.setText(this.instructions.get(i).text);
            return view;
        }
    }

    public ActivityInstructionsDialog(Context context, List<Exercise> list) {
        super(context);
        this.instructions = list;
        setTitle(R.string.dialog_activity_info_title);
        this.listener = new OkButtonClickListener() {
            @Override
            public final void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Final, so subclasses choose the layout only through getLayoutResource.
     */
    @Override
    protected final int getLayoutId() {
        return getLayoutResource();
    }

    @Override
    protected final void initViews() {
        injectDependencies();
        populateViews();
    }

    protected int getLayoutResource() {
        return R.layout.dialog_activity_instructions;
    }

    protected void injectDependencies() {
        ActivityComponents.createViewComponent(this.contentView).inject(this);
        ButterKnife.bind(this);
    }

    protected void populateViews() {
        this.mHeader.setTextColor(this.colorProvider.getColor());
        List<Exercise> list = this.instructions;
        // The adapter is attached with its empty list and then given the exercises;
        // notifyDataSetChanged makes the ListView query getCount again and redraw.
        InstructionsAdapter instructionsAdapter = new InstructionsAdapter(getContext());
        this.mInstructionsList.setAdapter(instructionsAdapter);
        instructionsAdapter.instructions = list;
        instructionsAdapter.notifyDataSetChanged();
    }
}
