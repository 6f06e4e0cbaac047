/*
 * Base for preloaders that read bundled JSON from the app assets through the Context passed to the
 * constructor.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.logging.CrashReporter;

import java.io.IOException;
import java.io.InputStream;

public abstract class AssetPreloader {

    private Context context;

    public AssetPreloader(Context context) {
        this.context = context;
    }

    /**
     * Logs the IOException and returns null when the asset cannot be opened. Callers must check
     * for null and close the stream they receive.
     */
    @Nullable
    protected final InputStream openAsset(PreloadFile file) {
        String path = file.getFilePath(context);
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            CrashReporter.logException(e);
            return null;
        }
    }
}
