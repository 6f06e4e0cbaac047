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

import rx.b.b_2;
import rx.b.f;
import rx.c.e.h;
import rx.i;
import rx.j;

/**
 * Sync task responsible for retrieving a client's medical info from the Server and upload it
 * to the client store.
 */
public final class MedicalInfoUpload implements i.a_2<Long> {
    /**
     * Pulls the selected client's medical info from the server and writes it into the local store.
     */
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public CoachClientDbQuery coachClientDbQuery;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoUpload() {
    }

    @Override
    public void call(final j<? super Long> subscriber) {
        coachClientDbQuery.getSelectedCoachClient().a(new b_2<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                // This requires a parent, not a team as the activity and body metric syncs do.
                // Clients without one report 0.
                if (userProfile != null && userProfile.hasParent()) {
                    i<Integer> syncObservable = medicalInfoService.getMedicalInfo(userProfile).a(new UploadListMapper());

                    // Timestamp key is the client's parentId plus MEDICAL_INFO.
                    StoreTimestampTask saveTimestamp = new StoreTimestampTask(subscriber, "coach client medical info sync finished", userProfile.parentId, SyncTimestampHelper.SyncDataType.MEDICAL_INFO);
                    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
                    syncObservable.a(saveTimestamp, errorHandler);
                } else {
                    subscriber.a(0L);
                }
            }
        }, new ErrorLoggingAction());
    }

    /**
     * Splits server items by their deleted flag. Deleted ones are removed locally by guid; the
     * rest are inserted or updated.
     */
    final class UploadListMapper implements f<List<MedicalInfo>, i<Integer>> {
        @Override
        public i<Integer> call(List<MedicalInfo> medicalInfoList) {
            // An empty server list touches no rows and yields 0.
            if (medicalInfoList.isEmpty()) {
                return h.a(0);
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

                // Example: three server items, one deleted, give two save sources plus one delete
                // source. That makes three sources for ListSizeOnSubscribe. The delete source is
                // added even when no item is deleted.
                List<i<Integer>> medicalInfoObservableList = new ArrayList<>();
                medicalInfoObservableList.addAll(toUploadObservables(itemsToSave));
                medicalInfoObservableList.add(new MedicalInfoDeleteByGuid(itemsToDelete).execute());

                return i.a(new ListSizeOnSubscribe(medicalInfoObservableList));
            }
        }

        /**
         * Looks up each item by guid so the mapper can choose between insert and update.
         */
        private List<i<Integer>> toUploadObservables(List<MedicalInfo> medicalInfoList) {
            List<i<Integer>> saveObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);

                i<Integer> saveMedicalInfo = medicalInfoRepository.getByGuid(medicalInfoItem.guid).a(new ItemSaveMapper(medicalInfoItem));
                saveObservableList.add(saveMedicalInfo);
            }

            return saveObservableList;
        }
    }

    /**
     * Null from the guid lookup means no local row, so it inserts. Otherwise it updates the
     * existing row by guid.
     */
    private final class ItemSaveMapper implements f<MedicalInfo, i<Integer>> {
        private MedicalInfo medicalInfo;

        public ItemSaveMapper(MedicalInfo medicalInfo) {
            this.medicalInfo = medicalInfo;
        }

        @Override
        public i<Integer> call(MedicalInfo medicalInfoInDb) {
            if (medicalInfoInDb == null) {
                return MedicalInfoWriter.insert(medicalInfo);
            } else {
                return new MedicalInfoUpdateByGuid(medicalInfo).execute();
            }
        }
    }
}
