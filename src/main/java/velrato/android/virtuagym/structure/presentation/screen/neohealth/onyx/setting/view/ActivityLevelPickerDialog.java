/*
 * Shows every ActivityLevel value as a single-choice list and reports the picked level to an
 * ActivityLevelListener. The constructor turns each level into its string resource text in enum
 * order, so list position i and levels.get(i) always name the same level. initViews checks the row
 * whose id matches selectedLevel, which callers set after construction, and onItemSelected maps
 * the chosen position back to its level.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;

import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActivityLevelPickerDialog extends ChoiceDialog implements ChoiceDialog.ItemSelectListener {

    private ActivityLevelListener listener;
    private List<ActivityLevel> levels;
    private final Context context;

    public ActivityLevelPickerDialog(Context context, ActivityLevelListener listener) {
        super(context);
        this.levels = Arrays.asList(ActivityLevel.values());
        this.context = context;
        this.listener = listener;

        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            itemsList.add(this.context.getString(levels.get(i).getActivityLevelResId()));
        }

        items = itemsList;
        setTitle(R.string.device_setting_activity_level);
        // The dialog listens to itself, so onItemSelected below turns the position into an
        // ActivityLevel before the outer listener hears of it.
        itemSelectListener = this;
    }

    @Override protected final void initViews() {
        super.initViews();

        // Null means no stored level, so no row starts checked.
        if (selectedLevel != null) {
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).getId() == selectedLevel.getId()) {
                    checkItem(i);
                }
            }
        }
    }

    @Override public final void onItemSelected(int position) {
        listener.onActivityLevelSelected(levels.get(position));
    }

    public interface ActivityLevelListener {
        void onActivityLevelSelected(ActivityLevel activityLevel);
    }

    public ActivityLevel selectedLevel;
}
