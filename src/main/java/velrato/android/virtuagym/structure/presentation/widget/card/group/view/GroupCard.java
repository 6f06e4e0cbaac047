/*
 * Shows a card with a title and a horizontal list of group entries, fed by a presenter that pushes
 * items into it. initViews runs view-component injection on the card before any content exists.
 * onCardReady then inflates the layout, sets the title and its click target, and builds the list
 * with a GroupCardAdapter. Its last step registers the card as the presenter's view. Items arrive
 * through showItems, which hands them to that adapter, so they can only be shown once onCardReady
 * has created it. isPromotionEnabled decides visibility from the user profile and the club feature
 * toggles.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter.GroupCardView;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class GroupCard extends BaseCard implements GroupCardView {
    /**
     * Lazily created map from view id to looked-up view, used only by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Created in onCardReady; a showItems call before that throws an uninitialized-property
     * exception.
     */
    private GroupCardAdapter adapter;
    public ClubFeatureToggles clubFeatures;
    public GroupCardPresenter presenter;
    public UserProfile userDetails;

    /**
     * Nothing is refreshed here; list content only changes through showItems.
     */
    @Override
    public final void onCardUpdated() {
    }

    @Override
    public final void initViews() {
        // Injection runs before any content exists; onCardReady and isPromotionEnabled later read
        // presenter, userDetails and clubFeatures and throw if they are still unset.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    protected final void onCardReady() {
        // Inflated without a parent; setContentView then attaches it to the card.
        View inflate = View.inflate(getContext(), R.layout.widget_group_card, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.….widget_group_card, null)");
        setContentView(inflate);
        String string = getResources().getString(R.string.card_group_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.card_group_title)");
        setTitle(string);
        setTitleClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The navigator is read on each click rather than captured here, so it only has to
                // be set by the time the title is tapped.
                Navigator navigator = GroupCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openGroupOverview();
            }
        });
        // Must follow setContentView, since the list lives in the inflated layout; before that
        // findViewById would give null and the not-null check would throw.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(velrato.shared.ui.res.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        // Orientation 0 is LinearLayoutManager's horizontal mode, not reversed, so entries scroll
        // sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.adapter = new GroupCardAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(velrato.shared.ui.res.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
        GroupCardAdapter groupCardAdapter = this.adapter;
        if (groupCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(groupCardAdapter);
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        ((FrameLayout) _$_findCachedViewById(velrato.shared.ui.res.R.id.content)).setPadding(0, 0, 0, 0);
        GroupCardPresenter groupCardPresenter = this.presenter;
        if (groupCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Registering the view comes last, after the adapter exists, so any later showItems call
        // finds the adapter ready.
        GroupCardView groupCardView = (GroupCardView) this;
        Intrinsics.checkParameterIsNotNull(groupCardView, "view");
        groupCardPresenter.view = groupCardView;
    }

    public GroupCard(Context context) {
        super(context);
        // A null context is rejected here, and the other constructors also reject a null attribute
        // set.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public GroupCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    public GroupCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    /**
     * Throws instead of returning null when presenter has not been set yet.
     */
    public final GroupCardPresenter getPresenter() {
        GroupCardPresenter groupCardPresenter = this.presenter;
        if (groupCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return groupCardPresenter;
    }

    /**
     * Setters reject null, so once set these fields cannot be cleared through them.
     */
    public final void setPresenter(GroupCardPresenter groupCardPresenter) {
        Intrinsics.checkParameterIsNotNull(groupCardPresenter, "<set-?>");
        this.presenter = groupCardPresenter;
    }

    public final UserProfile getUserDetails() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return userProfile;
    }

    public final void setUserDetails(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "<set-?>");
        this.userDetails = userProfile;
    }

    public final ClubFeatureToggles getClubFeatures() {
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatureToggles;
    }

    public final void setClubFeatures(ClubFeatureToggles clubFeatureToggles) {
        Intrinsics.checkParameterIsNotNull(clubFeatureToggles, "<set-?>");
        this.clubFeatures = clubFeatureToggles;
    }

    // Hidden for blocked non-guest users; otherwise shown only when the club has the community feature.
    @Override
    public final boolean isPromotionEnabled() {
        // z starts true and is cleared only when the club lacks the community feature.
        boolean z = true;
        // userDetails must be set even for guests, because this check runs before the guest test.
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Example: a blocked non-guest returns false here without reading clubFeatures, while a
        // guest with community disabled gets false from the flag below.
        if (!UserProfile.isGuest()) {
            UserProfile userProfile = this.userDetails;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (userProfile.isBlocked()) {
                return false;
            }
        }
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (!clubFeatureToggles.isCommunityEnabled()) {
            z = false;
        }
        return z;
    }

    @Override
    public final void showItems(List<ListItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        GroupCardAdapter groupCardAdapter = this.adapter;
        if (groupCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Hands the whole list to the adapter; an empty list is passed on as it is.
        groupCardAdapter.setItems(list);
    }

    // Caches view lookups by id.
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null lookup result is stored, but because get then returns null the id is looked up
        // again next time, so a view that appears later is still found.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
