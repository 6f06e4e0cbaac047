/*
 * Binds five views from the source view into the activity's fields in the style of Butter Knife.
 * The constructor looks each one up by id, and unbind nulls the same fields.
 * findRequiredViewAsType throws when a view is missing or has another type, and the quoted field
 * name goes into that error message. unbind works once per binding, because it clears the stored
 * target.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderActivity_ViewBinding implements Unbinder {
    private ClubFinderActivity target;

    @UiThread
    public ClubFinderActivity_ViewBinding(ClubFinderActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mFabContainer = Utils.findRequiredViewAsType(source, R.id.club_finder_fab_container, "field 'mFabContainer'", ClubFinderFabContainer.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.club_finder_footer_container, "field 'mFooterContainer'", ClubFinderFooterContainer.class);
        // mFooter is a plain View, so only the id lookup is checked, not the class.
        target.mFooter = Utils.findRequiredView(source, R.id.club_finder_footer, "field 'mFooter'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubFinderActivity target = this.target;
        // A second unbind throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mFabContainer = null;
        target.mFab = null;
        target.mFooterContainer = null;
        target.mFooter = null;
    }
}
