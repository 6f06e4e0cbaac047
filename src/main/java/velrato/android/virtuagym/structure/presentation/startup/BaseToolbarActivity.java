/*
 * Gives activities a toolbar layout whose content container holds a fragment chosen by the
 * subclass. onCreate inflates the layout, makes the toolbar the support action bar with an Up
 * button, applies system UI flags on Lollipop or later while not initialized, then places
 * createFragment() in the content container.
 */
package velrato.android.virtuagym.structure.presentation.startup;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.ui.BaseActivity;

public abstract class BaseToolbarActivity extends BaseActivity {

    /* Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_df_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The action bar calls below depend on the toolbar being installed as the support action
        // bar first.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Show the Up button in the action bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (!initialized && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applySystemUiFlags();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, including one restored after
        // recreation, for the new one.
        transaction.replace(R.id.content, createFragment());
        transaction.commit();
    }

    public abstract Fragment createFragment();
}
