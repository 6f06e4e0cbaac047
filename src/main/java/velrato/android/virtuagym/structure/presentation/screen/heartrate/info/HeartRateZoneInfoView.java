/*
 * Shows a stacked list of heart rate zones, one row per HeartRateZone value in reverse declaration
 * order. Each row has a pulse view, a tinted circle, a title, a percentage range and a BPM range
 * worked out from the user's maximum heart rate. The constructor inflates the layout, binds
 * mContainer, injects dependencies and only then adds the rows. setCurrentZone later starts the
 * pulse of the matching row and stops the others.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HeartRateZoneInfoView extends LinearLayout {
    @BindView(R.id.container)
    LinearLayout mContainer;

    public UserProfile settings;

    public HeartRateZoneInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding has to happen before addZoneViews, which adds rows to mContainer and would
        // otherwise find the field null.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(velrato.android.virtuagym.pro.freezlab.R.layout.widget_heart_rate_zone_info, this, true));
        ComponentFactory.createViewComponent(this).inject(this);
        addZoneViews();
    }

    private void addZoneViews() {
        // values() returns a fresh array, so reversing the list in place reorders only this copy;
        // the row for the last-declared zone ends up on top.
        List<HeartRateZone> zoneList = Arrays.asList(HeartRateZone.values());
        Collections.reverse(zoneList);

        for (HeartRateZone zone : zoneList) {
            mContainer.addView(new ZoneView(getContext(), zone));
        }
        // Each row has a height of 0 and a weight of 1, so a weight sum equal to the row count
        // splits the height evenly; with four rows, for example, each row would get a quarter.
        mContainer.setWeightSum(mContainer.getChildCount());
    }

    /**
     * Compares each row's zone by identity, which is enough for the constants returned by
     * values(). Passing null matches no row, so every pulse is stopped.
     */
    public void setCurrentZone(HeartRateZone newZone) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ZoneView v = (ZoneView) mContainer.getChildAt(i);
            if (v.zone == newZone) {
                v.zone = newZone;
                v.mPulse.setZone(newZone);
                v.mPulse.start();
            } else {
                v.mPulse.stop();
            }
        }
    }

    class ZoneView extends LinearLayout {
        HeartRateZone zone;

        @BindView(velrato.android.virtuagym.pro.freezlab.R.id.pulse)
        HeartRatePulseView mPulse;

        @BindView(velrato.android.virtuagym.pro.freezlab.R.id.circle)
        ImageView mCircle;

        @BindView(com.facebook.R.id.title)
        TextView mTitle;

        @BindView(velrato.android.virtuagym.pro.freezlab.R.id.range_percentage)
        TextView mRangePercentage;

        @BindView(velrato.android.virtuagym.pro.freezlab.R.id.range_bpm)
        TextView mRangeBPM;

        public ZoneView(Context context, HeartRateZone zone) {
            super(context);
            this.zone = zone;
            View view = LayoutInflater.from(getContext()).inflate(velrato.android.virtuagym.pro.freezlab.R.layout.widget_heart_rate_zone_info_row, this, true);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

            ButterKnife.bind(this, view);

            mPulse.setZone(zone);
            mCircle.setColorFilter(zone.getColor(), PorterDuff.Mode.SRC_ATOP);

            String titleFormat = "%s: %s";
            // Locale.ENGLISH keeps the number and separator formatting fixed whatever the device
            // locale is, while the zone name and description still come from localized string
            // resources.
            String title = String.format(Locale.ENGLISH,
                    titleFormat,
                    getResources().getString(zone.getNameResId()),
                    getResources().getString(zone.getDescriptionResId()));
            mTitle.setText(title);

            mRangePercentage.setText(getResources().getString(zone.getRangeResId()));

            // The maximum heart rate is read once, when the row is built, so a later change to it
            // does not show until the view is created again.
            int maxBPM = UserProfile.getMaxHeartRate();
            String bpmRangeFormat = "%d - %d BPM";
            String bpmTextValue;
            String bpmFormat;
            // The REST zone shows only an upper bound, such as "< 95 BPM", while every other zone
            // shows a start and an end, such as "114 - 133 BPM".
            if (zone == HeartRateZone.REST) {
                bpmFormat = "< %d BPM";
                bpmTextValue = String.format(Locale.ENGLISH,
                        bpmFormat,
                        zone.getRangeEndBPM(maxBPM));
            } else {
                bpmTextValue = String.format(Locale.ENGLISH,
                        bpmRangeFormat,
                        zone.getRangeStartBPM(maxBPM), zone.getRangeEndBPM(maxBPM));

            }
            mRangeBPM.setText(bpmTextValue);
        }
    }
}
