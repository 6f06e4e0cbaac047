/*
 * Shows a client's notes with a header picture, a count, a category spinner, a list, an empty
 * state and pull-to-refresh. It is the presenter's view: onCreateView wires the widgets and hands
 * itself to the presenter, onResume asks for a load, and the presenter answers through
 * showNoteCount, setNotes and the show and hide calls. The spinner choice lives in the presenter's
 * categoryFilter, and each selection reloads. onPause clears the presenter's subscriptions, so no
 * result or sync event reaches the view while it is paused.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.note.NoteType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.data.NoteItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.List;

public class NoteOverviewFragment extends Fragment implements NoteOverviewView, CoachClientDetailActivity.GenderIconSetter {

    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.swipe_refresh)
    BrandAwareSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.notes_list)
    RecyclerView mNotesList;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.category)
    Spinner mCategory;
    @BindView(R.id.member_picture)
    ImageView mCoachImage;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;
    @BindView(R.id.write_note)
    View mWriteNote;

    /**
     * onCreateView reads these fields, so they must be set before it runs; the inject call in
     * onCreate comes first.
     */
    public NoteOverviewAdapter adapter;
    public NoteOverviewPresenter presenter;
    public ImageLoader imageLoader;
    public PixelConverter pixelConverter;

    private Unbinder mUnbinder;

    public NoteOverviewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which dereferences presenter and pixelConverter.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_client_notes, container, false);
        // Every view access below depends on this binding; mUnbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        // Start the refresh indicator 144 dp down and let it end at 160 dp.
        int useHeadImageHeight = 144;
        // Subtracting the end offset here and adding it back on the next line makes offset exactly
        // toPixels(144). Example: if toPixels(144) is 288 and the end offset is 100, the indicator
        // starts at 188, its offset end is 288 and its end target is toPixels(160).
        int clearancePoint = pixelConverter.toPixels(useHeadImageHeight) - mSwipeRefresh.getProgressViewEndOffset();
        int offset = clearancePoint + mSwipeRefresh.getProgressViewEndOffset();
        int end = pixelConverter.toPixels(useHeadImageHeight + 16);
        mSwipeRefresh.setProgressViewOffset(false, clearancePoint, offset);
        mSwipeRefresh.setProgressViewEndTarget(false, end);

        mSwipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pulling down only starts a sync; the indicator is stopped through
                        // stopRefreshing once the presenter sees the sync finish or fail.
                        presenter.syncCommander.startSync(SyncService.SyncType.SELECTED_COACH_CLIENT_SYNC);
                    }
                }
        );

        mNoContentView.mContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mNoContentView.setImage(R.drawable.no_notes_found);
        mNoContentView.setText(R.string.no_notes);

        // Position 0 is the all entry and position i + 1 is NoteType.values()[i]; the selection
        // listener and selectCategory both rely on this shift by one.
        NoteType[] categories = NoteType.values();
        List<CharSequence> names = new ArrayList<>(categories.length);
        names.add(getString(R.string.all));
        for (NoteType category : categories) {
            names.add(getString(category.getNameResId()));
        }

        // This local adapter feeds only the spinner and shadows the adapter field, which is why
        // the list below uses this.adapter.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                names
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategory.setAdapter(adapter);
        mCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 3 selects NoteType.values()[2], while position 0 clears the
                // filter.
                if (position == 0) {
                    presenter.categoryFilter = null;
                } else {
                    presenter.categoryFilter = NoteType.values()[position - 1];
                }
                presenter.load();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        mNotesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNotesList.setNestedScrollingEnabled(false);
        mNotesList.setAdapter(this.adapter);

        // The presenter calls back into the view from load, so this must be set before any load.
        presenter.view = this;
        // Makes the spinner match the filter the presenter already holds instead of always showing
        // all.
        presenter.view.selectCategory(presenter.categoryFilter);

        String avatar = UserProfile.getAvatarUrl();
        BaseApplication app = BaseApplication.instance;

        // The header picture is the logged-in user's thumbnail, addressed by its avatar on the
        // static host.
        String imageUrl = app.getStaticHostname() + "/thumb/userpic/l/" + avatar;
        // For an avatar value of a.jpg the URL ends in /thumb/userpic/l/a.jpg.
        presenter.view.showHeaderImage(imageUrl);

        return view;

    }

    @OnClick(R.id.write_note)
    public void onWriteNoteClicked() {
        Navigator navigator = presenter.navigator;
        NoteType categoryFilter = presenter.categoryFilter;
        // The current filter, null for all, goes into the compose screen's intent.
        navigator.startActivity(ComposeNoteActivity.createIntent(navigator.activity, categoryFilter));
    }

    @OnClick(R.id.notes_header)
    public void onSelectedCatergoryContainerClicked() {
        // Tapping the notes header opens the spinner's dropdown as if the spinner were tapped.
        mCategory.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume; the delivered result also registers the sync listeners again.
        presenter.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes the pending load and sync listeners but keeps the composite usable,
        // so the next onResume can add to it; unsubscribe would make it refuse later additions.
        presenter.subscriptions.clear();  // Drop the presenter's subscriptions.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard makes a second call a no-op; the binding's unbind throws if called twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void showHeaderImage(String imageUrl) {
        imageLoader.load(imageUrl).centerCrop().into(mCoachImage);
    }

    @Override
    public void showNoteCount(int total) {
        mAmount.setText(getString(R.string.notes, total));
    }

    @Override
    public void selectCategory(@Nullable NoteType categoryFilter) {
        // Matches by technical value and selects i + 1 to skip the all entry; a filter matching no
        // type leaves the spinner unchanged.
        if (categoryFilter != null) {
            NoteType[] categories = NoteType.values();
            for (int i = 0; i < categories.length; i++) {
                NoteType category = categories[i];
                if (category.getTechnicalValue().equals(categoryFilter.getTechnicalValue())) {
                    mCategory.setSelection(i + 1);
                }
            }
        } else {
            mCategory.setSelection(0);
        }
    }

    @Override
    public void setNotes(List<NoteItem> notes) {
        // A null list becomes an empty one, so the adapter never holds null.
        if (notes == null) {
            adapter.notes = new ArrayList<>();
        } else {
            adapter.notes = notes;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showList() {
        mNotesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mNotesList.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void scrollTo(int scroll) {
        // The field is null after onDestroyView unbinds, so the call is skipped then.
        if (mNestedScrollView != null) {
            mNestedScrollView.scrollTo(0, scroll);
        }
    }

    @Override
    public void stopRefreshing() {
        // Called by the presenter when a client sync finishes, all clients are synced, or an API
        // error arrives.
        mSwipeRefresh.setRefreshing(false);
    }

}
