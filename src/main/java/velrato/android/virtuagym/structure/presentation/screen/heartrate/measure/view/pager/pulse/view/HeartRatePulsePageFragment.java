/*
 * Shows the latest heart rate, its zone name, a dot in the zone colour and the zone bar. Views are
 * found in onCreateView, and the presenter is injected and linked in onCreate. The presenter
 * subscribes only between onResume and onPause, so showHeartRate, startPulse and stopPulse arrive
 * only while the views exist.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePresenter;

/**
 * Page of the heart rate screen with the current heart rate, its zone and the zone bar.
 */
public class HeartRatePulsePageFragment extends Fragment {
    public HeartRatePulsePresenter presenter;

    private TextView heartRateText;
    private TextView zoneText;
    private HeartRatePulseView pulseView;
    private HeartRateZoneBar zoneBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        presenter.view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_rate_pulse_page, container, false);
        heartRateText = (TextView) view.findViewById(R.id.heart_rate_value);
        zoneText = (TextView) view.findViewById(R.id.heart_rate_zone);
        pulseView = (HeartRatePulseView) view.findViewById(R.id.pulse);
        zoneBar = (HeartRateZoneBar) view.findViewById(R.id.heart_rate_zone_bar);
        // Gives the dot the REST colour until the first rate arrives.
        pulseView.setZone(HeartRateZone.REST);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    public final void showHeartRate(int heartRate, HeartRateZone zone, int percentage) {
        heartRateText.setText(String.valueOf(heartRate));
        // The zone supplies a string resource id for its name.
        zoneText.setText(zone.getNameResId());
        pulseView.setZone(zone);
        zoneBar.setHeartRate(heartRate);
        // Clamps the percentage to 0..100: 112 becomes 100 and -5 becomes 0.
        zoneBar.setPercentage(Math.max(0, Math.min(percentage, 100)));
    }

    public final void startPulse() {
        // The view ignores a second start while it is already beating.
        pulseView.start();
    }

    public final void stopPulse() {
        pulseView.stop();
    }
}
