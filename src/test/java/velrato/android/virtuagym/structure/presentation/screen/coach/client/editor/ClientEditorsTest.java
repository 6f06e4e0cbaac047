/*
 * Drives the client editors reached from a client's detail screen; each is opened by a tap, saved
 * through menu_save or send, and closed with follow. The first test expects the edits at the club
 * only after the detail screen is finished and the list is back, and waits on the city. It also
 * reads the age before and after the personal save to show the birthday stayed. The other tests
 * collect medical records by type and wait for a note, including one written after leaving the app
 * and coming back.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.CoachingApp;
import velrato.android.virtuagym.CoachingBuild;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Jobs: the coach edits a client's personal details, address and bank details, the intake and
 * medical info, and writes a note; each change reaches the club.
 */
@RunWith(RobolectricTestRunner.class)
@Category(CoachingBuild.class)
public class ClientEditorsTest {

    @Rule
    public final CoachingApp app = new CoachingApp();

    @Test
    public void personalDetailsAddressAndBankDetailsReachTheClubAndTheBirthdayStays() throws Exception {
        Activity client = app.openAnn();
        // The age text is captured before editing; a different age after the personal save would
        // mean that save changed the birthday.
        String age = ((TextView) client.findViewById(R.id.coach_client_age)).getText().toString();

        app.tap(R.id.general_info_container);
        Activity personal = app.follow();
        ((EditText) personal.findViewById(R.id.first_name)).setText("Anna");
        app.menu(R.id.menu_save);
        app.follow();
        assertEquals(age, ((TextView) client.findViewById(R.id.coach_client_age)).getText().toString());

        app.tap(R.id.address_container);
        Activity address = app.follow();
        assertEquals("Netherlands", ((Spinner) address.findViewById(R.id.countries)).getSelectedItem());
        ((EditText) address.findViewById(R.id.city)).setText("Oslo");
        app.menu(R.id.menu_save);
        app.follow();

        app.tap(R.id.bank_details_container);
        Activity bank = app.follow();
        ((EditText) bank.findViewById(R.id.account_number)).setText("NL91ABNA0417164300");
        app.menu(R.id.menu_save);
        app.follow();

        // back on the client list, the clients' changes are sent
        client.finish();
        app.follow();
        // Only the city is polled. Name, country, account number and birthday are then read from
        // the same club record, with the birthday expected as 2011-08-10.
        app.until("the edits reach the club", () -> "Oslo".equals(app.annAtTheClub().get("place")));
        assertEquals("Anna", app.annAtTheClub().get("firstname"));
        assertEquals("NL", app.annAtTheClub().get("country"));
        assertEquals("NL91ABNA0417164300", app.annAtTheClub().get("ba_number"));
        assertEquals("2011-08-10", app.annAtTheClub().get("birthday"));
    }

    @Test
    public void intakeMedicalInfoAndANoteReachTheClub() throws Exception {
        app.openAnn();
        app.tap("Edit intake");
        // Selection 2 is set on the goal spinner next; only the presence of main_goal is asserted
        // later, not its value.
        Activity intake = app.follow();
        ((Spinner) intake.findViewById(R.id.main_goal_spinner)).setSelection(2);
        ((EditText) intake.findViewById(R.id.edit_main_goal_description)).setText("Run 10k");
        // Tapping the mandatory intake checkbox is what the parq record with value 1 reflects.
        app.tap(R.id.mandatory_intake_checkbox);
        app.menu(R.id.menu_save);
        app.follow();

        app.tap("Edit medical info");
        Activity medical = app.follow();
        ((EditText) medical.findViewById(R.id.edit_emergency_contact)).setText("Bo");
        app.menu(R.id.menu_save);
        app.follow();

        app.tap(R.id.write_note);
        Activity note = app.follow();
        ((EditText) note.findViewById(android.support.design.R.id.message)).setText("First session went well");
        app.menu(R.id.send);
        app.follow();

        app.until("the note reaches the club", () -> !app.api.stored("note").isEmpty());
        assertEquals("First session went well", app.api.stored("note").get(0).get("note_text"));
        // Medical records arrive as type and value pairs, so they are gathered into one map by
        // type, and a repeated type keeps its last value.
        Map<String, Object> records = new HashMap<>();
        for (Map<String, Object> record : app.api.stored("medical")) {
            records.put((String) record.get("type"), record.get("value"));
        }
        assertEquals("Run 10k", records.get("main_goal_extra_info"));
        assertEquals("1", records.get("parq"));
        assertEquals("Bo", records.get("emergency_contact_name"));
        assertTrue(records.containsKey("main_goal"));
    }

    @Test
    public void aNoteWrittenAfterTheAppWasLeftReachesTheClub() throws Exception {
        app.openAnn();
        app.tap(R.id.write_note);
        Activity note = app.follow();
        // The app is left and resumed while the note screen is open and before any text is typed,
        // so the send must still work on the resumed screen.
        app.leaveAndReturn();
        ((EditText) note.findViewById(android.support.design.R.id.message)).setText("Back after a call");
        app.menu(R.id.send);
        app.follow();

        app.until("the note reaches the club", () -> !app.api.stored("note").isEmpty());
        assertEquals("Back after a call", app.api.stored("note").get(0).get("note_text"));
    }
}
