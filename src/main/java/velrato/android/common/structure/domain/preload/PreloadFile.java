/*
 * Names the bundled preload JSON files and builds each asset path from a string resource template,
 * so the path can differ with the resource configuration.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;
import android.support.annotation.NonNull;

import velrato.android.library.core.R;

public enum PreloadFile {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODYMETRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    private String fileName;

    PreloadFile(String fileName) {
        this.fileName = fileName;
    }

    @NonNull
    public String getFilePath(Context context) {
        // The resource template gets the file name through String.format; a template of
        // "preload/%s" would give "preload/plans.json" for PLATFORM_PLAN_DEFINITIONS.
        String pathTemplate = context.getString(R.string.assetpath_preload_i18n);
        return String.format(pathTemplate, fileName);
    }
}
