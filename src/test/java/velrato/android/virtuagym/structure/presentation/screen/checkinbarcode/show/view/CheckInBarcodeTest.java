/*
 * Takes one check-in barcode through its life across two separately built screens. The barcodes
 * list opens the create screen by itself when nothing is stored, and the create screen validates
 * and saves. Each step is measured by the row count of the barcode table, read after idle drains
 * queued main-thread work. The create screen's result is delivered to the list by hand, then the
 * pager and the remove-with-confirmation flow are checked.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;

/**
 * Check-in barcodes: the empty barcodes screen goes to adding one, which is checked (CODE_39 only),
 * stored and shown; removed after the confirmation, it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInBarcodeTest {

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    /**
     * Drains the main looper ten times without sleeping, so work posted by other posted work a few
     * levels deep also runs.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long stored() {
        // Counts all rows in the barcode table, so the counts below assume the test starts with
        // none stored.
        return DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), CheckInBarcodeTable.getTableName());
    }

    @Test
    public void anAddedBarcodeIsCheckedStoredShownAndRemovedAfterConfirmation() {
        CheckInBarcodesActivity barcodes = Robolectric.buildActivity(CheckInBarcodesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckInBarcodesActivity.class)).setup().get();
        idle();
        // with no barcode yet the screen goes straight to adding one
        Intent add = shadowOf(barcodes).getNextStartedActivity();
        assertEquals(CheckInCheckInBarcodeCreateActivity.class.getName(), add.getComponent().getClassName());

        CheckInCheckInBarcodeCreateActivity create = Robolectric.buildActivity(CheckInCheckInBarcodeCreateActivity.class, add).setup().get();
        ((EditText) create.findViewById(R.id.barcode_name)).setText("Gym One");
        ((EditText) create.findViewById(R.id.barcode_id)).setText("M\u00dcLLER-42");
        // The id contains Ü, which is outside the CODE_39 character set, so the field gets an
        // error and nothing is stored.
        create.findViewById(R.id.button).performClick();
        idle();
        assertNotNull(((EditText) create.findViewById(R.id.barcode_id)).getError());
        assertEquals(0, stored());

        ((EditText) create.findViewById(R.id.barcode_id)).setText("MEMBER-42");
        // An id of capitals, digits and a hyphen fits CODE_39, so this save goes through: one row
        // is added and the screen finishes with RESULT_OK.
        create.findViewById(R.id.button).performClick();
        idle();
        assertEquals(1, stored());
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // After the result is delivered by hand, the list reloads, and its pager has one page for
        // the one stored barcode.
        shadowOf(barcodes).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((ViewPager) barcodes.findViewById(R.id.pager)).getAdapter().getCount());

        barcodes.findViewById(R.id.remove_button).performClick();
        // The row is removed only after the confirmation dialog's OK is clicked, and the count
        // then drops back to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        idle();
        assertEquals(0, stored());
    }
}
