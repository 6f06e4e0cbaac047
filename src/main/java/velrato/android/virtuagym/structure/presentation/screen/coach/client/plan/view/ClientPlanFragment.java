/*
 * Hosts the plan screen inside a swipe-refresh layout and connects it to ClientPlanPresenter.
 * onCreate injects the presenter and converter and registers this fragment as the presenter's
 * view. onCreateView wires the pull gesture to presenter.refresh(). onResume and onPause are
 * forwarded, so the sync-finished subscription exists only while the fragment is resumed. When
 * that sync finishes, hideRefreshIndicator stops the spinner.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;

/**
 * The selected client's plan: the plan screen, which in the coaching build shows the client the
 * coach has selected, under a pull-to-refresh that syncs that client.
 */
public final class ClientPlanFragment extends Fragment implements ClientPlanPresenter.ClientPlanView, CoachClientDetailActivity.GenderIconSetter {

    public ClientPlanPresenter presenter;
    public PixelConverter dimensionConverter;

    private BrandAwareSwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
        // Must come after injection, because presenter is null until inject runs; the presenter
        // calls back through this field.
        presenter.view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_plan, container, false);
        swipeRefresh = (BrandAwareSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // The indicator comes down below the client header, as on the other client tabs.
        swipeRefresh.setProgressViewOffset(false, dimensionConverter.toPixels(144.0f), dimensionConverter.toPixels(160.0f));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        // Adds the plan only on first creation. After a restore, the child fragment manager
        // already holds the restored PlanFragment, and adding another would put a second copy into
        // plan_container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.plan_container, new PlanFragment()).commit();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void hideRefreshIndicator() {
        // swipeRefresh is assigned only in onCreateView, so this guards against a call before the
        // layout exists.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void scrollTo(int y) {
        // getView() is null before onCreateView and after the view is destroyed, and then the
        // scroll is skipped. Otherwise it scrolls the plan container vertically to y, with x kept
        // at 0.
        if (getView() != null) {
            getView().findViewById(R.id.plan_container).scrollTo(0, y);
        }
    }
}
