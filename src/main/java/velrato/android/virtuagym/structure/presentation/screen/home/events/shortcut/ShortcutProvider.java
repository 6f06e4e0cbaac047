/*
 * Builds the list of home screen shortcut tiles from the club's feature toggles and the user's
 * membership, in a fixed order. It then pads the list with blank tiles to a multiple of three.
 * Each tile gets its title from a string resource, its icon from a drawable, an app deep-link URL
 * and a background color from the settings store. The four fields must be filled before
 * buildShortcuts runs, because each read checks for null and throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut;

import android.content.Context;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutProvider {
    /**
     * Used for string lookups and to build the barcode detector.
     */
    public Context context;
    /**
     * Its getColor value becomes the background of every tile, padding included.
     */
    public SettingsStore color;
    public ClubFeatureToggles clubFeatures;
    public UserProfile userDetails;

    /**
     * Tile order is exercises, workouts and calendar; then, for members, schedule, club and
     * membership; then progress, challenges and scanner.
     */
    public final List<ShortcutItem> buildShortcuts() {
        List<ShortcutItem> arrayList = new ArrayList();
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isActivityCalendarEnabled()) {
            // The activity calendar toggle gates both this tile and the calendar tile.
            arrayList.add(createShortcut(R.string.exercises, R.drawable.default_chs_exercises, "virtuagym://app.virtuagym.com/fitness/activity/search"));
        }
        clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.hasPlanFeatures()) {
            arrayList.add(createShortcut(R.string.workouts, R.drawable.default_chs_workouts, "virtuagym://app.virtuagym.com/fitness/workout"));
        }
        clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isActivityCalendarEnabled()) {
            arrayList.add(createShortcut(R.string.calendar, R.drawable.default_chs_calendar, "virtuagym://app.virtuagym.com/fitness/calendar"));
        }
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (userDetails.isMember()) {
            if (this.clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            // This is a static call, so whether the schedule tile appears depends on the flags
            // having loaded, not on this instance.
            if (ClubFeatureToggles.isFeatureFlagsLoaded()) {
                arrayList.add(createShortcut(R.string.schedule, R.drawable.default_chs_schedule, "virtuagym://app.virtuagym.com/fitness/club/schedule"));
            }
            arrayList.add(createShortcut(R.string.club, R.drawable.default_chs_clubinfo, "virtuagym://app.virtuagym.com/fitness/club"));
            int i = R.drawable.default_chs_myclubaccount_f;
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // Male users get the m icon; any other gender value, null included, gets the f icon.
            arrayList.add(createShortcut(R.string.membership, Intrinsics.areEqual(UserProfile.getGender(), Gender.MALE) ? R.drawable.default_chs_myclubaccount_m : i, "virtuagym://app.virtuagym.com/fitness/myservices"));
        }
        clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isProgressTrackerEnabled()) {
            arrayList.add(createShortcut(R.string.progress, R.drawable.default_chs_progress, "virtuagym://app.virtuagym.com/fitness/progresstracker"));
        }
        clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isChallengesEnabled()) {
            arrayList.add(createShortcut(R.string.challenges, R.drawable.default_chs_challenges, "virtuagym://app.virtuagym.com/fitness/challenge"));
        }
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // The detector is built only to ask isOperational and is released right after. The scanner
        // tile therefore appears only when QR codes are enabled and barcode detection works on
        // this device.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        Intrinsics.checkExpressionValueIsNotNull(barcodeDetector, "BarcodeDetector.Builder(context).build()");
        clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isQrCodesEnabled() && barcodeDetector.isOperational()) {
            arrayList.add(createShortcut(R.string.scanner, R.drawable.default_chs_scanner, "virtuagym://app.virtuagym.com/fitness/qrscanner"));
        }
        barcodeDetector.release();
        // Pad with empty tiles so the grid always has complete rows of three
        while (arrayList.size() % 3 != 0) {
            List<ShortcutItem> list = arrayList;
            StringBuilder stringBuilder = new StringBuilder("#");
            SettingsStore settingsStore = this.color;
            if (settingsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("color");
            }
            // For example, seven tiles leave a remainder of one, so two blanks are added to reach
            // nine, and an empty list gets none. Mask 240 keeps the noimage.png image and the
            // empty URL but forces CENTER and icon 0.
            list.add(new ShortcutItem("", "noimage.png", stringBuilder.append(Integer.toHexString(settingsStore.getColor())).toString(), "", null, 0, 240));
        }
        return arrayList;
    }

    /**
     * Makes a standard tile. Mask 114 nulls the image name, which the full constructor turns into
     * an empty string, and forces CENTER, while the icon and URL are kept.
     */
    private ShortcutItem createShortcut(int i, int i2, String str) {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        String string = context.getString(i);
        StringBuilder stringBuilder = new StringBuilder("#");
        SettingsStore settingsStore = this.color;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("color");
        }
        // Integer.toHexString of an opaque ARGB color gives eight digits; for example, 0xFF2196F3
        // becomes #ff2196f3.
        return new ShortcutItem(string, null, stringBuilder.append(Integer.toHexString(settingsStore.getColor())).toString(), str, null, i2, 114);
    }
}
