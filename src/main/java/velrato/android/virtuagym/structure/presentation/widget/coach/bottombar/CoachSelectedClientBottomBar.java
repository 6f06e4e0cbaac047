/*
 * A bottom-bar view that shows the selected client's name to coaches and opens the client detail
 * screen when the label is tapped. The two constructors that take attributes run initView. It
 * inflates the layout, injects dependencies, binds views, then either hides the bar or sets its
 * label from stored preferences. Injection must come before the session check, and binding must
 * come before setLabelText, because each step reads fields the earlier one fills.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

public class CoachSelectedClientBottomBar extends RelativeLayout {
    public BottomBarDependencies dependencies;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.label_holder)
    LinearLayout mLabelHolder;

    /**
     * Does not call initView, so views and dependencies stay unset when the bar is built this way.
     */
    public CoachSelectedClientBottomBar(Context context) {
        super(context);
    }

    public CoachSelectedClientBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CoachSelectedClientBottomBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the inflated children directly to this layout, so the binding
        // step can find label and label_holder inside it.
        LayoutInflater.from(context).inflate(R.layout.widget_coach_client_bottom_bar, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        ButterKnife.bind(this, this);
        BottomBarDependencies bottomBarDependencies = this.dependencies;
        bottomBarDependencies.bottomBar = this;
        // Only coaches see the selected client bar
        if (!bottomBarDependencies.session.isCoach()) {
            // GONE rather than INVISIBLE, so the bar takes no layout space for non-coaches.
            this.dependencies.bottomBar.setVisibility(View.GONE);
            return;
        }
        // The stored name defaults to null when absent, and TextView shows a null text as empty.
        this.dependencies.bottomBar.setLabelText(BaseApplication.prefs.getString("selected_coach_client.name", (String) null));
    }

    @OnClick({R.id.label_holder})
    public void onLabelHolderClicked() {
        this.dependencies.navigator.openCoachClientDetail(true);
    }

    public void setLabelText(String str) {
        this.mLabel.setText(str);
    }
}
