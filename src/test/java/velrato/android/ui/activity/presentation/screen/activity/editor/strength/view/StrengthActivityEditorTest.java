/*
 * Opens the strength activity editor on a summary with three sets and checks the result it returns
 * when closed. squats builds the summary from a JSON definition model and an Activity2 with three
 * sets of 10 reps at 20 kg. The test proxies AppComponent so weights are in kilograms and enables
 * the real spinner selection behaviour. It then types new reps and weight, finishes the activity
 * and decodes the JSON result extra.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.virtuagym.pro.freezlab.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StrengthActivityEditorTest {

    private static ActivitySummary squats() {
        // The definition comes from a JSON model through ActivityDefinitionMapper; the model's id
        // 7 is also the definition id given to the Activity2.
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.id = 7L;
        json.name = "Squat";
        json.type = 1;
        json.difficulty = 1;
        Weight kg20 = new Weight(20f, WeightUnit.KG);
        // Three identical sets of 10 reps at 20 kg, so the result shows which sets the edit
        // changed.
        Activity2 activity = new Activity2(1L, null, 7L, 42, 30, 0, Duration.ZERO, false, 0, null, null, null, null, null,
                null, null, 1, DateTime.now(), DateTime.ofMillis(0), new ArrayList<>(Arrays.asList(new ExerciseSet(10, kg20, SetType.REPS, 60),
                new ExerciseSet(10, kg20, SetType.REPS, 60), new ExerciseSet(10, kg20, SetType.REPS, 60))), SetType.REPS, null,
                null, null, false, "uuid-1", false, false);
        return new ActivitySummary(activity, new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(json)).get(0));
    }

    @After
    public void spinnersAsRobolectricFakesThem() {
        // The property is process-wide, so it is cleared after the test to give other tests the
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void theSetsChangedInTheEditorComeBackChangedInItsResult() {
        Context app = RuntimeEnvironment.getApplication();
        // The UI kit component is installed first, and the proxy below then wraps the component it
        // installed.
        UiKitComponent.install(app);
        final AppComponent kit = ComponentHolder.component;
        // Only getWeightUnit is answered here, with KG, so the typed 25 is read as kilograms;
        // every other call goes to the installed component.
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class}, (proxy, method, args) ->
                        "getWeightUnit".equals(method.getName()) ? WeightUnit.KG : method.invoke(kit, args));

        // as on a device, re-selecting the shown set type does not report a selection again
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The 1 selects the set at index 1; the new reps and weight are expected on that set.
        Intent intent = StrengthActivityEditorActivity.createIntent(app, squats(), 1, true);
        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.input_set_value)).setText("12");
        ((EditText) editor.findViewById(R.id.input_weight)).setText("25");
        // Finishing the editor is what produces the result code and result intent checked below.
        editor.finish();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The edited summary comes back as JSON in the extra_activity_info_json extra.
        ActivitySummary result = new Gson().fromJson(shadowOf(editor).getResultIntent().getStringExtra("extra_activity_info_json"), ActivitySummary.class);
        List<ExerciseSet> sets = result.workout.sets;
        assertEquals(3, sets.size());
        // The first set keeps its 10 reps at 20 kg.
        assertEquals(10, sets.get(0).amount);
        assertEquals(20f, sets.get(0).load.value, 0f);
        assertEquals(12, sets.get(1).amount);
        assertEquals(25f, sets.get(1).load.value, 0f);
        // a later set that had the old weight takes the new one
        assertEquals(25f, sets.get(2).load.value, 0f);
        // The result must be marked dirty so the change is treated as unsaved.
        assertTrue(result.workout.dirty);
    }
}
