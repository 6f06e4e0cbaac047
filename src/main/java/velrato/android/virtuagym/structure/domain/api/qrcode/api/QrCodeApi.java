/*
 * Sends a caller-built JSON object as a QR code request and returns the raw timestamped response;
 * the body is neither checked nor altered here.
 */
package velrato.android.virtuagym.structure.domain.api.qrcode.api;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.virtuagym.structure.domain.api.qrcode.request.QrCodeRequest;

import org.json.JSONObject;

import rx.Single;

public final class QrCodeApi extends ApiBatchLoader {

    public final Single<TimestampedResponse> postQrCode(JSONObject jsonBody) {
        QrCodeRequest qrCodeRequest = new QrCodeRequest(jsonBody);
        return this.execute(qrCodeRequest);
    }
}
