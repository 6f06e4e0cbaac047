/*
 * Pulls the selected coach client's medical info from the server into the local store. When
 * subscribed, it reads the selected client and, if that client has a parent, fetches its entries.
 * UploadListMapper maps them into local writes, and the run finishes through a StoreTimestampTask
 * for MEDICAL_INFO and the client's parentId. Entries marked deleted are removed locally by guid.
 * The others are added or updated depending on whether a local row with the same guid exists.
 * MedicalInfoSync runs this task last, after local changes have been sent.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoDeleteByGuid;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoUpdateByGuid;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Sync task responsible for retrieving a client's medical info from the Server and upload it
 * to the client store.
 */
public final class MedicalInfoUpload implements Single.OnSubscribe<Long> {
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public CoachClientDbQuery coachClientDbQuery;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoUpload() {
    }

    @Override
    public void call(final SingleSubscriber<? super Long> subscriber) {
        coachClientDbQuery.getSelectedCoachClient().subscribe(new Action1<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                // This task checks hasParent, where the activity and body metric syncs check
                // hasUserId. A null profile, or one without a parent, finishes with 0.
                if (userProfile != null && userProfile.hasParent()) {
                    Single<Integer> syncObservable = medicalInfoService.getMedicalInfo(userProfile).flatMap(new UploadListMapper());

                    StoreTimestampTask saveTimestamp = new StoreTimestampTask(subscriber, "coach client medical info sync finished", userProfile.parentId, SyncTimestampHelper.SyncDataType.MEDICAL_INFO);
                    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
                    // The raw cast lets the timestamp task receive the Integer that the mapped
                    // Single emits.
                    syncObservable.subscribe((Action1) saveTimestamp, errorHandler);
                } else {
                    subscriber.onSuccess(0L);
                }
            }
        }, new SyncErrorHandler(subscriber));
    }

    final class UploadListMapper implements Func1<List<MedicalInfo>, Single<Integer>> {
        @Override
        public Single<Integer> call(List<MedicalInfo> medicalInfoList) {
            // An empty server list emits 0 without touching the database.
            if (medicalInfoList.isEmpty()) {
                return ScalarSynchronousSingle.create(0);
            } else {
                List<MedicalInfo> itemsToSave = new ArrayList<>();
                List<MedicalInfo> itemsToDelete = new ArrayList<>();

                for (MedicalInfo medicalInfoItem : medicalInfoList) {
                    if (medicalInfoItem.deleted) {
                        itemsToDelete.add(medicalInfoItem);
                    } else {
                        itemsToSave.add(medicalInfoItem);
                    }
                }

                List<Single<Integer>> medicalInfoObservableList = new ArrayList<>();
                medicalInfoObservableList.addAll(toUploadObservables(itemsToSave));
                // A single delete query covers all deleted entries, and it is added even when none
                // are deleted, as long as the server list was non-empty. For example, server
                // entries A (not deleted) and B (deleted) give two Singles: a guid lookup and save
                // for A, and one delete query for the list [B].
                medicalInfoObservableList.add(new MedicalInfoDeleteByGuid(itemsToDelete).query());

                return Single.create(new ListSizeOnSubscribe(medicalInfoObservableList));
            }
        }

        private List<Single<Integer>> toUploadObservables(List<MedicalInfo> medicalInfoList) {
            List<Single<Integer>> saveObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);

                // Each item first looks up its guid locally; ItemSaveMapper then decides whether
                // to add or update.
                Single<Integer> saveMedicalInfo = medicalInfoRepository.getByGuid(medicalInfoItem.guid).flatMap(new ItemSaveMapper(medicalInfoItem));
                saveObservableList.add(saveMedicalInfo);
            }

            return saveObservableList;
        }
    }

    private final class ItemSaveMapper implements Func1<MedicalInfo, Single<Integer>> {
        private MedicalInfo medicalInfo;

        public ItemSaveMapper(MedicalInfo medicalInfo) {
            this.medicalInfo = medicalInfo;
        }

        @Override
        public Single<Integer> call(MedicalInfo medicalInfoInDb) {
            // A null lookup result means no local row has this guid, so the entry is inserted.
            // Otherwise the existing row is updated by guid, so a guid already stored locally is
            // not inserted a second time.
            if (medicalInfoInDb == null) {
                return MedicalInfoWriter.add(medicalInfo);
            } else {
                return new MedicalInfoUpdateByGuid(medicalInfo).query();
            }
        }
    }
}
