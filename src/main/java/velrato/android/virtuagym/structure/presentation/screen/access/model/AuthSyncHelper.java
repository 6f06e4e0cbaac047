package velrato.android.virtuagym.structure.presentation.screen.access.model;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.structure.domain.preload.PreloadManager;

/**
 * Holds the dependencies used while authenticating and starts the sync that follows it
 */
public final class AuthSyncHelper {

    /**
     * Fields are public and filled in from outside; nothing here checks them, so each must be set
     * before a presenter uses it.
     */
    public velrato.android.common.structure.domain.facebook.FacebookLoginController facebookLoginController;
    public velrato.android.common.structure.data.network.NetworkDetector networkDetector;
    public PreloadManager preloadManager;
    public SyncStarter syncManager;
    public velrato.android.common.structure.domain.login.credentials.CredentialsSaver credentialsSaver;

    /**
     * Starts a sync that should run after authentication
     */
    public void syncAfterAuthentication() {
        // Login success, signup success and the no-stored-credential path all end up here.
        syncManager.startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
    }
}
