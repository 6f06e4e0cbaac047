/*
 * Seeds stored platform plans from a bundled JSON asset. The loader parses it, converts it through
 * planDefinitionMapper and writes the plans with SessionDatabaseWriter.saveSessions. On success a
 * SyncStartedAction receives the subscriber and the file's timestamp. planDefinitionMapper must be
 * assigned before the loader is subscribed.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponse;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class PlanDefinitionPreloader extends AssetPreloader
{
    public SessionDatabaseWriter planDefinitionStore;
    public PlanMapper planDefinitionMapper;

    public PlanDefinitionPreloader(Context context)
    {
        super(context);
    }

    /**
     * An inner class, so it reaches the enclosing preloader's openAsset and planDefinitionMapper.
     */
    public final class PlanDefinitionLoader implements Single.OnSubscribe
    {
        /**
         * Epoch zero remains when the plan file is missing or its parse fails.
         */
        private DateTime lastSync = DateTime.ofMillis(0);

        @Override
        public void call(Object syncSubscriber)
        {
            // Parsing must run first because it sets lastSync for the delegate built below.
            List<PlanDefinitionJsonModel> planDefinitionJsonModels = loadPlanDefinitions();
            List<Plan> definitions = planDefinitionMapper.fromJsonModels(planDefinitionJsonModels);

            SyncStartedAction syncStartedDelegate = new SyncStartedAction((SingleSubscriber) syncSubscriber, "PlanDefinition preloader finished", SyncManager.SyncType.PLAN_DEFINITION, lastSync);
            // A successful write goes to the sync delegate; any error is sent to
            // ErrorLoggingAction.
            SessionDatabaseWriter.saveSessions(definitions).subscribe(syncStartedDelegate, new ErrorLoggingAction());
        }

        @NonNull
        private List<PlanDefinitionJsonModel> loadPlanDefinitions()
        {
            // Without a readable asset, an empty list is returned and an empty plan list is saved.
            List<PlanDefinitionJsonModel> jsonModels = Collections.emptyList();

            InputStream is = openAsset(PreloadFile.PLATFORM_PLAN_DEFINITIONS);
            if (is != null)
            {
                try
                {
                    PlanDefinitionApiResponse parsed = LoganSquare.parse(is, PlanDefinitionApiResponse.class);
                    // Seconds become millis here, so 10 becomes 10,000.
                    lastSync = DateTime.ofSeconds(parsed.timestamp);
                    jsonModels = parsed.result;
                }
                catch (IOException e)
                {
                    CrashReporter.logException(e);
                }
                finally
                {
                    // The stream is closed in finally; unlike parse errors, a close failure here
                    // is ignored without logging.
                    try
                    {
                        is.close();
                    }
                    catch (IOException ignored)
                    {
                    }
                }
            }

            return jsonModels;
        }
    }
}
