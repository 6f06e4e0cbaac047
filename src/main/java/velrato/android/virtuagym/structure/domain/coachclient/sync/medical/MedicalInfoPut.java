/*
 * Sends local edits of medical info entries that the server already knows. It loads rows that have
 * a guid, are dirty and are not deleted, sends one update request for each, and on success runs
 * MedicalInfoMarkClean for that row. The per-item results are merged into one Single<Integer> and
 * reported through TimedAction or SyncErrorHandler. Together with the post and delete tasks, its
 * query splits the pending rows three ways: a null guid and not deleted goes to post, a set guid
 * with dirty and not deleted goes to put, and a set guid with dirty and deleted goes to delete.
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
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoMarkClean;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Sync task responsible for sent dirty and non-deleted medical info entries in the client store that
 * have already a guid (meaning they were already saved remotely an have an ID). For the remaining
 * entries, those without ID, see MedicalInfoPost.
 */
public final class MedicalInfoPut implements Single.OnSubscribe<Long> {
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoPut() {
    }

    @Override
    public void call(final SingleSubscriber<? super Long> subscriber) {
        TimedAction complete = new TimedAction(subscriber, "medical info put complete");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // This query requires deleted 0 and the delete task's query requires deleted 1. The two
        // are disjoint on that flag, so no row is selected by both.
        medicalInfoRepository.getAll(new QueryBuilder().select().clause("FROM", new String[]{"medical_info"}).clause("WHERE", "guid").isNotNull().clause("AND", "dirty").equalTo(1).clause("AND", "deleted").equalTo(0).build())
                .flatMap(new PutListMapper())
                .subscribe(complete, errorHandler);
    }

    private final class PutListMapper implements Func1<List<MedicalInfo>, Single<Integer>> {
        @Override
        public Single<Integer> call(List<MedicalInfo> medicalInfoList) {
            List<Single<Integer>> putMedicalInfoObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);
                Single<Integer> observable = medicalInfoService.updateMedicalInfo(medicalInfoItem)
                        .flatMap(new MarkCleanMapper(medicalInfoItem))
                        .onErrorResumeNext((Func1) new PutItemMapper(medicalInfoItem));
                putMedicalInfoObservableList.add(observable);
            }

            return MedicalInfoService.merge(putMedicalInfoObservableList);
        }

        private final class MarkCleanMapper implements Func1<TimestampedResponse, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public MarkCleanMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(TimestampedResponse timestampedResponse) {
                // The response content is ignored; only a successful update leads to the
                // mark-clean query.
                return new MedicalInfoMarkClean(medicalInfo).query();
            }
        }

        private final class PutItemMapper implements Func1<ApiException, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public PutItemMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(ApiException apiException) {
                // When the server has no such entry, the local row is deleted. Other API errors
                // give 0 and leave the row dirty, so it is selected again on the next sync.
                if (apiException.isNotFound()) {
                    return MedicalInfoWriter.deleteById(medicalInfo);
                } else {
                    return ScalarSynchronousSingle.create(0);
                }
            }
        }
    }
}
