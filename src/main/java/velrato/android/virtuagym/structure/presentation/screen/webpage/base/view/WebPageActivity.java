/*
 * Shows a web page in an in-app web view under a branded toolbar, taking the URL and the toolbar
 * title from the launching Intent. onCreate binds the views and injects the presenter. It then
 * wires the web view callbacks back through presenter.view and hands the URL to showError, which
 * loads it. A page start shows a tinted loading dialog, and a page finish or a success dismisses
 * it. Subclasses change what success does by overriding onSignupFinished, and change injection by
 * overriding injectDependencies.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.screen.content.presenter.ScreenModel;
import velrato.android.common.structure.presentation.screen.content.view.ScreenView;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebView;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public class WebPageActivity extends BaseToolbarActivity implements ScreenView {
    @Inject public ScreenModel presenter;

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.in_app_web_view) InAppWebView mWebView;

    private LoadingDialog progressDialog;

    /**
     * The extra keys must match the ones read in onCreate; the subclass intent factory uses the
     * same keys, so this onCreate serves both screens.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ButterKnife.bind(this);

        // Injection runs after binding and before the URL is loaded; the listener below reads
        // presenter only when the page reports progress, by which time it is set.
        injectDependencies();

        InAppWebViewClient client = new InAppWebViewClient(new InAppWebView.InAppWebViewListener() {
            @Override
            public final void onPageStarted() {
                // Shows the loading dialog tinted with the presenter's color scheme, routed
                // through presenter.view, which is this activity once onCreate has assigned it.
                ScreenModel screenModel = presenter;
                screenModel.view.showItem(screenModel.colorScheme);
            }

            @Override
            public final void onPageFinished() {
                presenter.view.refresh();
            }

            @Override
            public final void onSuccess() {
                onSignupFinished();
            }
        });
        mWebView.setInAppWebViewClient(client);

        String url = getIntent().getStringExtra("extra_url");
        String title = getIntent().getStringExtra("extra_title");

        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        ScreenModel screenModel = presenter;
        // The view must be assigned before the URL is loaded, because every page callback
        // dereferences presenter.view.
        screenModel.view = this;
        screenModel.view.showError(url);
    }

    /**
     * Public and overridable so a subclass can make the inject call with its own type and receive
     * the fields it declares.
     */
    public void injectDependencies() {
        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @Override
    public final void showError(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public final void showItem(ColorScheme colorScheme) {
        // Dismissing first keeps at most one dialog open; without it, a second page start would
        // overwrite the reference and leave the earlier dialog on screen.
        refresh();
        progressDialog = new LoadingDialog(this, R.string.loading);
        progressDialog.tintColor = colorScheme.getColor();
        progressDialog.show();
    }

    @Override
    public final void refresh() {
        // The null check makes repeated calls harmless, such as a page finish followed by a
        // success, and clearing the field lets the next showItem create a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onSignupFinished() {
        refresh();
    }
}
