/*
 * Shows the reloaded birthday as a formatted date followed by the age in brackets, then
 * re-evaluates the measure button from the same model.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModel;

import java.util.Locale;

import rx.functions.Action1;

final class BirthdayUpdateAction implements Action1<SettingModel> {
    final BirthdaySaveAction saveAction;

    BirthdayUpdateAction(BirthdaySaveAction saveAction) {
        this.saveAction = saveAction;
    }

    @Override
    public final void call(final SettingModel model) {
        String birthdayLabel;
        // Birthday
        SettingPresenter presenter = saveAction.presenter;

        if (model.birthday != null) {
            DateFormatter.DateFormat dateFormat = DateFormatter.DateFormat._1_01_1970_HYPHENATED;
            // Dates are formatted in the current configuration locale of the app's resources.
            Locale locale = presenter.resources.getResources().getConfiguration().locale;
            // With age 34 the label is the formatted date followed by " (34)"; a null age is
            // printed as null inside the brackets.
            birthdayLabel = String.format("%s (%s)",
                    DateFormatter.format(dateFormat, model.birthday, locale), model.age);
        } else {
            // Without a birthday the label is a dash, even if an age is known.
            birthdayLabel = "-";
        }

        presenter.view.setBirthdayText(birthdayLabel);
        ModelUpdateAction.updateMeasureButton(saveAction.presenter, model);

    }
}
