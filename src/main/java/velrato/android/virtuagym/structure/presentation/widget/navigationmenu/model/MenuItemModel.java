/*
 * Immutable event carrying the chosen MenuItemType through NavigationMenuBus.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model;

public final class MenuItemModel {
    public final MenuItemType item;
    public MenuItemModel(MenuItemType item) {
        this.item = item;
    }
}
