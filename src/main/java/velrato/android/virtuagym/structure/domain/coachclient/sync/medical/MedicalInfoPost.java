/*
 * Creates on the server the medical info entries that exist only locally. It loads rows without a
 * guid that are not deleted, and posts each one. On success it stores the guid returned in the
 * response body on the local row, so later put and delete runs, which select rows with a guid, can
 * find it. The per-item Singles are merged, and the result is reported through TimedAction or
 * SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoSetGuid;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Task responsible for posting client's medical info to the Server.
 */
public final class MedicalInfoPost implements Single.OnSubscribe<Long> {
    @Inject public MedicalInfoService medicalInfoService;
    @Inject public MedicalInfoWriter medicalInfoWriter;
    @Inject public MedicalInfoRepository medicalInfoRepository;

    @Inject
    public MedicalInfoPost() {
    }

    @Override
    public void call(final SingleSubscriber<? super Long> subscriber) {
        TimedAction complete = new TimedAction(subscriber, "medical info post complete");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // The dirty flag is not checked here, so a row with a null guid and deleted 0 is posted
        // whatever its dirty value. A row with a null guid and deleted 1 matches none of the post,
        // put or delete queries.
        medicalInfoRepository.getAll(new QueryBuilder().select().clause("FROM", new String[]{"medical_info"}).clause("WHERE", "guid").isNull().clause("AND", "deleted").equalTo(0).build())
                .flatMap(new PostListMapper())
                .subscribe(complete, errorHandler);
    }

    private final class PostListMapper implements Func1<List<MedicalInfo>, Single<Integer>> {
        @Override
        public Single<Integer> call(List<MedicalInfo> medicalInfoList) {
            List<Single<Integer>> postMedicalInfoObservableList = new ArrayList<>();

            for (int i = 0; i < medicalInfoList.size(); i++) {
                final MedicalInfo medicalInfoItem = medicalInfoList.get(i);
                Single<Integer> observable = medicalInfoService.createMedicalInfo(medicalInfoItem)
                        .flatMap(new PostResponseMapper(medicalInfoItem))
                        .onErrorResumeNext((Func1) new PostItemMapper(medicalInfoItem));

                postMedicalInfoObservableList.add(observable);
            }

            return MedicalInfoService.merge(postMedicalInfoObservableList);
        }

        private final class PostResponseMapper implements Func1<TimestampedResponse, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public PostResponseMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(TimestampedResponse response) {
                // For example, a body of {"result":{"guid":"g1"}} yields "g1", and the row is
                // updated with it. A body lacking result or guid makes parseGuid return null, and
                // the local row is deleted.
                String guid = parseGuid(response);
                if (guid == null) {
                    return MedicalInfoWriter.deleteById(medicalInfo);
                } else {
                    return new MedicalInfoSetGuid(medicalInfo, guid).query();
                }
            }

            /**
             * Logs the API version and the raw body through CrashReporter before parsing. A
             * JSONException is logged and becomes a null return instead of an error.
             */
            private String parseGuid(TimestampedResponse response) {
                String guid = null;
                try {
                    CrashReporter.logSanitized(response.apiVersion);
                    CrashReporter.logSanitized(response.body);
                    JSONObject jsonObject = new JSONObject(response.body);
                    guid = jsonObject.getJSONObject("result").getString("guid");
                } catch (JSONException e) {
                    CrashReporter.logException(e);
                }

                return guid;
            }
        }

        private final class PostItemMapper implements Func1<ApiException, Single<Integer>> {
            private MedicalInfo medicalInfo;

            public PostItemMapper(MedicalInfo medicalInfo) {
                this.medicalInfo = medicalInfo;
            }

            @Override
            public Single<Integer> call(ApiException apiException) {
                // Not found deletes the local row. Other API errors yield 0, so the row keeps its
                // null guid and is posted again on the next sync.
                if (apiException.isNotFound()) {
                    return MedicalInfoWriter.deleteById(medicalInfo);
                } else {
                    return ScalarSynchronousSingle.create(0);
                }
            }
        }
    }
}
