/*
 * Pushes local medical info deletions to the server. It loads rows that have a guid and are marked
 * both dirty and deleted, and sends one delete request per row. It removes the local row when the
 * server confirms the delete or reports the entry as not found. The per-item Singles are merged
 * into one, and the result reaches the outer subscriber through TimedAction or SyncErrorHandler.
 * MedicalInfoSync runs this task before post, put and upload.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Sync task responsible for sending Deleted and dirty medical info entries that were already
 * saved in the Server. These entries are deleted remotely.
 */
public final class MedicalInfoDeleteSend implements Single.OnSubscribe<Long> {
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoDeleteSend() {
    }

    @Override
    public void call(final SingleSubscriber<? super Long> subscriber) {
        TimedAction complete = new TimedAction(subscriber, "deleted medical info send");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        final String[] fields = new String[] {"medical_info"};

        // Only rows with a guid set, dirty 1 and deleted 1 are selected. Rows without a guid were
        // never saved remotely, so there is nothing to delete on the server.
        medicalInfoRepository.getAll(new QueryBuilder().select().clause("FROM", fields).clause("WHERE", "guid").isNotNull().clause("AND", "dirty").equalTo(1).clause("AND", "deleted").equalTo(1).build())
                .flatMap(new DeleteListMapper())
                .subscribe(complete, errorHandler);
    }

    private final class DeleteListMapper implements Func1<List<MedicalInfo>, Single<Integer>> {
        @Override
        public Single<Integer> call(List<MedicalInfo> medicalInfoList) {
            // One Single is built per row. An empty row list hands an empty list to merge.
            List<Single<Integer>> deleteMedicalInfoObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);
                Single<Integer> observable = medicalInfoService.deleteMedicalInfo(medicalInfoItem)
                        .flatMap(new DeleteItemMapper(medicalInfoItem))
                        .onErrorResumeNext((Func1) new DeleteResponseMapper(medicalInfoItem));

                deleteMedicalInfoObservableList.add(observable);
            }

            return MedicalInfoService.merge(deleteMedicalInfoObservableList);
        }

        private final class DeleteResponseMapper implements Func1<ApiException, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public DeleteResponseMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(ApiException apiException) {
                // Not found means the server no longer holds the entry, so the local row is
                // deleted just as after a successful delete. Any other API error yields 0 and
                // leaves the row dirty and deleted for the next sync.
                if (apiException.isNotFound()) {
                    return MedicalInfoWriter.deleteById(medicalInfo);
                } else {
                    return ScalarSynchronousSingle.create(0);
                }
            }
        }

        private final class DeleteItemMapper implements Func1<TimestampedResponse, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public DeleteItemMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(TimestampedResponse response) {
                // The response is not read; any successful delete removes the local row by id.
                return MedicalInfoWriter.deleteById(medicalInfo);
            }
        }
    }
}
