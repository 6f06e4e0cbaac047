/*
 * Promotion tile that invites non-pro users to upgrade. After inflating its layout it gets the
 * navigator and user profile injected. It then hides itself for pro accounts, or makes the whole
 * tile open the become-pro screen on tap. The check runs once at construction, so a later change
 * to the account's pro state does not update the tile.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class ProPromotionView extends RelativeLayout {
    public Navigator navigator;
    public UserProfile userDetails;

    /**
     * Like getUserDetails, this getter throws instead of returning null when injection has not set
     * the field.
     */
    public final Navigator getNavigator() {
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        return navigator;
    }

    public final void setNavigator(Navigator navigator) {
        Intrinsics.checkParameterIsNotNull(navigator, "<set-?>");
        this.navigator = navigator;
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

    /**
     * Both constructors run initView, so inflation and the pro check also happen for views built
     * from XML.
     */
    public ProPromotionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    public ProPromotionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    private final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_pro_promotion_view, this, true);
        // Injection must come before the read below; if userDetails is still null, the read
        // throws.
        ComponentFactory.createViewComponent(this).inject(this);
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (userProfile.isProAccount()) {
            // 8 is View.GONE, and returning here also leaves pro users with no click listener.
            setVisibility(8);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The navigator is read through its getter at click time, and the getter throws if
                // it was never injected.
                ProPromotionView.this.getNavigator().openBecomePro();
            }
        });
    }
}
