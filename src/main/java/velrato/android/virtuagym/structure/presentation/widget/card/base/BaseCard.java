package velrato.android.virtuagym.structure.presentation.widget.card.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

/**
 * A card with a title, a content area, an optional promotion, a bottom action and an overflow
 * menu. The subclass decides through isPromotionEnabled whether it is shown at all.
 */
public abstract class BaseCard extends RelativeLayout {

    private HashMap viewCache;
    @Inject
    public ColorScheme mAccentColor;

    public final ColorScheme getMAccentColor() {
        return mAccentColor;
    }

    public final void setMAccentColor(ColorScheme accentColor) {
        mAccentColor = accentColor;
    }

    public abstract boolean isPromotionEnabled();

    public abstract void initViews();

    public void onCardReady() {
    }

    public abstract void onCardUpdated();

    public interface OverflowItemListener {
        void onItemSelected(int index);
    }

    public BaseCard(Context context) {
        super(context);

        initLayout(context);
    }

    public BaseCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    public BaseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout(context);
    }

    private void initLayout(Context context) {
        // This runs from the constructor. Views and injection are ready before initViews, but
        // subclass field initialisers have not run yet when initViews and isPromotionEnabled are
        // called.
        LayoutInflater.from(context).inflate(R.layout.widget_base_card, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        initViews();

        // A disabled card is hidden, and onCardReady runs only for a card that is shown.
        if (!isPromotionEnabled()) {
            hideCard();
        } else {
            onCardReady();
        }
    }

    /**
     * Does nothing while disabled. A visible card is not hidden here.
     */
    public final void refreshCard() {
        if (isPromotionEnabled()) {
            // onCardReady runs again only when the card goes from hidden to visible. onCardUpdated
            // runs on every refresh of an enabled card.
            if (((CardView) findCachedViewById(R.id.card)).getVisibility() != View.VISIBLE) {
                showCard();
                onCardReady();
            }
            onCardUpdated();
        }
    }

    protected final void setBottomAction(String text, View.OnClickListener action) {
        ((BrandAwareTextView) findCachedViewById(R.id.action_left_text)).setText(text);
        ((RelativeLayout) findCachedViewById(R.id.bottom_action_bar)).setOnClickListener(action);
        ((RelativeLayout) findCachedViewById(R.id.bottom_action_bar)).setVisibility(View.VISIBLE);
    }

    protected final void setTitleClickListener(View.OnClickListener onClickActionListener) {
        ((TextView) findCachedViewById(R.id.card_title)).setOnClickListener(onClickActionListener);
    }

    /**
     * All three ints are resource ids. The promotion replaces the content and the bottom action
     * bar, and hidePromotion undoes this.
     */
    protected final void setPromotion(int image, int text, int button, View.OnClickListener onClickActionListener) {

        ((ImageView) findCachedViewById(R.id.promotion_content_image)).setImageDrawable(getResources().getDrawable(image));
        ((TextView) findCachedViewById(R.id.promotion_content_text)).setText(text);
        ((TextView) findCachedViewById(R.id.promotion_content_action)).setText(button);
        ((TextView) findCachedViewById(R.id.promotion_content_action)).setOnClickListener(onClickActionListener);
        ((TextView) findCachedViewById(R.id.promotion_content_action)).setTextColor(mAccentColor.getColor());
        ((LinearLayout) findCachedViewById(R.id.promotion_content)).setOnClickListener(onClickActionListener);

        ((LinearLayout) findCachedViewById(R.id.promotion_content)).setVisibility(View.VISIBLE);
        ((FrameLayout) findCachedViewById(R.id.content)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedViewById(R.id.bottom_action_bar)).setVisibility(View.GONE);
    }

    protected final void hideCard() {
        ((CardView) findCachedViewById(R.id.card)).setVisibility(View.GONE);
    }

    protected final void showCard() {
        ((CardView) findCachedViewById(R.id.card)).setVisibility(View.VISIBLE);
    }

    protected final void setOverflowMenu(String[] menuItems, OverflowItemListener listener) {
        // A null or empty list hides the button with INVISIBLE, so it still takes up its space in
        // the layout.
        if (menuItems != null && menuItems.length > 0) {
            ((FrameLayout) findCachedViewById(R.id.overflow_menu)).setVisibility(View.VISIBLE);
            ((FrameLayout) findCachedViewById(R.id.overflow_menu)).setOnClickListener(new OverflowClickListener(menuItems, listener));
        } else {
            ((FrameLayout) findCachedViewById(R.id.overflow_menu)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows menuItems in a dialog and reports the chosen index.
     */
    private final class OverflowClickListener implements OnClickListener {

        @NonNull
        private final String[] menuItems;
        @NonNull
        private final BaseCard.OverflowItemListener listener;

        public OverflowClickListener(@NonNull String[] menuItems, @NonNull OverflowItemListener listener) {
            super();

            this.menuItems = menuItems;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(menuItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes before the listener runs. which is an index into
                    // menuItems.
                    dialog.dismiss();
                    listener.onItemSelected(which);
                }
            });
            builder.show();
        }
    }

    protected final void setTitle(String text) {
        ((TextView) findCachedViewById(R.id.card_title)).setText(text);
    }

    /**
     * The content is replaced, not appended to.
     */
    protected final void setContentView(View contentView) {
        ((FrameLayout) findCachedViewById(R.id.content)).removeAllViews();
        ((FrameLayout) findCachedViewById(R.id.content)).addView(contentView);
    }

    protected final void hidePromotion() {
        ((LinearLayout) findCachedViewById(R.id.promotion_content)).setVisibility(View.GONE);
        ((FrameLayout) findCachedViewById(R.id.content)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedViewById(R.id.bottom_action_bar)).setVisibility(View.VISIBLE);
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int id) {
        // The cache is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // An id that is not found caches null. Since null counts as a miss, it is looked up again
        // on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
