/*
 * Saves a list of downloaded banners into the banner table. call wraps the list in a private
 * BannerWriter, a ListCountTransaction whose countItem turns one banner into ContentValues and
 * inserts it with replace-on-conflict. Because banner_id is UNIQUE, a banner that is already
 * stored has its row replaced rather than duplicated.
 */
package velrato.android.common.structure.domain.db.banner.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.model.banner.Banner;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Stores downloaded banners: a banner already stored (same banner id) is replaced. Emits the
 * number of rows written.
 */
public final class BannerStore implements Func1<List<Banner>, Single<Integer>> {

    @Override
    public final Single<Integer> call(List<Banner> banners) {
        // A fresh writer is built on each call, so no list or state is kept between calls.
        return new BannerWriter(banners).query();
    }

    /**
     * Maps Banner fields onto BannerTable columns: id goes to banner_id, imageUrl to image and
     * linkUrl to url.
     */
    private static final class BannerWriter extends ListCountTransaction<Banner> {

        BannerWriter(List<Banner> banners) {
            super(banners);
        }

        @Override
        public final int countItem(Banner banner) {
            ContentValues values = new ContentValues();
            values.put(BannerTable.getBannerIdColumn(), banner.id);
            values.put(BannerTable.getClubIdColumn(), banner.clubId);
            values.put(BannerTable.getTitleColumn(), banner.title);
            values.put(BannerTable.getImageColumn(), banner.imageUrl);
            values.put(BannerTable.getUrlColumn(), banner.linkUrl);
            values.put(BannerTable.getOrderColumn(), banner.order);
            values.put(BannerTable.getUrlTypeColumn(), banner.urlType);
            // Stored in milliseconds, as the dashboard compares them with the current time.
            values.put(BannerTable.getValidFromColumn(), banner.validFrom != null ? banner.validFrom.getMillis() : null);
            // A missing end bound is stored as NULL, not as 0.
            values.put(BannerTable.getValidUntilColumn(), banner.validUntil != null ? banner.validUntil.getMillis() : null);
            // The boolean becomes an INTEGER 1 or 0 to match the column type.
            values.put(BannerTable.getDeletedColumn(), banner.deleted ? 1 : 0);
            // CONFLICT_REPLACE removes the row that already holds this banner_id and inserts the
            // new values, so the stored copy always reflects the latest download.
            long id = database.insertWithOnConflict(BannerTable.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict returns -1 on failure, so only a positive row id counts as one
            // banner written.
            return id > 0 ? 1 : 0;
        }
    }
}
