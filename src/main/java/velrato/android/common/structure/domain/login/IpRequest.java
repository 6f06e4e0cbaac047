package velrato.android.common.structure.domain.login;

import okhttp3.aa;

import velrato.android.common.structure.data.request.ApiRequestBuilder;

public final class IpRequest extends ApiRequestBuilder {
    final PublicIpLookup lookup;

    public IpRequest(final PublicIpLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    protected final void validate() {
        // GET with a null body; getParams is empty, so the request goes to the base URL alone.
        setMethod("GET", (aa) null);
    }

    @Override
    protected final String getBaseUrl() {
        return "http://api.ipify.org";
    }

    @Override
    protected final void prepare() {
    }

    @Override
    protected final String getParams() {
        return "";
    }
}
