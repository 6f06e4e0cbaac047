package velrato.android.common.structure.data.request;

import velrato.android.common.structure.data.logging.CrashReporter;

import okhttp3.Request;

/**
 * Base class for all API requests. Builds the http request information such as query parameters,
 * url, etc to be used by the inheriting ApiRequests
 */
abstract public class ApiRequestBuilder extends Request.Builder {

    @Override
    public final Request build() {
        // validate runs before prepare, and the url is set last from getCacheKey, replacing any
        // url set earlier on the builder.
        validate();
        prepare();
        url(getCacheKey());
        return super.build();
    }

    abstract public void validate();
    abstract public void prepare();
    abstract public String getBaseUrl();
    abstract public String getParams();

    /**
     * Joins the base url and the params into the request url and logs it without the api key.
     *
     * @return a {@link String} corresponding to the request url
     */
    public String getCacheKey() {
        // No separator is added, so getParams must supply its own, e.g. "base" + "?id=3" gives
        // "base?id=3".
        String cacheKey = getBaseUrl() + getParams();
        CrashReporter.logSanitized(cacheKey);
        return cacheKey;
    }

}
