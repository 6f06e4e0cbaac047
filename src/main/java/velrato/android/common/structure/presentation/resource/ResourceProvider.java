/*
 * Lets presentation code read colors, strings, plurals, drawables, arrays and formatted text
 * through an interface instead of a Context. AndroidResourceProvider is the implementation backed
 * by Android Resources.
 */
package velrato.android.common.structure.presentation.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    int getColor(int color);

    String getString(int string);

    String getQuantityString(int resId, int quatity);

    Drawable getDrawable(int resId);

    boolean getBoolean(int resId);

    String getFormattedLong(int format, long value);

    String getFormattedString(int format, String value);

    String getFormattedInt(int format, int value);

    String getDoneActivitiesString(int done, int total);

    /**
     * Separates the plural selector, amount, from the value shown, day, which may be any object
     * the format accepts.
     */
    String getQuantityStringWithObject(int stringResForDay, int amount, Object day);

    Resources getResources();

    String[] getStringArray(int resId);

    TypedArray getTypedArray(int resId);

    String getQuantityStringWithInt(int stringResForDay, int amount, int day);
}
