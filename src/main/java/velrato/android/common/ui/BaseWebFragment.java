/*
 * Fragment that shows the URL supplied by a subclass's getUrl in a WebView with a progress bar.
 * onCreateView inflates the layout and configures the view. It installs a client that loads every
 * link inside the same WebView, tracks the load state and reports page starts to an optional
 * listener. It also maps the Back key to the WebView's history. Subclasses react to finished pages
 * by overriding onPageLoaded.
 */
package velrato.android.common.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import velrato.android.common.BaseApplication;
import velrato.android.library.resources.R;

public abstract class BaseWebFragment extends Fragment {

    protected WebView webView;
    protected ProgressBar progressBar;

    protected boolean zoomEnabled;
    /**
     * Holds 0 before the first load, then either LOAD_STARTED or START_NEW_LOAD. onPageFinished
     * only acts on LOAD_STARTED.
     */
    private int loadState;
    private Handler handler;

    public interface OnPageStartListener {
        void onPageStarted(String url);
    }

    private OnPageStartListener pageStartListener;

    public abstract String getUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.webview, container, false);
        webView = (WebView) inflatedView.findViewById(R.id.browser);
        progressBar = (ProgressBar) inflatedView.findViewById(R.id.progress_bar);

        setHasOptionsMenu(true);
        handler = new Handler();

        BaseApplication.configureWebView(getActivity(), webView, zoomEnabled);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // overrideUrl loads the link itself and returns true, so every navigation stays
                // inside this WebView.
                return overrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                loadState = LOAD_STARTED;

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                if (pageStartListener != null) {
                    pageStartListener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: tapping a link sets START_NEW_LOAD in overrideUrl. A finish reported
                // for the old page is then skipped until onPageStarted for the new page sets
                // LOAD_STARTED again.
                if (loadState != LOAD_STARTED) {
                    return;
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                onPageLoaded(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                // handleSslError cancels the handler, so a page with a certificate error stops
                // loading.
                handleSslError(handler);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                onLoadError();
            }
        });

        loadUrl(getUrl());

        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the Back key is handled. If the WebView has history it goes
                // back and consumes the event; otherwise returning false leaves Back to the
                // activity.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }

                    return false;
                }

                return false;
            }
        });

        return inflatedView;
    }

    private static final int LOAD_STARTED = 1;
    private static final int START_NEW_LOAD = 2;

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Loads getUrl again rather than the current page, so any navigation inside the view is
     * dropped.
     */
    public final void reload() {
        loadUrl(getUrl());
    }

    public static void handleSslError(SslErrorHandler handler) {
        handler.cancel();
    }

    public static void onLoadError() {
    }

    /**
     * Called only for finishes that follow a started load. It does nothing by default, for
     * subclasses to override.
     */
    public void onPageLoaded(WebView view, String url) { }

    public final boolean overrideUrl(final String url) {
        loadState = START_NEW_LOAD;

        loadUrl(url);

        return true;
    }

    public final void setPageStartListener(OnPageStartListener pageStartListener) {
        this.pageStartListener = pageStartListener;
    }
}
