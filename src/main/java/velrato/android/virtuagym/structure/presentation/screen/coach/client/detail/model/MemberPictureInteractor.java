/*
 * Turns an image-upload response into a saved change on the selected coach client.
 * saveUploadedPicture parses the response body as JSON and reads the file name at result.filename.
 * It then loads the selected client from coachClientRepository, sets the client's image path,
 * dirty flag and modified time, and passes the client to CoachClientRepository.updateCoachClient,
 * mapping that call's result to true. The public fields must be set before the method runs,
 * because it throws when coachClientRepository is null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;
import rx.Single;

public final class MemberPictureInteractor
{
    /**
     * No method in this class reads this field; PictureCallback reads it to post the scaled bitmap
     * before the response reaches saveUploadedPicture.
     */
    public ImageUploadApi imageUploadRequester;

    public CoachClientDbQuery coachClientRepository;

    public CoachClientRepository coachClientDataMapper;

    public MemberPictureInteractor()
    {
    }

    // Stores the uploaded file name on the selected coach client and marks it as modified
    final Single<? extends Boolean> saveUploadedPicture(TimestampedResponse apiResponse) {
        Single<? extends Boolean> result;
        // A body that is not JSON, or that lacks "result" or "filename", raises JSONException and
        // lands in the catch below, so the caller still gets a Single back rather than an
        // exception.
        try {
            JSONObject response = new JSONObject(apiResponse.getBody());
            // For a body of {"result":{"filename":"a.jpg"}}, fileName becomes "a.jpg", and that
            // exact string is stored as the client's imagePath.
            final String fileName = response.getJSONObject("result").getString("filename");
            CrashReporter.log("Image file name : " + fileName);

            CoachClientDbQuery coachClientRepository = this.coachClientRepository;
            if (coachClientRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
            }
            // Throws here when the repository has not been injected, before any query is built.
            Single<UserProfile> selectedCoachClient = coachClientRepository.getSelectedCoachClient();
            if (selectedCoachClient == null) {
                Intrinsics.throwNpe();
            }
            // The lambda runs only when the returned Single is subscribed. fileName is final so
            // the lambda can capture it.
            result = selectedCoachClient.flatMap((Func1) new Func1() {
                @Override
                public Object call(Object selected) {
                    UserProfile client = (UserProfile) selected;
                    client.imagePath = fileName;
                    // The dirty flag and the new timestamp are set on the same client object that
                    // is handed to the update call, so the stored record carries all three changes
                    // together.
                    client.isDirty = true;
                    DateTime now = DateTime.now();
                    Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                    client.modified = now;
                    if (MemberPictureInteractor.this.coachClientDataMapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
                    }

                    return CoachClientRepository.updateCoachClient(client);
                }
            }).map((Func1) ReturnTrue.INSTANCE);
        } catch (JSONException e) {
            // Parse failures are logged and turned into a Single of false, so a bad response ends
            // as a failed save rather than an error signal.
            CrashReporter.logException(e);
            result = ScalarSynchronousSingle.create(Boolean.valueOf(false));
        }

        return result;
    }
}
