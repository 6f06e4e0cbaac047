package velrato.android.common.structure.domain.db.homescreen;

import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;

import java.util.List;

import rx.functions.Func1;

// Picks the first entry of a query result, or null when the result is empty.
public final class FirstClubLocation implements Func1<List<ClubLocation>, ClubLocation> {
    final HomeScreenStore reader;

    public FirstClubLocation(HomeScreenStore homeScreenReader) {
        reader = homeScreenReader;
    }

    @Override
    public final ClubLocation call(List<ClubLocation> list) {
        // An empty list yields null, so subscribers must accept a null location. When there are
        // several rows, only the first one counts.
        return list.isEmpty() ? null : (ClubLocation) list.get(0);
    }
}
