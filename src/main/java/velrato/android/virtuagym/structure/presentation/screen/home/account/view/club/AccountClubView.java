/*
 * A RelativeLayout that draws the club card. On construction it inflates its layout into itself,
 * gets its presenter and image loader by injection, and makes the container open the club detail
 * through the presenter's navigator. As the ClubMvpView, it is driven by the presenter. Its
 * setters find their child views through a lazy cache keyed by id. Both constructors run the same
 * setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.club;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.app.resources.ui.AppResources.Ids;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AccountClubView extends RelativeLayout implements AccountClubPresenter.ClubMvpView {
    /**
     * Maps each view id to the child found for it; it is created on first lookup.
     */
    private HashMap viewCache;

    public AccountClubPresenter presenter;
    /**
     * Throws naming "presenter" if this is called before injection has set the field.
     */
    public final AccountClubPresenter getPresenter() {
        AccountClubPresenter accountClubPresenter = this.presenter;
        if (accountClubPresenter == null ) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return accountClubPresenter;
    }
    public final void setPresenter(AccountClubPresenter accountClubPresenter) {
        // A null argument is rejected with the "<set-?>" label.
        Intrinsics.checkParameterIsNotNull(accountClubPresenter, "<set-?>");
        this.presenter = accountClubPresenter;
    }
    public ImageLoader imageLoader;
    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }
    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }
    @Override
    public final void setIcon(String url) {
        // The URL must not be null. An empty string, which the presenter sends when there is no
        // logo, is passed to the loader as it is.
        Intrinsics.checkParameterIsNotNull(url, "url");

        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // centerCrop scales the image to fill the club_icon view and crops what falls outside it.
        imageLoader.load(url).centerCrop().into((ImageView) findCachedView(Ids.club_icon));
    }
    @Override
    public final void setIconBackgroundColor(int color) {
        RelativeLayout clubIconBackground = (RelativeLayout) findCachedView(Ids.club_icon_background);
        Intrinsics.checkExpressionValueIsNotNull(clubIconBackground, "club_icon_background");
        // mutate() gives this background its own drawable state, so the tint does not reach other
        // views that share the same resource. SRC_IN keeps the background's shape and replaces its
        // color.
        Drawable drawable = clubIconBackground.getBackground().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    @Override
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(Ids.club_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "club_name");
        textView.setText(name);
    }

    @Override
    public final void setOpeningHours(String openingHours) {
        Intrinsics.checkParameterIsNotNull(openingHours, "openingHours");
        TextView textView = (TextView) findCachedView(Ids.club_opening_hours);
        Intrinsics.checkExpressionValueIsNotNull(textView, "club_opening_hours");
        textView.setText(openingHours);
    }

    @Override
    public final void show() {
        // The presenter never calls show itself; it only calls hide when there is no club.
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        // GONE also removes the card's space from the layout, unlike INVISIBLE.
        setVisibility(View.GONE);
    }
    public AccountClubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setupView();
    }

    public AccountClubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setupView();
    }

    private final void setupView() {
        // The layout is attached to this view, so its children are found with findViewById on
        // this. Injection runs before the click listener is set, so a click can read the
        // presenter.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_account_club, (ViewGroup) this, true);
        ComponentFactory.createViewComponent((View) this).inject(this);

        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(Ids.container);
        relativeLayout.setOnClickListener(new AccountClubView.NavigatorClickListener(this));
    }
    /**
     * Reads the navigator on each click rather than storing it. Clicking before the presenter and
     * its navigator are set throws.
     */
    static final class NavigatorClickListener implements View.OnClickListener {
        final AccountClubView accountClubView;

        @Override
        public final void onClick(View view) {
            Navigator navigator = accountClubView.getPresenter().navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            navigator.openClubDetail();
        }

        NavigatorClickListener(AccountClubView accountClubView) {
            super();
            this.accountClubView = accountClubView;
        }
    }
    /**
     * The first lookup of an id calls findViewById and stores the result, and later lookups reuse
     * it. A null result is also stored, but because get then returns null, the next call searches
     * again.
     */
    private View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
