/*
 * Toolbar that clears its title and paints its background in the brand color from an injected
 * settings store. Each constructor calls applyBrand. Outside the layout editor, applyBrand injects
 * brandColors and then applies the color. onDraw applies the color again on every draw, so later
 * changes to the store appear. In edit mode nothing is injected and brandColors stays null, so
 * both paths are guarded by isInEditMode.
 */
package velrato.android.common.structure.presentation.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;

public class BrandAwareToolbar extends Toolbar {

    public SettingsStore brandColors;

    public BrandAwareToolbar(Context context) {
        super(context);
        applyBrand();
    }

    public BrandAwareToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBrand();
    }

    public BrandAwareToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrand();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (!isInEditMode()) {
            applyBackgroundColor();
        }
    }

    private void applyBrand() {
        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
            setTitle("");
            applyBackgroundColor();
        }
    }

    private void applyBackgroundColor() {
        setBackgroundColor(brandColors.getColor());
    }
}
