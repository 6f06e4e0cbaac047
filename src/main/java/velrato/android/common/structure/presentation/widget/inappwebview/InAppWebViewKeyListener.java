package velrato.android.common.structure.presentation.widget.inappwebview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The back key first walks the web view's history; once it is empty, back is left to the host.
 */
final class InAppWebViewKeyListener implements View.OnKeyListener {

    private final WebView webView;

    InAppWebViewKeyListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
