/*
 * Hosts the club schedule web screen. newIntent packs a schedule id and an event guid into extras,
 * onCreate reads them back, and createFragment hands them to a new ClubScheduleFragment as its
 * event type and event guid. Closing the screen plays a slide-out animation pair.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.startup.BaseToolbarActivity;

public class ClubScheduleActivity extends BaseToolbarActivity {

    private String scheduleId;
    private String eventGuid;

    public static Intent newIntent(Context context, String id, String eventGuid) {
        Intent intent = new Intent(context, ClubScheduleActivity.class);
        intent.putExtra("extra_schedule_id", id);
        intent.putExtra("extra_event_guid", eventGuid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        scheduleId = getIntent().getStringExtra("extra_schedule_id");
        eventGuid = getIntent().getStringExtra("extra_event_guid");
        // The extras are read before super.onCreate, so both fields are set if the base class
        // builds the fragment during that call.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Fragment createFragment() {
        ClubScheduleFragment clubEventsFragment = new ClubScheduleFragment();
        clubEventsFragment.eventType = scheduleId;
        clubEventsFragment.eventGuid = eventGuid;
        return clubEventsFragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
