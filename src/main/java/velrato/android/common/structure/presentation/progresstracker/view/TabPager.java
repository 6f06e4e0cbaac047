package velrato.android.common.structure.presentation.progresstracker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;

/**
 * A ViewPager whose swiping can be switched off and whose height follows the current page.
 */
public class TabPager extends ViewPager {
    private boolean pagingEnabled = true;

    public TabPager(final Context context) {
        super(context);
    }

    public TabPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // With paging disabled, touches are neither consumed nor intercepted, so the pages' own
        // views still receive them.
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size the height to the page at the current position unless the height is exact. The
        // pager keeps only the pages near it as children, in no page order, so the page is the
        // view of the adapter's fragment at that position.
        View child = ((TabPagerAdapter) this.getAdapter()).getItem(this.getCurrentItem()).getView();
        // With no view for that page, the page height counts as 0 unless the height is exact.
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int width = this.getMeasuredWidth();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode != 1073741824) {
            int childHeight = child == null ? 0 : child.getMeasuredHeight();
            // In at-most mode, the page height is capped at the offered size. In any other
            // non-exact mode, the page height is used as is.
            if (mode == Integer.MIN_VALUE) {
                height = Math.min(childHeight, height);
            } else {
                height = childHeight;
            }
        }

        this.setMeasuredDimension(width, height);
    }
}
