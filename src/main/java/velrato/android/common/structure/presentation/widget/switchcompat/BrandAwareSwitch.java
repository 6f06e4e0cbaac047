/*
 * A SwitchCompat whose thumb and track are tinted with the brand color when checked and a default
 * dark color when not. It installs one real listener on the parent that calls each entry of the
 * listeners list in order. Slot 0 holds the internal color updater and slot 1 holds the single
 * outside listener, so the tint is refreshed before the caller hears about a change. setChecked
 * also recolors directly.
 */
package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.color.ColorAlpha;
import velrato.android.library.res.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAwareSwitch extends SwitchCompat {
    @Inject public ColorScheme brandColors;

    /**
     * Index 0 is filled by init with the color listener. Index 1, if present, is the one listener
     * set from outside.
     */
    List<OnCheckedChangeListener> listeners = new ArrayList<>();

    public BrandAwareSwitch(Context context) {
        super(context);
        init();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ComponentHolder.viewInjector().inject(this);

        // The colors start in the unchecked state.
        setColor(false);

        /**
         * Wraps the normal OnCheckedChangeListener callback, so that we can always set the track/thumb color before
         * that is set.
         */
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (OnCheckedChangeListener l : listeners) {
                    l.onCheckedChanged(compoundButton, isChecked);
                }
            }
        });

        /**
         * Private OnCheckedChangeListener used to do some SwitchCompat -specific stuff.
         */
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setColor(isChecked);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Routes listeners through the list instead of the parent. Null removes slot 1, and
        // nothing happens if there is none. A first outside listener is appended at 1 and a later
        // one replaces it, so the color listener at 0 is never removed.
        if (listener == null) {
            try {
                listeners.remove(1);
            } catch (IndexOutOfBoundsException e) {
                // silently ignore
            }
        } else {
            if (listeners.size() < 2) {
                listeners.add(listener);
            } else {
                listeners.set(1, listener);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The color is also set here because the parent only notifies listeners when the checked
        // state actually changes.
        setColor(checked);
}

    final void setColor(boolean checked) {
        int color = getResources().getColor(R.color.primary_dark_material_light);
        // brandColors may be null, and then even the checked state keeps the default color.
        if (checked && brandColors != null) {
            color = brandColors.getColor();
        }
        // The thumb gets the full color, and the track gets the value that
        // ColorAlpha.withAlphaPercent returns for 50.
        int lightColor = ColorAlpha.withAlphaPercent(color, 50);
        setThumbColor(color);
        setTrackColor(lightColor);
    }

    private void setTrackColor(int c) {
        final Drawable track = getTrackDrawable();
        if (track != null) {
            // mutate gives this switch its own drawable state, so the MULTIPLY filter does not
            // tint other views that share the same drawable.
            track.mutate().setColorFilter(c, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void setThumbColor(int c) {
        final Drawable track = getThumbDrawable();
        if (track != null) {
            track.mutate().setColorFilter(c, PorterDuff.Mode.MULTIPLY);
        }
    }
}
