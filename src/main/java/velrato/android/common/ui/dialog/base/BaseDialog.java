package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.library.res.R;

/**
 * The Common dialog base class. Always insert your custom view into dialog_content.
 *
 * Subclasses must apply the view's text color themselves.
 * @see #applyColors()
 */
public abstract class BaseDialog extends Dialog {
    public ColorScheme colors;
    public PixelConverter dimens;

    private CharSequence title;
    protected View contentView;

    public BaseDialog(Context context) {
        super(context);
        // colors and dimens are used from onCreate() onward, so they have to be set by the end of
        // this constructor.
        ComponentHolder.viewInjector().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View content = getLayoutInflater().inflate(getBaseLayoutId(), null, false);
        //noinspection ResourceType
        RelativeLayout contentParent = (RelativeLayout) content.findViewById(R.id.dialog_content);
        // The parent is passed so the layout's own params resolve, but attachToRoot is false and
        // the view is added below with explicit params.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), contentParent, false);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParent.addView(contentView, contentParams);

        // requestWindowFeature() must run before setContentView(), so the native title bar is
        // removed here when there is no title before M.
        if (TextUtils.isEmpty(title) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.setContentView(content);
        super.onCreate(savedInstanceState);

        // Runs the title first, then initViews(), so subclasses see views with the title already
        // applied.
        updateTitle();
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window spans the full width and wraps its content in
        // height.
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This method initializes the necessary views. It is called at the end of onCreate(), after the title
     * has been applied.
     *
     * Beware! Title must be set already in this stage since after this call, these changes
     * won't apply anymore.
     */
    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    public void setTitle(CharSequence title) {
        // Only stored. It is shown when updateTitle() runs during onCreate(), so setting it after
        // creation has no visible effect.
        this.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        title =  getContext().getText(titleId);
    }

    /**
     * If you need dialogs with different designs, override this method and provide a layout. If you do this, you
     * need to reference the placeholders. See how dialog_ok_cancel.xml does that.
     *
     * @return A layout id.
     */
    protected int getBaseLayoutId() {
        return R.layout.dialog_base;
    }

    protected void updateTitle() {
        //noinspection ResourceType
        TextView titleView = (TextView) findViewById(R.id.title);
        // With no title, the custom title view is always hidden. On M and later, the content also
        // gets a 24dp margin on every side instead.
        if (TextUtils.isEmpty(title)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.GONE);
                //noinspection ResourceType
                RelativeLayout content = (RelativeLayout) findViewById(R.id.dialog_content);
                // The cast requires dialog_content to sit directly inside a LinearLayout in the
                // base layout.
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
                int margin = dimens.toPixels(24.0F);
                contentParams.setMargins(margin, margin, margin, margin);
                content.setLayoutParams(contentParams);
            }
            return;
        } else {
            // Before M, the custom title view is hidden and only the native title set by
            // super.setTitle() shows.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            super.setTitle(title);
        }
    }

    /**
     * Applies the dialog's color scheme to this dialog's views.
     */
    protected abstract void applyColors();

    protected final int getThemeColor() {
        return colors.getColor();
    }
}
