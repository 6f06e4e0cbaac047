/*
 * Subclass of the AHBottomNavigation widget that adds no behaviour: each of its three constructors
 * hands its arguments straight to the matching superclass constructor, so it acts exactly as the
 * library bar.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class BottomNavigationBar extends AHBottomNavigation {

    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
