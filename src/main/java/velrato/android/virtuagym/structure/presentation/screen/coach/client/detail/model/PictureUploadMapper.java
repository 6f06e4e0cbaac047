/*
 * Wraps MemberPictureInteractor.saveUploadedPicture as an RxJava Func1 so it can follow an upload
 * inside flatMap. The untyped call casts its argument to TimestampedResponse and forwards it, and
 * the typed call returns the interactor's Single of the save result.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model;

import velrato.android.common.structure.data.api.response.TimestampedResponse;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class PictureUploadMapper<T, R> implements Func1 {
    final MemberPictureInteractor interactor;

    public PictureUploadMapper(MemberPictureInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object response) {
        // An argument that is not a TimestampedResponse fails here with ClassCastException.
        return this.call((TimestampedResponse) response);
    }

    public final Single<? extends Boolean> call(TimestampedResponse apiResponse) {
        // A null response throws before the interactor is reached.
        Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
        return this.interactor.saveUploadedPicture(apiResponse);
    }
}
