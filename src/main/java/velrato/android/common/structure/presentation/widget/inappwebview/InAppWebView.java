/*
 * Contract for a web view that loads URLs and reports page start, page finish and success through
 * a client.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

public interface InAppWebView {
    void loadUrl(String url);

    void setInAppWebViewClient(InAppWebViewClient inAppWebViewClient);

    interface InAppWebViewListener {
        void onPageStarted();

        void onPageFinished();

        void onSuccess();
    }
}
