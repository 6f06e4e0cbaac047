/*
 * Lets the user write a post and send it to their own timeline, another user or a group. onCreate
 * redirects unauthenticated users to the access screen and fills the editor from a share intent.
 * It then resolves the recipient from the extras and, after a short delay, wires the "post to"
 * spinner, whose positions show the image picker or open the member or group search. Search
 * results return through onActivityResult, which sets recipientType, recipientId and recipientName
 * and inserts the name at the top of the spinner. Sending first uploads an attached image and
 * stores the returned filename, then calls sendPost, which picks the URL from the spinner position
 * and recipient type. onMessageSent navigates, returns the recipient as the activity result, or
 * reports the error.
 */
package velrato.android.virtuagym.ui.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.ActivityDecorator;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.tasks.MessageSendTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * User interface that allows writing and sending a new post
 * <p/>
 * If no recipient id is given, or the recipient type is OWN_USER, the message will be sent to the current user
 */
@SuppressWarnings("unchecked")
public class ComposePostActivity extends BaseToolbarActivity implements MessageSendTask.SendCallback, ImagePicker.ActivityResultStarter, ImagePicker.ImagePickerListener {
    /**
     * Read in onCreate; createAnotherUserIntent and createGroupIntent set both, together with the
     * recipient type.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_ID = "extra_id";
    /**
     * Spinner indexes. With a recipient inserted at index 0, every option moves down by one, which
     * onItemSelected and sendPost account for.
     */
    private static final int IMAGE_CAROUSEL_ITEM = 0;
    private static final int NO_RECIPIENT_ITEM = 1;
    private static final String EXTRA_TYPE = "extra_type";
    public static final String RESULT_EXTRA_ENTITY_ID = "result_extra_entity_id";
    public static final String RESULT_EXTRA_ENTITY_ID_TYPE = "result_extra_entity_type";
    /**
     * Filename returned by the image upload; null when no image was uploaded, and passed to
     * MessageSendTask as is.
     */
    String uploadedFilename;
    /**
     * Nothing here assigns these fields; onCreate relies on the inject call to fill them before
     * first use.
     */
    public UserProfile userSession;
    public ImagePicker imagePicker;
    public ImageLoader imageLoader;

    public ImageUploadApi imageUploader;

    public Navigator messageNavigator;

    public AnalyticsTracker eventBus;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.to_spinner)
    Spinner mToSpinner;
    @BindView(R.id.post)
    EditText mMessageEditText;
    @BindView(R.id.username)
    TextView mUserName;
    @BindView(R.id.post_image)
    ImageView mPostImage;
    @BindView(R.id.image_holder)
    RelativeLayout mImageHolder;
    @BindView(R.id.gallery_button)
    Button mGalleryButton;
    @BindView(R.id.image_pick_holder)
    LinearLayout mImagePickHolderView;
    @BindView(R.id.image)
    ImageView mUserAvatar;

    private String recipientName;
    private ProgressDialog progressDialog;
    /**
     * True when started by an ACTION_SEND share; after a successful send, it makes onMessageSent
     * open the recipient's page instead of returning a result.
     */
    private boolean fromShareIntent;
    private ArrayList<String> spinnerItems;
    private ArrayAdapter<String> spinnerAdapter;
    private int recipientId;
    RecipientType recipientType;
    /**
     * Set when a bitmap is shown in the preview and cleared by hideImagePreview; decides whether
     * sending uploads an image first.
     */
    private boolean hasImage;

    /**
     * No id extra is set, so onCreate reads 0 and takes the own-user branch.
     */
    public static Intent createOwnUserIntent(Context context) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra(EXTRA_TYPE, RecipientType.OWN_USER);
        return intent;
    }

    public static Intent createAnotherUserIntent(Context context, int id, String name) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra(EXTRA_TYPE, RecipientType.ANOTHER_USER);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        return intent;
    }

    public static Intent createGroupIntent(Context context, int id, String name) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra(EXTRA_TYPE, RecipientType.GROUP);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);

        new ActivityDecorator(this);
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        showCloseNavigation(mToolbar);
        getSupportActionBar().setTitle(R.string.social_post_title);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Share handling only runs for a signed-in user; the type null check guards the startsWith
        // call below.
        if (Virtuagym.prefs.isAuthenticated() && Intent.ACTION_SEND.equals(action) && type != null) {
            fromShareIntent = true;
            if ("text/plain".equals(type)) {
                String shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (shareText != null) {
                    mMessageEditText.setText(shareText);
                }
            } else if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    try {
                        // The shared image is decoded and then shown through the same path as a
                        // picked image, so hasImage becomes true.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        onImageLoaded(bitmap);
                    } catch (IOException e) {
                        // An unreadable stream shows the upload error snackbar; the post can still
                        // be written without an image.
                        showUploadError();
                    }
                }
            }
        } else if (!Virtuagym.prefs.isAuthenticated()) {
            Intent accessIntent = AccessActivity.createIntent(this);
            // finish comes before startActivity, and the return skips the rest of setup, which
            // needs a signed-in user.
            finish();
            startActivity(accessIntent);
            return; // Do not continue loading the UI
        }

        // A share intent carries no EXTRA_ID or EXTRA_TYPE, so id 0 and a null type fall into the
        // own-user branch below.
        recipientId = getIntent().getIntExtra(EXTRA_ID, 0);
        recipientType = (RecipientType) getIntent().getSerializableExtra(EXTRA_TYPE);
        recipientName = getIntent().getStringExtra(EXTRA_NAME);

        // Without a valid recipient, the message is for our own timeline
        if (recipientId <= 0 || recipientType == RecipientType.OWN_USER) {
            recipientType = RecipientType.OWN_USER;
            recipientId = userSession.getUserId();
            recipientName = UserProfile.getFullName();
        }

        // Set the avatar path and fetch the avatar image
        String avatarUrl = Virtuagym.getThumbnailUrl("activitystream/icon_xl", UserProfile.getAvatarUrl());
        // The header always shows the signed-in user as author, whatever the recipient.
        imageLoader.load(avatarUrl).centerCrop().into(mUserAvatar);

        mUserName.setText(UserProfile.getFullName());

        // The form of the spinner
        String[] items = getResources().getStringArray(R.array.post_to_options);
        // Copied into an ArrayList because refreshSpinner and the add methods insert and remove
        // entries, which the fixed-size Arrays.asList list does not allow.
        spinnerItems = new ArrayList<>(Arrays.asList(items));
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mToSpinner.setAdapter(spinnerAdapter);

        /** Handles the selection of an item in the spinner */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Let the spinner listen to selection after it has been initialized.
                mToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // With no recipient, position 0 shows the image picker, 1 opens member search
                    // and 2 opens group search. With a recipient at position 0, position 0 shows
                    // the picker only for a group, and positions 1, 2 and 3 take the earlier three
                    // roles.
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                        if (pos == IMAGE_CAROUSEL_ITEM && isSendingToOthers()) {
                            // Message options
                            if (recipientType == RecipientType.GROUP) {
                                setImagePickerVisible(true);
                            } else {
                                setImagePickerVisible(false);
                            }
                        } else if ((pos == IMAGE_CAROUSEL_ITEM && !isSendingToOthers()) || (isSendingToOthers() && pos == NO_RECIPIENT_ITEM)) {
                            // 0 for own user, 1 for multiple user fix
                            setImagePickerVisible(true);
                        } else if ((pos == NO_RECIPIENT_ITEM && !isSendingToOthers()) || (isSendingToOthers() && pos == NO_RECIPIENT_ITEM + 1)) {
                            // One item above = 1 for own user, 2 for multiple user fix
                            messageNavigator.openSocialSearchMembers(true);
                        } else if ((pos == NO_RECIPIENT_ITEM + 1 && !isSendingToOthers()) || (isSendingToOthers() && pos == NO_RECIPIENT_ITEM + 2)) {
                            // One item above = 2 for own user, 3 for multiple user fix
                            messageNavigator.openGroupSocialSearch(true, true);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                // If a recipient group or user has been provided through the Intent, add it to the spinner
                if (recipientType == RecipientType.GROUP) {
                    addGroupToSpinner();
                } else if (recipientType == RecipientType.ANOTHER_USER) {
                    addAnotherUserToSpinner();
                }
            }
        }, 200);

        eventBus.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.MESSAGE_COMPOSE));
    }

    /** Handles the menu part */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    /** When the send button is clicked. */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Send is ignored while a progress dialog is up.
        boolean noProgressDialog = !(progressDialog != null && progressDialog.isShowing());

        if (item.getItemId() == R.id.send && noProgressDialog) {
            // An empty message does nothing but still consumes the click.
            if (!mMessageEditText.getText().toString().equals("")) {
                // With an image, the upload runs first. sendPost runs only once the response gives
                // a filename, so the post references the uploaded file.
                // Call for the progressDialog "Please wait" to be shown while the message is sent.
                progressDialog = ProgressDialog.show(ComposePostActivity.this, getResources().getString(R.string.social_sending_please_wait), getResources().getString(R.string.social_sending_post), true);
                if (hasImage) {
                    // The preview holds a BitmapDrawable because onImageLoaded set it with
                    // setImageBitmap.
                    BitmapDrawable postImageDrawable = (BitmapDrawable) mPostImage.getDrawable();
                    Bitmap bitmap = postImageDrawable.getBitmap();

                    try {
                        imageUploader.uploadImage(bitmap).subscribe(new Action1() {
                            @Override
                            public void call(Object response) {
                                // The raw body is parsed as JSON and result.filename is read. A
                                // missing key throws JSONException and ends in the upload error
                                // instead of a post.
                                TimestampedResponse timestamped = (TimestampedResponse) response;

                                try {
                                    JSONObject jsonResponse = new JSONObject(timestamped.body).getJSONObject("result");
                                    uploadedFilename = jsonResponse.getString("filename");

                                    // Insert filename in message
                                    sendPost();
                                } catch (JSONException e) {
                                    CrashReporter.logException(e);

                                    showUploadError();
                                }
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object response) {
                                CrashReporter.logException((Throwable) response);

                                showUploadError();
                            }
                        });
                    } catch (Exception e) {
                        // Failures while starting the upload are logged and reported the same way
                        // as failures delivered to the error callback.
                        CrashReporter.logException(e);

                        showUploadError();
                    }
                } else {
                    sendPost();
                }

                // The keyboard is hidden as soon as sending starts, whether or not an upload
                // follows.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMessageEditText.getWindowToken(), 0);
            }
            // Returning true marks the send item as handled even when the message was empty or a
            // dialog was up.
            return true;
        }

        // Pass on other menu clicks.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result of activities that the app starts to support the ComposePostActivity are collected here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent responseData) {
        // Request code 11 carries the chosen social search item as JSON in
        // extra_social_search_item. Result code 601 is handled as a member pick and 602 as a group
        // pick.
        if (requestCode == 11) {
            if (responseData != null) {
                String gsonItem = responseData.getStringExtra("extra_social_search_item");
                Gson gson = new Gson();
                // The same JSON is read twice: as a GroupItem for the name and group id, and for
                // members as a UserListItem for the user id.
                GroupItem selectedMessageRecipient = gson.fromJson(gsonItem, GroupItem.class);

                // Add a recipient to the post, either a member or a group
                if (resultCode == 601) {
                    recipientType = RecipientType.ANOTHER_USER;
                    // A picked member comes back as a user list row: its id is the recipient.
                    recipientId = gson.fromJson(gsonItem, UserListItem.class).id;
                    recipientName = selectedMessageRecipient.name;

                    addAnotherUserToSpinner();
                } else if (resultCode == 602) {
                    recipientType = RecipientType.GROUP;
                    recipientId = selectedMessageRecipient.groupId;
                    recipientName = selectedMessageRecipient.name;

                    addGroupToSpinner();
                }
            } else {
                // If we canceled the pick, reset the spinner selection
                mToSpinner.setSelection(NO_RECIPIENT_ITEM - 1);
            }

        } else if (ImagePicker.isImageRequestCode(requestCode)) {
            // Forwarded with this activity as listener, so the result ends in onImageLoaded or
            // onImageError; the picker row is shown again afterwards.
            imagePicker.onActivityResult(requestCode, resultCode, responseData, this);
            setImagePickerVisible(true);
        }
    }

    /** Builds the message URL for a user's timeline. */
    private static String buildUserMessageUrl(int recipientId) {
        // For example, recipient 42 gives the path "user/42/message".
        return Virtuagym.thumbnailCache.buildUrl("user/" + recipientId + "/message", 0);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        mImageHolder.setVisibility(View.VISIBLE);
        mPostImage.setImageBitmap(bitmap);
        hasImage = true;
    }

    @Override
    public final void onImageError() {
        hideImagePreview();
    }

    @Override
    public final void onMessageSent(ApiClient.ApiResponse apiResponse) {
        // On success the screen always finishes; on failure it stays open with the text intact so
        // the user can send again.
        if (apiResponse.isSuccess()) {
            if (fromShareIntent) {
                if (recipientType == RecipientType.OWN_USER || recipientType == RecipientType.ANOTHER_USER) {
                    // Own-user and other-user posts both open a profile; in the own-user case,
                    // recipientId already holds the current user's id.
                    messageNavigator.openUserProfile(recipientId);
                } else if (recipientType == RecipientType.GROUP) {
                    messageNavigator.openGroupDetail(recipientId);
                }
            } else {
                // The caller receives the type and id; RecipientType is an enum, so it travels as
                // a Serializable extra.
                Intent intent = new Intent();
                intent.putExtra(RESULT_EXTRA_ENTITY_ID_TYPE, recipientType);
                intent.putExtra(RESULT_EXTRA_ENTITY_ID, recipientId);
                setResult(RESULT_OK, intent);
            }

            finish();
        } else {
            // Show an sending error if this is the case.
            Snackbar.make(mMessageEditText, getResources().getString(R.string.social_sending_post_error) + " Error: " + apiResponse.statusMessage, Snackbar.LENGTH_SHORT).show();

            CrashReporter.logError("Sending post error: " + apiResponse.statusMessage);
        }

        // Hide progressDialog "Please wait"
        progressDialog.dismiss();
    }

    @OnClick(R.id.camera_button)
    public void onCameraButtonClicked() {
        imagePicker.takePhoto(this);
    }

    @OnClick(R.id.gallery_button)
    public void onGalleryButtonClicked() {
        imagePicker.pickImage(this);
    }

    @OnClick(R.id.close_image)
    public void onCloseImageClicked() {
        hideImagePreview();
    }

    /**
     * Clearing uploadedFilename too keeps a later send from referring to an image that was
     * removed.
     */
    private void hideImagePreview() {
        mImageHolder.setVisibility(View.GONE);
        hasImage = false;
        uploadedFilename = null;
    }

    /** Check whether the post will be sent to others than myself */
    final boolean isSendingToOthers() {
        return recipientType == RecipientType.ANOTHER_USER || recipientType == RecipientType.GROUP;
    }

    /** Add another user to the post spinner */
    final void addAnotherUserToSpinner() {
        if (recipientType == RecipientType.OWN_USER) {
            // The own user is not added to the spinner
            return;
        }

        // Insert the recipient as the first item in the list
        spinnerItems.add(0, recipientName);
        refreshSpinner();

        // User recipients hide the image picker, while addGroupToSpinner shows it.
        setImagePickerVisible(false);
    }

    private void setImagePickerVisible(boolean enable) {
        mImagePickHolderView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Add group to post spinner */
    final void addGroupToSpinner() {
        spinnerItems.add(0, recipientName);
        refreshSpinner();

        setImagePickerVisible(true);
    }

    /** Refresh spinner contents and select the new item */
    private void refreshSpinner() {
        // Once the list grows past four entries, the entry at index 1 is dropped. After a second
        // pick, that is the recipient inserted by the previous pick, which the new one pushed down
        // from index 0.
        if (spinnerItems.size() > NO_RECIPIENT_ITEM + 3) {
            spinnerItems.remove(NO_RECIPIENT_ITEM);
        }
        spinnerAdapter.notifyDataSetChanged();
        // Selecting index 0 makes the newly inserted recipient the visible target.
        mToSpinner.setSelection(0);
    }

    /**
     * Sends the post to the URL that matches the selected spinner item and the recipient type.
     */
    final void sendPost() {
        String message = mMessageEditText.getText().toString();
        String imageFileName = uploadedFilename;
        String postUrl;

        // Position 0 with no recipient, or 1 with one, posts to the own timeline of the current user.
        if ((mToSpinner.getSelectedItemPosition() == IMAGE_CAROUSEL_ITEM && !isSendingToOthers()) || (mToSpinner.getSelectedItemPosition() == IMAGE_CAROUSEL_ITEM + 1 && isSendingToOthers())) {
            // Own diary/timeline
            postUrl = buildUserMessageUrl(userSession.getUserId());

        } else {
            // Example: a group recipient with the spinner on position 0 posts to
            // "group/<id>/message", with act_as_club set to the primary club; position 1 would
            // post to the own timeline instead.
            switch (recipientType) {
                case GROUP:
                    // Post to group diary/timeline
                    postUrl = Virtuagym.thumbnailCache.buildUrl("group/" + recipientId + "/message", 0, "act_as_club=" + Virtuagym.prefs.getPrimaryClubId());
                    break;
                case OWN_USER:
                case ANOTHER_USER:
                    // Send a message to another user
                    postUrl = buildUserMessageUrl(recipientId);
                    break;
                default:
                    postUrl = null;
                    break;
            }
        }

        // The task is given this activity as its SendCallback, and onMessageSent handles the
        // outcome.
        new MessageSendTask(this, message, imageFileName, postUrl).execute();
    }

    /**
     * Show error message and dismiss loader. User can try again.
     */
    final void showUploadError() {
        Snackbar.make(mMessageEditText, R.string.upload_image_error, Snackbar.LENGTH_SHORT).show();
        // Cancelling the dialog lets the user send again, since onOptionsItemSelected ignores the
        // send item only while a dialog is showing.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    enum RecipientType {
        OWN_USER,
        ANOTHER_USER,
        GROUP
    }
}
