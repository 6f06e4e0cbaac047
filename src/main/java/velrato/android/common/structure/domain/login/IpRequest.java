/*
 * Builds a bodyless GET request for the public IP lookup: its base URL is the ipify service, or
 * the app's API host under the test-server setting, and it has no preparation step or parameters.
 */
package velrato.android.common.structure.domain.login;

import okhttp3.RequestBody;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.request.ApiRequestBuilder;

public final class IpRequest extends ApiRequestBuilder {
    final PublicIpLookup lookup;

    public IpRequest(final PublicIpLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public final void validate() {
        // validate sets the verb, with a null body because the lookup sends nothing.
        method("GET", (RequestBody) null);
    }

    @Override
    public final String getBaseUrl() {
        // With the test-server setting (runs and tests) the lookup goes to the app's own API host.
        return BaseApplication.prefs.usesTestServer() ? BaseApplication.instance.getApiHostname() : "http://api.ipify.org";
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final String getParams() {
        // Empty because the lookup needs no parameters.
        return "";
    }
}
