/*
 * An empty-state widget that starts hidden and inflates its own layout into itself when
 * constructed. ButterKnife then fills the container, image and text fields, which the setters and
 * hideImage use. Callers must make the view visible themselves.
 */
package velrato.android.virtuagym.structure.presentation.widget.nocontent;

import android.content.Context;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NoContentView extends RelativeLayout {

    @BindView(R.id.container)
    public RelativeLayout mContainer;

    @BindView(com.facebook.R.id.image)
    ImageView mImage;

    @BindView(com.facebook.R.id.text)
    TextView mText;

    public NoContentView(Context context) {
        super(context);
        init(context);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this. With attachToRoot true, the layout's views become children of
     * this view, so binding against the returned view finds them by id. Binding has to come after
     * inflation, or the fields stay null.
     */
    private void init(Context context) {
        setVisibility(View.GONE);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = li.inflate(velrato.android.virtuagym.pro.freezlab.R.layout.widget_no_content, this, true);
        ButterKnife.bind(this, mView);

    }

    /**
     * The id is a string resource id, not a number to display.
     */
    public void setText(int id) {
        mText.setText(id);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * GONE rather than INVISIBLE, so the image gives up its space in the layout instead of leaving
     * a blank gap.
     */
    public final void hideImage() {
        mImage.setVisibility(View.GONE);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }
}
