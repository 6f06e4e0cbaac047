/*
 * Walks the coach's add-client stepper: log in, open it from the add_client menu, fill the name
 * step, then the address step with its country spinner and IBAN field. Afterwards it reads the
 * member records the server stored. checkIban types a value and fires the field's focus-loss
 * listener by hand, then settles so the check's result reaches the field's error. A refused add
 * must leave the stepper open with what was typed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.CoachingApp;
import velrato.android.virtuagym.CoachingBuild;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Job: the coach adds a client through the stepper; the club's country is preselected and saved,
 * the IBAN check marks a bad account number and takes a good one, and the client reaches the club.
 */
@RunWith(RobolectricTestRunner.class)
@Category(CoachingBuild.class)
public class AddClientTest {

    @Rule
    public final CoachingApp app = new CoachingApp();

    private void checkIban(EditText field, String iban) throws Exception {
        field.setText(iban);
        // Calling the listener with false acts as the field losing focus, which is when the test
        // expects the IBAN check to run.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        CoachingApp.settle();
    }

    @Test
    public void aClientAddedThroughTheStepperReachesTheClubWithCountryAndIban() throws Exception {
        app.logIn();
        app.menu(R.id.add_client);
        Activity add = app.follow();
        ((EditText) add.findViewById(R.id.first_name)).setText("Cid");
        ((EditText) add.findViewById(R.id.last_name)).setText("Moss");
        ((EditText) add.findViewById(R.id.email_address)).setText("cid@mail.example");
        app.tap("Next");

        assertEquals("Netherlands", ((Spinner) add.findViewById(R.id.countries)).getSelectedItem());
        ((EditText) add.findViewById(R.id.city)).setText("Utrecht");
        EditText iban = add.findViewById(R.id.account_number);
        // The two numbers differ only in their check digits, 00 and 91. The first must set an
        // error on the field, and the second must clear it.
        checkIban(iban, "NL00ABNA0417164300");
        assertNotNull(iban.getError());
        checkIban(iban, "NL91ABNA0417164300");
        assertNull(iban.getError());
        app.tap("Complete");

        Activity client = app.follow();
        assertEquals("Cid Moss", ((TextView) client.findViewById(R.id.coach_name)).getText().toString());
        // The fourth stored member record is read as the one this add produced, so this index
        // moves if the starting members change.
        Map<String, Object> added = app.api.stored("member").get(3);
        assertEquals("Cid", added.get("firstname"));
        assertEquals("NL", added.get("country"));
        assertEquals("Utrecht", added.get("place"));
        assertEquals("NL91ABNA0417164300", added.get("ba_number"));
    }

    @Test
    public void anEmailWithHyphenAndApostropheIsKeptAsTyped() throws Exception {
        app.logIn();
        app.menu(R.id.add_client);
        Activity add = app.follow();
        EditText email = add.findViewById(R.id.email_address);
        email.setText("Cid-O'Moss@my-club.example");
        // The typed address comes back lower-cased, while its hyphens and apostrophe stay in
        // place.
        assertEquals("cid-o'moss@my-club.example", email.getText().toString());
    }

    @Test
    public void aClientTheClubRefusesLeavesTheStepperOpenToTryAgain() throws Exception {
        app.logIn();
        app.menu(R.id.add_client);
        Activity add = app.follow();
        ((EditText) add.findViewById(R.id.first_name)).setText("Ann");
        ((EditText) add.findViewById(R.id.last_name)).setText("Lee");
        // the club has a member with this address already, so the stand-in refuses the add
        ((EditText) add.findViewById(R.id.email_address)).setText("ann@mail.example");
        app.tap("Next");
        app.tap("Complete");

        // The Complete button is found by its text in the window. Waiting until it is enabled
        // again marks the refused request as over before the stepper is checked.
        View complete = Start.AppHarness.find(add.getWindow().getDecorView(), "Complete");
        app.until("the complete button is enabled again", complete::isEnabled);
        // the stepper stays, with what was typed, and no client screen opens
        assertFalse(add.isFinishing());
        assertEquals("ann@mail.example", ((EditText) add.findViewById(R.id.email_address)).getText().toString());
    }
}
