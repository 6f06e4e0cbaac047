package velrato.android.virtuagym.club.callbacks;

import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the services of a club (through ClubServicesCallback$1, its OkHttp callback) and posts
 * them on the EventBus as a {@link ServicesResponse}.
 */
public final class ClubServicesCallback {

    public interface ServicesListener {
        void onServicesReceived(List<ClubServiceJsonModel> services);
    }

    /**
     * Posted on the main thread with one item per service, in the order of the response.
     */
    public static final class ServicesResponse {
        public final List<ClubServiceItem> services;

        public ServicesResponse(List<ClubServiceItem> services) {
            this.services = services;
        }
    }

    public ServicesListener servicesListener = new ServicesListener() {
        @Override
        public void onServicesReceived(List<ClubServiceJsonModel> services) {
            List<ClubServiceItem> items = new ArrayList<>();
            for (ClubServiceJsonModel service : services) {
                items.add(new ClubServiceItem(service));
            }
            EventBus.getInstance().post(new ServicesResponse(items));
        }
    };
}
