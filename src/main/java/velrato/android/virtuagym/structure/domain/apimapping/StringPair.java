/*
 * Holds a mutable pair of optional strings, a title and a body, both public fields.
 */
package velrato.android.virtuagym.structure.domain.apimapping;

import android.support.annotation.Nullable;

public final class StringPair {
    @Nullable
    public String title;
    @Nullable
    public String body;

    public StringPair(@Nullable String title, @Nullable String body) {
        this.title = title;
        this.body = body;
    }
}
