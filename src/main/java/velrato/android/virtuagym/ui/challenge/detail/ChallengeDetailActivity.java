/*
 * Shows one challenge: a collapsing header with a cover image, a progress bar and a countdown,
 * above a two-page pager whose first page depends on whether the user has joined. The challenge
 * comes from the static Virtuagym.pendingResult filled by the caller or, failing that, from
 * LoadChallengeTask, and in both cases populateViews draws it. Joining or leaving runs
 * JoinChallengeTask, whose callback reloads the challenge so the views, menu and pager are
 * rebuilt. Scrolling the app bar across a threshold swaps between two animator sets that recolor
 * the tab strip, progress strip, texts and indicator, each starting from the color currently on
 * screen.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.animation.HslColorAnimator;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.tasks.JoinChallengeTask;
import velrato.android.virtuagym.ui.animation.DualAnimatorSets;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity for showing details of a challenge.
 */
public class ChallengeDetailActivity extends BaseToolbarActivity {
    @Inject public AnalyticsTracker tracker;
    @Inject public ImageLoader imageLoader;

    @BindView(R.id.appbar) public ControllableAppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar) public CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.cover_image) public ImageView mCoverImage;
    @BindView(R.id.challenge_progress) public ProgressBar mProgress;
    @BindView(R.id.progress_background) public RelativeLayout mProgressBackground;
    @BindView(R.id.progress_holder) public RelativeLayout mProgressHolder;
    @BindView(R.id.challenge_progress_text) public TextView mChallengeProgressText;
    @BindView(R.id.challenge_progress_perc) public TextView mChallengeProgressPerc;
    @BindView(R.id.time_remaining) public TextView mTimeRemaining;

    @BindView(R.id.tablayout) public TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.join_challenge_button) public Button mJoinChallengeButton;

    @BindView(R.id.loader) public ProgressBar mProgressBar;

    /**
     * Recreated on every populateViews call, so the first page matches the current joined state.
     */
    private ChallengeDetailPagerAdapter pagerAdapter;

    /**
     * Built once on the first layout of the app bar; the offset listener reads it on every scroll.
     */
    private DualAnimatorSets headerAnimator;
    /**
     * Guards the layout listener so the header animators are built only once, even though layout
     * runs many times.
     */
    private boolean animationStarted;
    /**
     * Last indicator color drawn; shared by the indicator animator's update and its start-color
     * lookup, so an interrupted transition resumes from the color on screen.
     */
    private int indicatorColor;
    /**
     * Ticks the countdown every second; it is cancelled before each repopulation and in onDestroy,
     * so one timer at most updates the text.
     */
    Subscription timerSubscription;

    /**
     * Null until handed over or loaded; LoadChallengeTask writes it on its background thread and
     * the UI code reads it afterwards.
     */
    ChallengeInfo challengeInfo;
    private ChallengeDetailFragment activityFragment;
    private ChallengeInfoFragment infoFragment;
    private ChallengeRankingFragment rankingFragment;

    /**
     * Taken from the intent; it is 0 when the extra is missing.
     */
    private int challengeId;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, int challengeId) {
        Intent intent = new Intent(context, ChallengeDetailActivity.class);
        intent.putExtra("challenge_id", challengeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before populateViews, which uses imageLoader and tracker.
        ComponentFactory.createActivityComponent(this).inject(this);

        setContentView(R.layout.activity_challenge);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarTopMargin(toolbar);
        showBackNavigation(toolbar);
        // The collapsing toolbar draws the challenge's name; the toolbar's own title (the app's
        // name) would otherwise stand in for it until the challenge is loaded.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Binding must come before any of the bound views is touched, including in populateViews
        // below.
        ButterKnife.bind(this);

        // Left blank until populateViews sets the challenge's name.
        mCollapsingToolbarLayout.setTitle("");

        challengeId = getIntent().getIntExtra("challenge_id", 0);

        // pendingResult is a static slot a caller may fill before starting this screen; anything
        // that is not a ChallengeInfo is treated as absent, and the challenge is fetched instead.
        try {
            challengeInfo = (ChallengeInfo) Virtuagym.pendingResult;
        } catch (ClassCastException e) {
            challengeInfo = null;
        }

        if (challengeInfo != null) {
            populateViews();
        } else {
            // load fresh copy of this challenge!
            new LoadChallengeTask(challengeId).execute();
        }

        // Initial colors come from the app theme helpers; the header animators later move these
        // colors between the theme colors and white.
        setProgressColor(Virtuagym.getAccentColor(this));
        mCollapsingToolbarLayout.setStatusBarScrimColor(Virtuagym.getStatusBarColor(this));
        mCollapsingToolbarLayout.setContentScrimColor(Virtuagym.getActionBarColor(this));
        indicatorColor = Virtuagym.getActionBarColor(this);
        mTabLayout.setSelectedTabIndicatorColor(indicatorColor);

        // the header animations are built on the first layout, once the app bar has been measured
        mAppBarLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Runs on every layout of the app bar, but the flag limits the work to the first one;
            // both sets animate the same four properties in opposite directions.
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!animationStarted) {
                    AnimatorSet animationToGrey = new AnimatorSet();
                    animationToGrey.playTogether(
                            createToolbarColorAnimator(true),
                            createTextColorAnimator(true),
                            createIndicatorColorAnimator(true),
                            createProgressColorAnimator(true)
                    );

                    AnimatorSet animationToColored = new AnimatorSet();
                    animationToColored.playTogether(
                            createToolbarColorAnimator(false),
                            createTextColorAnimator(false),
                            createIndicatorColorAnimator(false),
                            createProgressColorAnimator(false)
                    );

                    // The threshold is half the app bar's measured height, negated because
                    // collapsing gives negative offsets; for a 600 px app bar it is -300.
                    int yOffsetLimit = -(int) Math.round(v.getMeasuredHeight() * 0.5);

                    headerAnimator = new DualAnimatorSets(yOffsetLimit, new LinearInterpolator(), animationToGrey, animationToColored);
                    animationStarted = true;
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                DualAnimatorSets animator = headerAnimator;
                // The state flips only when the offset crosses the tag: going below it sets
                // pending, going back to it or above it clears pending, and any other offset
                // changes nothing. On a flip, the set for the new state starts after the other is
                // cancelled, unless it is already running, so repeated scroll events on one side
                // never restart an animation.
                boolean changed = true;
                if (!animator.pending && i < animator.tag) {
                    animator.pending = true;
                } else if (animator.pending && i >= animator.tag) {
                    animator.pending = false;
                } else {
                    changed = false;
                }
                if (changed) {
                    if (animator.pending && !animator.firstRunning) {
                        animator.secondSet.cancel();
                        animator.firstSet.start();
                    }
                    if (!animator.pending && !animator.secondRunning) {
                        animator.firstSet.cancel();
                        animator.secondSet.start();
                    }
                }
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenge, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both the framework menu and the support menu, so the leave item reflects any
        // change to the joined state made while the screen was paused.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is visible only while the user has joined, so toggling here leaves the
        // challenge.
        if (item.getItemId() == R.id.menu_leave_challenge) {
            setJoined(!challengeInfo.joined);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // After handling home, the call still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (challengeInfo != null) {
            // Leaving is offered only for a joined challenge; while nothing is loaded yet, the
            // item is hidden.
            menu.findItem(R.id.menu_leave_challenge).setVisible(challengeInfo.joined);
        } else {
            menu.findItem(R.id.menu_leave_challenge).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-over so a later screen does not pick up this challenge.
        Virtuagym.pendingResult = null;
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses these animations instead of the default ones.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * The join or leave request runs asynchronously; on success the challenge is reloaded, and the
     * reload repopulates the views, pager and menu.
     */
    private void setJoined(boolean isJoined) {
        JoinChallengeTask joinChallengeTask = new JoinChallengeTask(challengeInfo.challengeId, isJoined);
        joinChallengeTask.callback = new JoinChallengeTask.JoinCallback() {
            @Override
            public void onJoined() {
                new LoadChallengeTask(challengeInfo.challengeId).execute();
            }
        };
        joinChallengeTask.execute();
    }

    /**
     * Moves the progress strip and tab strip backgrounds between white and the action bar color;
     * animateToColor picks the direction.
     */
    private ValueAnimator createToolbarColorAnimator(boolean animateToColor) {
        final float[] startHSV = new float[3];
        final float[] endHSV = new float[3];

        int startColor = animateToColor ? Color.parseColor("#FFFFFFFF") : Virtuagym.getActionBarColor(this);
        int endColor = animateToColor ? Virtuagym.getActionBarColor(this) : Color.parseColor("#FFFFFFFF");

        Color.colorToHSV(startColor, startHSV);
        Color.colorToHSV(endColor, endHSV);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new HslColorAnimator(startColor, endColor, !animateToColor) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                mProgressBackground.setBackgroundColor(ColorUtils.HSLToColor(currentHsl));
                mTabLayout.setBackgroundColor(ColorUtils.HSLToColor(currentHsl));
            }

            // The start is read from the view's current background rather than the fixed start
            // color, so a set that replaces a cancelled one continues from the color on screen; a
            // background that is not a solid color counts as color 0.
            @Override
            public float[] getStartHsl() {
                float[] hsl = new float[3];
                Drawable background = mProgressBackground.getBackground();
                ColorUtils.colorToHSL(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0, hsl);
                return hsl;
            }
        });
        return animator;
    }

    /**
     * Recolors both progress texts and both tab text states together, between the primary text
     * color and white.
     */
    private ValueAnimator createTextColorAnimator(boolean animateToColor)    {
        final float[] startHSV = new float[3];
        final float[] endHSV = new float[3];

        int startColor = animateToColor ? getResources().getColor(R.color.fg_text_primary) : Color.parseColor("#FFFFFFFF");
        int endColor = animateToColor ? Color.parseColor("#FFFFFFFF") : getResources().getColor(R.color.fg_text_primary);

        Color.colorToHSV(startColor, startHSV);
        Color.colorToHSV(endColor, endHSV);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new HslColorAnimator(startColor, endColor, !animateToColor) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                mChallengeProgressText.setTextColor(ColorUtils.HSLToColor(currentHsl));
                mChallengeProgressPerc.setTextColor(ColorUtils.HSLToColor(currentHsl));
                mTabLayout.setTabTextColors(ColorUtils.HSLToColor(currentHsl), ColorUtils.HSLToColor(currentHsl));
            }

            // Starts from the progress text's current color, which each update keeps in step with
            // the other recolored texts.
            @Override
            public float[] getStartHsl() {
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(mChallengeProgressText.getCurrentTextColor(), hsl);
                return hsl;
            }
        });
        return animator;
    }

    /**
     * Moves the selected-tab indicator between the action bar color and white and stores each step
     * in indicatorColor.
     */
    private ValueAnimator createIndicatorColorAnimator(boolean animateToColor) {
        final float[] startHSV = new float[3];
        final float[] endHSV = new float[3];

        int startColor = animateToColor ? Virtuagym.getActionBarColor(this) : Color.parseColor("#FFFFFFFF");
        int endColor = animateToColor ? Color.parseColor("#FFFFFFFF") : Virtuagym.getActionBarColor(this);

        Color.colorToHSV(startColor, startHSV);
        Color.colorToHSV(endColor, endHSV);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new HslColorAnimator(startColor, endColor, animateToColor) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                indicatorColor = ColorUtils.HSLToColor(currentHsl);
                mTabLayout.setSelectedTabIndicatorColor(indicatorColor);
            }

            @Override
            public float[] getStartHsl() {
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(indicatorColor, hsl);
                return hsl;
            }
        });
        return animator;
    }

    /**
     * Tints the progress drawable between the accent color and white through setProgressColor.
     */
    private ValueAnimator createProgressColorAnimator(boolean animateToColor) {
        final float[] startHSV = new float[3];
        final float[] endHSV = new float[3];

        int startColor = animateToColor ? Virtuagym.getAccentColor(this) : Color.parseColor("#FFFFFFFF");
        int endColor = animateToColor ? Color.parseColor("#FFFFFFFF") : Virtuagym.getAccentColor(this);

        Color.colorToHSV(startColor, startHSV);
        Color.colorToHSV(endColor, endHSV);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new HslColorAnimator(startColor, endColor, animateToColor) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                setProgressColor(ColorUtils.HSLToColor(currentHsl));
            }

            // Reads the start from the progress drawable only when it is a plain ColorDrawable;
            // any other drawable yields color 0.
            @Override
            public float[] getStartHsl() {
                float[] hsl = new float[3];
                Drawable progressDrawable = mProgress.getProgressDrawable();
                ColorUtils.colorToHSL(progressDrawable instanceof ColorDrawable ? ((ColorDrawable) progressDrawable).getColor() : 0, hsl);
                return hsl;
            }
        });
        return animator;
    }

    @OnClick(R.id.join_challenge_button)
    public void onJoinButtonClicked() {
        // Hidden at once so repeated taps cannot send the request twice; the reload after joining
        // keeps it hidden, because joined is then true.
        mJoinChallengeButton.setVisibility(View.GONE);
        setJoined(true);
    }

    private void setProgressColor(int color) {
        // SRC_IN replaces the drawable's color with the given one while keeping its shape and
        // alpha.
        mProgress.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // reusable way of adding populated challenge
    private void populateViews() {
        // Without an avatar, the cover keeps its previous image.
        if (challengeInfo.avatar != null) {
            imageLoader.load(Virtuagym.getThumbnailUrl("userpic/o", challengeInfo.avatar)).centerCrop().into(mCoverImage);
        }

        mCollapsingToolbarLayout.setTitle(challengeInfo.name);
        // A screen view is tracked on every population, including each reload.
        tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.CHALLENGE_DETAIL, challengeInfo.name));

        mProgress.setProgress(challengeInfo.getProgressPercent());

        // A fresh adapter makes the pager rebuild both pages, so page 0 switches between the
        // activity and info fragments when the joined state changes.
        pagerAdapter = new ChallengeDetailPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);

        mChallengeProgressText.setText(getFormattedChallengeProgress(challengeInfo));
        // With a goal of 0 no percentage can be shown, so the text is cleared.
        mChallengeProgressPerc.setText(challengeInfo.goalValue != 0 ? challengeInfo.getProgressPercent() + "%" : "");

        // Posted so it runs after the pager has its adapter; setupWithViewPager takes the titles
        // from getPageTitle, which are empty, so the real texts are set right afterwards.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mPager);
                mTabLayout.getTabAt(0).setText(challengeInfo.joined ? R.string.challenge_tab_activity : R.string.dialog_activity_info_title);
                mTabLayout.getTabAt(1).setText(R.string.challenge_tab_leaderboard);
            }
        });

        // Whenever the progress strip is laid out, the pager is padded by the strip's height so
        // the first rows of each page are not hidden under it.
        mProgressBackground.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mPager.setPadding(0, mProgressBackground.getMeasuredHeight(), 0, 0);
            }
        });

        mProgressHolder.setVisibility(challengeInfo.joined ? View.VISIBLE : View.GONE);

        // The join button shows only for a challenge that is neither joined nor private.
        mJoinChallengeButton.setVisibility(challengeInfo.joined || challengeInfo.isPrivate != 0 ? View.GONE : View.VISIBLE);

        pagerAdapter.notifyDataSetChanged();

        // Stopping the old timer first keeps a reload from leaving two timers running.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Only challenges with a positive end timestamp get a countdown; the text is set at once
        // and then every second on the main thread.
        if (challengeInfo.endTimestamp > 0 ) {
            mTimeRemaining.setVisibility(View.VISIBLE);
            mTimeRemaining.setText(challengeInfo.getTimeLeft());
            timerSubscription = Observable
                    .interval(1L, 1L, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // If the view reference is gone, the timer stops itself.
                            if (mTimeRemaining != null) {
                                mTimeRemaining.setText(challengeInfo.getTimeLeft());
                            } else {
                                timerSubscription.unsubscribe();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the interval are ignored; the stream then ends, so the
                        // countdown stops updating.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Formats progress without a trailing decimal separator: progress 12.5 with goal 50 and unit
     * km gives "12.5 / 50 km", while a goal of 0 gives just "12.5" with no unit.
     */
    private String getFormattedChallengeProgress(ChallengeInfo info) {
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);

        if (info.goalValue == 0) {
            return df.format(info.progressValue);
        }

        return df.format(info.progressValue) + " / " + df.format(info.goalValue) + " " + info.unit;
    }

    /**
     * Load the challenge from the API to get current data
     */
    final class LoadChallengeTask extends AsyncTask<Void, Void, ApiResponse> {

        /**
         * Kept per task, so each reload targets the id it was given.
         */
        private int challengeId;

        public LoadChallengeTask(int challengeId) {
            this.challengeId = challengeId;
        }

        @Override
        protected void onPreExecute() {
            // The loader stays visible until onPostExecute hides it, whatever the outcome.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ApiResponse doInBackground(Void... params) {
            return loadChallenge();
        }

        @Override
        protected void onPostExecute(ApiResponse result) {
            mProgressBar.setVisibility(View.GONE);
            // A null result means the response could not be parsed; that case and a failed request
            // show the same snackbar, as does any exception thrown while populating.
            if (result != null && result.isSuccess()) {
                try {
                    populateViews();
                    invalidateOptionsMenu();
                    supportInvalidateOptionsMenu();
                } catch (Exception e) {
                    Snackbar.make(mPager, R.string.challenges_not_loaded, Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(mPager, R.string.challenges_not_loaded, Snackbar.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the background thread. On success the parsed result replaces challengeInfo, but
         * if parsing fails the previous value is kept and null is returned.
         */
        protected ApiResponse loadChallenge() {
            // The shared BaseApplication.thumbnailCache serves as the API client for this request.
            ApiClient apiClient = BaseApplication.thumbnailCache;
            UserProfile currentUser = new UserProfile();
            // The request acts as the current user and the user's primary club.
            ApiResponse response = apiClient.get(BaseApplication.thumbnailCache.buildUrl("/challenge/" + challengeId, 0,
                    "act_as_user=" + currentUser.getUserId(),
                    "act_as_club=" + BaseApplication.prefs.getPrimaryClubId()));
            // Only a successful response is parsed; a failed one is returned as is, so
            // onPostExecute can report it.
            if (response.isSuccess()) {
                try {
                    challengeInfo = LoganSquare.parse(response.data.toString(), ChallengeInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return response;
        }
    }

    /**
     * Pager adapter only shows two views - either detail and ranking or info and ranking
     */
    private final class ChallengeDetailPagerAdapter extends FragmentStatePagerAdapter {

        FragmentManager fragmentManager;

        public ChallengeDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            // There are always two pages: page 0 for activity or info, and page 1 for the ranking.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment and records it in the matching field of the
            // activity.
            if (position == 1) {
                rankingFragment = new ChallengeRankingFragment();
                rankingFragment.challengeId = challengeId;
                return rankingFragment;
            }
            // The first page depends on the joined state at the moment the page is created.
            if (challengeInfo.joined) {
                ChallengeDetailFragment fragment = new ChallengeDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putInt(ChallengeDetailFragment.getExtraChallengeIdKey(), challengeId);
                fragment.setArguments(arguments);
                activityFragment = fragment;
                return activityFragment;
            }
            infoFragment = new ChallengeInfoFragment();
            infoFragment.descriptionText = challengeInfo.description;
            infoFragment.summaryText = challengeInfo.summary;
            return infoFragment;
        }

        /**
         * Page state is neither saved nor restored, so each page is built fresh from the current
         * challenge.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {}

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * POSITION_NONE makes every existing page be recreated on notifyDataSetChanged.
         */
        @Override public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Titles are empty here; the real tab texts are set in populateViews.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
