/*
 * Supplies SyncIntentProvider with the base intent, which targets NeoHealthOneService and uses the
 * injected context.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import velrato.android.library.neohealth.domain.model.jstyle.core.sync.SyncIntentProvider;

public final class NeoHealthOneIntentFactory extends SyncIntentProvider {

    @Inject public Context context;

    @Override protected final Intent createIntent() {
        return new Intent(context, NeoHealthOneService.class);
    }
}
