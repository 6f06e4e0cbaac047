/*
 * Binds StreamItemDetailActivity's annotated view fields to views found by id in a source view,
 * and sends clicks on the send button to onSendCommentButtonClicked. The constructor does every
 * lookup and fails at once on a missing or mistyped view. unbind may be called only once after
 * that: it nulls the fields and removes the click listener.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class StreamItemDetailActivity_ViewBinding implements Unbinder {
  private StreamItemDetailActivity target;

  /**
   * This is kept so that unbind can still remove the click listener after the activity's field has
   * been nulled.
   */
  private View sendCommentButtonView;

  @UiThread
  public StreamItemDetailActivity_ViewBinding(final StreamItemDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, when the id is missing from source or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", BrandAwareSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSendCommentContainer = Utils.findRequiredView(source, R.id.send_comment_container, "field 'mSendCommentContainer'");
    target.mSendCommentInput = Utils.findRequiredViewAsType(source, R.id.send_comment_text, "field 'mSendCommentInput'", EditText.class);
    // The button is looked up once and cast separately because the same view serves as both the
    // field and the click source. Its description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.send_comment_button, "field 'mSendCommentButton' and method 'onSendCommentButtonClicked'");
    target.mSendCommentButton = Utils.castView(view, R.id.send_comment_button, "field 'mSendCommentButton'", BrandAwareImageView.class);
    sendCommentButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
    // after the current one, so a double tap calls onSendCommentButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendCommentButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamItemDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSendCommentContainer = null;
    target.mSendCommentInput = null;
    target.mSendCommentButton = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    sendCommentButtonView.setOnClickListener(null);
    sendCommentButtonView = null;
  }
}
