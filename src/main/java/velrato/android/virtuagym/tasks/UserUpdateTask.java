/*
 * Sends changes to the current user's profile as a PUT to user/current in the background, first
 * stamping the body with the edit time. When the status is not 200, onPostExecute shows the
 * server's status message as a long Toast. The optional callback then receives the response in
 * every case.
 */
package velrato.android.virtuagym.tasks;

import android.os.AsyncTask;
import android.widget.Toast;

import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserUpdateTask extends AsyncTask {
    public UpdateCallback callback;
    JSONObject userData;

    public UserUpdateTask(JSONObject jSONObject) {
        this.userData = jSONObject;
    }

    private ApiResponse sendUpdate() {
        try {
            // The stamp is in whole seconds, so 5,999 ms becomes 5. It is written into the
            // caller's own JSONObject, which therefore changes too.
            this.userData.put("timestamp_edit", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
        String buildUrl = BaseApplication.thumbnailCache.buildUrl("user/current", 0, new String[0]);
        return BaseApplication.thumbnailCache.put(buildUrl, this.userData.toString());
    }

    protected final Object doInBackground(Object[] objArr) {
        return sendUpdate();
    }

    protected final void onPostExecute(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Only exactly 200 counts as success here, so any other 2xx code still shows the toast.
        if (apiResponse.statusCode != 200) {
            Toast.makeText(BaseApplication.instance.getApplicationContext(), apiResponse.statusMessage, Toast.LENGTH_LONG).show();
        }
        if (this.callback != null) {
            this.callback.onUpdated(apiResponse);
        }
    }

    public interface UpdateCallback {
        void onUpdated(ApiResponse apiResponse);
    }
}
