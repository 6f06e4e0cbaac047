/*
 * Activity for entering a new check-in barcode ID and name. It inflates the layout, binds and
 * injects itself, sets up the toolbar and the create button, and then registers itself as the
 * presenter's view. The presenter and the click listener pull the entered text back through the
 * view methods and push errors back through showIdError. Pausing clears the presenter's pending
 * subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.app.ui.resources.Ids;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInCheckInBarcodeCreateActivity extends BaseToolbarActivity
        implements CheckInBarcodeCreateView {
    /**
     * Set by the injection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public CheckInBarcodeCreatePresenter mPresenter;
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Maps view ids to views already looked up, created lazily on first use.
     */
    private HashMap viewCache;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding and before any view lookup, or the lookups find
        // nothing.
        setContentView(R.layout.activity_check_in_barcode_create);
        ButterKnife.bind((Activity) this);

        // Injection has to run before the presenter is read below and before any click can reach
        // the listener.
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar((BrandAwareToolbar) findViewCached(Ids.ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.check_in_barcode_create_title);
        }
        // Uses the same cached toolbar instance that was installed as the action bar.
        showCloseNavigation((BrandAwareToolbar) findViewCached(Ids.ViewIds.toolbar));

        ((BrandAwareRaisedButton) findViewCached(Ids.ViewIds.button)).setOnClickListener(
                new CreateClickListener(this));

        CheckInBarcodeCreatePresenter presenter = mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        CheckInBarcodeCreateView view = (CheckInBarcodeCreateView) this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The view must be attached before the create button can be clicked, because the click
        // handler reads the ID and name through it.
        presenter.mView = view;
        CheckInBarcodeCreateView presenterView = presenter.mView;
        if (presenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }
        // Goes through the presenter's view reference, which is this activity, so the window
        // resizes when the soft keyboard opens.
        presenterView.adjustResizeForKeyboard();
    }

    @Override
    protected final void onPause() {
        super.onPause();

        CheckInBarcodeCreatePresenter presenter = mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Drops any save still in flight, so its success callback will not close the screen after
        // the pause.
        presenter.subscriptions.clear();
    }

    @Override
    public final String getBarcodeId() {
        BrandAwareEditText barcodeIdEditText = (BrandAwareEditText) findViewCached(Ids.ViewIds.barcode_id);
        Intrinsics.checkExpressionValueIsNotNull(barcodeIdEditText, "barcode_id");
        Editable editable = barcodeIdEditText.getText();
        if (editable != null) {
            String string = editable.toString();
            if (string != null) {
                return string;
            }
        }
        // Falls back to an empty string, so the interactor never receives null. An empty ID is
        // left to the encoder to reject.
        return "";
    }

    @Override
    public final String getBarcodeName() {
        BrandAwareEditText barcodeNameEditText = (BrandAwareEditText) findViewCached(Ids.ViewIds.barcode_name);
        Intrinsics.checkExpressionValueIsNotNull(barcodeNameEditText, "barcode_name");
        Editable editable = barcodeNameEditText.getText();
        if (editable != null) {
            String string = editable.toString();
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    @Override
    public final void showIdError(String message) {
        BrandAwareEditText barcodeIdEditText = (BrandAwareEditText) findViewCached(Ids.ViewIds.barcode_id);
        Intrinsics.checkExpressionValueIsNotNull(barcodeIdEditText, "barcode_id");
        // A null message clears the field's error, so an exception without a message removes any
        // earlier error.
        barcodeIdEditText.setError((CharSequence) message);
    }

    @Override
    public final void adjustResizeForKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // Looks up a view once and caches it by id
    private View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null from findViewById is stored as well, but it still reads back as null, so an id
        // missing from the layout is looked up again on every call.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Has no members. The byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
