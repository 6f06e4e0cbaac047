/*
 * A round picture view that shows the selected client's thumbnail to coaches and opens the client
 * detail screen when tapped. It follows the same start-up order as the bottom bar: inflate,
 * inject, bind, then check the session. On API 21 and later it also gives the picture a rounded
 * outline. The thumbnail URL is built from the stored picture value and loaded through the
 * injected imageLoader field.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.outline.RoundedOutlineProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.coach.presenter.SelectedClientDependencies;

public class CoachSelectedClientImage extends RelativeLayout {
    public SelectedClientDependencies dependencies;
    /**
     * Injected separately from dependencies.imageLoader; setImage uses this field, not the one in
     * dependencies.
     */
    public ImageLoader imageLoader;
    @BindView(R.id.client_picture)
    RoundedImageView mImage;

    /**
     * Does not call initView, so views and dependencies stay unset when the view is built this
     * way.
     */
    public CoachSelectedClientImage(Context context) {
        super(context);
    }

    public CoachSelectedClientImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CoachSelectedClientImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_coach_client_fab, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        ButterKnife.bind(this, this);
        // View.setOutlineProvider exists only from API 21, so older devices skip this and keep the
        // default outline.
        if (Build.VERSION.SDK_INT >= 21) {
            this.mImage.setOutlineProvider(new RoundedOutlineProvider());
        }
        SelectedClientDependencies selectedClientDependencies = this.dependencies;
        selectedClientDependencies.image = this;
        // Only coaches see the selected client picture
        if (!selectedClientDependencies.session.isCoach()) {
            // GONE rather than INVISIBLE, so the picture takes no layout space for non-coaches.
            this.dependencies.image.setVisibility(View.GONE);
            return;
        }
        // The picture value is read with a null default and combined with the size path
        // "userpic/l" by getThumbnailUrl; what a null value produces depends on that method.
        this.dependencies.image.setImage(Virtuagym.getThumbnailUrl("userpic/l", BaseApplication.prefs.getString("selected_coach_client.picture", (String) null)));
    }

    @OnClick({2131296504})
    public void onImageClicked() {
        this.dependencies.navigator.openCoachClientDetail(true);
    }

    public void setImage(String str) {
        // load returns a request that is then sent into mImage, so the view must be bound before
        // this is called.
        this.imageLoader.load(str).into(this.mImage);
    }
}
