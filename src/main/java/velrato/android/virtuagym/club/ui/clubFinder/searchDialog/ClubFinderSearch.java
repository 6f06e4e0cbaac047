/*
 * Shows a search dialog with a text field and a checklist of club services, and posts a
 * SearchRequest with the query and the checked service names to the shared EventBus. Creating the
 * dialog binds the views, connects the adapter to the services list and enqueues a network request
 * for the services. ServicesResponse events then replace the list, restore the preselected names
 * from the arguments and size the RecyclerView. Checkbox changes come back as ServiceCheckChanged
 * events that carry a row position. The fragment registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.EventBus;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.callbacks.ClubServicesCallback;
import velrato.android.virtuagym.club.callbacks.ClubServicesCallback$1;
import velrato.android.virtuagym.club.requests.ClubServicesRequest;
import velrato.android.virtuagym.headers.NetworkClient;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ClubFinderSearch extends DialogFragment {
    @BindView(R.id.club_services_list) RecyclerView mServiceList;
    @BindView(R.id.search_field) EditText mEditText;
    /**
     * Shared with serviceAdapter: the adapter is built on this list and is later handed the same
     * list again, so the selection flags set here are what the rows draw.
     */
    private List<ClubServiceItem> services = new ArrayList<>();
    private ClubFinderSearchServiceAdapter serviceAdapter;

    /**
     * The argument key says positions, but the list holds service names, which onServiceResponse
     * compares with serviceName.
     */
    public static ClubFinderSearch newInstance(ArrayList<String> selectedServices) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("selected_service_positions", selectedServices);
        ClubFinderSearch fragment = new ClubFinderSearch();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_club_finder_search, null);
        // This must come before any use of mServiceList or mEditText, which are null until
        // ButterKnife assigns them here.
        ButterKnife.bind(this, dialogView);

        serviceAdapter = new ClubFinderSearchServiceAdapter(services);
        mServiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mServiceList.setAdapter(serviceAdapter);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // its default handling runs. Unlike the positive button, this path posts the
                // request without dismissing the dialog.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = mEditText.getText().toString();
                    EventBus.getInstance().post(new SearchRequest(query, selectedServiceNames()));
                    return true;
                }
                return false;
            }
        });

        ClubServicesCallback callback = new ClubServicesCallback();
        long userId = Virtuagym.prefs.getUserId();
        // A fresh services request, built from the stored user id, is enqueued on every
        // onCreateDialog call.
        Request serviceRequest = new ClubServicesRequest(userId).build();
        NetworkClient.getInstance().newCall(serviceRequest).enqueue(new ClubServicesCallback$1(callback));

        AlertDialog searchDialog = new AlertDialog.Builder(getActivity(), R.style.club_services_dialog)
                .setView(dialogView)
                .setPositiveButton(getString(R.string.search), new SearchClickListener())
                .setNegativeButton(getString(R.string.dialog_button_cancel), null)
                .create();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        }
        return searchDialog;
    }

    /**
     * Walks services in list order and collects the names of checked items; before any response
     * arrives, or with nothing checked, the result is an empty list.
     */
    public final ArrayList<String> selectedServiceNames() {
        ArrayList<String> serviceNames = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            ClubServiceItem service = services.get(i);
            if (service.selected) {
                serviceNames.add(service.serviceName);
            }
        }
        return serviceNames;
    }

    @Subscribe
    public void onServiceResponse(ClubServicesCallback.ServicesResponse response) {
        services = response.services;
        ArrayList<String> positions = getArguments().getStringArrayList("selected_service_positions");
        // Each preselected name is matched against every service by exact equals, so duplicate
        // names in either list all get selected and unknown names are ignored.
        for (int i = 0; i < positions.size(); i++) {
            String selectedService = positions.get(i);
            for (int j = 0; j < services.size(); j++) {
                ClubServiceItem clubService = services.get(j);
                if (clubService.serviceName.equals(selectedService)) {
                    clubService.selected = true;
                }
            }
        }
        serviceAdapter.updateServices(services);
        // With five or more services the list gets a fixed 340dp height so the dialog can scroll
        // it; at a density of 2.0, for example, that is 680 px. Fewer services fill the parent
        // with MATCH_PARENT.
        if (services.size() >= 5) {
            DisplayMetrics display = getResources().getDisplayMetrics();
            int principalHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 340, display));
            ViewGroup.LayoutParams layoutParams = mServiceList.getLayoutParams();
            layoutParams.height = principalHeight;
            mServiceList.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mServiceList.setLayoutParams(params);
        }
    }

    @Subscribe
    public void onServiceCheckChanged(ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged checkedEvent) {
        // position is the adapter position read when the box changed, and it indexes services
        // directly because the adapter shows this same list.
        ClubServiceItem service = services.get(checkedEvent.position);
        service.selected = checkedEvent.checked;
        // Redraws every row from the flags just set.
        serviceAdapter.updateServices(services);
    }

    /**
     * Event posted by both search paths; selectedServices is a fresh list each time, built by
     * selectedServiceNames.
     */
    public final class SearchRequest {
        public final String query;
        public ArrayList<String> selectedServices;

        public SearchRequest(String query, ArrayList<String> selectedServices) {
            this.query = query;
            this.selectedServices = selectedServices;
        }
    }

    /**
     * Positive button handler; AlertDialog dismisses the dialog once it has run.
     */
    final class SearchClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            String query = mEditText.getText().toString();
            EventBus.getInstance().post(new SearchRequest(query, ClubFinderSearch.this.selectedServiceNames()));
        }
    }
}
