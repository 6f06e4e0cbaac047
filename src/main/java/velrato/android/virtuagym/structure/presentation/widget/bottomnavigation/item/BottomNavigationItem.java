/*
 * Bottom navigation entry that, besides the library item's title and icon, carries the fragment to
 * show, a tag, fade-in and fade-out animation resources, and a listener for shown, hidden,
 * position, selection and title events.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import velrato.android.virtuagym.pro.freezlab.R;

public final class BottomNavigationItem extends AHBottomNavigationItem {

    public int fadeInAnimRes;
    public int fadeOutAnimRes;
    public BottomNavigationItemListener listener;
    public Fragment fragment;
    public String tag;

    public interface BottomNavigationItemListener {

        void onShown();

        void onHidden();

        void onPositionChanged(int position);

        void onPositionSelected(int position);

        void onTitleChanged(String title);
    }

    public BottomNavigationItem(BottomNavigationItemListener listener, String s, Drawable r, String tag) {
        super(s, r);

        this.listener = listener;
        // The listener is stored again as the fragment, so it must be a Fragment subclass or this
        // cast throws ClassCastException; listener and fragment are always the same object.
        this.fragment = (Fragment) listener;
        this.tag = tag;
        // Both animations default to the bottom bar fades; the fields are public, so a caller can
        // replace them after construction.
        this.fadeInAnimRes = R.anim.bottom_bar_fade_in;
        this.fadeOutAnimRes = R.anim.bottom_bar_fade_out;
    }
}
