/*
 * Implements the progress card view on top of BaseCard and forwards each user action to a
 * ProgressCardPresenter. initViews runs injection through the view component. onCardReady inflates
 * the layout and wires the bottom log-value action, the overflow menu and the card click, then
 * attaches itself to the presenter; onCardUpdated then asks the presenter to set up the chart and
 * load. The presenter calls back into the ProgressCardView methods to draw the title, metric
 * spinner and graph. Views are looked up once by id and kept in viewCache, and onDetach clears the
 * presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerLineGraph;
import velrato.android.common.structure.presentation.progresstracker.view.graph.TimeFramePickerDialog;
import velrato.android.common.structure.presentation.widget.spinner.SpinnerSelectSameItem;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter.ProgressCardPresenter;

import java.util.HashMap;
import java.util.List;

public final class ProgressCard extends BaseCard implements View.OnClickListener, ProgressCardView {
    public static final Companion Companion = new Companion((byte) 0);
    public ProgressCardPresenter presenter;
    public UserProfile userDetails;
    public ClubFeatureToggles clubFeatures;
    private HashMap viewCache;

    public final ProgressCardPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(final ProgressCardPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserProfile getUserDetails() {
        return this.userDetails;
    }

    public final void setUserDetails(final UserProfile userDetails) {
        this.userDetails = userDetails;
    }

    public final ClubFeatureToggles getClubFeatures() {
        return this.clubFeatures;
    }

    public final void setClubFeatures(final ClubFeatureToggles clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public ProgressCard(final Context context) {
        super(context);
    }

    public ProgressCard(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Positions follow the order of R.array.progress_card_overflow_options: 0 opens the metric
     * spinner, 1 opens the time-frame dialog, and any other position does nothing.
     */
    private final OverflowItemListener getOverflowOptionsOnItemSelectedListener() {
        return new OverflowItemListener() {
            @Override
            public final void onItemSelected(final int position) {
                switch (position) {
                    case 0: {
                        ProgressCard.this.getPresenter().openBodyMetricSpinner();
                        break;
                    }
                    case 1: {
                        ProgressCard.this.getPresenter().showTimeFrameOptions();
                        break;
                    }
                }
            }
        };
    }

    @Override
    public final void showTimeFrameDialog(final List<String> list, final int selectedIndex) {
        // The chosen position goes straight to the presenter as a time-frame index, which also
        // reloads the card.
        final ChoiceDialog.ItemSelectListener itemSelectListener = new ChoiceDialog.ItemSelectListener() {
            @Override
            public final void onItemSelected(final int position) {
                ProgressCard.this.getPresenter().onTimeFrameSelected(position);
            }
        };
        final TimeFramePickerDialog timeFramePickerDialog = new TimeFramePickerDialog(this.getContext(), list, itemSelectListener, selectedIndex);
        timeFramePickerDialog.show();
    }

    @Override
    public final void clickTypeSpinner() {
        ((SpinnerSelectSameItem) this.findCachedView(R.id.type_spinner)).performClick();
    }

    @Override
    protected final void onCardReady() {
        this.setContentView(View.inflate(this.getContext(), R.layout.widget_progress_card, null));
        this.setBottomAction(this.getResources().getString(R.string.card_progress_log_value), (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                ProgressCard.this.getPresenter().onLogValueClicked();
            }
        });
        this.setTitle(this.getResources().getString(R.string.progress_tracker_title));
        this.setOverflowMenu(this.getResources().getStringArray(R.array.progress_card_overflow_options), this.getOverflowOptionsOnItemSelectedListener());
        this.setOnClickListener((View.OnClickListener) this);
        ((ProgressTrackerLineGraph) this.findCachedView(R.id.chart)).setTouchEnabled(false);
        // attachView comes last, after the layout is inflated, because the presenter calls
        // hideCard or showCard right away.
        this.getPresenter().attachView((ProgressCardView) this);
    }

    @Override
    public final void initViews() {
        // Presenter and the other public fields are read from onCardReady on, so this injection
        // has to have run by then.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final boolean isPromotionEnabled() {
        // Example: an authenticated club owner always gets false; a user who is not authenticated,
        // or is not a club owner, gets true only while the progress tracker toggle is on.
        final UserProfile userDetails = this.userDetails;
        // Restricted access only hides the card outside guest mode
        return (!BaseApplication.prefs.isAuthenticated() || !userDetails.isClubOwner()) && this.getClubFeatures().isProgressTrackerEnabled();
    }

    @Override
    public final void onCardUpdated() {
        // Each update recolors the chart and starts a new load through setupChart.
        this.getPresenter().setupChart();
    }

    public final void onDetach() {
        // Clears the presenter's pending loads so no state is delivered after detach; the
        // presenter still holds its view reference.
        this.getPresenter().unsubscribe();
    }

    @Override
    public final void showGraph(final GraphEntries graphEntries, final ProgressTrackerSummary progressTrackerSummary) {
        ((ProgressTrackerLineGraph) this.findCachedView(R.id.chart)).setEntries(graphEntries, progressTrackerSummary);
    }

    @Override
    public final void setCardTitle(final String title) {
        this.setTitle(title);
    }

    @Override
    public final void setChartColor(final int chartColor) {
        ((ProgressTrackerLineGraph) this.findCachedView(R.id.chart)).setLineColor(chartColor);
        ((ProgressTrackerLineGraph) this.findCachedView(R.id.chart)).setFillColor(chartColor);
        ((ProgressTrackerLineGraph) this.findCachedView(R.id.chart)).setPointColor(chartColor);
    }

    @Override
    public final void onClick(final View view) {
        this.getPresenter().onCardClicked();
    }

    @Override
    public final void setupTypeSpinner(final List<? extends BodyMetricDefinition> list) {
        // Names are filled in list order, so spinner position i stands for list.get(i), which
        // BodyMetricSpinnerListener relies on.
        final String[] array = new String[list.size()];
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            array[i] = list.get(i).name;
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(), 17367049, array);
        final SpinnerSelectSameItem typeSpinner = (SpinnerSelectSameItem)this.findCachedView(R.id.type_spinner);
        // The listener is detached before the adapter is swapped and reattached in a posted
        // Runnable, so the selection that comes with the new adapter does not reach
        // onBodyMetricSelected and start yet another load.
        typeSpinner.setOnItemSelectedListener(null);
        final SpinnerSelectSameItem typeSpinner2 = (SpinnerSelectSameItem)this.findCachedView(R.id.type_spinner);
        typeSpinner2.setAdapter((SpinnerAdapter)adapter);
        ((SpinnerSelectSameItem) this.findCachedView(R.id.type_spinner)).post((Runnable)new Runnable() {
            @Override
            public final void run() {
                final SpinnerSelectSameItem typeSpinner = (SpinnerSelectSameItem)ProgressCard.this.findCachedView(R.id.type_spinner);
                // The listener holds this list, so each setupTypeSpinner call with a new list also
                // installs a matching new listener.
                typeSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)new BodyMetricSpinnerListener(list));
            }
        });
    }

    /**
     * Reloads only when the card is allowed to show.
     * A card hidden until a sync turned the tracker on is set up first, as refreshCard does.
     */
    public final void refreshIfAllowed() {
        if (this.isPromotionEnabled()) {
            if (this.findCachedViewById(R.id.card).getVisibility() != View.VISIBLE) {
                this.refreshCard();
            }
            // loadData runs in both cases, after refreshCard when the inner card was not visible.
            this.getPresenter().loadData();
        }
    }

    @Override
    public final void hideCard() {
        // The inner card too: refreshCard reads it to know whether onCardReady is still to run.
        super.hideCard();
        // The outer view is also set to GONE, so the hidden card takes no space in its parent.
        this.setVisibility(GONE);
    }

    @Override
    public final void showCard() {
        super.showCard();
        // Mirrors hideCard: both the inner card and this view are made visible.
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideActionBar() {
        final RelativeLayout bottom_action_bar = (RelativeLayout)this.findCachedView(R.id.bottom_action_bar);
        // INVISIBLE rather than GONE keeps the bar's space, so the card's height stays the same
        // for read-only and editable metrics.
        bottom_action_bar.setVisibility(INVISIBLE);
    }

    @Override
    public final void showActionBar() {
        final RelativeLayout bottom_action_bar = (RelativeLayout)this.findCachedView(R.id.bottom_action_bar);
        bottom_action_bar.setVisibility(VISIBLE);
    }

    /**
     * Lazily creates the cache and looks each id up with findViewById once, with the int id boxed
     * as the key. A null lookup is stored as null and so is repeated on the next call.
     */
    public final View findCachedView(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        if ((view = (View)this.viewCache.get(n)) == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final byte b) {
            this();
        }
    }

    /**
     * Maps a spinner position back to the definition at the same index of the list it was built
     * with.
     */
    private final class BodyMetricSpinnerListener implements AdapterView.OnItemSelectedListener {
        private final List<? extends BodyMetricDefinition> options;

        public BodyMetricSpinnerListener(final List<? extends BodyMetricDefinition> options) {
            this.options = options;
        }

        @Override
        public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
            // n is a spinner position, in range because the adapter and this list come from the
            // same setupTypeSpinner call.
            if (this.options != null) {
                ProgressCard.this.getPresenter().onBodyMetricSelected(this.options.get(n));
            }
        }

        @Override
        public final void onNothingSelected(final AdapterView<?> adapterView) {
            // Nothing to do when the selection is cleared
        }
    }
}
