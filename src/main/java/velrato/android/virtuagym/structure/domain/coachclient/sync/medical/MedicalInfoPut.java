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

import rx.b.f;
import rx.c.e.h;
import rx.i;
import rx.j;

/**
 * Sync task responsible for sent dirty and non-deleted medical info entries in the client store that
 * have already a guid (meaning they were already saved remotely an have an ID). For the remaining
 * entries, those without ID, see MedicalInfoPost.
 */
public final class MedicalInfoPut implements i.a_2<Long> {
    /**
     * Sends edits to rows that already have a server guid.
     */
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoPut() {
    }

    @Override
    public void call(final j<? super Long> subscriber) {
        TimedAction complete = new TimedAction(subscriber, "medical info put complete");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // Selects rows where guid is not null, dirty = 1 and deleted = 0. Rows without a guid go
        // through MedicalInfoPost.
        medicalInfoRepository.getAll(new QueryBuilder().select().addClauseList("FROM", new String[]{"medical_info"}).addClause("WHERE", "guid").isNotNull().addClause("AND", "dirty").addValue(1).addClause("AND", "deleted").addValue(0).build())
                .a(new PutListMapper())
                .a(complete, errorHandler);
    }

    /**
     * One update request per row, merged through MedicalInfoService.merge.
     */
    private final class PutListMapper implements f<List<MedicalInfo>, i<Integer>> {
        @Override
        public i<Integer> call(List<MedicalInfo> medicalInfoList) {
            List<i<Integer>> putMedicalInfoObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);
                i<Integer> observable = medicalInfoService.updateMedicalInfo(medicalInfoItem)
                        .a(new MarkCleanMapper(medicalInfoItem))
                        .d(new PutItemMapper(medicalInfoItem));
                putMedicalInfoObservableList.add(observable);
            }

            return MedicalInfoService.merge(putMedicalInfoObservableList);
        }

        /**
         * A successful update clears the dirty flag, so the row is not selected again.
         */
        private final class MarkCleanMapper implements f<TimestampedResponse, i<Integer>> {
            private MedicalInfo medicalInfo;

            public MarkCleanMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public i<Integer> call(TimestampedResponse timestampedResponse) {
                return new MedicalInfoMarkClean(medicalInfo).execute();
            }
        }

        /**
         * A not-found ApiException drops the local row. Other ApiExceptions yield 0 and leave it
         * dirty for the next run.
         */
        private final class PutItemMapper implements f<ApiException, i<Integer>> {
            private MedicalInfo medicalInfo;

            public PutItemMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public i<Integer> call(ApiException apiException) {
                if (apiException.isNotFound()) {
                    return MedicalInfoWriter.deleteLocal(medicalInfo);
                } else {
                    return h.a(0);
                }
            }
        }
    }
}
