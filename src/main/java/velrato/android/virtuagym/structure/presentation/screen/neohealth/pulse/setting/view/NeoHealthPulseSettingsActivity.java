/*
 * Shows the Neo Health Pulse settings screen: a device image, a heart icon tinted with the scheme
 * color and the user's max heart rate, with taps that open the diary or an edit dialog. onCreate
 * makes this activity the presenter's view and then drives every setter through presenter.view.
 * The click handlers likewise go through the presenter's navigator, dialog factory and view.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.library.neohealth.ResourceIds;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.MaxHeartRateDialogListener;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;

public class NeoHealthPulseSettingsActivity extends BaseToolbarActivity implements PulseSettingsView {

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(com.facebook.R.id.image)
    ImageView mImage;
    @BindView(R.id.heart)
    ImageView mHeart;

    @BindView(R.id.device_setting_max_heart_rate) TextView mMaxHeartRateValue;

    public NeoHealthPulseSettingsPresenter presenter;

    /**
     * Builds an explicit intent with no extras, since everything shown is read from UserProfile
     * and the presenter.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthPulseSettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_settings_neo_health_pulse);
        // Injection fills the presenter field, so it must run before the presenter is used below.
        // ButterKnife.bind looks views up in the layout set just above, so it must come after
        // setContentView.
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.device_settings);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        NeoHealthPulseSettingsPresenter pulsePresenter = presenter;
        // view has to be assigned first, because each following call goes through presenter.view.
        pulsePresenter.view = this;
        pulsePresenter.view.setImageResource(ResourceIds.DrawableIds.neo_health_pulse_detail);
        pulsePresenter.view.setHeartColor(pulsePresenter.colorScheme.getColor());
        pulsePresenter.view.setMaxHeartRateValue(UserProfile.getMaxHeartRate());
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation with a slide out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void setImageResource(int imageResourceId) {
        mImage.setBackgroundResource(imageResourceId);
    }

    @Override
    public final void setHeartColor(int heartColor) {
        // SRC_ATOP paints the color only over the icon's opaque pixels, so its shape and
        // transparent background are kept.
        mHeart.setColorFilter(heartColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void setMaxHeartRateValue(int maxHeartRate) {
        // Shown as plain digits with no unit; for example, 190 becomes "190".
        mMaxHeartRateValue.setText(String.valueOf(maxHeartRate));
    }

    @Override
    public final void showDialog(PickerDialog pickerDialog) {
        pickerDialog.show();
    }

    @OnClick(R.id.heart_rate_info_container)
    public void onHeartRateInfoClicked() {
        presenter.navigator.openDiary(DateTime.now(), false);
    }

    @OnClick(R.id.device_setting_max_heart_rate_container)
    public void onEditMaxHeartRateClicked() {
        NeoHealthPulseSettingsPresenter pulsePresenter = presenter;
        // A new dialog and listener are built on each tap. The listener keeps the presenter so
        // that confirming can refresh the label.
        MaxHeartRateDialog dialog = pulsePresenter.dialogFactory.createMaxHeartRateDialog();
        dialog.setListener(new MaxHeartRateDialogListener(pulsePresenter));
        // presenter.view is this activity, so this call ends in showDialog above.
        pulsePresenter.view.showDialog(dialog);
    }
}
