package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model;

import android.app.Activity;

/**
 * Takes the answer of Google's consent screen that GoogleFitConnector started: on OK the
 * connection is tried again, otherwise the overview shows Google Fit as off.
 */
public final class ConnectionOverviewRouter {
    public static final int REQUEST_CODE = 9101;

    public GoogleFitConnector connector;

    public static boolean isGoogleFitRequest(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    public final void onResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            connector.connect();
        } else {
            GoogleFitConnectionEvents.publish();
        }
    }
}
