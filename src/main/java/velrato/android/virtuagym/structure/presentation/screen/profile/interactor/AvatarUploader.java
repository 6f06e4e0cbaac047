/*
 * Uploads a bitmap as the user's avatar and records the file name the server returns on the local
 * user. uploadAvatar chains four steps: the image upload, a JSON parse of the response body, a
 * load-modify-save of the local User, and a settings sync start. It emits true once all of these
 * complete without error. A non-success response or a body that can't be parsed yields false
 * rather than an error, while an error signal from the upload, the profile load or the save still
 * reaches the subscriber as an error. Work is subscribed on the io scheduler and results are
 * delivered on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.db.profile.ProfileLoader;
import velrato.android.common.structure.domain.db.profile.ProfileWriter;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class AvatarUploader {
    public ProfileWriter modelDbWriter;
    public ImageUploadApi uploadApi;
    public ProfileLoader userDbWriter;
    public SyncStarter syncManager;

    public final Single<Boolean> uploadAvatar(Bitmap bitmap) {
        return this.uploadApi.uploadImage(bitmap).flatMap(new Func1<TimestampedResponse, Single<Boolean>>() {
            @Override
            public final Single<Boolean> call(TimestampedResponse imageUploadResponse) {
                // A non-success response skips parsing and falls through to the false result at
                // the end.
                if (imageUploadResponse.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(imageUploadResponse.body);
                        // getJSONObject and getString throw JSONException when a key is missing or
                        // has the wrong type; for example, a body of
                        // {"result":{"filename":"a.jpg"}} gives a.jpg.
                        final String fileName = jsonObject.getJSONObject("result").getString("filename");
                        com.crashlytics.android.Crashlytics.log("Image file name : " + fileName);
                        // store the uploaded file name on the local user, then sync the settings
                        return userDbWriter.loadProfile().flatMap((new Func1<User, Single<Integer>>() {
                            @Override
                            public final Single<Integer> call(User user) {
                                // The User model holds the avatar file name in phoneNumber, the
                                // field the profile loader and persister read and write it as.
                                user.setAvatar(fileName);
                                return ProfileWriter.saveProfile(user);
                            }
                        })).map((new Func1<Integer, Boolean>() {
                            @Override
                            public final Boolean call(Integer saved) {
                                // The saved count is not checked, so the sync starts and true is
                                // emitted as soon as saveProfile emits any value.
                                syncManager.startSync(SyncService.SyncType.SETTINGS_SYNC);
                                return true;
                            }
                        }));
                    } catch (JSONException e) {
                        // The exception is only logged; control leaves the try block and reaches
                        // the false result below.
                        CrashReporter.logException(e);
                    }
                }
                return ScalarSynchronousSingle.create(false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
