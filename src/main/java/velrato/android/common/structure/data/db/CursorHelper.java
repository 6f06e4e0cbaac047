package velrato.android.common.structure.data.db;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides helper functions to read values from a cursor
 *
 */
public final class CursorHelper {

    /**
     * Read a {@link String} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link String} column value
     */
    public static String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing from
        // the cursor.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Read a {@link boolean} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link boolean} column value
     */
    public static boolean getBoolean(Cursor cursor, String column) {
        // Only the value 1 counts as true; 0, 2 and -1 all give false.
        return getInt(cursor, column) == 1;
    }

    /**
     * Read a {@link Long} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link Long} column value
     */
    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Read a {@link Integer} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link Integer} column value
     */
    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Read a {@link Float} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link Float} column value
     */
    public static float getFloat(Cursor cursor, String column) {
        return cursor.getFloat(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Read a {@link byte[]} from a cursor
     * @param cursor Cursor to read from
     * @param column Column to read from
     * @return The {@link byte[]} column value
     */
    public static byte[] getBlob(Cursor cursor, String column) {
        return cursor.getBlob(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Reads a comma separated column, e.g. "1,2,3" becomes [1, 2, 3]. Null or empty text gives an
     * empty array.
     */
    public static int[] getIntArray(Cursor cursor, String column) {
        String rawResource = getString(cursor, column);

        if (TextUtils.isEmpty(rawResource)) {
            return new int[0];
        }

        // split drops trailing empty strings, so "1,2," gives [1, 2]. A leading or middle empty
        // item such as ",1" fails to parse.
        String[] stringArray = rawResource.split(",");
        int[] intArray = new int[stringArray.length];

        for (int i = 0; i < stringArray.length; i++) {
            try {
                // Items are not trimmed, so "1, 2" fails on " 2".
                intArray[i] = Integer.parseInt(stringArray[i]);
            } catch (NumberFormatException e) {
                // One bad item discards the whole array, not just that element.
                return new int[0];
            }
        }
        return intArray;
    }

    @NonNull
    public static List<String> getStringList(Cursor cursor, String column) {
        List<String> stringList = new ArrayList<>();

        String stringValue = getString(cursor, column);
        if (!TextUtils.isEmpty(stringValue)) {
            // Items are kept as they are: "a,,b" gives ["a", "", "b"], with no trimming.
            String[] stringArray = stringValue.split(",");
            Collections.addAll(stringList, stringArray);
        }

        return stringList;
    }

    @NonNull
    public static List<Integer> getIntegerList(Cursor cursor, String column) {
        List<Integer> integerList = new ArrayList<>();

        String stringValue = getString(cursor, column);
        if (!TextUtils.isEmpty(stringValue)) {
            String[] stringArray = stringValue.split(",");
            for (String item : stringArray) {
                try {
                    int value = Integer.parseInt(item);
                    integerList.add(value);
                } catch (NumberFormatException e) {
                    // As in getIntArray, one unparsable item empties the whole list.
                    return new ArrayList<>();
                }
            }
        }

        return integerList;
    }
}
