/*
 * Runs an HTTP GET login off the main thread and follows up to ten 301/302 redirects by hand. It
 * then reports to a LoginCallback on the main thread whether a redirect through a login URL ended
 * in success. The params array is read by position: 0 is the start URL, 1 and 2 are a header name
 * and value, and 3 is the User-Agent. doInBackground sets the redirected field, and onPostExecute
 * then passes it to the callback together with the returned Exception, which is null on success.
 */
package velrato.android.virtuagym.structure.autologin;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

@TargetApi(21)
public final class AutoLoginTask extends AsyncTask<String, Void, Exception> {

	private LoginCallback callback = null;
	/**
	 * True only after a 2xx response that came after at least one redirect whose target URL
	 * contained "login"; this is passed on as isLoginPage.
	 */
	private boolean redirected = false;
	private Network network;

	@TargetApi(21)
	public AutoLoginTask(LoginCallback callback, Network network) {
		this.callback = callback;
		this.network = network;
	}

	/**
	 * Logs in to the url @param[0] using header @param[1] that has value @param[2]. Will return an Exception if login failed.
	 */
	@Override
	protected Exception doInBackground(String... params) {
		getClass().getSimpleName();

		String url = params[0];
		boolean loginRedirect = false;
		HttpURLConnection conn = null;
		int count = 0;


		try {
			// count++ < 10 admits counts 0 through 9, so at most ten requests are made before the
			// redirect limit error.
			while (count++ < 10) {
				getClass().getSimpleName();
				// The connection from the previous hop is closed before the next one is opened;
				// the last one is closed in the finally block.
				if (conn != null) {
					conn.disconnect();
				}
				URL urlObj = new URL(url);
                // Opening through the given Network binds the request to that network instead of
                // the default route.
                conn = (HttpURLConnection) network.openConnection(urlObj);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("User-Agent", params[3]);
				conn.setRequestProperty(params[1], params[2]);
				// Redirects must stay manual so that each intermediate URL can be checked for
				// "login".
				conn.setInstanceFollowRedirects(false);

				int status = conn.getResponseCode();
				switch (status) {
					case HttpURLConnection.HTTP_OK:
					case HttpURLConnection.HTTP_CREATED:
					case HttpURLConnection.HTTP_ACCEPTED:
					// Only 200, 201, 202 and 204 count as success; any other code, including 303
					// and 307, falls to default.
					case HttpURLConnection.HTTP_NO_CONTENT:
						if (loginRedirect) {
							redirected = true;
						}

						return null;

					case HttpURLConnection.HTTP_MOVED_PERM:
					case HttpURLConnection.HTTP_MOVED_TEMP:
						String location = conn.getHeaderField("Location");
						URL base = new URL(url);
						// A relative Location is resolved against the current URL, e.g. path /a/b
						// with Location ../login becomes /login, which sets loginRedirect.
						URL next = new URL(base, location);  // Deal with relative URLs
						url = next.toExternalForm();
						if (url.contains("login")) {
							loginRedirect = true;
						}

						continue;

					default:
						return new Exception(String.format("Could not automatically login - response was: %s",
                                conn.getResponseMessage()));
                }
            }

			return new Exception("Could not automatically login - more than 10 redirects.");
        } catch (Exception e) {
            // Failures such as a malformed URL or an I/O error are returned as the result rather
            // than thrown, so they reach the callback.
            return e;
		} finally {
           if(conn != null) {
            conn.disconnect();
           }
        }
	}


	@Override
	protected void onPostExecute(Exception e) {
		getClass().getSimpleName();
		// Without a callback the result is dropped.
		if (callback != null) {
			callback.onLoginFinished(redirected, e);
		}
	}
}
