/*
 * Holds grid span counts for the group overview as static values. defaultSpanCount is fixed at 2,
 * while spanCount is set in the static initializer to whatever ViewTypeConstant.getViewType()
 * returns.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import velrato.android.common.structure.presentation.adapter.ViewTypeConstant;

 public final class GroupOverviewConfig {
      private static int spanCount;
     private static final int defaultSpanCount;
     public static final GroupOverviewConfig INSTANCE;

      public  static  int getSpanCount() {
        return spanCount;
    }

      public  static  int getDefaultSpanCount() {
        return defaultSpanCount;
    }

     private GroupOverviewConfig() {
    }

    static {
        // The 1 assigned here does not last, because the view type read from ViewTypeConstant
        // replaces it a few steps later.
        spanCount = 1;
        defaultSpanCount = 2;
        INSTANCE = new GroupOverviewConfig();
        ViewTypeConstant instance = ViewTypeConstant.instance;
        int type = ViewTypeConstant.getViewType();
        spanCount = type;

    }
}
