/*
 * WebView that implements the in-app contract. Both constructors enable JavaScript, take focus and
 * attach a key listener. loadUrl passes a URL to the WebView only when URLUtil deems it valid, and
 * reports any other URL through the crash reporter.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebView;

import velrato.android.common.structure.data.logging.CrashReporter;

public class InAppWebViewImpl extends WebView implements InAppWebView {

    public InAppWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public InAppWebViewImpl(Context context) {
        super(context);
        setupWebView();
    }

    @Override
    public void setInAppWebViewClient(InAppWebViewClient inAppWebViewClient) {
        setWebViewClient(inAppWebViewClient);
    }

    @Override
    public void loadUrl(String url) {
        if (URLUtil.isValidUrl(url)) {
            super.loadUrl(url);
        } else {
            CrashReporter.logException(new Throwable("Invalid url : " + url));
        }
    }

    private void setupWebView() {
        // Focus in touch mode is needed so the key listener attached below receives key events.
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(new InAppWebViewKeyListener(this));
        getSettings().setJavaScriptEnabled(true);
    }
}
