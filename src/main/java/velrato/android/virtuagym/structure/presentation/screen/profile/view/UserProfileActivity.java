/*
 * Shows one user's profile: a collapsing toolbar with a cover image and name, a swipe-refreshable
 * list of header, stats and social-update items, and a floating button for posting. The activity
 * is the view for ProfilePresenter. onCreate wires the widgets, sets itself as the presenter's
 * view, seeds the three section lists and subscribes the first profile load. The presenter then
 * fills the screen through the ProfileView methods. Pull to refresh, list paging and compose-post
 * results all lead back into the presenter's load calls. Header relay subscriptions exist only
 * between onResume and onPause, while presenter subscriptions last until onDestroy.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.AvatarUploadAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.HeaderClickAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.HeaderFinishAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.TrackingProfileLoadAction;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.ui.message.ComposePostActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserProfileActivity extends BaseToolbarActivity
        implements ProfilePresenter.ProfileView, ImagePicker.ActivityResultStarter {

    /**
     * Intent key for the profile owner's id; newIntent writes it and getProfileUserId reads it.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * ButterKnife.bind in onCreate fills these, so they are null until that call and nothing may
     * touch them earlier.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover_image) ImageView mCoverImage;
    @BindView(R.id.swipe_refresh) BrandAwareSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list) RecyclerView mRecyclerView;

    @BindView(R.id.fab) BrandAwareFab mFab;
    @BindView(R.id.loader) ProgressBar mLoader;

    /**
     * Injected in onCreate. The anonymous listeners below read the presenter's fields (navigator,
     * profileModel, subscriptions, view) directly instead of calling its methods.
     */
    @Inject public ProfilePresenter presenter;
    /**
     * Not injected: onCreate builds it after binding, and the presenter's items reach it only
     * through showSections.
     */
    public UserProfileAdapter adapter;
    @Inject public ImageLoader imageLoader;
    @Inject public DialogFactory dialogFactory;
    @Inject public ImagePicker imagePicker;

    /**
     * Built in onCreate around the same layout manager the RecyclerView uses; resetPaging calls
     * its reset.
     */
    private EndlessScrollListener scrollHelper;
    /**
     * Holds only the two ProfileHeaderRelay subscriptions. onPause uses clear rather than
     * unsubscribe, because in RxJava an unsubscribed CompositeSubscription would unsubscribe
     * everything later added in onResume.
     */
    private final CompositeSubscription headerSubscriptions = new CompositeSubscription();

    /**
     * userId is read back by getProfileUserId, which falls back to 0 when the extra is missing.
     */
    public static Intent newIntent(Context context, int userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);
        // Injection must come before anything reads presenter, imageLoader, dialogFactory or
        // imagePicker. setContentView runs first so the views exist when ButterKnife binds on the
        // next line.
        ComponentFactory.createActivityComponent(this).inject(this);
        // Throws at this point if any bound id is missing from the layout or has the wrong type.
        ButterKnife.bind(this);
        setToolbarTopMargin(mToolbar);
        // The action bar shows no title; the collapsing toolbar draws the name that showName sets.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        showBackNavigation(mToolbar);

        // The collapsed scrim and the status bar take the brand colors. The expanded title is
        // transparent, so the name appears only once the toolbar collapses, and it stays empty
        // until showName supplies it.
        mCollapsingToolbarLayout.setContentScrimColor(Virtuagym.getActionBarColor(this));
        mCollapsingToolbarLayout.setStatusBarScrimColor(Virtuagym.getStatusBarColor((Context) this));
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        mCollapsingToolbarLayout.setTitle(null);

        // Pull to refresh reloads the whole profile; stopRefreshing ends the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadProfile();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserProfileAdapter();
        mRecyclerView.setAdapter(adapter);

        // Must receive the same layoutManager that was set on the RecyclerView above, because the
        // listener tracks scrolling through it.
        scrollHelper = new EndlessScrollListener(mRecyclerView, layoutManager, 10);
        scrollHelper.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The listener's page numbers follow the first page the profile load brought.
                presenter.loadSocialUpdates(page);
            }
        });

        // On the viewer's own profile this opens a plain compose screen. On anyone else's profile
        // it opens a compose screen for that user, started for result with code 12 so that
        // onActivityResult reloads the profile.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfilePresenter profilePresenter = presenter;
                // Compares the id of the loaded profile model, not the id taken from the intent.
                if (profilePresenter.isCurrentUser(profilePresenter.profileModel.userId)) {
                    profilePresenter.navigator.openComposePost();
                    return;
                }
                Navigator navigator = profilePresenter.navigator;
                int userId = profilePresenter.profileModel.userId;
                String userName = profilePresenter.profileModel.displayName;
                // 12 is the compose post request code handled in onActivityResult
                navigator.startActivityForResultWithTransition(ComposePostActivity.createAnotherUserIntent(navigator.activity, userId, userName), 12, null);
            }
        });

        // Attach this view to the presenter and start loading the profile
        ProfilePresenter profilePresenter = presenter;
        // The view must be set before load runs, because the user id comes from
        // view.getProfileUserId().
        profilePresenter.view = this;
        // Each section gets an empty list before the load starts, and put replaces any list
        // already stored under the same key.
        profilePresenter.sectionItems.put(ProfilePresenter.ProfileSection.HEADER, new ArrayList<>());
        profilePresenter.sectionItems.put(ProfilePresenter.ProfileSection.STATS, new ArrayList<>());
        profilePresenter.sectionItems.put(ProfilePresenter.ProfileSection.MESSAGES, new ArrayList<>());
        TrackingProfileLoadAction socialUpdatesAction = new TrackingProfileLoadAction(profilePresenter);
        // Errors from this first load go to ErrorLoggingAction, not to the presenter's ErrorAction
        // used for avatar uploads.
        Subscription subscription = profilePresenter.socialUpdatesLoader
                .loadProfile(profilePresenter.view.getProfileUserId())
                .subscribe(socialUpdatesAction, new ErrorLoggingAction());
        // The presenter's subscriptions (loads and avatar uploads) run on while the screen is
        // paused; onDestroy releases them.
        profilePresenter.subscriptions.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProfilePresenter profilePresenter = presenter;
        // Header clicks and header-finish events reach the presenter only while the screen is in
        // the foreground.
        headerSubscriptions.add(ProfileHeaderRelay.subscribeHeader(new HeaderClickAction(profilePresenter)));
        headerSubscriptions.add(ProfileHeaderRelay.subscribeHeaderFinish(new HeaderFinishAction(profilePresenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This removes the header listeners, which onResume adds again.
        headerSubscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // Clearing here, before super.onDestroy, cancels any loads and avatar uploads that are
        // still running so they cannot call back into this view.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 12 is the compose post request code
        if (requestCode == 12) {
            // A new post changes the social updates, so the whole profile reloads and not just one
            // page.
            presenter.loadProfile();
        } else if (ImagePicker.isImageRequestCode(requestCode)) {
            imagePicker.onActivityResult(requestCode, resultCode, data, new ImagePicker.ImagePickerListener() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    ProfilePresenter profilePresenter = presenter;
                    // The image is scaled once. The same scaled bitmap is uploaded and is also
                    // emitted to the header right after the upload is subscribed, not in the
                    // upload's success action.
                    Bitmap scaledBitmap = BitmapScaler.scale(bitmap);
                    AvatarUploadAction uploadAction = new AvatarUploadAction(profilePresenter);
                    ErrorAction errorAction = new ErrorAction(profilePresenter);
                    Subscription subscription = profilePresenter.avatarUploader.uploadAvatar(scaledBitmap)
                            .subscribe(uploadAction, errorAction);
                    // Added to the presenter's subscriptions so that onDestroy cancels an upload
                    // that has not finished.
                    profilePresenter.subscriptions.add(subscription);
                    ProfileHeaderRelay.emitBitmap(scaledBitmap);
                }

                @Override
                public void onImageError() {
                    // Goes through presenter.view, which onCreate set to this activity.
                    presenter.view.showUploadError();
                }
            });
        }
    }

    @Override
    public final void showPostButton() {
        // Only ever made visible; nothing in this class hides it again.
        mFab.setVisibility(View.VISIBLE);
    }

    @Override
    public final void pickImage() {
        // Both picker entry points pass this activity as the ActivityResultStarter, so their
        // results return through onActivityResult above.
        imagePicker.pickImage(this);
    }

    @Override
    public final void hideProgress() {
        // The loader is only ever hidden here. Refreshes after that show the swipe spinner
        // instead.
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public final void showImagePickOptions() {
        // Dialog indices follow the order of R.array.image_pick_options. Index 0 leads to
        // takePhoto, which takes a photo; any other index leads to pickImage, which picks an
        // image.
        String[] options = getResources().getStringArray(R.array.image_pick_options);
        // Arrays.asList returns a fixed-size list, so the copy gives the dialog factory a list
        // that can be resized.
        List<String> optionsList = new ArrayList<>(Arrays.asList(options));
        dialogFactory.createListDialog(optionsList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    presenter.view.takePhoto();
                } else {
                    presenter.view.pickImage();
                }
                // The dialog closes after either choice has started its picker.
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public final void showCoverImage(String url) {
        // The cover is center-cropped, and the default cover drawable shows until the image loads.
        imageLoader
            .load(url)
            .centerCrop()
            .placeholder(R.drawable.img_profile_coverimg_default)
            .into(mCoverImage);
    }

    @Override
    public final void showName(String name) {
        // Visible only when the toolbar is collapsed, because the expanded title color is
        // transparent.
        mCollapsingToolbarLayout.setTitle(name);
    }

    @Override
    public final void showSections(List<ListItem> items) {
        // Replaces the whole list. Header and stats items need the view types 0 and 8 that
        // UserProfileAdapter registers.
        adapter.setItems(items);
    }

    @Override
    public final int getProfileUserId() {
        return getIntent().getIntExtra(EXTRA_USER_ID, 0);
    }

    @Override
    public final void resetPaging() {
        // Delegates to the endless scroll listener, so the presenter decides when paging starts
        // over.
        scrollHelper.reset();
    }

    @Override
    public final void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void takePhoto() {
        imagePicker.takePhoto(this);
    }

    @Override
    public final void showUploadError() {
        // Reached through onImageError when the picked image could not be loaded.
        Toast.makeText(this, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
