/*
 * Writes navigation items into the club table, one row per item handed to countItem. The
 * constructor passes the list to ListCountTransaction and then runs dependency injection on the
 * new instance. Each item becomes a full set of column values, and SQLiteDatabase.replace then
 * inserts it, or replaces an existing row that conflicts with it on a unique key, so saving the
 * same item twice leaves one row.
 */
package velrato.android.common.structure.domain.db.navigation.operations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.navigation.ClubColumns;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;

import java.util.List;

public final class SaveNavigationItem extends ListCountTransaction {

  public NavigationItemMapper navigationItemStore;

  @Override
  public final int countItem(Object provideItem) {
    NavigationItem item = (NavigationItem) provideItem;
    SQLiteDatabase database = this.database;
    String tableName = ClubColumns.getTableName();
    ContentValues values = new ContentValues();
    values.put(ClubColumns.getIdColumn(), Long.valueOf(item.id));
    values.put(ClubColumns.getClubIdColumn(), Long.valueOf(item.clubId));
    // Boolean fields are stored as integers, 1 for true and 0 for false; the same mapping is used
    // for pro, new and locked.
    values.put(ClubColumns.getVisibleColumn(), Integer.valueOf(item.visible ? 1 : 0));
    values.put(ClubColumns.getTitleColumn(), item.title);
    values.put(ClubColumns.getSortOrderColumn(), Integer.valueOf(item.sortOrder));
    values.put(ClubColumns.getIconColumn(), item.iconUrl);
    values.put(ClubColumns.getProColumn(), Integer.valueOf(item.isPro ? 1 : 0));
    values.put(ClubColumns.getNewColumn(), Integer.valueOf(item.isNew ? 1 : 0));
    values.put(ClubColumns.getRouteColumn(), item.route);
    values.put(ClubColumns.getBadgeColumn(), Integer.valueOf(item.badgeCount));
    values.put(ClubColumns.getLabelColumn(), item.label);
    values.put(ClubColumns.getSubtitleColumn(), item.subtitle);
    values.put(ClubColumns.getTypeColumn(), item.type);
    values.put(ClubColumns.getDescriptionColumn(), item.description);
    values.put(ClubColumns.getUrlColumn(), item.url);
    values.put(ClubColumns.getLockedColumn(), Integer.valueOf(item.locked ? 1 : 0));
    // replace returns the new row id, or -1 on failure, so a positive id counts as one saved item
    // and a failure counts as zero.
    return database.replace(tableName, null, values) > 0 ? 1 : 0;
  }

  public SaveNavigationItem(List navigationItems) {
    super(navigationItems);
    // Injection runs after super, so the item list is already stored when fields such as
    // navigationItemStore are filled from ComponentHolder.component.
    Injector.builder().component(ComponentHolder.component).build().inject(this);
  }
}
