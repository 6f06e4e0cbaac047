package velrato.android.common.structure.data.auth;

import rx.Single;

/**
 * Provides a Single for authentication.
 */
public interface AuthProvider {
    /**
     * Raw Single, so the emitted type is not fixed by this interface.
     */
    Single getAuthObservable();
}
