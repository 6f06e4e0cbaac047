/*
 * Holds the club table's name and column names as private constants behind static getters, and
 * creates the table from those constants. ClubInserter writes a row through these getters and
 * ClubRepository builds its queries from them, so renaming a constant changes the SQL on both
 * sides at once. club_id carries the only UNIQUE constraint, which is what lets ClubInserter
 * replace a stored club instead of adding a second row. The club id, parent club id, the four
 * colour columns and capacity are INTEGER, and every other column is TEXT.
 */
package velrato.android.common.structure.domain.db.club;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the club table: one row per club the user belongs to, with its contact data, links,
 * colours (as ints) and its opening periods and services as JSON.
 */
public final class ClubColumns implements TableSchema {
    /**
     * Used in CREATE TABLE, by every select in ClubRepository, and by the inserter and deleter for
     * writes.
     */
    private static final String TABLE_NAME = "club";
    /**
     * The club's own id, separate from the row id that addIdColumn adds. Lookups and deletes go by
     * this column.
     */
    private static final String CLUB_ID = "club_id";
    /**
     * A plain INTEGER with no constraint or index, so it is never checked against the clubs stored
     * here.
     */
    private static final String PARENT_CLUB_ID = "parent_club_id";
    private static final String SOURCE_ID = "source_id";
    private static final String NAME = "name";
    private static final String SHORT_DESCRIPTION = "short_description";
    private static final String TIME_ZONE = "time_zone";
    private static final String ADDRESS = "address";
    private static final String STATE = "state";
    private static final String ZIP_CODE = "zip_code";
    private static final String CITY = "city";
    /**
     * Declared TEXT, so the location is kept as a single text value rather than as separate
     * numeric columns.
     */
    private static final String GPS_LOCATION = "gps_location";
    /**
     * The three colour columns here and the accent colour further down are INTEGER. ClubInserter
     * converts each colour with ClubDataMapper.parseColorToInt before storing it.
     */
    private static final String PRIMARY_COLOR = "primary_color";
    private static final String SECONDARY_COLOR = "secondary_color";
    private static final String TERTIARY_COLOR = "tertiary_color";
    private static final String DESCRIPTION = "description";
    /**
     * Declared TEXT, like zip_code and phone, so a string value keeps leading zeros and characters
     * such as + when stored.
     */
    private static final String FAX = "fax";
    private static final String VIMEO_URL = "vimeo_url";
    private static final String BLOG_URL = "blog_url";
    /**
     * Holds the JSON text from ClubModel.getOpeningPeriodsJson. Its getter name has a Json suffix
     * that the column name itself does not.
     */
    private static final String OPENING_PERIODS = "opening_periods";
    private static final String MAP_URL = "map_url";
    private static final String FACEBOOK_URL = "facebook_url";
    private static final String COVER_URL = "cover_url";
    private static final String MAP_IMAGE_URL = "map_image_url";
    private static final String PINTEREST_URL = "pinterest_url";
    private static final String BRAND_NAME = "brand_name";
    private static final String LOGO_URL = "logo_url";
    private static final String TWITTER_URL = "twitter_url";
    private static final String IMAGE_URL = "image_url";
    private static final String ACCENT_COLOR = "accent_color";
    private static final String LINKEDIN_URL = "linkedin_url";
    private static final String YOUTUBE_URL = "youtube_url";
    /**
     * INTEGER, unlike the text contact fields around it.
     */
    private static final String CAPACITY = "capacity";
    /**
     * Holds the JSON text from ClubModel.getServicesJson, kept as a single TEXT value.
     */
    private static final String SERVICES_JSON = "services_json";
    private static final String COUNTRY = "country";
    private static final String WEBSITE = "website";
    private static final String PHONE = "phone";
    private static final String EMAIL = "email";
    private static final String BOOKING_URL = "booking_url";
    private static final String GOOGLEPLUS_URL = "googleplus_url";
    private static final String INSTAGRAM_URL = "instagram_url";
    private static final String DOMAIN = "domain";

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Read by ClubRepository.findById for its WHERE clause and by ClubDeleter to choose rows.
     * ClubInserter's replace-on-conflict also depends on this column being UNIQUE.
     */
    public static String getClubIdColumn() {
        return CLUB_ID;
    }

    public static String getParentClubIdColumn() {
        return PARENT_CLUB_ID;
    }

    public static String getSourceIdColumn() {
        return SOURCE_ID;
    }

    public static String getNameColumn() {
        return NAME;
    }

    public static String getShortDescriptionColumn() {
        return SHORT_DESCRIPTION;
    }

    public static String getTimeZoneColumn() {
        return TIME_ZONE;
    }

    public static String getAddressColumn() {
        return ADDRESS;
    }

    public static String getStateColumn() {
        return STATE;
    }

    public static String getZipCodeColumn() {
        return ZIP_CODE;
    }

    public static String getCityColumn() {
        return CITY;
    }

    public static String getGpsLocationColumn() {
        return GPS_LOCATION;
    }

    public static String getPrimaryColorColumn() {
        return PRIMARY_COLOR;
    }

    public static String getSecondaryColorColumn() {
        return SECONDARY_COLOR;
    }

    public static String getTertiaryColorColumn() {
        return TERTIARY_COLOR;
    }

    public static String getDescriptionColumn() {
        return DESCRIPTION;
    }

    public static String getFaxColumn() {
        return FAX;
    }

    public static String getVimeoUrlColumn() {
        return VIMEO_URL;
    }

    public static String getBlogUrlColumn() {
        return BLOG_URL;
    }

    /**
     * Returns "opening_periods", the same column that ClubInserter fills from
     * getOpeningPeriodsJson.
     */
    public static String getOpeningPeriodsJsonColumn() {
        return OPENING_PERIODS;
    }

    public static String getMapUrlColumn() {
        return MAP_URL;
    }

    public static String getFacebookUrlColumn() {
        return FACEBOOK_URL;
    }

    public static String getCoverUrlColumn() {
        return COVER_URL;
    }

    public static String getMapImageUrlColumn() {
        return MAP_IMAGE_URL;
    }

    public static String getPinterestUrlColumn() {
        return PINTEREST_URL;
    }

    public static String getBrandNameColumn() {
        return BRAND_NAME;
    }

    public static String getLogoUrlColumn() {
        return LOGO_URL;
    }

    public static String getTwitterUrlColumn() {
        return TWITTER_URL;
    }

    public static String getImageUrlColumn() {
        return IMAGE_URL;
    }

    public static String getAccentColorColumn() {
        return ACCENT_COLOR;
    }

    public static String getLinkedinUrlColumn() {
        return LINKEDIN_URL;
    }

    public static String getYoutubeUrlColumn() {
        return YOUTUBE_URL;
    }

    public static String getCapacityColumn() {
        return CAPACITY;
    }

    public static String getServicesJsonColumn() {
        return SERVICES_JSON;
    }

    public static String getCountryColumn() {
        return COUNTRY;
    }

    public static String getWebsiteColumn() {
        return WEBSITE;
    }

    public static String getPhoneColumn() {
        return PHONE;
    }

    public static String getEmailColumn() {
        return EMAIL;
    }

    public static String getBookingUrlColumn() {
        return BOOKING_URL;
    }

    public static String getGoogleplusUrlColumn() {
        return GOOGLEPLUS_URL;
    }

    public static String getInstagramUrlColumn() {
        return INSTAGRAM_URL;
    }

    public static String getDomainColumn() {
        return DOMAIN;
    }

    /**
     * Builds the club table with addIdColumn first and then one column per constant above, in
     * declaration order.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // UNIQUE on club_id makes a second insert with the same club id a conflict, which
        // ClubInserter's CONFLICT_REPLACE turns into a replacement. SQLite allows several NULLs in
        // a UNIQUE column, so clubs without an id would not replace each other. index() follows
        // the club id column, which is the one findById and ClubDeleter filter on.
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(CLUB_ID, ColumnType.INTEGER, ColumnConstraint.UNIQUE).index()
                .addColumn(PARENT_CLUB_ID, ColumnType.INTEGER)
                .addColumn(SOURCE_ID, ColumnType.TEXT)
                .addColumn(NAME, ColumnType.TEXT)
                .addColumn(SHORT_DESCRIPTION, ColumnType.TEXT)
                .addColumn(TIME_ZONE, ColumnType.TEXT)
                .addColumn(ADDRESS, ColumnType.TEXT)
                .addColumn(STATE, ColumnType.TEXT)
                .addColumn(ZIP_CODE, ColumnType.TEXT)
                .addColumn(CITY, ColumnType.TEXT)
                .addColumn(GPS_LOCATION, ColumnType.TEXT)
                .addColumn(PRIMARY_COLOR, ColumnType.INTEGER)
                .addColumn(SECONDARY_COLOR, ColumnType.INTEGER)
                .addColumn(TERTIARY_COLOR, ColumnType.INTEGER)
                .addColumn(DESCRIPTION, ColumnType.TEXT)
                .addColumn(FAX, ColumnType.TEXT)
                .addColumn(VIMEO_URL, ColumnType.TEXT)
                .addColumn(BLOG_URL, ColumnType.TEXT)
                .addColumn(OPENING_PERIODS, ColumnType.TEXT)
                .addColumn(MAP_URL, ColumnType.TEXT)
                .addColumn(FACEBOOK_URL, ColumnType.TEXT)
                .addColumn(COVER_URL, ColumnType.TEXT)
                .addColumn(MAP_IMAGE_URL, ColumnType.TEXT)
                .addColumn(PINTEREST_URL, ColumnType.TEXT)
                .addColumn(BRAND_NAME, ColumnType.TEXT)
                .addColumn(LOGO_URL, ColumnType.TEXT)
                .addColumn(TWITTER_URL, ColumnType.TEXT)
                .addColumn(IMAGE_URL, ColumnType.TEXT)
                .addColumn(ACCENT_COLOR, ColumnType.INTEGER)
                .addColumn(LINKEDIN_URL, ColumnType.TEXT)
                .addColumn(YOUTUBE_URL, ColumnType.TEXT)
                .addColumn(CAPACITY, ColumnType.INTEGER)
                .addColumn(SERVICES_JSON, ColumnType.TEXT)
                .addColumn(COUNTRY, ColumnType.TEXT)
                .addColumn(WEBSITE, ColumnType.TEXT)
                .addColumn(PHONE, ColumnType.TEXT)
                .addColumn(EMAIL, ColumnType.TEXT)
                .addColumn(BOOKING_URL, ColumnType.TEXT)
                .addColumn(GOOGLEPLUS_URL, ColumnType.TEXT)
                .addColumn(INSTAGRAM_URL, ColumnType.TEXT)
                .addColumn(DOMAIN, ColumnType.TEXT)
                .create();
    }

    /**
     * Runs no migration for any oldVersion, so a column added to createTable is not added here to
     * a club table that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
