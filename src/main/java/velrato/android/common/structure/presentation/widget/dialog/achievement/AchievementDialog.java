/*
 * Dialog that fills its layout from a single Achievement passed to the constructor. The
 * constructor stores the achievement, runs view injection, sets the title and installs a shared
 * listener that dismisses on OK. initViews binds the badge and name, then picks description or
 * hint depending on whether the achievement is achieved. For an achieved one it fills the
 * "achieved on" row with a date text and makes that row visible. For one not yet achieved it hides
 * that row entirely.
 */
package velrato.android.common.structure.presentation.widget.dialog.achievement;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.library.base.R;

/**
 * This dialog shows the badge, name and description of an Achievement, or its hint when it has not
 * been achieved yet, together with the date on which it was achieved.
 *
 * You can optionally set an OkButtonClickListener if you are interested in dismiss events.
 */
public final class AchievementDialog extends OkButtonDialog {

    public ImageLoader imageLoader;

    public ColorScheme colorScheme;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_achievement;
    }

    private final Achievement achievement;

    public AchievementDialog(Context context, Achievement achievement) {
        super(context);

        this.achievement = achievement;

        ComponentHolder.viewInjector().inject(this);

        setTitle(R.string.dialog_achievement_title);
        // DismissListener.INSTANCE only dismisses, so the dialog closes on OK unless a caller
        // swaps in its own listener, as AchievementActivity does.
        setListener(DismissListener.INSTANCE);
    }

    @Override
    protected final void initViews() {
        AchievementBadge badge = findViewById(R.id.badge);
        badge.bindAchievement(achievement);

        TextView name = findViewById(R.id.name);
        name.setText(achievement.getName());

        // The message field holds the description once achieved and the hint before that, so a
        // locked achievement never shows its description.
        if (achievement.isAchieved()) {
            TextView message = findViewById(R.id.message);
            message.setText(achievement.getDescription());
        } else {
            TextView message = findViewById(R.id.message);
            message.setText(achievement.getHint());
        }

        if (achievement.isAchieved()) {
            Context context = getContext();
            Resources resources = context.getResources();
            int achieved_on = R.string.achieved_on;
            Object[] formatArgs = new Object[1];
            DateTime achievedAt = achievement.getAchievedAt();
            // The date is first formatted in the device's locale date format, then replaced by the
            // localized "today" or "yesterday" text when it applies.
            String dateText = DateFormat.getDateFormat(getContext()).format(achievedAt.toDate());
            // If achieved on the current day, the text becomes the today string; if achieved the
            // day before, the yesterday string; for any earlier day the formatted date stays.
            if (achievedAt.isToday()) {
                Context todayContext = getContext();
                dateText = todayContext.getResources().getString(R.string.today);
            } else if (achievedAt.isYesterday()) {
                Context yesterdayContext = getContext();
                dateText = yesterdayContext.getResources().getString(R.string.yesterday);
            }
            formatArgs[0] = dateText;
            // achieved_on is formatted with one argument, the date text chosen above, so it must
            // hold exactly one placeholder.
            String string = resources.getString(achieved_on, formatArgs);
            TextView achievedOn = findViewById(R.id.achieved_on);
            achievedOn.setText(string);
            TextView visibleAchievedOn = findViewById(R.id.achieved_on);
            // GONE also removes the row's space when the achievement is not achieved.
            visibleAchievedOn.setVisibility(View.VISIBLE);
        } else {
            TextView achievedOn = findViewById(R.id.achieved_on);
            achievedOn.setVisibility(View.GONE);
        }
    }

    /**
     * Stateless, so one shared INSTANCE serves every dialog.
     */
    static final class DismissListener implements OkButtonDialog.OkButtonClickListener {

        public static final DismissListener INSTANCE = new DismissListener();

        @Override
        public final void onButtonClick(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
