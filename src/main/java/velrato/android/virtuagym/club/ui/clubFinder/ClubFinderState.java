/*
 * Holds the club finder's current screen state as one of the named constants, plus a list of the
 * states it has left, in one process-wide instance. setState appends the outgoing state, switches,
 * and posts an event with the new state on the bus. Nothing in this class removes history entries.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import velrato.android.common.structure.data.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ClubFinderState {

    public static final int LIST = 1;
    public static final int MAP = 2;
    public static final int OPENING = 3;
    public static final int MINIMAL = 4;
    public static final int FULL = 5;

    /**
     * 0 is the state before any setState call. It is none of the named constants, and
     * getPreviousState returns it when the history is empty.
     */
    public int currentState = 0;
    List<Integer> stateHistory = new ArrayList<>();
    private static ClubFinderState instance;

    public static ClubFinderState getInstance() {
        if (instance == null) {
            instance = new ClubFinderState();
        }
        return instance;
    }

    public void setState(int state) {
        // The outgoing state is recorded even when it equals the new one. Starting at 0,
        // setState(MAP) twice leaves the history as [0, MAP].
        stateHistory.add(currentState);
        currentState = state;
        EventBus.getInstance().post(new ClubFinderStateEvent(state));
    }

    /**
     * Returns the most recently left state, or 0 with no history.
     */
    public int getPreviousState() {
        if (stateHistory.size() > 0) {
            return stateHistory.get(stateHistory.size() - 1);
        } else
            return 0;
    }

    public final class ClubFinderStateEvent {
        public int state;

        public ClubFinderStateEvent(int state) {
            this.state = state;
        }
    }

    /**
     * Goes back to the state this one was entered from: the newest state in the history that is
     * neither the current one nor the schedule (6) shown over the club detail.
     */
    public void restorePreviousState() {
        // With history [0, MAP, LIST, 6] and current MINIMAL, the walk skips 6 and moves to LIST.
        // Because setState appends, that call adds MINIMAL to the history.
        for (int i = stateHistory.size() - 1; i >= 0; i--) {
            int state = stateHistory.get(i);
            if (state != currentState && state != 6 && state != 0) {
                setState(state);
                return;
            }
        }
    }
}
