/*
 * Turns one ClubModel into ContentValues and writes it with a replace-on-conflict insert,
 * reporting 1 or 0 for that club. The list itself is kept by ListCountTransaction. Every column
 * that ClubColumns defines, apart from the id column, is set here, so a replaced row keeps none of
 * the old row's values. A field that is null in the model becomes NULL in the row.
 */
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

    /**
     * Passes the list on to ListCountTransaction; this class adds only the write for a single
     * club.
     */
    public ClubInserter(List<ClubModel> clubs) {
        super(clubs);
    }

    @Override
    public final int countItem(ClubModel club) {
        ContentValues values = new ContentValues();
        // club_id is the UNIQUE column, so this value decides whether the insert below adds a new
        // row or replaces an existing one.
        values.put(ClubColumns.getClubIdColumn(), club.clubId);
        values.put(ClubColumns.getParentClubIdColumn(), club.parentClubId);
        values.put(ClubColumns.getSourceIdColumn(), club.sourceId);
        values.put(ClubColumns.getNameColumn(), club.name);
        values.put(ClubColumns.getShortDescriptionColumn(), club.shortDescription);
        values.put(ClubColumns.getTimeZoneColumn(), club.timeZone);
        values.put(ClubColumns.getAddressColumn(), club.address);
        values.put(ClubColumns.getStateColumn(), club.state);
        values.put(ClubColumns.getZipCodeColumn(), club.zipCode);
        values.put(ClubColumns.getCityColumn(), club.city);
        values.put(ClubColumns.getGpsLocationColumn(), club.gpsLocation);
        // The same parseColorToInt is applied to all four colours, including the accent colour
        // further down, so that they fit the INTEGER colour columns.
        values.put(ClubColumns.getPrimaryColorColumn(), ClubDataMapper.parseColorToInt(club.primaryColor));
        values.put(ClubColumns.getSecondaryColorColumn(), ClubDataMapper.parseColorToInt(club.secondaryColor));
        values.put(ClubColumns.getTertiaryColorColumn(), ClubDataMapper.parseColorToInt(club.tertiaryColor));
        values.put(ClubColumns.getDescriptionColumn(), club.description);
        values.put(ClubColumns.getFaxColumn(), club.fax);
        values.put(ClubColumns.getVimeoUrlColumn(), club.vimeoUrl);
        values.put(ClubColumns.getBlogUrlColumn(), club.blogUrl);
        // Opening periods here, and services further down, are stored as JSON text produced by the
        // model, because the table gives each of them a single TEXT column.
        values.put(ClubColumns.getOpeningPeriodsJsonColumn(), club.getOpeningPeriodsJson());
        values.put(ClubColumns.getMapUrlColumn(), club.mapUrl);
        values.put(ClubColumns.getFacebookUrlColumn(), club.facebookUrl);
        values.put(ClubColumns.getCoverUrlColumn(), club.coverUrl);
        values.put(ClubColumns.getMapImageUrlColumn(), club.mapImageUrl);
        values.put(ClubColumns.getPinterestUrlColumn(), club.pinterestUrl);
        values.put(ClubColumns.getBrandNameColumn(), club.brandName);
        values.put(ClubColumns.getLogoUrlColumn(), club.logoUrl);
        values.put(ClubColumns.getTwitterUrlColumn(), club.twitterUrl);
        values.put(ClubColumns.getImageUrlColumn(), club.imageUrl);
        values.put(ClubColumns.getAccentColorColumn(), ClubDataMapper.parseColorToInt(club.accentColor));
        values.put(ClubColumns.getLinkedinUrlColumn(), club.linkedinUrl);
        values.put(ClubColumns.getYoutubeUrlColumn(), club.youtubeUrl);
        values.put(ClubColumns.getCapacityColumn(), club.capacity);
        values.put(ClubColumns.getServicesJsonColumn(), club.getServicesJson());
        values.put(ClubColumns.getCountryColumn(), club.country);
        values.put(ClubColumns.getWebsiteColumn(), club.website);
        values.put(ClubColumns.getPhoneColumn(), club.phone);
        values.put(ClubColumns.getEmailColumn(), club.email);
        values.put(ClubColumns.getBookingUrlColumn(), club.bookingUrl);
        values.put(ClubColumns.getGoogleplusUrlColumn(), club.googlePlusUrl);
        values.put(ClubColumns.getInstagramUrlColumn(), club.instagramUrl);
        values.put(ClubColumns.getDomainColumn(), club.domain);
        // With CONFLICT_REPLACE, SQLite removes the row that already holds this club_id and then
        // inserts this one. If the write fails, the call returns -1.
        long id = database.insertWithOnConflict(ClubColumns.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // A positive row id counts as 1 and -1 counts as 0. For example, writing two new clubs
        // where the second write fails gives 1 and then 0.
        return id > 0 ? 1 : 0;
    }
}
