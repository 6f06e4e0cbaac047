/*
 * Hosts a single web fragment inside a toolbar activity. The fragment is built from the launching
 * intent's "title", "url" and "auth_method" string extras, and a slide-to-the-right transition is
 * played when the activity closes.
 */
package velrato.android.virtuagym.ui.webview;

import android.support.v4.app.Fragment;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.startup.BaseToolbarActivity;

public final class CustomMenuWebViewActivity extends BaseToolbarActivity {
   public static final CustomMenuWebViewActivity.Companion Companion = new CustomMenuWebViewActivity.Companion((byte)0);

   @Override
   public final Fragment createFragment() {
      // An absent extra arrives here as null, and the fragment's onCreate turns it into an empty
      // string.
      Fragment fragment = (Fragment)CustomMenuWebViewFragment.newInstance(this.getIntent().getStringExtra("title"), this.getIntent().getStringExtra("url"), this.getIntent().getStringExtra("auth_method"));
      return fragment;
   }

   @Override
   public final void finish() {
      super.finish();
      // This is called after super.finish so it replaces the default exit animation.
      this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
