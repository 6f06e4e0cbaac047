/*
 * Describes a V1 JSON request on the PutJsonRequest base to the "qr_code" path.
 */
package velrato.android.virtuagym.structure.domain.api.qrcode.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import org.json.JSONObject;

public final class QrCodeRequest extends PutJsonRequest {
    /**
     * The caller's JSONObject is stored and returned by reference, not copied, so any changes made
     * to it before getJsonBody is called are what that method returns.
     */
    private JSONObject jsonBody;

    public QrCodeRequest(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    @Override
    protected final JSONObject getJsonBody() {

        return jsonBody;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final String getParams() {
        return "qr_code";
    }
}
