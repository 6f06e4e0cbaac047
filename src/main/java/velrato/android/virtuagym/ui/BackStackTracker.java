/*
 * Adds an empty back-stack entry to a FragmentManager and reports when that entry is popped by
 * posting a BackStackEvent on the shared EventBus. pushBackStack commits the entry, sets active
 * and registers this object as a listener. On a drop in the entry count, onBackStackChanged clears
 * active, unregisters and posts the event.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.app.FragmentManager;

import velrato.android.common.structure.data.EventBus;

public final class BackStackTracker implements FragmentManager.OnBackStackChangedListener {
    private FragmentManager fragmentManager;
    public boolean active;
    private final int initialCount;
    private int lastCount;

    public BackStackTracker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        initialCount = this.fragmentManager.getBackStackEntryCount();
    }

    @Override
    public final void onBackStackChanged() {
        int entryCount = fragmentManager.getBackStackEntryCount();

        if (entryCount < lastCount) {
            active = false;
            removeListener();
            EventBus.getInstance().post(new BackStackEvent());
        }

        lastCount = entryCount;
    }

    public final boolean pushBackStack() {
        // While active, a second call adds no entry and returns false.
        if (!active) {
            fragmentManager.beginTransaction()
                    .addToBackStack(getClass().getSimpleName())
                    .commit();
            active = true;
            fragmentManager.addOnBackStackChangedListener(this);
            return true;
        }

        return false;
    }

    public final void popBackStack() {
        // The listener is removed before the immediate pop, so this pop posts no BackStackEvent.
        removeListener();
        active = false;
        fragmentManager.popBackStackImmediate();
    }

    private void removeListener() {
        fragmentManager.removeOnBackStackChangedListener(this);
    }

    public final class BackStackEvent {}
}
