/*
 * A layout widget that inflates its own content, gets its dependencies injected, and then either
 * hides itself or becomes a button that opens the connection overview. Both constructors run
 * initView, whose order matters: inflation attaches the children first, injection then fills the
 * fields, and only after that are the injected fields checked. In white-label builds the widget is
 * hidden when no club shop link is set; in other builds it always gets the click handler. Each
 * getter throws while its field is unset and each setter rejects null.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class NeoHealthPromotionView extends RelativeLayout {

    /**
     * Set by injection in initView; the click handler reads it through getNavigator at click time,
     * not when the listener is created.
     */
    public Navigator navigator;
    public ClubFeatureToggles clubFeatures;
    public UserProfile userDetails;

    public final Navigator getNavigator() {
        if (this.navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }

        return this.navigator;
    }

    public final void setNavigator(Navigator navigator) {
        Intrinsics.checkParameterIsNotNull(navigator, "<set-?>");
        this.navigator = navigator;
    }

    public final ClubFeatureToggles getClubFeatures() {
        if (this.clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }

        return this.clubFeatures;
    }

    public final void setClubFeatures(ClubFeatureToggles clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    public final UserProfile getUserDetails() {
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        return this.userDetails;
    }

    public final void setUserDetails(UserProfile userDetails) {
        Intrinsics.checkParameterIsNotNull(userDetails, "<set-?>");
        this.userDetails = userDetails;
    }

    /**
     * Only context is null-checked, so attrs may be null, as when the widget is built in code.
     */
    public NeoHealthPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initView();
    }

    public NeoHealthPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initView();
    }

    private final void initView() {
        // Attaches the layout's children with this widget as their parent, before injection and
        // before the visibility decision.
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_neohealth_promotion_view, (ViewGroup) this, true);
        ComponentFactory.createViewComponent((View) this).inject(this);
        // FlavorConfig.whiteLabel is static, so this check only confirms that injection happened.
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        if (FlavorConfig.whiteLabel) {
            // The clubFeatures check is reached only in white-label builds, the only path that
            // consults club toggles.
            if (this.clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            if (!ClubFeatureToggles.isClubShopLinkSet()) {
                // 8 is View.GONE, so the widget takes no space; returning here also leaves it
                // without a click listener.
                this.setVisibility(8);
                return;
            }
        }

        // Reached when the build is not white-label, or when the shop link is set.
        this.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                NeoHealthPromotionView.this.getNavigator().openConnectionOverview();
            }
        }));
    }
}
