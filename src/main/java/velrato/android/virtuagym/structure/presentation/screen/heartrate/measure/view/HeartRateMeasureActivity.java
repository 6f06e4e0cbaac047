/*
 * Hosts the heart rate measurement screen and hands every user action to
 * HeartRateMeasurePresenter, which calls the show methods back to update the time, energy, zone,
 * activity and buttons. onCreate injects the presenter, binds the views and sets presenter.view
 * before calling showPaused and connect, because both already use the presenter; onDestroy
 * disconnects it. A two-page pager holds the pulse page and the graph page, and each page has its
 * own presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;

import java.util.List;
import java.util.Locale;

/**
 * Measures the heart rate during an activity: two pages (current heart rate and graph), the time
 * and energy of the measurement, the zones, and the buttons that start, pause, resume and end it.
 * The presenter does the work and calls back here.
 */
public class HeartRateMeasureActivity extends BaseToolbarActivity {

    /**
     * View fields are read only after setContentView and ButterKnife.bind in onCreate; before that
     * they are null.
     */
    BrandAwareToolbar mToolbar;
    ViewPager mPager;
    CirclePageIndicator mIndicator;
    TextView mTimer;
    TextView mCalories;
    ImageView mActivityThumbnail;
    TextView mActivityTitle;
    TextView mActivitySubtitle;
    View mMeasuringInfoContiner;
    View mActivityContainer;
    View mChevron;
    View mSingleButtonContainer;
    View mDoubleButtonContainer;
    BrandAwareRaisedButton mStartPauseButton;
    BrandAwareRaisedButton mResumeButton;
    BrandAwareRaisedButton mEndButton;
    HeartRateZoneInfoView mHeartRateZoneInfoView;

    /**
     * Injected in onCreate, where its view field is pointed back at this activity.
     */
    public HeartRateMeasurePresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, HeartRateMeasureActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so the presenter is set before anything below uses it.
        ComponentFactory.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_heart_rate_measure);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.heart_rate_measure_title);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // Position 0 is the pulse page and any other position is the graph page; with a count of 2
        // there is exactly one of each.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HeartRatePulsePageFragment() : new HeartRateGraphPageFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The indicator reads the pager's adapter, so it is bound only after setAdapter.
        mIndicator.setViewPager(mPager);

        // The presenter calls back through this field, so it is set before connect starts it.
        presenter.view = this;
        // Starts in the not-yet-measuring button layout. showPaused does not touch the time and
        // energy container, so that container is hidden explicitly on the next line.
        showPaused();
        mMeasuringInfoContiner.setVisibility(View.GONE);
        presenter.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with connect in onCreate.
        presenter.disconnect();
    }

    /**
     * Each click handler here only forwards to the presenter method of the same name.
     */
    public void onActivityClicked() {
        presenter.onActivityClicked();
    }

    public void onStartPauseClicked() {
        presenter.onStartPauseClicked();
    }

    public void onResumeClicked() {
        presenter.onResumeClicked();
    }

    public void onEndClicked() {
        presenter.onEndClicked();
    }

    /**
     * message is a string resource id.
     */
    public final void showStatus(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showZone(HeartRateZone zone) {
        mHeartRateZoneInfoView.setCurrentZone(zone);
    }

    public final void showTime(String time) {
        mTimer.setText(time);
    }

    public final void showCalories(int calories) {
        mCalories.setText(getString(R.string.heart_rate_calories, calories));
    }

    /**
     * While measuring only the pause button shows.
     */
    public final void showMeasuring() {
        mMeasuringInfoContiner.setVisibility(View.VISIBLE);
        mSingleButtonContainer.setVisibility(View.VISIBLE);
        mDoubleButtonContainer.setVisibility(View.GONE);
        // The single button serves as both start and pause; its label shows which, and clicks
        // reach presenter.onStartPauseClicked in either case.
        mStartPauseButton.setText(R.string.heart_rate_pause);
    }

    /**
     * Before the start only the start button shows, after a pause resume and end.
     */
    public final void showPaused() {
        // Zero seconds means nothing has been measured yet, so only the start button shows. After,
        // say, 30 seconds the measurement counts as paused, and resume and end show instead.
        boolean started = presenter.measuredSecondsSoFar() > 0;
        mSingleButtonContainer.setVisibility(started ? View.GONE : View.VISIBLE);
        mDoubleButtonContainer.setVisibility(started ? View.VISIBLE : View.GONE);
        mStartPauseButton.setText(R.string.heart_rate_start);
    }

    /**
     * which is the position in names and is passed as-is, so the presenter must map it using the
     * same list order.
     */
    public final void showActivityPicker(List<String> names) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.heart_rate_pick_activity)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onActivityPicked(which);
                    }
                })
                .show();
    }

    public final void showActivity(String title, DateTime date) {
        mActivityTitle.setText(title);
        // Shows the date with DateFormatter's _1_JAN_1970 format in the device's default locale.
        mActivitySubtitle.setText(DateFormatter.format(DateFormatter.DateFormat._1_JAN_1970, date, Locale.getDefault()));
    }

    public final void finishWithResult() {
        // Reports a normal end to the starting activity before closing.
        setResult(RESULT_OK);
        finish();
    }
}
