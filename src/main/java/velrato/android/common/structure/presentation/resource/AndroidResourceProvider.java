/*
 * Implements ResourceProvider by delegating each call to the Resources of the context given at
 * construction, fetched again on every call. Formatting methods use Locale.ENGLISH, so numbers
 * keep English digits whatever the device locale.
 */
package velrato.android.common.structure.presentation.resource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import velrato.android.virtuagym.pro.freezlab.R;

import java.util.Locale;

public final class AndroidResourceProvider implements ResourceProvider {

    private final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getColor(int color) {
        //noinspection deprecation
        return context.getResources().getColor(color);
    }

    @Override
    public String getString(int string) {
        return context.getResources().getString(string);
    }

    @Override
    public String getQuantityString(int resId, int quantity) {
        // The quantity both picks the plural form and serves as the only format argument, so a
        // pattern "%d items" with 3 gives "3 items".
        return context.getResources().getQuantityString(resId, quantity, quantity);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }

    @Override
    public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    @Override
    public String getFormattedLong(int format, long value) {
        // The stored string is a java.util.Formatter pattern: "%d kg" with 5 gives "5 kg". A
        // specifier that cannot take a long, such as %f, throws IllegalFormatConversionException.
        return String.format(Locale.ENGLISH, context.getResources().getString(format), value);
    }

    @Override
    public String getFormattedString(int format, String value) {
        return String.format(Locale.ENGLISH, context.getResources().getString(format), value);
    }

    @Override
    public String getFormattedInt(int format, int value) {
        return String.format(Locale.ENGLISH, context.getResources().getString(format), value);
    }

    @Override
    public String getDoneActivitiesString(int done, int total) {
        // Formats the fixed done-activities string with done and then total as its two arguments,
        // e.g. 2 and 5 fill its first and second placeholders.
        return context.getResources().getString(R.string.upcoming_activities_card_done_activities, done, total);
    }

    @Override
    public String getQuantityStringWithObject(int stringResForDay, int amount, Object day) {
        // amount picks the plural form while day is the only format argument, so the two may
        // differ.
        return context.getResources().getQuantityString(stringResForDay, amount, day);
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getQuantityStringWithInt(int stringResForDay, int amount, int day) {
        return context.getResources().getQuantityString(stringResForDay, amount, day);
    }

    @Override
    public String[] getStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }

    @Override
    public TypedArray getTypedArray(int resId) {
        // The returned TypedArray should be recycled by the caller once read.
        return context.getResources().obtainTypedArray(resId);
    }
}
