package velrato.android.common.structure.presentation.progresstracker.state;

import java.util.HashSet;
import java.util.Set;

/**
 * The body metrics picked in the metric drawer: the keys checked now and the keys unchecked since
 * the drawer opened.
 */
public final class SelectionState {
    public final Set<String> selectedKeys = new HashSet<>();
    public final Set<String> removedKeys = new HashSet<>();

    public Set<String> getSelectedKeys() {
        return selectedKeys;
    }

    public void clear() {
        selectedKeys.clear();
        removedKeys.clear();
    }
}
