/*
 * Card view showing a client's general info, address and bank details, with each row opening its
 * own edit screen through the presenter's navigator. Both constructors run initView, which injects
 * dependencies and, only when the user holds the create-member permission, inflates the layout,
 * registers the card as the presenter's view and sets the click listeners. The presenter then
 * pushes text into the card through the ClientInfoView setters, which write into child TextViews
 * found through a per-card id cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientInfoPresenter.ClientInfoView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClientInfoCard extends RelativeLayout implements ClientInfoView {
    @Inject @NotNull public ClientInfoPresenter presenter;
    /**
     * Maps view ids to found child views; it is created lazily on the first lookup, so a card that
     * never looks anything up allocates no map.
     */
    private HashMap _$_findViewCache;

    @NotNull
    public final ClientInfoPresenter getPresenter() {
        ClientInfoPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    public final void setPresenter(@NotNull ClientInfoPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    /**
     * Injection must come first, since the permission check below uses the injected presenter.
     */
    private final void initView() {
        ComponentFactory.createViewComponent((View)this).inject(this);
        // The card is only set up when the user may create members
        if(!this.presenter.hasCreateMemberPermission()) {
            // On this early return no layout is inflated and presenter.view stays unassigned, so
            // the containers below do not exist and the presenter's view accessors would throw.
            return;
        }
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_client_info_card, (ViewGroup)this, true);
        // Assigned after inflation, so any text the presenter sets lands in TextViews that already
        // exist.
        this.presenter.view = this;
        RelativeLayout container = (RelativeLayout)this.findCachedView(velrato.shared.ui.resources.R.id.general_info_container);
        container.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The navigator is read on each click rather than captured at setup, and the check
                // throws if it was never injected.
                Navigator navigator = ClientInfoCard.this.getPresenter().navigator;
                if(ClientInfoCard.this.getPresenter().navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }

                navigator.openCoachClientBasicInfoEdit();
            }
        }));
        container = (RelativeLayout)this.findCachedView(velrato.shared.ui.resources.R.id.address_container);
        container.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = ClientInfoCard.this.getPresenter().navigator;
                if(ClientInfoCard.this.getPresenter().navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }

                navigator.openCoachClientAddressEdit();
            }
        }));
        container = (RelativeLayout)this.findCachedView(velrato.shared.ui.resources.R.id.bank_details_container);
        container.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = ClientInfoCard.this.getPresenter().navigator;
                if(ClientInfoCard.this.getPresenter().navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }

                navigator.openCoachClientBankEdit();
            }
        }));
    }

    @Override
    public final void setGeneralInfoSubText(@NotNull String subText) {
        Intrinsics.checkParameterIsNotNull(subText, "subText");
        // The cached lookup returns the TextView inside the inflated layout; the non-null check
        // throws if the id is absent, as on a card that skipped inflation.
        TextView textView = (TextView)this.findCachedView(velrato.shared.ui.resources.R.id.general_info_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "general_info_content");
        textView.setText((CharSequence)subText);
    }

    @Override
    public final void setAddressSubText(@NotNull String subText) {
        Intrinsics.checkParameterIsNotNull(subText, "subText");
        TextView textView = (TextView)this.findCachedView(velrato.shared.ui.resources.R.id.address_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "address_content");
        textView.setText((CharSequence)subText);
    }

    @Override
    public final void setBankDetailsSubText(@NotNull String subText) {
        Intrinsics.checkParameterIsNotNull(subText, "subText");
        TextView textView = (TextView)this.findCachedView(velrato.shared.ui.resources.R.id.bank_details_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bank_details_content");
        textView.setText((CharSequence)subText);
    }

    /**
     * Both constructors require a non-null context and do the whole setup in initView during
     * construction.
     */
    public ClientInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initView();
    }

    public ClientInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initView();
    }

    /**
     * Looks up the id in the cache and falls back to findViewById, storing what it finds; a null
     * result is stored too, but the next call sees null again and repeats the search.
     */
    private View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
