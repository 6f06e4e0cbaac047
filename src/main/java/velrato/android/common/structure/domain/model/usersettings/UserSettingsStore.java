package velrato.android.common.structure.domain.model.usersettings;

/**
 * The store of the user's settings that UserSettingsFetcher holds. No caller reads or writes
 * anything through it yet, so it declares no members.
 */
public final class UserSettingsStore {
}
