/*
 * Base fragment for each workout list tab: it inflates the list layout, connects the RecyclerView
 * to the subclass's adapter and forwards row clicks to the subclass's presenter. Its lifecycle
 * drives the presenter: attachView once the view exists, start on every resume, and clearing the
 * presenter's subscriptions on pause. The presenter calls back into showEmptyMessage, showItems
 * and getSelectedDate, and it uses the router field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.presenter.BaseWorkoutListPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

public abstract class WorkoutListFragment extends Fragment {

    @BindView(R.id.no_content)
    public NoContentView mNoContent;
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    public Navigator router;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_list, container, false);
        ButterKnife.bind(this, view);
        // getAdapter is read right after injection, so the subclass's adapter must be available by
        // this point.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        getAdapter().listener = new WorkoutListAdapter.ItemClickListener() {
            @Override
            public final void onItemClick(WorkoutPlanItem item) {
                WorkoutListFragment.this.getPresenter().onItemClicked(item);
            }
        };
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(getAdapter());
        return view;
    }

    protected abstract BaseWorkoutListPresenter getPresenter();

    protected abstract WorkoutListAdapter getAdapter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching happens after the view exists because the presenter writes to mNoContent and
        // the adapter straight away.
        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing drops the bus listeners while paused; the next onResume subscribes again and
        // reloads.
        getPresenter().subscriptions.clear();
    }

    public final void showEmptyMessage(int text) {
        this.mNoContent.setText(text);
    }

    public final void showItems(List<WorkoutPlanItem> items) {
        WorkoutListAdapter adapter = getAdapter();
        adapter.items = items;
        // The adapter's list is replaced, not copied, and every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    public final DateTime getSelectedDate() {
        // Reads the day passed in the fragment arguments, falling back to now, and resets the time
        // to midnight, so 14:30 becomes 00:00 on the same day; the arguments must have been set.
        return DateTime.ofMillis(getArguments().getLong("extra_selected_date", System.currentTimeMillis())).withTime(0, 0, 0);
    }
}
