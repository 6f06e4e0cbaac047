/*
 * A card that inflates the opening-hours layout into itself when it is constructed. It contains no
 * binding logic, so whatever fills that layout works on the child views directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClubOpeninghoursCard extends RelativeLayout {
    public HashMap viewCache;

    public ClubOpeninghoursCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    /**
     * Both constructors end in the same inflation, so the card has the same content whichever
     * constructor the layout system uses.
     */
    public ClubOpeninghoursCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    private final void inflateLayout() {
        // With attachToRoot set to true, the inflated views become children of this card, and no
        // separate root view is returned for it to add.
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_opening_hours_item, (ViewGroup) this, true);
    }
}
