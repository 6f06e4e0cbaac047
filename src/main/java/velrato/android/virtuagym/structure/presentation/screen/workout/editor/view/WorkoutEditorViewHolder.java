/*
 * Base holder exposing the row's checkbox; WorkoutEditorViewHolder_ViewBinding fills mCheckBox
 * from the view with id checkbox.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.facebook.R;

public class WorkoutEditorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.checkbox) protected CheckBox mCheckBox;

    protected WorkoutEditorViewHolder(View itemView) {
        super(itemView);
    }
}
