/*
 * Reads one club feature row at the cursor's current position into a ClubFeature, turning the
 * stored name into a ClubFeatureType. An unrecognised name is logged to CrashReporter and rethrown
 * as InvalidCursorException, so callers only handle the cursor-level failure. The nested list type
 * builds features for a single club without repeating its id.
 */
package velrato.android.common.structure.domain.model.club.feature;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;

import java.util.ArrayList;

public final class ClubFeatureCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
  @Override public Object fromCursor(Cursor cursor) throws InvalidCursorException {
    return readFeature(cursor);
  }

  private static ClubFeature readFeature(Cursor cursor) throws InvalidCursorException {
    try {
      // fromString needs an exact match, e.g. "enable_training" gives TRAINING, while any other
      // text throws UnknownFeatureException.
      ClubFeatureType type = ClubFeatureType.fromString(CursorHelper.getString(cursor, ClubFeatureTable.getNameColumn()));
      long clubId = CursorHelper.getLong(cursor, ClubFeatureTable.getClubIdColumn());
      boolean isEnabled = CursorHelper.getBoolean(cursor, ClubFeatureTable.getEnabledColumn());
      return new ClubFeature(type, clubId, isEnabled);
    } catch (ClubFeatureType.UnknownFeatureException e) {
      CrashReporter.logException(e);
      throw new InvalidCursorException(e);
    }
  }

  public static final class ClubFeatureList extends ArrayList<ClubFeature> {
    /**
     * Set once in the constructor and widened from int to long when passed into each ClubFeature.
     */
    private int clubId;

    public ClubFeatureList(int clubId) {
      this.clubId = clubId;
    }

    /**
     * Static helper that takes the list explicitly. It returns ArrayList.add's result, which is
     * always true, and it does not reject a type that is already present.
     */
    public static boolean addFeature(ClubFeatureList list, ClubFeatureType type, boolean available) {
      return list.add(new ClubFeature(type, list.clubId, available));
    }
  }
}
