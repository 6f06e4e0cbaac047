/*
 * Loads the rows of one activity definition through ActivityStatisticsItems each time the fragment
 * resumes, and loads them again whenever edited strength sets or cardio data are pushed. show()
 * takes each loaded cursor, picks cardio or strength graph values by the definition type of its
 * first row, and builds the statistic selector, the graph adapter and the list adapter over that
 * same cursor. Because both adapters read the same rows, a position means the same instance in the
 * graph and the list. Bar clicks and row clicks arrive as EventBus events and go through select().
 * The fragment owns the cursor and closes it when it is replaced or the fragment is destroyed.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.squareup.otto.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Statistics of one activity definition: a bar graph with a bar per instance for the statistic
 * chosen in the selector, and below it a list of the instances with their sets or cardio values.
 * Clicking a bar selects its row in the list and the other way round.
 */
public class ActivityStatistics extends Fragment {

    private static final String EXTRA_ACTIVITY_DEFINITION_ID = "extra_activity_definition_id";
    private static final String EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id";

    @BindView(R.id.activity_statistics_filter_spinner) Spinner mStatsSelector;
    @BindView(R.id.activity_history_horizontal_list) RecyclerView mGraphList;
    @BindView(R.id.activity_history_vertical_list) RecyclerView mList;
    @BindView(R.id.no_content_found) View mNoContentView;

    public TooltipManager tooltipManager;
    public CardioDataBus cardioDataBus;
    public StrengthSetEvents strengthSetEvents;
    public PlaylistEvents playlistEvents;
    public ActivityStatisticsItems items;

    /**
     * Holds the reload listeners and the pending loads. clear() in onPause drops them all but
     * keeps the composite usable, so onResume can add to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The cursor on screen, owned by this fragment. Both adapters and values read from it, so it
     * is closed only when a new one replaces it, or in onDestroy.
     */
    private Cursor cursor;
    /**
     * Package-private and kept across loads so the chosen statistic type carries over to the next
     * cursor.
     */
    ActivityStatisticsValues values;
    private GraphAdapter graphAdapter;
    private StatisticsListAdapter listAdapter;

    public static ActivityStatistics newInstance(long activityDefinitionRemoteId, long activityLocalId) {
        ActivityStatistics statistics = new ActivityStatistics();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_ACTIVITY_DEFINITION_ID, activityDefinitionRemoteId);
        arguments.putLong(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId);
        statistics.setArguments(arguments);
        return statistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponents.createActivityComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_statistics, container, false);
        ButterKnife.bind(this, view);
        mGraphList.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), (byte) 0));
        mList.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receives the PositionEvent and ClickEvent posts handled by onBarClicked and
        // onListItemClicked. It is unregistered in onPause, so clicks are handled only while
        // resumed.
        EventBus.getInstance().register(this);
        Action1 reload = new Action1() {
            @Override
            public void call(Object changed) {
                load();
            }
        };
        // Sets or cardio values edited elsewhere change what this screen shows.
        subscriptions.add(StrengthSetEvents.subscribeToPushes(reload));
        subscriptions.add(CardioDataBus.observeData(reload));
        // Loads on every resume, not only the first, so changes made while the fragment was paused
        // still show.
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Runs the query off the main thread and hands the cursor to show() on the main thread. The
     * subscription joins the composite, so a load still running at onPause never reaches show().
     */
    final void load() {
        long activityDefinitionRemoteId = getArguments().getLong(EXTRA_ACTIVITY_DEFINITION_ID);
        subscriptions.add(RxExtensionsKt.ioToMain(items.load(activityDefinitionRemoteId)).subscribe(new Action1<Cursor>() {
            @Override
            public void call(Cursor loaded) {
                show(loaded);
            }
        }, new ErrorLoggingAction()));
    }

    final void show(Cursor loaded) {
        // The old cursor is closed only when the new one is a different object. Closing the same
        // object would leave the adapters reading a closed cursor.
        if (cursor != null && cursor != loaded) {
            cursor.close();
        }
        cursor = loaded;
        // The cursor is still stored before returning without a view, so onDestroy closes it.
        if (getView() == null) {
            return;
        }
        // With no instances, only the empty view shows, and no adapter or selector is built.
        if (loaded.getCount() == 0) {
            mNoContentView.setVisibility(View.VISIBLE);
            mStatsSelector.setVisibility(View.GONE);
            mGraphList.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            return;
        }
        mNoContentView.setVisibility(View.GONE);
        mStatsSelector.setVisibility(View.VISIBLE);
        mGraphList.setVisibility(View.VISIBLE);
        mList.setVisibility(View.VISIBLE);

        loaded.moveToFirst();
        // All rows belong to one definition, so the first row's type stands for every row. A type
        // of 0 means cardio.
        final boolean cardio = CursorHelper.getInt(loaded, ActivityStatisticsItems.TYPE_COLUMN) == 0;
        // A new values object is made for every cursor, so the old statistic type is read first;
        // before the first load it is 0.
        int statisticType = values == null ? 0 : values.getStatisticType();
        values = cardio ? new CardioStatisticsValues() : new ActivityStatisticsMaxValues();
        values.setCursor(loaded);
        values.setStatisticType(statisticType);

        String[] statisticNames = getResources().getStringArray(cardio
                ? R.array.activity_statistics_types_cardio : R.array.activity_statistics_types_strength);
        // A kept index can fall outside the names array for this type. For example, index 4 with a
        // 3-entry array goes back to 0, so the selector never points past its entries.
        if (statisticType >= statisticNames.length) {
            values.setStatisticType(0);
        }
        ArrayAdapter<String> selectorAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, statisticNames);
        selectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStatsSelector.setAdapter(selectorAdapter);
        mStatsSelector.setSelection(values.getStatisticType());
        mStatsSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the graph depends on the statistic type, so the list is left as it is.
                values.setStatisticType(position);
                graphAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // New adapters are built for each cursor; the cardio flag decides which holders and items
        // they create.
        graphAdapter = new GraphAdapter();
        mGraphList.setAdapter(graphAdapter);
        listAdapter = new StatisticsListAdapter() {
            @Override
            ListItemViewHolder createViewHolder(View view) {
                return cardio ? new ListItemCardioViewHolder(view) : new ListItemStrengthViewHolder(view);
            }

            @Override
            ActivityStatisticsMonthItem createItem(Cursor row) {
                return cardio ? new CardioMonthStatisticsItem(row) : new StrengthMonthStatisticsItem(row);
            }
        };
        listAdapter.swapCursor(loaded);
        mList.setAdapter(listAdapter);
        // Starts at the latest instance, which is the last row.
        mGraphList.scrollToPosition(loaded.getCount() - 1);
    }

    @Subscribe
    public void onBarClicked(GraphItemViewHolder.PositionEvent event) {
        // Graph and list share row positions, so the bar's position selects the matching list row.
        select(event.position);
        mList.smoothScrollToPosition(event.position);
    }

    @Subscribe
    public void onListItemClicked(ListItemViewHolder.ClickEvent event) {
        select(event.position);
        mGraphList.smoothScrollToPosition(event.position);
    }

    private void select(int position) {
        // Clicks can arrive for a holder no longer bound, or before the first show() has built the
        // list adapter; both are ignored.
        if (position == RecyclerView.NO_POSITION || listAdapter == null) {
            return;
        }
        int previous = listAdapter.selectedPosition;
        // The holder is null when the row is scrolled off screen, and then no animation runs for
        // it.
        RecyclerView.ViewHolder previousHolder = mList.findViewHolderForAdapterPosition(previous);
        if (previousHolder != null) {
            ((ListItemViewHolder) previousHolder).animateOut();
        }
        // A second click on the selected row clears the selection.
        listAdapter.selectedPosition = previous == position ? -1 : position;
        // For example, with row 3 selected, a click on 3 animates it out and sets -1, so nothing
        // animates in. A click on 5 instead animates 3 out and 5 in.
        RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(position);
        if (holder != null && listAdapter.selectedPosition == position) {
            ((ListItemViewHolder) holder).animateIn();
        }
    }

    /**
     * Bars of the graph: the height shows the value of the selected statistic against the largest
     * value of all rows.
     */
    final class GraphAdapter extends RecyclerView.Adapter<GraphItemViewHolder> {

        @Override
        public GraphItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_activity_statistics_graph_item, parent, false);
            GraphItemViewHolder holder = new GraphItemViewHolder(view);
            view.setOnClickListener(new GraphItemViewHolderClickListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(GraphItemViewHolder holder, int position) {
            // getItem moves the shared cursor, so the item is read before anything else
            // repositions it.
            ActivityStatisticsDayItem item = values.getItem(position);
            int statisticType = values.getStatisticType();
            float max = values.getMaxValue();
            int maxHeight = holder.itemView.getResources().getDimensionPixelSize(R.dimen.activity_statistics_bar_max_height);
            ViewGroup.LayoutParams params = holder.barProgressView.getLayoutParams();
            // Scales the value against the largest one. For example, a 200 px maximum, a value of
            // 30 and a largest value of 120 give a 50 px bar. A largest value of 0 gives flat bars
            // instead of a division by zero.
            params.height = max > 0 ? Math.round(maxHeight * item.getIntValue(statisticType) / max) : 0;
            holder.barProgressView.setLayoutParams(params);
            holder.barProgressView.setBackgroundColor(holder.colorScheme.getColor());
            holder.barValueView.setText(item.getDisplayValue(statisticType));
            holder.dateView.setText(item.getDay() + " " + item.getMonth());
        }

        @Override
        public int getItemCount() {
            // Zero until the first non-empty cursor has set values.
            return values == null ? 0 : values.getCount();
        }
    }

    /**
     * Graph values of a cardio activity; the largest value is read from the bar items themselves.
     */
    static final class CardioStatisticsValues extends ActivityStatisticsValues {
        /**
         * Defaults to 0, the first entry of the selector.
         */
        private int statisticType;
        private boolean selected;

        @Override
        final float getMaxValue() {
            // Scans every row on each call, and onBindViewHolder calls it for each bar. For
            // example, values 10, 40 and 25 give 40. Starting at 0 keeps the result at 0 or above,
            // so the bar scale is never negative.
            float max = 0;
            for (int i = 0; i < getCount(); i++) {
                max = Math.max(max, getItem(i).getIntValue(statisticType));
            }
            return max;
        }

        @Override
        final int getStatisticType() {
            return statisticType;
        }

        @Override
        public final void setStatisticType(int statisticType) {
            this.statisticType = statisticType;
        }

        @Override
        public final ActivityStatisticsDayItem createItem(Cursor cursor) {
            // getItem calls this after moving the cursor, so the item reads the row at the
            // requested position.
            return new CardioDayStatisticsItem(cursor);
        }

        @Override
        protected final boolean isSelected() {
            return selected;
        }

        @Override
        final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
