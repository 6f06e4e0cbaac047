/*
 * Button whose text takes the injected brand color. Both constructors call applyBrandColor, which
 * injects the ColorScheme before reading it, so the injection has to come first. In the layout
 * editor both steps are skipped and the button keeps its default look.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

import javax.inject.Inject;

public class BrandAwareFlatButton extends AppCompatButton {
    @Inject
    public ColorScheme brandColor;

    public BrandAwareFlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyBrandColor();
    }

    public BrandAwareFlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyBrandColor();
    }

    private void applyBrandColor() {
        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
            setClickable(true);
            setTextColor(brandColor.getColor());
        }
    }
}
