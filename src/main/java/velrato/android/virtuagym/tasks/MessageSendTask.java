/*
 * Sends a message in the background by PUTting a JSON body with the text and an optional image to
 * a URL the caller supplies. The raw ApiResponse is passed to the callback on the UI thread,
 * whether or not the request succeeded.
 */
package velrato.android.virtuagym.tasks;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageSendTask extends AsyncTask {
    private SendCallback callback;
    private String message;
    private String url;
    private String image;

    public MessageSendTask(SendCallback sendCallback, String str, @Nullable String image, String url) {
        this.callback = sendCallback;
        this.message = str;
        this.image = image;
        this.url = url;
    }

    private ApiResponse sendMessage() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("message", this.message);
			// A null image leaves the image key out of the body altogether rather than sending it
			// as null.
			if (image != null)
				jSONObject.put("image", image);
        } catch (JSONException e) {
            // A JSON error is only reported, and the PUT still goes out.
            CrashReporter.logException(e);
        }
        return BaseApplication.thumbnailCache.put(this.url, jSONObject.toString());
    }

    protected final Object doInBackground(Object[] objArr) {
        return sendMessage();
    }

    protected final void onPostExecute(Object obj) {
        // The callback is not null-checked here, so the constructor must receive a non-null
        // SendCallback.
        this.callback.onMessageSent((ApiResponse) obj);
    }

    public interface SendCallback {
        void onMessageSent(ApiResponse apiResponse);
    }
}
