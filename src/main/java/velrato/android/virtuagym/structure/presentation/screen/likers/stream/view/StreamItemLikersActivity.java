/*
 * Lists the users who liked a message or a social update. The two static factories store the
 * entity type as a Serializable enum and the entity id as an int extra. The presenter reads them
 * back through getEntityType and getEntityId once onCreate has attached this activity.
 * UsersListActivity supplies the list screen itself; this class supplies the presenter, the
 * empty-state text and the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class StreamItemLikersActivity extends UsersListActivity implements StreamItemLikersPresenter.StreamItemLikersView {

    public StreamItemLikersPresenter presenter;

    public static Intent createMessageIntent(Context context, int messageId) {
        return createIntentForType(context, EntityType.MESSAGE, messageId);
    }

    public static Intent createSocialUpdateIntent(Context context, int socialUpdateId) {
        return createIntentForType(context, EntityType.SOCIAL_UPDATE, socialUpdateId);
    }

    /**
     * The keys written here must match those read in getEntityId and getEntityType.
     */
    private static Intent createIntentForType(Context context, EntityType entityType, int entityId) {
        Intent intent = new Intent(context, StreamItemLikersActivity.class);
        intent.putExtra("extra_entity_type", entityType);
        intent.putExtra("extra_entity_id", entityId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must precede attachView, or the presenter field is still unset.
        ComponentFactory.createActivityComponent(this).inject(this);

        presenter.attachView(this);
    }

    @Override
    public final int getEntityId() {
        // Without the extra this returns 0, which is then used as the entity id.
        return getIntent().getIntExtra("extra_entity_id", 0);
    }

    @Override
    public final EntityType getEntityType() {
        // Returns null if the extra is missing; the presenter then falls back to an empty list.
        return (EntityType) getIntent().getSerializableExtra("extra_entity_type");
    }

    @Override
    protected final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected final void setUpNoContentView() {
        // The empty state shows the likers message without its image.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.likers_no_content);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.social_people_that_like_this;
    }

    public enum EntityType {
        MESSAGE, SOCIAL_UPDATE
    }
}
