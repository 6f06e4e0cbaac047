package velrato.android.virtuagym;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.logging.CrashReporter;

public abstract class DeepLink {

    /**
     * A target holds either a numeric id or a string value. The string constructor sets id to 1.
     */
    public static final class DeepLinkTarget {

        public String type;
        public long id;
        @Nullable
        public String value;

        public DeepLinkTarget(String type, long id) {
            this.type = type;
            this.id = id;
        }
        public DeepLinkTarget(String type, String value) {
            this.type = type;
            this.value = value;
            this.id = 1L;
        }
    }

    /**
     * Turns a path like "/42" into 42. A null or one-character path gives 0. A non-numeric
     * remainder is logged and also gives 0.
     */
    static long parseId(String path) {
        long id = 0L;
        if (path != null && path.length() >= 2) {
            // strip leading slash
            try {
                id = Long.valueOf(path.substring(1));
            } catch (NumberFormatException e) {
                CrashReporter.logException(e);
            }
        }
        return id;
    }

}
