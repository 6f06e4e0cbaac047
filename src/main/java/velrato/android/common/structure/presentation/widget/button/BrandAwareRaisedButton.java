/*
 * Button filled with the injected brand color and white text, which callers can switch between an
 * enabled and a disabled look. Both constructors inject the color scheme and then apply the
 * enabled look, except in the layout editor.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.library.resources.R;

import javax.inject.Inject;

public class BrandAwareRaisedButton extends AppCompatButton {
    @Inject
    public ColorScheme brandColor;

    public BrandAwareRaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyBrandColor();
    }

    public BrandAwareRaisedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyBrandColor();
    }

    private void applyBrandColor() {
        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
            applyEnabledStyle();
        }
    }

    /**
     * Reads brandColor, so it works only once injection has run; in the layout editor that field
     * is never set.
     */
    public final void applyEnabledStyle() {
        setClickable(true);
        setTextColor(Color.WHITE);
        setSupportBackgroundTintList(ColorStateList.valueOf(brandColor.getColor()));
    }

    /**
     * Changes only clickability and colors taken from resources; setEnabled is not called, so the
     * view's enabled state stays as it was.
     */
    public final void applyDisabledStyle() {
        setClickable(false);
        setTextColor(getResources().getColor(R.color.button_text_disabled));
        setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.button_background_disabled)));
    }
}
