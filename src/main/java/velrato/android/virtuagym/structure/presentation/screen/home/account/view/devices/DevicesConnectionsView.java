/*
 * Shows a card, titled from the my_devices string, that lists connection items in a RecyclerView
 * or, when there are none, shows a promotion with an empty-state message. initViews injects the
 * presenter and adapter, onCardReady builds the title, content layout, bottom action and list, and
 * onCardUpdated attaches this view to the presenter and reads the model's items. Because the
 * presenter holds no logic, this view chooses between setItems and showEmptyState and sends every
 * click through the presenter's navigator, either to the connection overview or to a device's
 * settings screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.common.ui.Ids.ViewIds;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.DeviceConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter.ConnectionViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.adapter.ConnectionsAdapter;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class DevicesConnectionsView extends BaseCard implements DevicesConnectionsPresenter.ConnectionsView {

    @Inject
    public DevicesConnectionsPresenter presenter;

    @Inject
    public ConnectionsAdapter adapter;
    /**
     * Lazily created map from view id to found view, filled by _$_findCachedViewById so that
     * repeated lookups skip findViewById.
     */
    private HashMap _$_findViewCache;

    public final DevicesConnectionsPresenter getPresenter() {
        DevicesConnectionsPresenter devicesConnectionsPresenter = this.presenter;
        return devicesConnectionsPresenter;
    }

    public final void setPresenter(DevicesConnectionsPresenter devicesConnectionsPresenter) {
        this.presenter = devicesConnectionsPresenter;
    }

    public final ConnectionsAdapter getAdapter() {
        ConnectionsAdapter connectionsAdapter = this.adapter;
        return connectionsAdapter;
    }

    public final void setAdapter(ConnectionsAdapter connectionsAdapter) {
        this.adapter = connectionsAdapter;
    }

    public DevicesConnectionsView(Context context) {
        super(context);
    }

    public DevicesConnectionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DevicesConnectionsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Uses the injected adapter and presenter, so initViews must have run first; with a null
     * adapter the listener assignment below throws a NullPointerException.
     */
    @Override
    protected final void onCardReady() {
        String title = getResources().getString(R.string.my_devices);
        setTitle(title);
        // Inflated without a parent and passed to setContentView before the list is looked up by
        // id below.
        View contentView = View.inflate(getContext(), R.layout.widget_devices_connections, null);
        setContentView(contentView);
        String showAllText = getResources().getString(R.string.show_all);
        // Reads the presenter when the tap happens, so the navigator used belongs to whichever
        // presenter is set at that moment.
        setBottomAction(showAllText, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = getPresenter().navigator;
                navigator.openConnectionOverview();
            }
        });

        // Built once per onCardReady and stored on the adapter, which attaches it to each bound
        // row; the presenter is fetched at click time, not captured here.
        ConnectionViewHolder.ItemClickListener itemClickListener = new ConnectionViewHolder.ItemClickListener() {
            @Override
            public final void onItemClick(ConnectionItem item) {
                DevicesConnectionsPresenter devicesConnectionsPresenter = getPresenter();
                // Device items open their own screen, all others the connection overview.
                if (item instanceof DeviceConnectionItem) {
                    Navigator navigator = devicesConnectionsPresenter.navigator;
                    navigator.openNeoHealthSettings(((DeviceConnectionItem) item).getDevice());
                    return;
                }
                Navigator navigator = devicesConnectionsPresenter.navigator;
                navigator.openConnectionOverview();
            }
        };
        ConnectionsAdapter connectionsAdapter = this.adapter;
        // Set before the adapter is attached to the list, so every row bound afterwards captures
        // this listener.
        connectionsAdapter.itemClickListener = itemClickListener;
        // Both lookups go through the cache, so the second returns the same RecyclerView without
        // another findViewById.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        ConnectionsAdapter listAdapter = this.adapter;
        listView.setAdapter(listAdapter);
    }

    @Override
    public final boolean isPromotionEnabled() {
        return true;
    }

    @Override
    public final void initViews() {
        // Fills the @Inject fields presenter and adapter from the view component built for this
        // card.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void onCardUpdated() {
        DevicesConnectionsPresenter devicesConnectionsPresenter = this.presenter;
        DevicesConnectionsPresenter.ConnectionsView connectionsView = this;
        // Registering here on every update makes the calls below reach this instance through
        // presenter.view.
        devicesConnectionsPresenter.view = connectionsView;
        ConnectionsModel connectionsModel = devicesConnectionsPresenter.model;
        // Shows the connected items, or the empty state when there are none.
        List<ConnectionItem> items = connectionsModel.getItems();
        // For example, 3 items go to setItems and the card shows 3 rows, while 0 items leave the
        // adapter untouched and show the promotion instead.
        if (items.size() > 0) {
            DevicesConnectionsPresenter.ConnectionsView itemsView = devicesConnectionsPresenter.view;
            itemsView.setItems(items);
            return;
        }
        DevicesConnectionsPresenter.ConnectionsView emptyView = devicesConnectionsPresenter.view;
        emptyView.showEmptyState();
    }

    @Override
    public final void setItems(List<? extends ConnectionItem> list) {
        ConnectionsAdapter connectionsAdapter = this.adapter;
        // The adapter keeps this same list reference, and notifyDataSetChanged redraws every row;
        // hidePromotion then removes any promotion left by an earlier showEmptyState.
        connectionsAdapter.items = list;
        ConnectionsAdapter updatedAdapter = this.adapter;
        updatedAdapter.notifyDataSetChanged();
        hidePromotion();
    }

    @Override
    public final void showEmptyState() {
        // The promotion's action opens the connection overview, the same target as the show-all
        // bottom action.
        setPromotion(R.drawable.devices_connections, R.string.devices_connections_empty_state, R.string.devices_connections_empty_action, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = getPresenter().navigator;
                navigator.openConnectionOverview();
            }
        });
    }

    /**
     * Returns the cached view for this id, or finds it and stores it; a null result is stored too,
     * but because get then returns null, the next call searches again.
     */
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
