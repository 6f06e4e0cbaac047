/*
 * Connects BecomeProPlayStoreBuyActivity to its layout. The constructor looks up the root, avatar
 * and two price views by id into the activity's fields, and wires the month and year buttons to
 * the activity's click handlers through debouncing listeners. unbind reverses this by clearing
 * those fields and listeners, and it may run only once per binding. The two button views are kept
 * in fields so their listeners can be removed later.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.freezlab.R;

public class BecomeProPlayStoreBuyActivity_ViewBinding implements Unbinder {
  private BecomeProPlayStoreBuyActivity target;

  private View buyMonthView;

  private View buyYearView;

  @UiThread
  public BecomeProPlayStoreBuyActivity_ViewBinding(final BecomeProPlayStoreBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when its id is missing from the layout, and the error message
    // names the field or method it was meant for.
    target.mRoot = Utils.findRequiredView(source, R.id.screen_root, "field 'mRoot'");
    target.mProfilePicture = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePicture'", RoundedImageView.class);
    target.mPricePerMonth = Utils.findRequiredViewAsType(source, R.id.price_per_month, "field 'mPricePerMonth'", TextView.class);
    target.mPricePerYear = Utils.findRequiredViewAsType(source, R.id.price_per_year, "field 'mPricePerYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_month, "method 'onBuyMonthClick'");
    buyMonthView = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_year, "method 'onBuyYearClick'");
    buyYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyYearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlayStoreBuyActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mProfilePicture = null;
    target.mPricePerMonth = null;
    target.mPricePerYear = null;

    buyMonthView.setOnClickListener(null);
    buyMonthView = null;
    buyYearView.setOnClickListener(null);
    buyYearView = null;
  }
}
