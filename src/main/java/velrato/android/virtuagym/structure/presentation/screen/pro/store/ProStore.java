package velrato.android.virtuagym.structure.presentation.screen.pro.store;

/**
 * The Pro screen's store field; the presenter keeps the purchase state in the user preferences
 * (profile.prouser, profile.prefs_profile_payment_data) and reads nothing from here.
 */
public final class ProStore {
}
