/*
 * Hosts the measuring screen and ties the scale subscriber's bus registration to the time the
 * screen is in the foreground. onCreate runs injection, which supplies the presenter field before
 * anything reads it, and then binds the toolbar. onResume registers the subscriber with the bus
 * and starts the measure presenter's subscription. onPause undoes both, so scale events are only
 * handled between a resume and the next pause.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasureSubscriber;

public class NeoHealthOnyxMeasureActivity extends BaseToolbarActivity {

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    public NeoHealthOnyxMeasureSubscriber presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthOnyxMeasureActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before onResume, which dereferences presenter, its bus and its inner
        // presenter.
        ComponentFactory.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_neo_health_onyx_measure);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.log_with_scale);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.bus.register(presenter);
        presenter.presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        // This pairs with the register call in onResume, so each resume is matched by exactly one
        // unregister.
        presenter.bus.unregister(presenter);
        presenter.presenter.disconnectDevice();
    }

    @Override
    public void finish() {
        super.finish();

        // The custom slide animation is applied every time the screen closes, including when the
        // subscriber calls the navigator's finish.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
