/*
 * Holds the graph page of the measure screen and passes the presenter's calls on to
 * HeartRateGraphView. onCreate injects the presenter and links it back, and onCreateView finds the
 * graph. onResume then starts the presenter's subscriptions, so the graph exists before any value
 * arrives, and onPause stops them.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPresenter;

import java.util.ArrayList;

/**
 * Page of the heart rate screen with the graph of the heart rates measured so far.
 */
public class HeartRateGraphPageFragment extends Fragment {
    public HeartRateGraphPresenter presenter;

    private HeartRateGraphView graph;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built from the hosting activity, so the fragment must be attached when
        // onCreate runs.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        presenter.view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_rate_graph_page, container, false);
        graph = (HeartRateGraphView) view.findViewById(R.id.heart_rate_graph);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribe calls setMaxHeartRate at once, which needs the graph found in onCreateView.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    public final void setMaxHeartRate(int maxHeartRate) {
        graph.setMaxHeartRate(maxHeartRate);
    }

    public final void addHeartRate(int heartRate) {
        graph.addHeartRate(heartRate);
    }

    public final void clear() {
        // Replaces the values with an empty list, which leaves only the zone bands drawn.
        graph.setHeartRates(new ArrayList<Integer>());
    }
}
