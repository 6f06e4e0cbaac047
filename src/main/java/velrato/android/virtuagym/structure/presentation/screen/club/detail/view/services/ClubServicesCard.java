/*
 * A card that shows a club's services as a two-column grid. Its constructors only inflate the
 * layout. The static bindServices method then sets up the grid: it adds a spacing decoration once,
 * installs a new two-column layout manager and replaces the adapter with one built from the
 * model's list. BindServicesRunnable wraps one such bind so it can run later. Child views are
 * looked up by id once and then cached.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.app.ui.Ids;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesCard extends RelativeLayout {
    /**
     * Replaced on every bind, so a rebind shows the new list in full instead of merging it with
     * the old one.
     */
    private ClubServicesAdapter adapter;
    /**
     * Kept so that the decoration is added only once: RecyclerView adds up the offsets of every
     * decoration it holds, so adding one per bind would make the gaps grow.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private HashMap viewCache;

    public ClubServicesCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    public ClubServicesCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    private final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_detail_services_item, (ViewGroup) this, true);
    }

    public static final void bindServices(ClubServicesCard card, ClubServicesModel clubServicesModel) {
        // keyline1 converted to whole pixels; the same value is used as the gap on each side, as
        // traced in ItemSpacingDecoration.
        int dimensionPixelSize = card.getResources().getDimensionPixelSize(R.dimen.keyline1);
        if (card.itemDecoration == null) {
            ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(dimensionPixelSize);
            card.itemDecoration = itemSpacingDecoration;
            ((RecyclerView) card.findCachedView(Ids.ViewIds.club_services_grid)).addItemDecoration(itemSpacingDecoration);
        }
        // The span count of 2 matches the even/odd column split that ItemSpacingDecoration
        // assumes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(card.getContext(), 2);
        RecyclerView recyclerView = (RecyclerView) card.findCachedView(Ids.ViewIds.club_services_grid);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "club_services_grid");
        recyclerView.setLayoutManager(gridLayoutManager);
        card.adapter = new ClubServicesAdapter(clubServicesModel.services);
        RecyclerView recyclerView2 = (RecyclerView) card.findCachedView(Ids.ViewIds.club_services_grid);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "club_services_grid");
        ClubServicesAdapter clubServicesAdapter = card.adapter;
        // The field was assigned just above, so this check cannot fail here.
        if (clubServicesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(clubServicesAdapter);
    }

    /**
     * Lazily created id-to-view cache. A miss calls findViewById and stores the result, even when
     * that result is null.
     */
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Binds the services when run, so a bind can be posted to the grid.
     */
    public static final class BindServicesRunnable implements Runnable {
        private final ClubServicesCard card;
        private final ClubServicesModel model;

        public BindServicesRunnable(ClubServicesCard card, ClubServicesModel model) {
            this.card = card;
            this.model = model;
        }

        @Override
        public final void run() {
            // Delegates to the static bind with the card and model that were captured at
            // construction.
            bindServices(card, model);
        }
    }
}
