package velrato.android.common.structure.domain.db.club;

import velrato.android.common.structure.domain.clubsaver.ClubSaver;

/**
 * Where the club sync keeps the primary club: the ClubSaver that stores it in the preferences.
 */
public final class ClubDatabase {
    public ClubSaver clubRepository;
}
