/*
 * Shows the composition values of one scale measurement and saves them when the user confirms.
 * createIntent serializes the response to JSON in an extra. onCreate parses it back and converts
 * each value to a body metric through the shared state's factory. It then keeps as list items
 * those metrics that have a known definition and a supported type. The full metrics list stays on
 * the shared state, so the save click inserts it, selects weight as the first metric, and opens
 * the progress tracker.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItem;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementState;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NeoHealthOnyxMeasurementActivity extends BaseToolbarActivity {

    public NeoHealthOnyxMeasurementPresenter presenter;
    public NeoHealthOnyxMeasurementAdapter adapter;

    /**
     * This id comes from the com.facebook R class, so the layout must contain a view with that id
     * or binding fails.
     */
    @BindView(com.facebook.R.id.image)
    public ImageView mImageView;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.device_measurement_list)
    RecyclerView mMeasurementList;

    @BindView(R.id.device_measurement_save)
    public Button mSaveButton;

    /**
     * Key shared by createIntent, which writes the JSON, and onCreate, which reads it back.
     */
    static final private String EXTRA_MEASUREMENT = "extra_measurement";

    public static Intent createIntent(Context context, MeasurementResponse measurement) {
        Intent intent = new Intent(context, NeoHealthOnyxMeasurementActivity.class);
        Gson gson = new Gson();
        // The response travels as a JSON string. It must stay Gson-serializable, and onCreate must
        // parse it into the same class.
        intent.putExtra(EXTRA_MEASUREMENT, gson.toJson(measurement));
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_measurement_list);

        // setContentView comes first so that ButterKnife.bind can find the views, and injection
        // supplies presenter before it is read below.
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.new_data_received);
        showCloseNavigation(mToolbar);

        adapter = new NeoHealthOnyxMeasurementAdapter();
        mMeasurementList.setLayoutManager(new LinearLayoutManager(this));
        mMeasurementList.setAdapter(adapter);

        // From here on the code goes through presenter.view, which is this same activity.
        presenter.view = this;
        NeoHealthOnyxMeasurementState state = presenter.state;
        String measurementJson = presenter.view.getIntent().getStringExtra(EXTRA_MEASUREMENT);
        MeasurementResponse measurement = new Gson().fromJson(measurementJson, MeasurementResponse.class);

        // There is one slot for each of the eleven converted values. A slot stays null when its
        // conversion fails, and that null is kept in state.bodyMetrics.
        BodyMetric[] bodyMetrics = new BodyMetric[11];
        bodyMetrics[0] = state.factory.convert("weight", measurement.weight.value);
        bodyMetrics[1] = state.factory.convert("fat", measurement.fatPercentage);
        bodyMetrics[2] = state.factory.convert("fat_mass", measurement.fatMass.value);
        bodyMetrics[3] = state.factory.convert("fat_free_mass", measurement.fatFreeMass.value);
        bodyMetrics[4] = state.factory.convert("visceral", measurement.visceralFat);
        bodyMetrics[5] = state.factory.convert("muscle_perc", measurement.musclePercentage);
        bodyMetrics[6] = state.factory.convert("musclemass", measurement.muscleMass.value);
        bodyMetrics[7] = state.factory.convert("daily_calorie_advice", measurement.dailyCalorieAdvice);
        bodyMetrics[8] = state.factory.convert("bonemass_percent", measurement.boneMassPercentage);
        bodyMetrics[9] = state.factory.convert("bonemass", measurement.boneMass.value);
        bodyMetrics[10] = state.factory.convert("bodywater", measurement.bodyWater);
        // The fixed-size list is the same one the save handler later inserts.
        state.bodyMetrics = Arrays.asList(bodyMetrics);

        presenter.view.mImageView.setImageResource(velrato.android.library.neohealth.R.drawable.neo_health_onyx_detail);

        // Only metrics with a known definition become list items
        List<NeoHealthOnyxMeasurementItem> items = new ArrayList<>();
        for (BodyMetric bodyMetric : state.bodyMetrics) {
            if (bodyMetric == null) {
                continue;
            }
            // A metric without a definition is left out of the list but stays in state.bodyMetrics
            // and is still saved.
            BodyMetricDefinition definition = state.definitionProvider.findByType(bodyMetric.type);
            if (definition != null) {
                items.add(new NeoHealthOnyxMeasurementItem(definition.name, definition.key,
                        BodyMetricLabelFormatter.format(bodyMetric, definition), bodyMetric.hasValue()));
            }
        }

        // Of the eleven type strings converted above, seven appear in supportedMetrics, so at most
        // seven rows can show.
        List<NeoHealthOnyxMeasurementItem> supportedItems = new ArrayList<>();
        for (NeoHealthOnyxMeasurementItem item : items) {
            if (NeoHealthOnyxMeasurementPresenter.supportedMetrics.contains(item.type)) {
                supportedItems.add(item);
            }
        }

        NeoHealthOnyxMeasurementAdapter measurementAdapter = presenter.view.adapter;
        // The adapter's list is replaced wholesale, so notifyDataSetChanged is needed to redraw
        // every row.
        measurementAdapter.items = supportedItems;
        measurementAdapter.notifyDataSetChanged();

        presenter.view.mSaveButton.setBackgroundColor(presenter.colorProvider.getColor());
    }

    @OnClick(R.id.device_measurement_save)
    public void onSaveButtonClicked() {
        // The insert's outcome is discarded through IgnoringSubscriber, and nothing here waits for
        // it before the screen closes.
        BodyMetricDataMapper.insert(presenter.state.bodyMetrics).subscribe(new IgnoringSubscriber());
        BaseApplication.prefs.setString("usersettings.selected_metric_1", "weight");
        // Closes this screen first, then opens the progress tracker with the flags true and false.
        presenter.navigator.finish();
        presenter.navigator.openProgressTracker(true, false);
    }
}
