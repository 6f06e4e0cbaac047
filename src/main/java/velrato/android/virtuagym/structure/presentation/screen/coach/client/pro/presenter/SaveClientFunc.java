/*
 * Map step of ClientProPresenter.load that stores the loaded profile as the presenter's client and
 * passes it through unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class SaveClientFunc<T, R> implements Func1<T, R> {
    final ClientProPresenter presenter;

    public SaveClientFunc(ClientProPresenter clientProPresenter) {
        this.presenter = clientProPresenter;
    }

    @Override
    public final Object call(Object obj) {
        UserProfile it = (UserProfile) obj;
        ClientProPresenter clientProPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // This is stored before ShowProStateFunc runs, so save later changes and sends this same
        // object. A null profile throws at the check above.
        clientProPresenter.client = it;
        return it;
    }
}
