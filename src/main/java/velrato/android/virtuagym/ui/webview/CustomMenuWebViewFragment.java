/*
 * Shows a web page whose title, address and auth method come in as fragment arguments. onCreate
 * copies them into fields, onResume turns on JavaScript and cookies and sets the action bar title,
 * and getUrl picks the address, routing it through the app's auto-login helper for two auth
 * methods.
 */
package velrato.android.virtuagym.ui.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.ui.BaseWebFragment;

public final class CustomMenuWebViewFragment extends BaseWebFragment {
   private String url;
   /**
    * Starts as an empty string, so onResume sets an empty title when there are no arguments.
    */
   private String title = "";
   private String authMethod;

   public static CustomMenuWebViewFragment newInstance(String title, String url, String authMethod) {
      Bundle arguments = new Bundle();
      arguments.putString("title", title);
      arguments.putString("url", url);
      arguments.putString("auth_method", authMethod);
      CustomMenuWebViewFragment fragment = new CustomMenuWebViewFragment();
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         // Bundle.getString with a default returns "" for an absent or null value, so a null extra
         // from the activity becomes "".
         this.url = arguments.getString("url", "");
         this.title = arguments.getString("title", "");
         this.authMethod = arguments.getString("auth_method", "");
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      this.webView.getSettings().setJavaScriptEnabled(true);
      CookieManager.getInstance().setAcceptCookie(true);
      ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle(this.title);
   }

   @Override
   public final String getUrl() {
      // For "vgbasicauth" or "autologin" the URL is passed to BaseApplication.getAutoLoginUrl; for
      // any other value, including "", the raw URL is returned.
      if(!this.authMethod.equals("vgbasicauth") && !this.authMethod.equals("autologin")) {
         return this.url;
      }
      return BaseApplication.getAutoLoginUrl(this.getActivity(), this.url);
   }
}
