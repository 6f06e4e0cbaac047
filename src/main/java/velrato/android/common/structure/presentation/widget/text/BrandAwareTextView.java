/*
 * Text view that takes its text color from an injected color scheme. In the layout editor it skips
 * injection and shows a fixed light blue instead. At runtime the scheme's color is applied again
 * on every draw, so a change in the scheme shows up on the next redraw.
 */
package velrato.android.common.structure.presentation.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;

public class BrandAwareTextView extends AppCompatTextView {

    public ColorScheme textColors;

    public BrandAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            setColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            ComponentHolder.viewInjector().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isInEditMode()) {
            setColor(textColors.getColor());
        }
    }

    private void setColor(int color) {
        setTextColor(color);
    }
}
