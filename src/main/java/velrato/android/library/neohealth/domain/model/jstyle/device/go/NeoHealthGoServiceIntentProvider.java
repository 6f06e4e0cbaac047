/*
 * Builds an explicit Intent for NeoHealthGoService from context, which must be set before
 * createIntent is called.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Context;
import android.content.Intent;

import velrato.android.library.neohealth.domain.model.jstyle.core.sync.SyncIntentProvider;

public final class NeoHealthGoServiceIntentProvider extends SyncIntentProvider {

    public Context context;

    @Override
    protected final Intent createIntent() {

        return new Intent(context, NeoHealthGoService.class);
    }
}
