/*
 * Inflates the account notification row, gets its dependencies injected, and opens the
 * notification center when the row's container is tapped. The badge methods show the badge, hide
 * it and fill in the unread count, and UnreadBadgeAction calls them with each new count. Child
 * views are found once and kept in a small id-to-view cache, so later calls skip the tree search.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * View displaying a notification overview in the home menu in the account dashboard tab
 */
public final class AccountNotificationView extends RelativeLayout implements AccountNotificationPresenter.NotificationBadgeView {
    /**
     * Set by injection in init; getPresenter throws if it is read before then.
     */
    public AccountNotificationPresenter presenter;
    /**
     * findCachedView creates this map on first use and keys it by view id.
     */
    private HashMap viewCache;

    public final AccountNotificationPresenter getPresenter() {
        AccountNotificationPresenter accountNotificationPresenter = this.presenter;
        if (accountNotificationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return accountNotificationPresenter;
    }

    public final void setPresenter(AccountNotificationPresenter accountNotificationPresenter) {
        Intrinsics.checkParameterIsNotNull(accountNotificationPresenter, "<set-?>");
        this.presenter = accountNotificationPresenter;
    }

    /**
     * Both constructors run init, so a view built from XML is also inflated and injected.
     */
    public AccountNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init();
    }

    public AccountNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init();
    }

    private final void init() {
        // Inflation must come first, because the container lookup below and every badge lookup
        // search the children it attaches to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_home_account_notifications, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        RelativeLayout container = (RelativeLayout) findCachedView(R.id.container);
        // The listener reaches the navigator through getPresenter when the row is clicked, not
        // now.
        container.setOnClickListener(new NavigationClickListener(this));
    }

    @Override
    public final void setAmountOfUnreadNotifications(int amount) {
        TextView badge_text = (TextView) findCachedView(R.id.badge_text);
        Intrinsics.checkExpressionValueIsNotNull(badge_text, "badge_text");
        badge_text.setText(String.valueOf(amount));
    }

    @Override
    public final void showBadge() {
        RelativeLayout badge = (RelativeLayout) findCachedView(R.id.badge);
        Intrinsics.checkExpressionValueIsNotNull(badge, "badge");
        // 0 is View.VISIBLE.
        badge.setVisibility(0);
    }

    @Override
    public final void hideBadge() {
        RelativeLayout badge = (RelativeLayout) findCachedView(R.id.badge);
        Intrinsics.checkExpressionValueIsNotNull(badge, "badge");
        // 8 is View.GONE, so the hidden badge takes up no space.
        badge.setVisibility(8);
    }

    /**
     * A null from findViewById is stored too, but a null hit counts as a miss, so a missing id is
     * searched again on each call.
     */
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
