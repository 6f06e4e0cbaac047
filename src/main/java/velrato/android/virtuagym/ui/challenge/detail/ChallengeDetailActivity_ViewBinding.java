/*
 * Wires the views of a challenge detail screen into fields of ChallengeDetailActivity and removes
 * that wiring again. The constructor looks up each view by resource id under the source view,
 * assigns it to the matching activity field and attaches a click listener that calls
 * onJoinButtonClicked to the join button. unbind may run once after construction: it clears every
 * field the constructor set, drops the join button's listener and marks the binding as used up.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class ChallengeDetailActivity_ViewBinding implements Unbinder {
  private ChallengeDetailActivity target;

  /**
   * Kept apart from the activity field so that unbind can still detach the click listener after
   * mJoinChallengeButton has been nulled.
   */
  private View joinChallengeButtonView;

  @UiThread
  public ChallengeDetailActivity_ViewBinding(final ChallengeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different type; the
    // quoted text names the field in that error message.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.challenge_progress, "field 'mProgress'", ProgressBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mChallengeProgressPerc = Utils.findRequiredViewAsType(source, R.id.challenge_progress_perc, "field 'mChallengeProgressPerc'", TextView.class);
    target.mChallengeProgressText = Utils.findRequiredViewAsType(source, R.id.challenge_progress_text, "field 'mChallengeProgressText'", TextView.class);
    target.mTimeRemaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'mTimeRemaining'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", ControllableAppBarLayout.class);
    target.mProgressBackground = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'mProgressBackground'", RelativeLayout.class);
    target.mProgressHolder = Utils.findRequiredViewAsType(source, R.id.progress_holder, "field 'mProgressHolder'", RelativeLayout.class);
    // The button is first found untyped because the same view serves both the field and the click
    // handler; the typed cast follows on the next line.
    view = Utils.findRequiredView(source, R.id.join_challenge_button, "field 'mJoinChallengeButton' and method 'onJoinButtonClicked'");
    target.mJoinChallengeButton = Utils.castView(view, R.id.join_challenge_button, "field 'mJoinChallengeButton'", Button.class);
    joinChallengeButtonView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, so a
    // fast double tap calls onJoinButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onJoinButtonClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDetailActivity target = this.target;
    // A second unbind call ends here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mCoverImage = null;
    target.mPager = null;
    target.mProgress = null;
    target.mTabLayout = null;
    target.mChallengeProgressPerc = null;
    target.mChallengeProgressText = null;
    target.mTimeRemaining = null;
    target.mAppBarLayout = null;
    target.mProgressBackground = null;
    target.mProgressHolder = null;
    target.mJoinChallengeButton = null;
    target.mProgressBar = null;

    // Removing the listener lets the button release the anonymous listener, which holds a
    // reference to the activity.
    joinChallengeButtonView.setOnClickListener(null);
    joinChallengeButtonView = null;
  }
}
