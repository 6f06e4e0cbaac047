/*
 * Screen listing fitness connections in a RecyclerView. It binds the toolbar and list, injects the
 * presenter and adapter, and installs a listener that turns row events into calls on the overview
 * presenter's device and Google Fit sub-presenters. The presenter pushes rows back through
 * showConnections and requests dialogs or web pages through the other view methods. onCreate wires
 * the presenter views and triggers a first refresh. onResume subscribes refresh actions to
 * connection and sync events and refreshes again, while onPause stops every visible row's timer
 * and clears those subscriptions, so events are handled only while the screen is in the
 * foreground.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoEvents;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEvents;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.NeoHealthConnectionEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ConnectionOverviewActivity extends BaseToolbarActivity implements ConnectionOverviewView {

    @Inject
    public IntentHelper intentHelper;
    @Inject
    public ConnectionOverviewRouter router;

    @Inject
    public ConnectionOverviewPresenter presenter;

    @BindView(R.id.connection_list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @Inject
    public ConnectionListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ConnectionOverviewActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_overview);

        // Views are bound before injection, and the adapter listener is assigned before the first
        // refresh call, so rows created for the presenter's results receive it.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.my_devices);
        showBackNavigation(mToolbar);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        adapter.listener = new ConnectionListItemViewHolder.ConnectionListItemListener() {

            @Override
            public void onRightButtonClicked(ConnectionListItem item) {
                // For device items, the right button selects the device just as a card tap does;
                // other item types are ignored here.
                ConnectionOverviewPresenter overviewPresenter = presenter;
                if (item instanceof NeoHealthConnectionListItem) {
                    overviewPresenter.neoHealthPresenter.onDeviceSelected(((NeoHealthConnectionListItem) item).device);
                }
            }

            @Override
            public void onLeftButtonClicked(ConnectionListItem item) {
                ConnectionOverviewPresenter overviewPresenter = presenter;
                if (item instanceof NeoHealthConnectionListItem) {
                    NeoHealthConnectionPresenter neoHealthPresenter = overviewPresenter.neoHealthPresenter;
                    NeoHealthDevice device = ((NeoHealthConnectionListItem) item).device;
                    try {
                        // Any exception while building the shop link, including from the
                        // stored-link split below, is logged and no page is opened.
                        String shopUrl = device.getBuyUrl();
                        // Clubs with an affiliate shop get their link parameters appended
                        if (ClubFeatureToggles.isClubShopLinkSet()) {
                            // The affiliate parameters are the part after the first '?' of the
                            // stored club shop link. They are appended with '&' when the buy URL
                            // already has a query and with '?' otherwise, e.g. buy URL a?b=1 and
                            // stored link c?r=5 give a?b=1&r=5.
                            String affiliateParameters = BaseApplication.prefs.getString("primary_club.neo_health_affiliate_club_shop_link",
                                    (String) null).split("\\?")[1];
                            if (shopUrl.contains("?")) {
                                shopUrl = shopUrl + "&" + affiliateParameters;
                            } else {
                                shopUrl = shopUrl + "?" + affiliateParameters;
                            }
                        }
                        neoHealthPresenter.view.openWebsite(shopUrl);
                        return;
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                        return;
                    }
                }
                // For Google Fit items, the left button shows the info dialog, whose listener
                // reports back to the Google Fit presenter.
                if (item instanceof GoogleFitConnectionListItem) {
                    GoogleFitConnectionPresenter googleFitPresenter = overviewPresenter.googleFitPresenter;
                    GoogleFitConnectionPresenter.InfoDialogListener dialogListener = new GoogleFitConnectionPresenter.InfoDialogListener(googleFitPresenter);
                    googleFitPresenter.view.showPermissionDialog(R.string.google_fit_name, R.string.google_fit_description_v2, dialogListener);
                }
            }

            @Override
            public void onCardClicked(ConnectionListItem item) {
                ConnectionOverviewPresenter overviewPresenter = presenter;
                if (item instanceof NeoHealthConnectionListItem) {
                    overviewPresenter.neoHealthPresenter.onDeviceSelected(((NeoHealthConnectionListItem) item).device);
                }
            }

            @Override
            public void onSwitchChanged(ConnectionListItem item, boolean on) {
                ConnectionOverviewPresenter overviewPresenter = presenter;
                if (item instanceof NeoHealthConnectionListItem) {
                    NeoHealthConnectionPresenter neoHealthPresenter = overviewPresenter.neoHealthPresenter;
                    NeoHealthDevice device = ((NeoHealthConnectionListItem) item).device;
                    // Turning a device on first requests coarse location; the callback carries the
                    // presenter and the device so that the connection can continue once the
                    // request is answered.
                    if (on) {
                        NeoHealthConnectionPresenter.LocationPermissionCallback callback = new NeoHealthConnectionPresenter.LocationPermissionCallback(neoHealthPresenter, device);
                        neoHealthPresenter.permissionRequester.request("android.permission.ACCESS_COARSE_LOCATION", callback);
                    } else {
                        NeoHealthDeviceManager deviceManager = neoHealthPresenter.deviceManager;
                        // Turning off forgets the stored pairing for the device's type. Two types
                        // clear their queue and remove the stored name, address and last sync, one
                        // type clears its info through its device class, one type removes only the
                        // address, and any other type does nothing.
                        switch (device.getDeviceType()) {
                            case ONE:
                                deviceManager.neoHealthOne.clearQueue();
                                BaseApplication.prefs.removeKey("device.neo_health_one.name");
                                BaseApplication.prefs.removeKey("device.neo_health_one.mac_address");
                                BaseApplication.prefs.removeKey("device.neo_health_one.last_sync");
                                break;
                            case ONYX:
                                NeoHealthOnyxBleDevice.clearDeviceInfo();
                                break;
                            case GO:
                                deviceManager.neoHealthGo.clearQueue();
                                BaseApplication.prefs.removeKey("device.neo_health_go.name");
                                BaseApplication.prefs.removeKey("device.neo_health_go.mac_address");
                                BaseApplication.prefs.removeKey("device.neo_health_go.last_sync");
                                break;
                            case PULSE:
                                BaseApplication.prefs.removeKey("device.neo_health_pulse.mac_address");
                                break;
                            default:
                                break;
                        }
                    }
                    // Enabling refreshes at once, while disabling refreshes 200 ms later through a
                    // Handler on the current thread's looper.
                    if (on) {
                        overviewPresenter.refresh();
                        return;
                    }
                    new Handler().postDelayed(new ConnectionOverviewPresenter.NeoHealthRefreshRunnable(overviewPresenter), 200L);
                    return;
                }
                if (item instanceof GoogleFitConnectionListItem) {
                    GoogleFitConnectionPresenter googleFitPresenter = overviewPresenter.googleFitPresenter;
                    if (on) {
                        // From API 23 runtime permissions apply: the connector connects only if
                        // coarse location is already granted, otherwise an explanation dialog is
                        // shown whose listener continues the flow; below 23 it connects directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (googleFitPresenter.permissionChecker.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                                googleFitPresenter.connector.connect();
                            } else {
                                GoogleFitConnectionPresenter.LocationPermissionDialogListener dialogListener = new GoogleFitConnectionPresenter.LocationPermissionDialogListener(googleFitPresenter);
                                googleFitPresenter.view.showPermissionDialog(R.string.google_fit_permission, R.string.google_fit_location_permission, dialogListener);
                            }
                        } else {
                            googleFitPresenter.connector.connect();
                        }
                    } else {
                        googleFitPresenter.connector.client.disconnect();
                    }
                    // Both the on and the off path schedule a refresh 200 ms later, whatever the
                    // connect attempt does.
                    new Handler().postDelayed(new ConnectionOverviewPresenter.GoogleFitRefreshRunnable(overviewPresenter), 200L);
                }
            }
        };

        ConnectionOverviewPresenter overviewPresenter = presenter;
        // The overview view is set before the first refresh, while the sub-presenters receive this
        // view only after that call.
        overviewPresenter.view = this;
        overviewPresenter.refresh();
        overviewPresenter.googleFitPresenter.view = this;
        overviewPresenter.neoHealthPresenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        ConnectionOverviewPresenter overviewPresenter = presenter;
        CompositeSubscription neoHealthSubscriptions = overviewPresenter.subscriptions;
        NeoHealthConnectionEvents.getInstance();
        // Each registration adds a new RefreshAction to the presenter's shared subscription set.
        // Connection changes of both kinds and sync-finished events of two device types all lead
        // to a refresh.
        neoHealthSubscriptions.add(NeoHealthConnectionEvents.subscribe(overviewPresenter.new RefreshAction()));
        CompositeSubscription googleFitSubscriptions = overviewPresenter.subscriptions;
        GoogleFitConnectionEvents.getInstance();
        googleFitSubscriptions.add(GoogleFitConnectionEvents.subscribe(overviewPresenter.new RefreshAction()));
        overviewPresenter.subscriptions.add(NeoHealthOneEvents.subscribeToSyncFinished(overviewPresenter.new RefreshAction()));
        overviewPresenter.subscriptions.add(NeoHealthGoEvents.subscribeSyncFinished(overviewPresenter.new RefreshAction()));
        // Refreshing on every resume picks up state that changed while the screen was paused.
        overviewPresenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        ConnectionListAdapter listAdapter = adapter;
        RecyclerView list = mList;
        // Only positions with an attached holder return one; for the others the result is null and
        // they are skipped, since recycled rows were already stopped by onViewRecycled.
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            ConnectionListItemViewHolder holder = (ConnectionListItemViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.unsubscribeUpdates();
            }
        }
        // clear unsubscribes and empties the set but keeps it usable, so the next onResume can add
        // to it again.
        presenter.subscriptions.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches pass the result to the superclass; requests recognized as Google Fit ones
        // additionally hand the result code to the router.
        if (ConnectionOverviewRouter.isGoogleFitRequest(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data);
            router.onResult(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation has to be applied right after finish to replace the default
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showScannerDialog(BLEDeviceScannerDialog dialog) {
        dialog.show();
    }

    @Override
    public final void showPermissionDialog(int title, int description, OkButtonDialog.OkButtonClickListener dismiss) {
        // The listener is assigned to the dialog's field before showing, so the dismiss callback
        // is in place when the user responds.
        TitledMessageDialog dialog = new TitledMessageDialog(this, title, description);
        dialog.listener = dismiss;
        dialog.show();
    }

    @Override
    public final void showLocationDialog(OkCancelDialog.OkCancelListener okCancelListener) {
        MessageDialog dialog = new MessageDialog(this, R.string.enable_location, R.string.request_location_permission);
        dialog.setListener(okCancelListener);
        dialog.show();
    }

    @Override
    public final void showConnections(List<ConnectionListItem> items) {
        // The list is stored as given and every row is rebound, which also restarts the row timers
        // through onBindViewHolder.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void openWebsite(String url) {
        intentHelper.openWebsite(url);
    }
}
