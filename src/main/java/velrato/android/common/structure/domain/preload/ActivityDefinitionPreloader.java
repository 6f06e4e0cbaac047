/*
 * Seeds stored activity definitions from a JSON file bundled in the app assets. The loader parses
 * the file with LoganSquare, converts the JSON models through activityDefinitionMapper and saves
 * them through the DAO. It then hands the subscriber and the file's timestamp to a
 * SyncStartedAction, which acts on a successful save. activityDefinitionMapper must be set before
 * the loader runs.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionPreloader extends AssetPreloader
{
    public ActivityDefinitionDao activityDefinitionStore;
    public ActivityDefinitionMapper activityDefinitionMapper;

    public ActivityDefinitionPreloader(Context context)
    {
        super(context);
    }

    /**
     * This is an inner class, so it uses the enclosing preloader's openAsset and mapper.
     */
    public final class ActivityDefinitionLoader implements Single.OnSubscribe
    {
        /**
         * Starts at the epoch and stays there when the asset is missing or fails to parse.
         */
        private DateTime lastSync = DateTime.ofMillis(0);

        @Override
        public void call(Object syncSubscriber)
        {
            // Loading must come first because it fills lastSync, which the SyncStartedAction below
            // reads.
            List<ActivityDefinitionJsonModel> activityDefinitionJsonModels = loadActivityDefinitions();
            List<ActivityDefinition> activityDefinitions = activityDefinitionMapper.fromJsonModels(activityDefinitionJsonModels);

            SyncStartedAction syncStartedDelegate = new SyncStartedAction((SingleSubscriber) syncSubscriber, "ActivityDefinition preloader finished", SyncManager.SyncType.ACTIVITY_DEFINITION, lastSync);
            // On a successful save the result goes to syncStartedDelegate; any error goes to
            // ErrorLoggingAction instead.
            ActivityDefinitionDao.saveDefinitions(activityDefinitions).subscribe(syncStartedDelegate, new ErrorLoggingAction());
        }

        @NonNull
        private List<ActivityDefinitionJsonModel> loadActivityDefinitions()
        {
            // An empty list is the result when the asset cannot be opened or parsed, so an empty
            // set of definitions is then mapped and saved.
            List<ActivityDefinitionJsonModel> jsonModels = Collections.emptyList();

            InputStream is = openAsset(PreloadFile.ACTIVITY_DEFINITIONS);
            if (is != null)
            {
                try
                {
                    ActivityDefinitionApiResponse parsed = LoganSquare.parse(is, ActivityDefinitionApiResponse.class);
                    // The file timestamp is in seconds; a value of 1500 becomes 1,500,000 millis.
                    lastSync = DateTime.ofSeconds(parsed.timestamp);
                    jsonModels = parsed.result;
                }
                catch (IOException e)
                {
                    CrashReporter.logException(e);
                }
                finally
                {
                    // The stream is closed even after a parse failure, and any failure to close is
                    // logged rather than thrown.
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        CrashReporter.logException(e);
                    }
                }
            }

            return jsonModels;
        }
    }
}
