package velrato.android.common.structure.domain.db.navigation;

/**
 * The navigation items table as the club settings sync holds it. The sync writes through the
 * operations of this package and reads nothing through this store, so it declares no members.
 */
public final class NavigationItemStore {
}
