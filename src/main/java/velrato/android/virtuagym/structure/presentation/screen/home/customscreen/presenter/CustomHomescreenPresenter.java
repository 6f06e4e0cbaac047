/*
 * Builds the custom home screen's shortcut grid and handles taps on its items. When the custom
 * home screen feature is on, loadItems takes colours and column count from stored preferences and
 * queries the local database on an I/O thread; otherwise it uses the club's primary colour, three
 * columns and a fixed shortcut list built in memory. Each query subscription is added to the
 * shared CompositeSubscription, so the owner must unsubscribe it when done. SyncCallback reruns
 * loadItems after a sync, ItemClickAction sends a tapped item to a web view or a deep link, and
 * ItemCountFunction picks full-width or grid layout from the list size.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.presenter;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.homescreen.ClubColumns;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.events.HomeEventBus;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.PrimaryClubStorage;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;
import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutProvider;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.CustomHomescreenView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class CustomHomescreenPresenter {
    @Inject
    public HomeEventBus bus;

    @Inject
    public PrimaryClubStorage repository;

    @Inject
    public SettingsStore primaryColor;

    @Inject
    public AnalyticsTracker tagManagerBus;

    @Inject
    public ShortcutProvider defaultCHSInteractor;

    @Inject
    public ClubFeatureToggles clubFeatures;

    @Inject
    public DeepLinkHandler deeplinkHandler;

    @Inject
    public ClubRepository clubRepository;

    @Inject
    public UserProfile userDetails;

    @Inject
    public Navigator navigator;

    @Inject
    public SyncEvents syncManager;

    public CustomHomescreenView view;

    /*
     * subscriptions = all created rx-subscriptions that have to be unsubscribed eventually, so we don't get memory leaks
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Both branches push colour, column count and items to the view; the view must be assigned
     * before this is called, because it is dereferenced at once.
     */
    public final void loadItems() {
        if (ClubFeatureToggles.isCustomHomescreenEnabled()) {
            // A stored value may lack the leading hash, so "FF0000" becomes "#FF0000", while
            // "#FF0000" is kept as is; the same string becomes both background and accent colour.
            String color = BaseApplication.prefs.getString("primary_club.homescreen_background_color", "#FFFFFF");
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            view.setBackgroundColor2(color);

            view.setAccentColor(color);

            Action1<List<ShortcutItem>> itemsLoaded = new Action1<List<ShortcutItem>>() {
                @Override
                public final void call(List<ShortcutItem> it) {
                    // Read when results arrive, not when the query is built, so it reflects the
                    // preference at delivery time; an unset value is stored as 2 and used.
                    int columns = BaseApplication.prefs.getIntOrInit("primary_club.items_per_row", 2);
                    view.setColumns(columns);
                    view.setItems(it);
                }
            };

            // Members see items visible to everyone or to members, others see items visible to everyone or to non-members
            String where = new StringBuilder("  WHERE ")
                    .append(ClubColumns.clubId()).append(" = ")
                    .append(UserProfile.getClubId()).append(" AND ")
                    .append(ClubColumns.active()).append(" = 1 AND ")
                    .append(ClubColumns.deleted()).append(" = 0 AND ")
                    .append(repository.userDetails.isMember()
                            ? "(" + ClubColumns.visibility() + " = 0 OR " + ClubColumns.visibility() + " = 1)"
                            : "(" + ClubColumns.visibility() + " = 0 OR " + ClubColumns.visibility() + " = 2)")
                    .append(" AND ")
                    .append(ClubColumns.image()).append(" IS NOT NULL")
                    .toString();
            // Rows come back in ascending sort order, and the adapter shows them in that order.
            QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                    .from(new String[]{ClubColumns.table()})
                    .append(where)
                    .orderBy(new String[]{ClubColumns.sortOrder() + " ASC"})
                    .build();
            Single<Cursor> cursor = new CursorQueryTask(query).query();
            Single items = cursor.map(new CursorListMapper(repository.cursorMapper));
            // The query runs off the main thread and results are delivered on it; errors go to the
            // logging action, so a failed query leaves the view's current items in place.
            Subscription itemsSubscription = RxExtensionsKt.ioToMain(items).subscribe(itemsLoaded, new ErrorLoggingAction());
            // Every call adds one more subscription, including repeat calls from SyncCallback, and
            // all of them are released together when the composite is unsubscribed.
            subscriptions.add(itemsSubscription);
        } else {
            // Integer.toHexString of an opaque colour gives eight digits with alpha first, so
            // 0xFF2196F3 becomes "#ff2196f3".
            final String color = "#" + Integer.toHexString(primaryColor.getColor());

            view.setAccentColor(color);

            view.setBackgroundColor2("#FFFFFF");

            view.setColumns(3);

            final List<ShortcutItem> items = defaultCHSInteractor.buildShortcuts();
            view.setItems(items);
        }
    }

    /**
     * Registered as a sync listener, it reloads the items after every finished sync, so the list
     * shows newly synced rows.
     */
    public static final class SyncCallback extends SyncListener {
        final CustomHomescreenPresenter presenter;

        public SyncCallback(CustomHomescreenPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        @Override
        public final void onSyncFinished() {
            // If a sync completes, we simply refresh the items
            presenter.loadItems();
        }
    }

    /**
     * Receives a ShortcutItem as a plain Object; any other type fails the cast with a
     * ClassCastException.
     */
    public static final class ItemClickAction<T> implements Action1 {
        final CustomHomescreenPresenter presenter;

        @Override
        public final void call(Object t) {
            ShortcutItem it = (ShortcutItem) t;
            presenter.tagManagerBus.trackEvent(new ActionAnalyticsEvent(ActionEventName.MENU_CHS_ITEM, it.title));

            String url = it.url;
            String subtitle = it.subtitle;
            // Webshop links with no subtitle are rewritten to a relative path and given the
            // "autologin" subtitle. For example ".../webshop/cart" becomes "/webshop/cart"; the -1
            // limit keeps a trailing empty part, so a URL ending in "/webshop" becomes plain
            // "/webshop".
            if (url.contains("virtuagym.com/webshop")) {
                if (subtitle == null || subtitle.length() == 0) {
                    subtitle = "autologin";
                    String[] parts = url.split("/webshop", -1);
                    url = "/webshop" + parts[1];
                }
            }

            // A non-empty subtitle, given or set above, opens an in-app web view; otherwise the
            // URL is treated as a deep link.
            if (!TextUtils.isEmpty(subtitle)) {
                Navigator navigator = presenter.navigator;
                navigator.openCustomWebView(url, it.title, subtitle);
            } else {
                DeepLinkHandler deeplinkHandler = presenter.deeplinkHandler;
                deeplinkHandler.handleDeepLink(Uri.parse(url));
            }
        }

        public ItemClickAction(CustomHomescreenPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Chooses the layout from the item count: an empty or single-item list shows full width unless
     * the club picker is enabled, and two or more items always show as a grid.
     */
    public static final class ItemCountFunction extends Lambda implements Function1 {
        final CustomHomescreenPresenter presenter;

        public ItemCountFunction(CustomHomescreenPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }

        @Override
        public final Object invoke(Object t) {
            List it2 = (List) t;
            if (it2.size() <= 1) {
                if (!presenter.clubFeatures.isClubPickerEnabled()) {
                    presenter.view.showFullWidthItems();
                } else {
                    presenter.view.showGridItems();
                }
            } else {
                presenter.view.showGridItems();
            }

            // Returns Unit only to meet the Kotlin Function1 contract; the result carries no
            // value.
            return Unit.INSTANCE;
        }
    }
}
