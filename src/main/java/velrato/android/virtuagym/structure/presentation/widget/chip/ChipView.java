/*
 * A single-line, centred chip label built entirely in code: a TextView with a chip background,
 * wrap-content width, fixed height, right margin and horizontal padding, with every size turned
 * into pixels by an injected converter.
 */
package velrato.android.virtuagym.structure.presentation.widget.chip;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public final class ChipView extends TextView {

    @Inject public PixelConverter dimensionConverter;

    public ChipView(Context context) {
        super(context);

        // Injection has to run first, because every size below reads dimensionConverter.
        ComponentFactory.createViewComponent(this).inject(this);

        setBackgroundDrawable(getResources().getDrawable(R.drawable.chip));

        // Width wraps the text, height is 30 converted units, and weight 0 keeps a LinearLayout
        // parent from stretching the chip; the 8-unit right margin spaces it from whatever
        // follows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dimensionConverter.toPixels(30.0F), 0.0F);
        lp.rightMargin = dimensionConverter.toPixels(8.0F);
        setLayoutParams(lp);

        int horizontalPadding = dimensionConverter.toPixels(12.0F);

        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.fg_text_primary));
        setSingleLine();
    }
}
