/*
 * Shows a club's class schedule in a web view inherited from BaseWebFragment. onCreateView
 * restores saved state or looks up the club's booking link through getDefaultUrl, and closes the
 * screen when no link is found. getUrl then builds the page address from that link, an optional
 * event guid, a week picked in the date picker and an optional event type, and passes it through
 * the auto-login helper. After a class page loads, injected script calls back through
 * ScheduleJsInterface so the class name is tracked. The fragment is on the event bus from onCreate
 * to onDestroy, and any back-stack event removes it.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.squareup.otto.Subscribe;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.ui.BaseWebFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.ui.BackStackTracker;
import velrato.android.virtuagym.ui.widgets.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClubScheduleFragment extends BaseWebFragment implements BottomNavigationItem.BottomNavigationItemListener {
    private String classesLink;
    private String domain;
    /**
     * Starts empty, not null, because getUrl calls length() on it; a picked date sets it to
     * "/week/" plus the day as yyyy-MM-dd.
     */
    private String specificDate = "";
    /**
     * Set by the host activity from its schedule id extra and sent as the event_type query
     * parameter.
     */
    String eventType;
    String eventGuid;
    /**
     * Zero means no club was given, and getDefaultUrl then uses the primary club id from the
     * preferences.
     */
    public int clubId = 0;

    public boolean showActionBarTitle = true;

    /**
     * Filled by the injection in onCreate; it is null before that call.
     */
    public AnalyticsTracker actionDispatcher;

    public ClubScheduleFragment() {
        this.zoomEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onBackStackPopped to receive events; paired with the unregister in onDestroy.
        EventBus.getInstance().register(this);

        // Must run before the tracking call below, which dereferences the injected
        // actionDispatcher.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);

        actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.SCHEDULE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restore the previously shown state if there is one.
        if (savedInstanceState != null) {
            classesLink = savedInstanceState.getString("extra_classes_link");
            specificDate = savedInstanceState.getString("extra_specific_date");
            eventType = savedInstanceState.getString("extra_event_type");
            clubId = savedInstanceState.getInt("extra_club_id");
            eventGuid = savedInstanceState.getString("extra_event_guid");
            domain = savedInstanceState.getString("extra_domain");
        } else {
            // getDefaultUrl blocks until the club lookup returns, and may give null or an empty
            // string.
            classesLink = getDefaultUrl();
        }

        // A null or empty link closes the host activity, and no web view is built.
        if (TextUtils.isEmpty(classesLink)){
            getActivity().finish();
            return null;
        }

        if (showActionBarTitle) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.clubinfo_schedule);
        }

        setHasOptionsMenu(true);

        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fragment that closed its screen for want of a link has no web view.
        if (Build.VERSION.SDK_INT > 17 && webView != null) {
            // Exposes the interface as window.INTERFACE, the name the script in onPageLoaded
            // calls; added only on API levels above 17.
            webView.addJavascriptInterface(new ScheduleJsInterface(), "INTERFACE");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key here matches one read back in onCreateView, so a rebuilt fragment shows the
        // same link, week, event and club.
        outState.putString("extra_classes_link", classesLink);
        outState.putString("extra_specific_date", specificDate);
        outState.putString("extra_event_type", eventType);
        outState.putString("extra_event_guid", eventGuid);
        outState.putString("extra_domain", domain);
        outState.putInt("extra_club_id", clubId);
    }

    /**
     * Only methods marked with JavascriptInterface can be called from page script.
     */
    final class ScheduleJsInterface {
        @JavascriptInterface
        public final void getClassName(String className) {
            // The class name comes from the page, so it may be null when the element has no value
            // attribute.
            actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.CLASS_DETAIL, className));
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_club_events, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem datePickerItem = menu.findItem(R.id.datepicker);
        Drawable datePickerDrawable = datePickerItem.getIcon();
        // The level is today's day of month, 1 to 31, so on the 7th the icon drawable gets level
        // 7.
        datePickerDrawable.setLevel(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        // Only class detail pages carry the class_name element that the script below reads.
        if (url.contains("classes/class")) {
            view.loadUrl("javascript:window.INTERFACE.getClassName(document.getElementById('class_name').getAttribute('value'));");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.datepicker:
                DatePickerFragment dialog = new DatePickerFragment();
                dialog.listener = new DatePickerFragment.OnDateSelectedListener() {
                    @Override
                    public final void onDateSelected(long date) {
                        // Formats with the device's default time zone, so the picked instant
                        // becomes that local day.
                        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
                        specificDate = "/week/" + formattedDate;
                        // The field is updated first so the reloaded page can use the new week
                        // segment.
                        reload();
                    }
                };
                dialog.show(getFragmentManager(), "datePicker");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public final String getUrl() {
        // Steps run in order: class path for an event guid, then the week segment, then the event
        // type, then auto-login.
        String url = classesLink;
        if (!TextUtils.isEmpty(eventGuid)) {

            // Put the event's class path right after the first "/classes" part.
            String[] parts = classesLink.split("/classes");
            StringBuilder builder =  new StringBuilder();
            // With guid G, "a/classes?b" splits into "a" and "?b" and becomes
            // "a/classes/class/G?b"; a link without "/classes" gets the class path at its end.
            for (int i = 0; i < parts.length; i++) {
                builder.append(parts[i]);
                if (i == 0) {
                    builder.append("/classes");
                    builder.append("/class/" + eventGuid);
                }
            }

            url = builder.toString();
        }

        // This branch builds from classesLink, not from url, so when a week is set the class path
        // above is not in the result; "a?b" with "/week/D" gives "a/week/D?b".
        if (specificDate.length() > 0) {
            int qMarkIndex = classesLink.indexOf('?');
            if (qMarkIndex != -1) {
                url = classesLink.substring(0, qMarkIndex) + specificDate + classesLink.substring(qMarkIndex);
            } else {
                url = classesLink + specificDate;
            }
        }

        if (!TextUtils.isEmpty(eventType)) {
            // Added with "&" in every case; links from getDefaultUrl already carry
            // "&single_club=1".
            url += String.format("&event_type=%s", eventType);
        }
        url = BaseApplication.getAutoLoginUrl(getActivity(), url);
        return url;
    }

    /**
     * Any back-stack event removes this fragment from the activity's fragment manager.
     */
    @Subscribe public void onBackStackPopped(BackStackTracker.BackStackEvent backStackEvent) {
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }

    public String getDefaultUrl() {
        // Stays empty when no club is found; onCreateView treats both empty and null as no link.
        String data = "";
        // Without a club id, the schedule of the session's club is shown.
        ClubModel clubInfo = new ClubRepository().findById(clubId == 0 ? Virtuagym.prefs.getPrimaryClubId() : clubId).toBlocking().value();

        if (clubInfo != null) {
            data = clubInfo.bookingUrl;
            // A club without a booking link leaves data null, which is returned as is.
            if (data != null) {
                data += "&single_club=1";
            }
        }
        return data;
    }

    private void runAnimation(int animationId) {
        // The web view is absent when onCreateView closed the screen for want of a link.
        if (webView != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), animationId);
            webView.startAnimation(animation);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        // Both position callbacks run the same fade-in on the web view.
        runAnimation(R.anim.bottom_bar_fade_in);
    }

    @Override
    public final void onPositionSelected(int position) {
        runAnimation(R.anim.bottom_bar_fade_in);
    }

    @Override
    public final void onTitleChanged(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public final void onHidden() {
        // Reloads the schedule page each time the tab is hidden.
        webView.reload();
    }

    @Override
    public final void onShown() {

    }
}
