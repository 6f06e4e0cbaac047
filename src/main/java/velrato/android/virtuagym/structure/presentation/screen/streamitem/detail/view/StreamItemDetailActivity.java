/*
 * Shows one stream item, either a message or a social update, with its comments, and posts new
 * comments for it. The static factories put the type, the id and, for a full item, its JSON into
 * the launch intent, and the getters read those extras back. onCreate makes this activity the
 * presenter's view and starts the first load, using the passed item when there is one and the
 * database otherwise. Subscriptions go into the presenter's subscriptions, which onPause clears
 * and onResume refills with the click subscriptions. The remaining methods implement
 * StreamPresenter.StreamView for the presenter's view field.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.color.ColorAlpha;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.ActivityDecorator;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.StreamItemLoader$1;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter$1;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter$2;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter$3;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamPresenter$4;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public class StreamItemDetailActivity extends BaseToolbarActivity implements StreamPresenter.StreamView {

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    BrandAwareSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_comment_container)
    View mSendCommentContainer;
    @BindView(R.id.send_comment_text)
    EditText mSendCommentInput;
    @BindView(R.id.send_comment_button)
    BrandAwareImageView mSendCommentButton;

    public StreamPresenter presenter;
    public SoftKeyboard softKeyboard;
    private CommentAdapter adapter;

    /**
     * This intent carries only the MESSAGE type and the id, with no JSON. onCreate therefore finds
     * no item and loads previews from the database by id.
     */
    public static Intent getMessageIntent(Context context, int itemId) {
        return createIntent(context, StreamItem.Type.MESSAGE, itemId);
    }

    /**
     * The whole item also travels as JSON so it can be shown without a load. The type follows the
     * item's derivedFromMessage flag; updateId holds the id of the update (or of the message).
     */
    public static Intent getStreamItemIntent(Context context, StreamItem streamItem) {
        Intent intent = createIntent(context, streamItem.socialUpdate.derivedFromMessage ? StreamItem.Type.MESSAGE : StreamItem.Type.SOCIAL_UPDATE, streamItem.socialUpdate.updateId);
        intent.putExtra("extra_entity_json", new Gson().toJson(streamItem));
        return intent;
    }

    @NonNull
    private static Intent createIntent(Context context, StreamItem.Type type, int itemId) {
        // getItemId, getItemType and getItem read these extras back, so the keys must stay in
        // step.
        Intent intent = new Intent(context, StreamItemDetailActivity.class);
        intent.putExtra("extra_entity_type", type);
        intent.putExtra("extra_entity_id", itemId);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_item_detail);

        // Constructed only for its effect on this activity; the instance is not kept.
        new ActivityDecorator(this);

        // presenter is dereferenced below with no null check, so it must be set by this point.
        // ButterKnife.bind then fills the view fields that the toolbar and list setup read, so
        // both calls must come before that setup.
        ComponentFactory.createActivityComponent(this).inject(this);

        ButterKnife.bind(this);

        /*
         * Toolbar
         */
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        showBackNavigation(mToolbar);

        // The lambda reads presenter only when a refresh fires. The first load is started directly
        // below rather than through loadItems.
        mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.loadItems());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        mRecyclerView.setAdapter(adapter);

        StreamPresenter streamPresenter = presenter;
        // view must be set first, because the next steps read getItem and getItemId through
        // streamPresenter.view rather than through this.
        streamPresenter.view = this;

        // Use the item passed along with the intent, if any, instead of loading it.
        StreamItemLoader loader = streamPresenter.loader;
        StreamItem streamItem = streamPresenter.view.getItem();
        // Only the item's socialUpdate goes to createItem. Without a JSON extra, getItem returns
        // null and loader.item is left as it was.
        if (streamItem != null) {
            loader.item = StreamItemLoader.createItem(streamItem.socialUpdate);
        }

        StreamPresenter$1 onItemsLoaded = new StreamPresenter$1(streamPresenter);
        StreamItemLoader itemLoader = streamPresenter.loader;
        int itemId = streamPresenter.view.getItemId();
        Single observable;
        // A preset item becomes a one-element list that is emitted synchronously, so onItemsLoaded
        // runs before onCreate returns and no query is made. Otherwise the previews for itemId are
        // queried. subscribeOn acts on the source wherever it sits in the chain, so the query runs
        // on io and the mapped results reach the handlers on the main thread.
        if (itemLoader.item != null) {
            List list = new ArrayList<>();
            list.add(itemLoader.item);
            observable = ScalarSynchronousSingle.create(list);
        } else {
            observable = itemLoader.database.loadActivityPreviews(itemId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(new StreamItemLoader$1(itemLoader));
        }
        // Results go to onItemsLoaded and errors go to the presenter's ErrorHandler. Keeping the
        // subscription in presenter.subscriptions ties it to the clear in onPause.
        Subscription subscription = observable.subscribe(onItemsLoaded, streamPresenter.new ErrorHandler());
        streamPresenter.subscriptions.add(subscription);
    }

    @Override protected void onResume() {
        super.onResume();

        // The click subscriptions are added on every resume because onPause clears the presenter's
        // subscriptions.
        presenter.subscriptions.add(
                DetailEvents.subscribeAvatarClicks(new StreamPresenter$2(presenter)));

        presenter.subscriptions.add(
                DetailEvents.subscribeUserNameClicks(new StreamPresenter$3(presenter)));
    }

    @Override protected void onPause() {
        super.onPause();
        // This clears the collection that onCreate, onResume and onSendCommentButtonClicked add
        // to. onResume re-adds only the two click subscriptions, not a load or a send.
        presenter.subscriptions.clear();
    }

    @Override public void finish() {
        super.finish();
        // This runs after super.finish so that the given slide-out animation replaces the default
        // closing transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.send_comment_button)
    public void onSendCommentButtonClicked() {
        StreamPresenter streamPresenter = presenter;
        String text = streamPresenter.view.getText();
        // Only an empty string is skipped, so text made only of spaces is still sent. getText
        // returns "" rather than null, so isEmpty cannot throw here.
        if (!text.isEmpty()) {
            // The button is disabled before the request starts and is not re-enabled in this
            // method, so another tap cannot send again until enableSendButton runs.
            streamPresenter.view.disableSendButton();
            StreamPresenter$4 onSendError = new StreamPresenter$4(streamPresenter);
            CommentHolder commentSender = streamPresenter.commentHolder;
            StreamItem.Type type = streamPresenter.view.getItemType();
            int itemId = streamPresenter.view.getItemId();
            // Used for any type other than MESSAGE or SOCIAL_UPDATE. It emits a single null, so
            // ResponseHandler runs without any request being made.
            Single observable = ScalarSynchronousSingle.create(null);
            // Example: a MESSAGE with id 42 and the text "Nice" posts through
            // postMessageComment(42, "Nice"). A null type from a missing extra keeps the Single
            // that emits null.
            if (type == StreamItem.Type.MESSAGE) {
                observable = commentSender.comment.postMessageComment(itemId, text);
            } else if (type == StreamItem.Type.SOCIAL_UPDATE) {
                observable = commentSender.comment.postUpdateComment(itemId, text);
            }
            // The request runs on io, and ResponseHandler or onSendError is then called on the
            // main thread, where views may be touched.
            Subscription subscription = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(streamPresenter.new ResponseHandler(), onSendError);
            streamPresenter.subscriptions.add(subscription);
        }
    }

    @Override
    public final int getItemId() {
        // Returns 0 when the extra is missing, and that 0 is then used as the id for both loading
        // and posting.
        return getIntent().getIntExtra("extra_entity_id", 0);
    }

    @Override
    public final StreamItem.Type getItemType() {
        // Returns null when the extra is missing, and onSendCommentButtonClicked then matches
        // neither type.
        return (StreamItem.Type) getIntent().getSerializableExtra("extra_entity_type");
    }

    @Nullable
    @Override
    public final StreamItem getItem() {
        String json = getIntent().getStringExtra("extra_entity_json");
        // TextUtils.isEmpty covers both a missing extra and an empty string. Any other text is
        // parsed by Gson into a new StreamItem, and Gson throws if the JSON is malformed.
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, StreamItem.class);
        } else {
            return null;
        }
    }

    @Override
    public final void showItems(List<ListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public final void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void enableSendButton() {
        mSendCommentButton.setClickable(true);
        mSendCommentButton.setTintColor(mSendCommentButton.brand.getColor());
    }

    @Override
    public final void disableSendButton() {
        // The send button is disabled and tinted at 75% alpha of the brand color. enableSendButton
        // restores the click and the full color.
        mSendCommentButton.setClickable(false);
        mSendCommentButton.setTintColor(ColorAlpha.withAlphaPercent(mSendCommentButton.brand.getColor(), 75));
    }

    @Override
    public final void hideKeyboard() {
        // The input field's window token tells the keyboard helper which window's keyboard to
        // close.
        softKeyboard.hideKeyboard(mSendCommentInput.getWindowToken());
    }

    @Override
    public final void hideCommentInput() {
        // GONE also removes the container from layout, so it takes up no space.
        mSendCommentContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showCommentInput() {
        mSendCommentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final String getText() {
        Editable text = mSendCommentInput.getText();
        // Falls back to an empty string so that callers can use isEmpty without a null check.
        if (text == null) {
            return "";
        }
        return text.toString();
    }

    @Override
    public final void scrollToBottom() {
        // Example: with 5 items the list scrolls to position 4. With no items, the position passed
        // is -1.
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1); // Scroll to the last item
    }

    @Override
    public final void clearInput() {
        mSendCommentInput.setText("");
    }

    @Override
    public final void showCommentError() {
        // Shows a short toast with the localized social_error_cant_comment text. The input and the
        // button state are left as they are here.
        Toast.makeText(this, getString(R.string.social_error_cant_comment), Toast.LENGTH_SHORT).show();
    }
}
