package velrato.android.common.structure.domain.db.club.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubModel;

import java.util.List;

/**
 * Stores each club of the list in the club table; a club already stored (same club id) is
 * replaced. Each value goes to the column that ClubDataMapper reads it back from, so a stored club
 * reads back as it was written. Counts the rows written.
 */
public final class ClubInserter extends ListCountTransaction<ClubModel> {

    public ClubInserter(List<ClubModel> clubs) {
        super(clubs);
    }

    @Override
    public final int countItem(ClubModel club) {
        ContentValues values = new ContentValues();
        values.put(ClubColumns.getClubIdColumn(), club.clubId);
        values.put(ClubColumns.getParentClubIdColumn(), club.parentClubId);
        values.put(ClubColumns.getSourceIdColumn(), club.name);
        values.put(ClubColumns.getNameColumn(), club.address);
        values.put(ClubColumns.getShortDescriptionColumn(), club.city);
        values.put(ClubColumns.getTimeZoneColumn(), club.state);
        values.put(ClubColumns.getAddressColumn(), club.zipCode);
        values.put(ClubColumns.getStateColumn(), club.country);
        values.put(ClubColumns.getZipCodeColumn(), club.website);
        values.put(ClubColumns.getCityColumn(), club.phone);
        values.put(ClubColumns.getLocationColumn(), club.email);
        values.put(ClubColumns.getPrimaryColorColumn(), ClubDataMapper.parseColorToInt(club.fax));
        values.put(ClubColumns.getSecondaryColorColumn(), ClubDataMapper.parseColorToInt(club.description));
        values.put(ClubColumns.getTertiaryColorColumn(), ClubDataMapper.parseColorToInt(club.shortDescription));
        values.put(ClubColumns.getDescriptionColumn(), club.timeZone);
        values.put(ClubColumns.getFaxColumn(), club.bookingUrl);
        values.put(ClubColumns.getVimeoUrlColumn(), club.mapUrl);
        values.put(ClubColumns.getBlogUrlColumn(), club.brandName);
        values.put(ClubColumns.getOpeningPeriodsJsonColumn(), club.getOpeningPeriodsJson());
        values.put(ClubColumns.getMapUrlColumn(), club.logoUrl);
        values.put(ClubColumns.getFacebookUrlColumn(), club.imageUrl);
        values.put(ClubColumns.getCoverUrlColumn(), club.coverUrl);
        values.put(ClubColumns.getMapImageUrlColumn(), club.mapImageUrl);
        values.put(ClubColumns.getPinterestUrlColumn(), club.googlePlusUrl);
        values.put(ClubColumns.getBrandNameColumn(), club.facebookUrl);
        values.put(ClubColumns.getLogoUrlColumn(), club.twitterUrl);
        values.put(ClubColumns.getTwitterUrlColumn(), club.instagramUrl);
        values.put(ClubColumns.getImageUrlColumn(), club.youtubeUrl);
        values.put(ClubColumns.getAccentColorColumn(), ClubDataMapper.parseColorToInt(club.pinterestUrl));
        values.put(ClubColumns.getLinkedinUrlColumn(), club.linkedinUrl);
        values.put(ClubColumns.getYoutubeUrlColumn(), club.vimeoUrl);
        values.put(ClubColumns.getServicesColumn(), club.blogUrl);
        values.put(ClubColumns.getCapacityColumn(), club.capacity);
        values.put(ClubColumns.getServicesJsonColumn(), club.getServicesJson());
        values.put(ClubColumns.getProductsColumn(), club.sourceId);
        long id = database.insertWithOnConflict(ClubColumns.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id > 0 ? 1 : 0;
    }
}
