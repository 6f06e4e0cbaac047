/*
 * Loads the selected member's medical intake data into a MedicalInfoView and saves single text
 * entries back. loadMedicalInfo clears the view's lists, then runs one query per field type
 * against non-deleted medical_info rows of the selected member. Each query runs on a new thread
 * and delivers its result on the main thread, and every subscription goes into one
 * CompositeSubscription. The single-value entries are kept in fields so they can later be passed
 * to saveMedicalInfoItem, which updates, creates or removes a row depending on the text. The
 * emergency phone query starts inside the contact-name callback, so the phone callback can see
 * both results.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter;

import android.app.Activity;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoConverter;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.medical.Injury;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalIntakeField;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.model.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;

import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Presenter for the MedicalInfoView.
 */
public final class MedicalInfoPresenter {
    /**
     * Provides the repository used by every query and the static selected member id that filters
     * them.
     */
    public MedicalInfoInteractor medicalInfoInteractor;

    public MedicalInfoConverter medicalInfoSaver;

    /**
     * Turns the name resource id of a matched Injury or ChronicDisease constant into the display
     * string.
     */
    public ResourceProvider stringResolver;

    public Navigator navigator;

    public IntentHelper sessionStore;

    /**
     * Receives every result. It must be set before loadMedicalInfo, which calls it directly and
     * from every callback.
     */
    public MedicalInfoView view;

    /**
     * Created in the constructor so loadMedicalInfo can add to it right away. It also receives the
     * nested phone subscription created later inside a callback.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    public List<Injury> injuryTypes;
    public List<ChronicDisease> diseaseTypes;

    /**
     * Hold the row last loaded for each single-value type, or null when none exists. They are
     * written only by the loadMedicalInfo callbacks on the main thread.
     */
    public MedicalInfo injuryInfo;
    public MedicalInfo chronicDiseaseInfo;
    public MedicalInfo emergencyContactInfo;
    public MedicalInfo emergencyPhoneInfo;

    public String injuriesText;
    public String chronicDiseaseText;
    public String emergencyContactText;
    public String emergencyPhoneText;

    public MedicalInfoPresenter() {
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * The lists are cleared first so that calling this again replaces entries instead of appending
     * to them. Five queries start at once and their callbacks can arrive in any order. Only the
     * phone lookup waits, because it starts after the contact name has arrived.
     */
    public final void loadMedicalInfo() {

        view.clearInjuries();
        view.clearDiseases();

        // Fetches every non-deleted INJURY row for the selected member. Each row becomes one list
        // entry in the view.
        subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getAll(new QueryBuilder().select()
                .clause("FROM", new String[]{"medical_info"})
                .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                .clause("AND", "type").equalTo(MedicalIntakeField.INJURY)
                .clause("AND", "deleted").equalTo(0).build
                        ()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                List<MedicalInfo> medicalInfos = (List<MedicalInfo>) o;
                                // With no rows, the placeholder is shown instead of an empty list.
                                if (medicalInfos.isEmpty()) {
                                    view.showNoInjuries();
                                } else {
                                    for (MedicalInfo medicalInfo : medicalInfos) {
                                        try {
                                            // Upper-casing with Locale.ROOT lets a stored value in
                                            // any letter case match the constant of the same
                                            // upper-case name, whatever the device language. When
                                            // nothing matches, valueOf throws and the catch shows
                                            // the raw stored text instead.
                                            Injury type = Injury.valueOf(medicalInfo.value
                                                    .toUpperCase(Locale.ROOT));
                                            view.addInjury(stringResolver.getString(type.getNameResId()));
                                        } catch (Exception e) {
                                            view.addInjury(medicalInfo.value);
                                        }
                                    }
                                }
                            }
                        },
                        new ErrorLoggingAction()));

        // Reads at most one non-deleted INJURY_EXTRA_INFO row. With no ordering clause, the query
        // does not choose among several matching rows.
        subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getFirst(new QueryBuilder()
                .select()
                .clause("FROM", new String[]{"medical_info"})
                .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                .clause("AND", "type").equalTo(MedicalIntakeField.INJURY_EXTRA_INFO)
                .clause("AND", "deleted").equalTo(0)
                .limit(1)
                .build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                MedicalInfo info = (MedicalInfo) o;
                                // This is stored even when null, so a later saveMedicalInfoItem
                                // call gets null and creates a new row instead of updating one.
                                injuryInfo = info;
                                String injuryText = info != null ? info.value : null;
                                // When there is no row or no text, the view's description is left
                                // as it is.
                                if (injuryText != null) {
                                    view.setInjuriesDescription(injuryText);
                                }
                            }
                        },
                        new ErrorLoggingAction()));


        // Loads DISEASE rows the same way as injuries. The result is observed on the main thread
        // before the view is touched.
        subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getAll(new QueryBuilder().select()
                .clause("FROM", new String[]{"medical_info"})
                .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                .clause("AND", "type").equalTo(MedicalIntakeField.DISEASE)
                .clause("AND", "deleted").equalTo(0).build
                        ()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        List<MedicalInfo> medicalInfos = (List<MedicalInfo>) o;
                        // With no rows, the view shows the no-diseases placeholder.
                        if (medicalInfos.isEmpty()) {
                            view.showNoDiseases();
                        } else {
                            for (MedicalInfo medicalInfo : medicalInfos) {
                                try {
                                    // Same case-insensitive lookup as for injuries. An unmatched
                                    // value falls back to the raw text in the catch.
                                    ChronicDisease type = ChronicDisease.valueOf(medicalInfo.value.toUpperCase(Locale.ROOT));
                                    view.addDisease(stringResolver.getString(type.getNameResId()));
                                } catch (Exception e) {
                                    view.addDisease(medicalInfo.value);
                                }
                            }
                        }
                    }
                },
                new ErrorLoggingAction()));


        // Reads at most one DISEASE_EXTRA_INFO row for the free-text disease description.
        subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getFirst(new QueryBuilder()
                .select()
                .clause("FROM", new String[]{"medical_info"})
                .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                .clause("AND", "type").equalTo(MedicalIntakeField.DISEASE_EXTRA_INFO)
                .clause("AND", "deleted").equalTo(0)
                .limit(1)
                .build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                MedicalInfo info = (MedicalInfo) o;
                                // Kept even when null, so it can serve as the existing entry when
                                // this description is saved.
                                chronicDiseaseInfo = info;
                                if (info != null) {
                                    view.setChronicDiseaseDescription(info.value);
                                }
                            }
                        },
                        new ErrorLoggingAction()));


        // Loads the contact name first. The phone lookup is started from this callback.
        subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getFirst(new QueryBuilder()
                .select()
                .clause("FROM", new String[]{"medical_info"})
                .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                .clause("AND", "type").equalTo(MedicalIntakeField.EMERGENCY_CONTACT_NAME)
                .clause("AND", "deleted").equalTo(0)
                .limit(1)
                .build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                MedicalInfo info = (MedicalInfo) o;
                                // Assigned before the phone query is created, because the phone
                                // callback reads this field to decide between clearing the whole
                                // block and clearing only the phone.
                                emergencyContactInfo = info;
                                if (info != null) {
                                    view.setEmergencyContact(info.value);
                                } else {
                                    view.clearEmergencyContact();
                                }

                                // The phone number is loaded after the contact name so both can be checked together.
                                subscriptions.add(medicalInfoInteractor.medicalInfoRepository.getFirst(new QueryBuilder()
                                        .select()
                                        .clause("FROM", new String[]{"medical_info"})
                                        .clause("WHERE", "member_id").equalTo(Long.valueOf(MedicalInfoInteractor.getSelectedMemberId()))
                                        .clause("AND", "type").equalTo(MedicalIntakeField.EMERGENCY_PHONE_NUMBER)
                                        .clause("AND", "deleted").equalTo(0)
                                        .limit(1)
                                        .build())
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                new Action1() {
                                                    @Override
                                                    public void call(Object o) {
                                                        MedicalInfo medicalInfo = (MedicalInfo) o;
                                                        emergencyPhoneInfo = medicalInfo;
                                                        // If both rows are missing, the whole emergency
                                                        // block is cleared. Otherwise only the phone part is
                                                        // set or cleared. For example, with a name row but
                                                        // no phone row, setEmergencyContact runs first, then
                                                        // clearEmergencyPhone.
                                                        if (emergencyContactInfo == null && emergencyPhoneInfo == null) {
                                                            view.clearEmergencyContactInfo();
                                                        } else {
                                                            if (medicalInfo != null) {
                                                                view.setEmergencyContactPhone(medicalInfo.value);
                                                            } else {
                                                                view.clearEmergencyPhone();
                                                            }
                                                        }

                                                    }
                                                },
                                                new ErrorLoggingAction()));
                            }
                        },
                        new ErrorLoggingAction()));

    }

    /**
     * Save an entry for the given type to the database.
     * If the text is empty, the existing database value will be deleted.
     *
     * @param type        The type of text to save.
     * @param text        The text to save.
     * @param medicalInfo The existing entry for the type, or null if there is none.
     */
    public static rx.Single saveMedicalInfoItem(MedicalIntakeField type, String text, MedicalInfo medicalInfo) {
        // TextUtils.isEmpty is true for both null and "". That gives four cases. Non-empty text
        // with an existing entry updates it in place. Non-empty text without one creates a new
        // entry. Empty text with an existing entry removes it. Empty text without one writes
        // nothing.
        if (!TextUtils.isEmpty(text)) {
            if (medicalInfo != null) {
                // The passed object itself is changed, so the caller's stored reference, such as
                // injuryInfo, reflects the new text.
                medicalInfo.setValue(text);
            } else {
                // A new entry belongs to the selected member in the primary club.
                medicalInfo = MedicalInfoConverter.createMedicalInfo(type, text, MedicalInfoInteractor.getSelectedMemberId(), Virtuagym.prefs.getPrimaryClubId());
            }
            // The same save call handles both the updated existing entry and the newly created
            // one.
            return MedicalInfoWriter.save(medicalInfo);
        } else if (medicalInfo != null) {
            // Empty text counts as a deletion request for an entry that already exists.
            return MedicalInfoWriter.remove(medicalInfo);
        }
        // Nothing to write, so a Single that emits 0 right away is returned. This keeps the return
        // type the same as in the write cases.
        return ScalarSynchronousSingle.create(0);
    }

    /**
     * navigator.activity serves as the context the intent is built with.
     */
    public final void openEditMedicalInfo() {
        navigator.startActivity(EditMedicalInfoActivity.createIntent(navigator.activity));
    }

    /**
     * Callbacks used by loadMedicalInfo, each invoked on the main thread after observeOn.
     * getActivity is what FinishActivityAction finishes.
     */
    public interface MedicalInfoView {
        public void addInjury(String injury);

        public void clearInjuries();

        public void addDisease(String disease);

        public void clearDiseases();

        public void setInjuriesDescription(String description);

        public void setChronicDiseaseDescription(String description);

        public void setEmergencyContact(String name);

        public void clearEmergencyContact();

        public void setEmergencyContactPhone(String number);

        /**
         * Called only when both the emergency contact row and the phone row are missing.
         */
        public void clearEmergencyContactInfo();

        public void showNoInjuries();

        public void showNoDiseases();

        /**
         * Called when a contact name exists but no phone row was found.
         */
        public void clearEmergencyPhone();

        public Activity getActivity();
    }
}
