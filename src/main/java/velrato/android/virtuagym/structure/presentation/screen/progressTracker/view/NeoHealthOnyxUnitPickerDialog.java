/*
 * Picker dialog that adds a tappable banner to the shared picker layout. initViews binds the
 * banner click with ButterKnife and then injects the navigator from a view component built on the
 * content view; a tap either opens the connection overview or opens a URL from string resources
 * through IntentHelper.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public class NeoHealthOnyxUnitPickerDialog extends PickerDialog {

    /**
     * Set by the injection in initViews, not by the constructor.
     */
    public Navigator presenter;

    public NeoHealthOnyxUnitPickerDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        ComponentFactory.createViewComponent(contentView).inject(this);
    }

    @OnClick(R.id.neo_health_banner)
    public void onBannerClicked() {
        // With a non-empty stored shop link the dialog opens the connection overview and closes
        // itself; with none or an empty one it opens the resource URL and stays open.
        String shopLink = BaseApplication.prefs.getString("primary_club.neo_health_affiliate_club_shop_link", null);
        if (!TextUtils.isEmpty(shopLink)) {
            presenter.openConnectionOverview();
            dismiss();
        } else {
            IntentHelper.openUrl(getContext(), getContext().getString(R.string.neo_health_onyx_banner_url));
        }
    }

    @Override
    public final int getBaseLayoutId() {
        return R.layout.dialog_ok_cancel_neo_health_onyx;
    }
}
