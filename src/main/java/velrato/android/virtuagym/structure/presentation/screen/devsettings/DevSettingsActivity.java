/*
 * Shows four developer settings and writes every edit straight back to BaseApplication.prefs: a
 * use-test-server flag, the test server id, an act-as-user flag and the acted-as user id. onCreate
 * binds the widgets, runs injection, sets up the toolbar and makes this activity the presenter's
 * callbacks. It then copies each stored value into its widget through the ScreenCallbacks methods.
 * Each widget has a change handler that stores its value again right away, so the screen has no
 * separate save step.
 */
package velrato.android.virtuagym.structure.presentation.screen.devsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.screen.base.presenter.ScreenHolder;
import velrato.android.common.structure.presentation.screen.base.view.ScreenCallbacks;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public class DevSettingsActivity extends BaseToolbarActivity implements ScreenCallbacks {

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;

    @BindView(R.id.devsettings_use_test) CheckBox mTestEnvCheckBox;
    @BindView(R.id.devsettings_server_id) EditText mTestServerIdInput;

    @BindView(R.id.devsettings_account_act_as_user) CheckBox mActAsUserCheckBox;
    @BindView(R.id.devsettings_act_as_user_id) EditText mActAsUserInput;

    public ScreenHolder presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, DevSettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_settings);
        // Binding must come before anything below, because the ScreenCallbacks methods and the
        // handlers use the bound fields, which are null until then.
        ButterKnife.bind(this);
        // presenter is dereferenced a few lines below, so it must be non-null once this call
        // returns.
        ComponentFactory.createActivityComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // Init server environment part
        presenter.callbacks = this;
        // Runs after setSupportActionBar, so getSupportActionBar returns the toolbar's action bar
        // rather than null.
        showLoading();

        // These ScreenCallbacks methods only set widgets. hideLoading checks the test-server box
        // and pause unchecks it. Setting the box fires its listener, which stores the same value
        // again.
        if(BaseApplication.prefs.getBooleanOrInit("dev.usetest", false)) {
            hideLoading();
        } else {
            pause();
        }

        // The default is an empty string. Putting the text into the server id field fires
        // onTestServerIdChanged, which writes the same string back.
        String savedTestServerId = BaseApplication.prefs.getString("dev.test_server_id", "");
        showError(savedTestServerId);

        // init actas user part
        if(BaseApplication.prefs.getBooleanOrInit("dev.act_as_user", false)) {
            // resume and reset check or uncheck the act-as-user box, which also fires its
            // listener.
            resume();
        } else {
            reset();
        }

        int actAsUserId = BaseApplication.prefs.getIntOrInit("dev.act_as_user_id", 0);
        // Zero means no user and is shown as an empty field rather than "0". For example, a stored
        // 0 becomes "" and a stored 42 becomes "42". The setText call fires onActAsUserIdChanged,
        // which turns "" back into 0, so the stored value keeps its meaning.
        String uid = (actAsUserId == 0) ? "" : String.valueOf(actAsUserId);
        showMessage(uid);
    }

    @Override
    public final void showLoading() {
        getSupportActionBar().setTitle(R.string.dev_settings_title);
    }

    @Override
    public final void hideLoading() {
        mTestEnvCheckBox.setChecked(true);
    }

    @Override
    public final void pause() {
        mTestEnvCheckBox.setChecked(false);
    }

    @Override
    public final void resume() {
        mActAsUserCheckBox.setChecked(true);
    }

    @Override
    public final void reset() {
        mActAsUserCheckBox.setChecked(false);
    }

    @Override
    public final void showMessage(String message) {
        mActAsUserInput.setText(message);
    }

    @Override
    public final void showError(String errorMessage) {
        mTestServerIdInput.setText(errorMessage);
    }

    @OnCheckedChanged(R.id.devsettings_use_test)
    public void onUseTestServerCheckedChanged() {
        // The handler takes no arguments, so it reads the state from the widget, which has already
        // changed when the listener runs.
        boolean checked = mTestEnvCheckBox.isChecked();
        BaseApplication.prefs.setBoolean("dev.usetest", checked);
    }

    @OnCheckedChanged(R.id.devsettings_account_act_as_user)
    public void onActAsUserCheckedChanged() {
        boolean checked = mActAsUserCheckBox.isChecked();
        BaseApplication.prefs.setBoolean("dev.act_as_user", checked);
    }

    @OnTextChanged(value=R.id.devsettings_act_as_user_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onActAsUserIdChanged() {
        // This runs after every edit, so partial input is stored as it is typed.
        String actAsUserId = mActAsUserInput.getText().toString();
        int userId;
        try {
            // Text that does not parse is stored as 0, the same value that means no user. For
            // example, "" and "abc" give 0, "12" gives 12 and "-5" gives -5. "99999999999" is
            // beyond the int range, so parseInt throws and 0 is stored.
            userId = Integer.parseInt(actAsUserId);
        } catch(NumberFormatException e) {
            userId = 0;
        }
        BaseApplication.prefs.setInt("dev.act_as_user_id", userId);
    }

    @OnTextChanged(value=R.id.devsettings_server_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTestServerIdChanged() {
        String testServerId = mTestServerIdInput.getText().toString();
        // The raw text is stored on every keystroke, without trimming or checking, and an empty
        // string is accepted.
        BaseApplication.prefs.setString("dev.test_server_id", testServerId);
    }
}
