package velrato.android.common.structure.domain.db.banner.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.banner.BannerTable;

/**
 * Deletes every stored banner and counts the rows removed.
 */
public final class BannerDeleter extends CountTransaction {
    @Override
    public final int count() {
        return database.delete(BannerTable.getTableName(), null, null);
    }
}
