/*
 * Seeds stored body-metric definitions from a bundled JSON asset. The loader parses the file,
 * converts the models through bodyMetricDefinitionMapper and saves them via
 * BodyMetricDefinitionDao. A successful save is passed to a SyncStartedAction together with the
 * file's timestamp. The mapper field must be set before the loader is subscribed.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponse;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class BodyMetricDefinitionPreloader extends AssetPreloader
{
    public BodyMetricDefinitionDao bodyMetricDefinitionStore;
    public BodyMetricDefinitionConverter bodyMetricDefinitionMapper;

    public BodyMetricDefinitionPreloader(Context context)
    {
        super(context);
    }

    /**
     * An inner class that relies on the outer preloader for openAsset and the mapper.
     */
    public final class BodyMetricDefinitionLoader implements Single.OnSubscribe
    {
        /**
         * Epoch zero is the timestamp used when the file is absent or cannot be parsed.
         */
        private DateTime lastSync = DateTime.ofMillis(0);

        @Override
        public void call(Object syncSubscriber)
        {
            // Runs before the SyncStartedAction is built so that lastSync already holds the file's
            // timestamp.
            List<BodyMetricDefinitionJsonModel> bodyMetricDefinitionJsonModels = loadBodyMetricDefinitions();
            List<BodyMetricDefinition> definitions = bodyMetricDefinitionMapper.fromJsonModels(bodyMetricDefinitionJsonModels);

            SyncStartedAction syncStartedDelegate = new SyncStartedAction((SingleSubscriber) syncSubscriber, "BodyMetric preloader finished", SyncManager.SyncType.BODYMETRIC_DEFINITION, lastSync);
            // Save errors go to ErrorLoggingAction; only a successful save reaches the sync
            // delegate.
            BodyMetricDefinitionDao.saveDefinitions(definitions).subscribe(syncStartedDelegate, new ErrorLoggingAction());
        }

        @NonNull
        private List<BodyMetricDefinitionJsonModel> loadBodyMetricDefinitions()
        {
            // Remains an empty immutable list if opening or parsing fails, so nothing is mapped or
            // saved in that case.
            List<BodyMetricDefinitionJsonModel> jsonModels = Collections.emptyList();

            InputStream is = openAsset(PreloadFile.BODYMETRIC_DEFINITIONS);
            if (is != null)
            {
                try
                {
                    BodyMetricDefinitionApiResponse parsed = LoganSquare.parse(is, BodyMetricDefinitionApiResponse.class);
                    // The timestamp is converted from seconds: 60 becomes 60,000 millis.
                    lastSync = DateTime.ofSeconds(parsed.timestamp);
                    jsonModels = parsed.result;
                }
                catch (IOException e)
                {
                    CrashReporter.logException(e);
                }
                finally
                {
                    // Closing happens in finally whatever the parse outcome; a close failure is
                    // only logged.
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
