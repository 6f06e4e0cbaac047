/*
 * Binds one ActivityListItem to a list row: thumbnail, title, subtitle, status badges, an optional
 * checkbox and an external-source icon. The constructor copies flags and listeners from the
 * factory, binds views with ButterKnife and then injects the image loader, so both views and
 * loader exist before the first bind. bind stores the item and updates every view from it. Click
 * and check handlers read the stored item when they fire, so a recycled row reports the item it
 * currently shows. Press feedback scales the row, and the marked done and undone callbacks animate
 * the done badge.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.list.press.PressEffect;
import velrato.android.common.structure.presentation.widget.list.selection.Refreshable;
import velrato.android.library.core.ui.R;
import velrato.android.ui.activity.component.ActivityComponents;

public class ActivityListItemViewHolder extends RecyclerView.ViewHolder implements PressEffect, Refreshable, ActivityListItemCallback {

    @Inject
    public ImageLoader imageLoader;
    @BindView(R.id.thumbnail_frame)
    FrameLayout mThumbnailFrame;
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.thumbnail)
    ImageView mThumbnail;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.done)
    View mDone;
    @BindView(R.id.pro)
    View mPro;
    @BindView(R.id.note)
    View mNote;
    @BindView(R.id.external_source_image)
    ImageView mExternalOriginImage;

    private CheckedChangeListener checkedListener;
    /**
     * Copied from the factory; onItemClicked does nothing while clickListener is null.
     */
    private ItemClickListener clickListener;
    ThumbnailClickListener thumbnailListener;
    /**
     * The currently bound item. It is null until the first bind, which is how bind detects the
     * first thumbnail load.
     */
    ActivityListItem item;
    /**
     * selectable installs the thumbnail click handler in bind; checkBoxEnabled shows and wires the
     * checkbox.
     */
    private boolean selectable;
    private boolean checkBoxEnabled;

    public ActivityListItemViewHolder(View view, ActivityListItemViewHolderFactory factory) {
        super(view);

        // Both flags follow from which listeners the factory has: a long-click listener makes the
        // thumbnail selectable, and a check listener enables the checkbox.
        selectable = factory.hasLongClickListener;
        checkBoxEnabled = factory.hasCheckListener;
        clickListener = factory.onClickListener;
        thumbnailListener = factory.onLongClickListener;
        checkedListener = factory.onCheckListener;

        // Fills the @BindView fields and wires the container click to onItemClicked.
        ButterKnife.bind(this, view);

        // Injection supplies imageLoader, which bind uses on its first call.
        ActivityComponents.createViewComponent(view).inject(this);
    }

    @OnClick(R.id.container)
    protected void onItemClicked() {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    @Override
    public final void refresh() {
        // Updates only the checkbox from the stored item, without reloading the thumbnail or
        // badges.
        bindCheckBox(item);
    }

    public void bind(final ActivityListItem item) {
        // The thumbnail is reloaded only on the first bind or when the id differs, so rebinding
        // the same item does not restart the image load. The load is sized to the square thumb
        // dimension and uses item.type as the placeholder.
        if (this.item == null || item.id != (this.item.id)) {
            int type = item.type;
            String name = item.name;

            imageLoader.load(name)
                    .resizeDimen(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                    .placeholder(type)
                    .into(mThumbnail);
        }

        // Stored after the id check, because that check compares against the previous item.
        this.item = item;

        if (selectable) {
            // A new handler is installed on each bind. It reads the holder's current item when
            // clicked, not the one passed to this bind.
            mThumbnailFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    view.setClickable(ActivityListItemViewHolder.this.item.isSelectable());
                    thumbnailListener.onThumbnailClick(ActivityListItemViewHolder.this.item);
                }
            });
            // Clickability follows the item, and the click handler applies it again before
            // notifying the listener.
            mThumbnailFrame.setClickable(item.isSelectable());
        }
        // Badges follow item flags: selected shows mDone, clickable shows mPro, expandable shows
        // mNote.
        mDone.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        mPro.setVisibility(item.clickable ? View.VISIBLE : View.GONE);
        mNote.setVisibility(item.expandable ? View.VISIBLE : View.GONE);
        mTitle.setText(item.thumbUrl);
        mSubtitle.setText(item.subtitle);
        bindCheckBox(item);
        // Must follow bindCheckBox, which makes the checkbox visible when it is enabled; a locked
        // item hides it again.
        if (item.locked) {
            mCheckBox.setVisibility(View.GONE);
        }

        // count is used as a drawable resource id. A null or zero value hides the icon; any
        // positive value is set as the image.
        boolean showExternalOriginImage = item.count != null && item.count > 0;
        if (showExternalOriginImage) {
            mExternalOriginImage.setImageResource(item.count);
            mExternalOriginImage.setVisibility(View.VISIBLE);
        } else {
            mExternalOriginImage.setVisibility(View.GONE);
        }
    }

    private void bindCheckBox(ActivityListItem item) {
        if (checkBoxEnabled) {
            final View parent = (View) mCheckBox.getParent();
            // Enlarge the checkbox touch area by keyline1 on every side
            parent.post(new Runnable() {
                @Override
                public final void run() {
                    // Runs after layout, so the hit rect reflects the checkbox's final bounds. A
                    // box at (10,10)-(34,34) with a 16 px keyline becomes (-6,-6)-(50,50).
                    Rect checkboxRect = new Rect();
                    mCheckBox.getHitRect(checkboxRect);
                    int dimensionPixelSize = itemView.getResources().getDimensionPixelSize(R.dimen.keyline1);
                    checkboxRect.top -= dimensionPixelSize;
                    checkboxRect.left -= dimensionPixelSize;
                    checkboxRect.right += dimensionPixelSize;
                    checkboxRect.bottom += dimensionPixelSize;
                    // A view holds a single touch delegate, so each bind replaces the parent's
                    // previous one.
                    parent.setTouchDelegate(new TouchDelegate(checkboxRect, mCheckBox));
                }
            });
            mCheckBox.setVisibility(View.VISIBLE);
            // The old listener is removed first, so setting the checked state from the item does
            // not report a change to checkedListener.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(item.isChecked());
            // Reads the holder's current item at event time, so a recycled row reports the item it
            // shows.
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    checkedListener.onItemChecked(ActivityListItemViewHolder.this.item, checked);
                }
            });
        } else {
            mCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPress() {
        // Shrinks the row to 95% while pressed; onRelease returns it to full size.
        animateScale(0.95F);
    }

    @Override
    public void onRelease() {
        animateScale(1.0F);
    }

    private void animateScale(float scale) {
        // Starts from the current Y scale, so a release during a press animation reverses smoothly
        // from wherever the row was. Y alone stands for both axes because every frame sets them
        // together.
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{itemView.getScaleY(), scale});

        // 200 ms with an ease-in-out curve.
        anim.setDuration(200L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (Float) valueAnimator.getAnimatedValue();
                itemView.setScaleY(val);
                itemView.setScaleX(val);
            }
        });
        anim.start();
    }

    private void startDoneAnimation(int animation, Animation.AnimationListener listener) {
        Animation anim = AnimationUtils.loadAnimation(itemView.getContext(), animation);
        anim.setAnimationListener(listener);

        // Clears any running badge animation and makes the badge visible, so the new animation is
        // seen even if the badge was hidden.
        mDone.clearAnimation();
        mDone.setVisibility(View.VISIBLE);
        mDone.startAnimation(anim);
    }

    @Override
    public final void onMarkedDone() {
        startDoneAnimation(R.anim.mark_activity_done, new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // The end listener sets the final visibility, because a view animation does not
                // change visibility by itself.
                mDone.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public final void onMarkedUndone() {
        startDoneAnimation(R.anim.mark_activity_notdone, new Animation.AnimationListener() {

            @Override
            public final void onAnimationEnd(Animation animation) {
                // The badge is hidden when the animation ends, so it stays gone afterwards.
                mDone.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Listener contracts bounded by ActivityListItem. The holder stores them as raw types and
     * passes its current item.
     */
    public interface ThumbnailClickListener<Item extends ActivityListItem> {

        void onThumbnailClick(Item item);

    }

    public interface ItemClickListener<Item extends ActivityListItem> {

        void onItemClick(Item item);

    }

    public interface CheckedChangeListener<Item extends ActivityListItem> {
        void onItemChecked(Item item, boolean checked);
    }

}
