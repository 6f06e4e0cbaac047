/*
 * Lets the signed-in user write a note about the selected coach client and save it. onCreate
 * inflates the layout, injects presenter and imageLoader, binds views, fills the type spinner from
 * NoteType values with the intent's type preselected, and shows the sender through presenter.view,
 * which it points at itself. The send menu item builds a MemberNote from the spinner and text and
 * saves it off the main thread; on success FinishAndSyncAction closes the screen and starts a
 * sync, and onDestroy unsubscribes a pending save.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.NoteType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.presenter.FinishAndSyncAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComposeNoteActivity extends BaseToolbarActivity implements ComposeNoteView {

    /**
     * The type travels as a serializable extra read back in onCreate; without it the first spinner
     * entry stays selected.
     */
    public static Intent createIntent(Context context, NoteType type) {
        Intent intent = new Intent(context, ComposeNoteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    private static final String EXTRA_TYPE = "extra_type";

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(android.support.design.R.id.message) EditText mTextField;
    @BindView(R.id.to_spinner) Spinner mTypeSpinner;
    @BindView(com.facebook.R.id.image) ImageView mSenderImage;
    @BindView(R.id.username) TextView mSenderName;

    /**
     * Public so injection can fill them in onCreate; both stay null until then.
     */
    public ComposeNotePresenter presenter;
    public ImageLoader imageLoader;

    @Override
    protected final void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // The layout must be set before ButterKnife.bind, or the required views are not found.
        setContentView(R.layout.activity_compose_note);
        // Injection has to precede the presenter use below, or presenter is null.
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);

        this.setSupportActionBar(mToolbar);
        showCloseNavigation(mToolbar);

        mToolbar.setTitle(R.string.write_a_note_title);

        NoteType type = (NoteType) getIntent().getSerializableExtra(EXTRA_TYPE);
        NoteType[] values = NoteType.values();
        List<String> names = new ArrayList<>(values.length);
        int selectedPosition = 0;
        // Spinner positions follow NoteType.values() order, which send relies on to map a position
        // back; e.g. if the third constant's technical value matches the extra, selectedPosition
        // becomes 2, and if several match the last one wins.
        for (int i = 0; i < values.length; i++) {
            NoteType t = values[i];
            if (type != null && t.getTechnicalValue().equals(type.getTechnicalValue())) {
                selectedPosition = i;
            }
            names.add(getString(t.getNameResId()));
        }
        ArrayAdapter<String> mTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        mTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setAdapter(mTypeAdapter);
        mTypeSpinner.setSelection(selectedPosition);

        ComposeNotePresenter composeNotePresenter = this.presenter;
        // Set before any presenter.view call, including the ones in onResume and on send.
        composeNotePresenter.view = this;
        // The avatar URL joins the app's static host, the fixed thumbnail path and the profile's
        // avatar value.
        String senderImage = BaseApplication.instance.getStaticHostname() + "/thumb/userpic/l/" + UserProfile.getAvatarUrl();
        composeNotePresenter.view.showSenderImage(senderImage);
        composeNotePresenter.view.showSenderName(UserProfile.getFullName());
    }

    @Override
    protected final void onResume() {
        super.onResume();
        presenter.view.showKeyboard();
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onDestroy() {
        // Unsubscribing before super stops a save still running from finishing and syncing after
        // the screen is gone.
        presenter.subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.send) {

            ComposeNotePresenter composeNotePresenter = this.presenter;
            // The spinner position indexes NoteType.values() again; e.g. position 1 picks the
            // second constant's technical value.
            String type = NoteType.values()[composeNotePresenter.view.getSelectedTypePosition()].getTechnicalValue();
            // The selected client's member ID comes from app preferences, with 0 passed as the
            // default, and is widened to long below.
            int selectedCoachClient = BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);

            MemberNote memberNote = new MemberNote(
                    null,
                    null,
                    (long) selectedCoachClient,
                    UserProfile.getClubId(),
                    DateTime.now(),
                    composeNotePresenter.view.getNoteText(),
                    type,
                    UserProfile.getAvatarUrl(),
                    UserProfile.getFullName(),
                    true
            );
            // The single note is saved on the IO scheduler and observed on the main thread because
            // the success action finishes the activity; errors go to ErrorLoggingAction instead,
            // so this chain does not close the screen.
            composeNotePresenter.subscriptions.add(MemberNoteStorage.saveMemberNotes(Arrays.asList(memberNote))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FinishAndSyncAction(composeNotePresenter), new ErrorLoggingAction())
            );
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showKeyboard() {
        // Posted so it runs after the current main-thread message, by which point the field can
        // take focus and the keyboard request applies to it.
        mTextField.post(new Runnable() {
            @Override
            public final void run() {
                mTextField.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
    }

    @Override
    public final void showSenderImage(String url) {
        imageLoader.load(url).centerCrop().into(mSenderImage);
    }

    @Override
    public final void showSenderName(String name) {
        mSenderName.setText(name);
    }

    @Override
    public final int getSelectedTypePosition() {
        return mTypeSpinner.getSelectedItemPosition();
    }

    @Override
    public final String getNoteText() {
        // Empty input gives an empty string, which send saves as is.
        return mTextField.getText().toString();
    }
}
