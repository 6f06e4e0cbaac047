package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen's input above the soft keyboard. Screens under the translucent status bar
 * (BaseToolbarActivity) lay out behind it, and then the window is not resized for the keyboard;
 * this sizes the content view to the visible part of the window instead. Constructed for its
 * effect once the content view is set; the instance stays reachable through its listener.
 */
public final class ActivityDecorator implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View content;
    private int previousVisibleHeight;

    public ActivityDecorator(Activity activity) {
        FrameLayout contentFrame = activity.findViewById(android.R.id.content);
        content = contentFrame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight != previousVisibleHeight) {
            int fullHeight = content.getRootView().getHeight();
            // More than a quarter of the window hidden means the keyboard is up.
            content.getLayoutParams().height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : fullHeight;
            content.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }
}
