/*
 * Shows each stored check-in barcode as a page in a swipeable pager with a dot indicator, and
 * offers add and remove actions. onCreate wires the views, injects the presenter, attaches this
 * activity as the presenter's view and asks it to load. The presenter answers through
 * showBarcodes, which turns each barcode into a fragment and hands the new list to the adapter.
 * Removal goes through a confirm dialog whose listener calls back into the presenter. Adding opens
 * another screen, and onActivityResult either reloads or closes this one. Views are looked up
 * through a small id-keyed cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeShowPresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.ConfirmDeleteListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInBarcodesActivity extends BaseToolbarActivity implements CheckInBarcodesView {
    /**
     * Holds no state; it exists only as a static holder.
     */
    public static final Companion Companion = new Companion((byte) 0);
    @Inject
    public CheckInBarcodeShowPresenter presenter;
    private BarcodePagerAdapter adapter;
    private HashMap viewCache;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_in_barcodes);
        ButterKnife.bind(this);

        // Injection has to happen before any use of presenter below; until then the field is null
        // and the presenter checks throw.
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar((BrandAwareToolbar) getCachedView(velrato.app.shared.resources.R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.check_in_barcodes_title);
        }
        showBackNavigation((BrandAwareToolbar) getCachedView(velrato.app.shared.resources.R.id.toolbar));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The adapter must exist before the pager is given it; the null check that follows can
        // only fail if this assignment is removed.
        this.adapter = new BarcodePagerAdapter(supportFragmentManager);

        ViewPager pager = (ViewPager) getCachedView(velrato.app.shared.resources.R.id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        BarcodePagerAdapter barcodePagerAdapter = this.adapter;
        if (barcodePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        pager.setAdapter((PagerAdapter) barcodePagerAdapter);
        ((CirclePageIndicator) getCachedView(velrato.app.shared.resources.R.id.indicator))
                .setViewPager((ViewPager) getCachedView(velrato.app.shared.resources.R.id.pager));
        CirclePageIndicator indicator = (CirclePageIndicator) getCachedView(velrato.app.shared.resources.R.id.indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator, "indicator");
        // Stroke and fill use the same primary text colour, so current and other dots differ only
        // by fill.
        indicator.setStrokeColor(getResources().getColor(R.color.fg_text_primary));
        CirclePageIndicator indicator2 = (CirclePageIndicator) getCachedView(velrato.app.shared.resources.R.id.indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator2, "indicator");
        indicator2.setFillColor(getResources().getColor(R.color.fg_text_primary));
        ((TextView) getCachedView(velrato.app.shared.resources.R.id.remove_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is built from the presenter's dialog factory. Confirming it is
                // handled by ConfirmDeleteListener, which keeps the presenter so the delete runs
                // there and not in the activity.
                CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = CheckInBarcodesActivity.this.presenter;
                if (checkInBarcodeShowPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                }
                DialogFactory dialogFactory = checkInBarcodeShowPresenter.mDialogBuilder;
                if (dialogFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDialogFactory");
                }
                MessageDialog createTextDialog = dialogFactory.createTextDialog(R.string.remove_item, R.string.remove_item_warning);
                createTextDialog.setListener((OkCancelDialog.OkCancelListener) new ConfirmDeleteListener(checkInBarcodeShowPresenter));
                createTextDialog.show();
            }
        });
        CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = this.presenter;
        if (checkInBarcodeShowPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        CheckInBarcodesView view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The view has to be set before loadBarcodes, because loaded barcodes come back through
        // mView.showBarcodes.
        checkInBarcodeShowPresenter.mView = view;
        checkInBarcodeShowPresenter.loadBarcodes();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = this.presenter;
        if (checkInBarcodeShowPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // Clearing the composite unsubscribes any loads still running, so no result reaches this
        // activity while it is paused.
        checkInBarcodeShowPresenter.subscriptions.clear();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_checkin_bar_codes, menu);
        return true;
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the add item is handled here; any other id falls through to the superclass, which
        // handles back navigation among others.
        if (menuItem.getItemId() != com.facebook.R.id.add) {
            return super.onOptionsItemSelected(menuItem);
        }
        CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = this.presenter;
        if (checkInBarcodeShowPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        Navigator navigator = checkInBarcodeShowPresenter.mNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        // Opens the screen for adding a check-in barcode; its outcome returns through
        // onActivityResult.
        navigator.openCheckInBarcode();
        return true;
    }

    @Override // android.support.v4.app.FragmentActivity
    protected final void onActivityResult(int i, int i2, Intent intent) {
        // Request code 7 is the add-barcode flow. A result of -1 (RESULT_OK) reloads the list. Any
        // other result, such as a cancel, keeps the current pages unless the interactor holds no
        // barcodes, in which case the screen closes rather than showing an empty pager.
        if (i == 7) {
            CheckInBarcodeShowPresenter checkInBarcodeShowPresenter = this.presenter;
            if (checkInBarcodeShowPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            if (i2 == -1) {
                checkInBarcodeShowPresenter.loadBarcodes();
                return;
            }
            CheckInBarcodeGetInteractor checkInBarcodeGetInteractor = checkInBarcodeShowPresenter.mCheckInBarcodeGetInteractor;
            if (checkInBarcodeGetInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckInBarcodeGetInteractor");
            }
            if (checkInBarcodeGetInteractor.barcodes.isEmpty()) {
                Navigator navigator = checkInBarcodeShowPresenter.mNavigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
                }
                navigator.finish();
                return;
            }
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override // android.app.Activity
    public final void finish() {
        super.finish();
        // Plays the slide-out-to-right animation on every close, including the close triggered
        // from onActivityResult.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView
    public final void showBarcodes(List<? extends Barcode> list) {
        Intrinsics.checkParameterIsNotNull(list, "barcodes");
        List<CheckinBarcodeFragment> list2 = (List) new ArrayList();
        for (Object obj : list) {
            Collection<CheckinBarcodeFragment> collection = list2;
            Barcode barcode2 = (Barcode) obj;
            CheckinBarcodeFragment.Companion companion = CheckinBarcodeFragment.Companion;
            Intrinsics.checkParameterIsNotNull(barcode2, "barcode");
            CheckinBarcodeFragment checkinBarcodeFragment = new CheckinBarcodeFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its barcode's id, type and name as arguments instead of the
            // Barcode object. Arguments survive the fragment being recreated by
            // FragmentStatePagerAdapter.
            bundle.putString(CheckinBarcodeFragment.getBarcodeIdExtra(), barcode2.getId());
            bundle.putSerializable(CheckinBarcodeFragment.getBarcodeTypeExtra(), (Serializable) barcode2.getType());
            bundle.putString(CheckinBarcodeFragment.getBarcodeNameExtra(), barcode2.getName());
            checkinBarcodeFragment.setArguments(bundle);
            collection.add(checkinBarcodeFragment);
        }
        BarcodePagerAdapter barcodePagerAdapter = this.adapter;
        if (barcodePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        Intrinsics.checkParameterIsNotNull(list2, "fragments");
        // Swapping the list and then notifying makes the pager drop its old pages, because the
        // adapter reports every old page as gone.
        barcodePagerAdapter.fragments = list2;
        barcodePagerAdapter.notifyDataSetChanged();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView
    public final int getCurrentPage() {
        ViewPager viewPager = (ViewPager) getCachedView(velrato.app.shared.resources.R.id.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
        // Index of the page in view. ViewPager reports 0 when there are no pages, so callers
        // cannot tell an empty pager from the first page.
        return viewPager.getCurrentItem();
    }

    // Looks a view up by id once and keeps it for later calls.
    private View getCachedView(int i) {
        // The map is created lazily on first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing id stores null, and a stored null is treated as a cache miss, so findViewById
        // runs again on every call for that id.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * The byte constructor only forwards to the private one; the byte is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
