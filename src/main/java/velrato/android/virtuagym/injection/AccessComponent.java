package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

/**
 * Injects dependencies into the access screen.
 */
public interface AccessComponent {
    void inject(AccessActivity accessActivity);
}
