/*
 * Forwards web view page events to an optional listener; each callback skips the listener when it
 * is null. Navigation to a URL starting with the success scheme is not loaded and is reported as
 * success instead.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InAppWebViewClient extends WebViewClient  {

    private InAppWebView.InAppWebViewListener listener;

    public InAppWebViewClient(InAppWebView.InAppWebViewListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the success URL; any other URL falls
        // through to the default handling.
        if (url.startsWith("exampleapp://success")) {
            if (listener != null) {
                listener.onSuccess();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
