/*
 * Immutable home shortcut tile holding a title, image, background color, link URL, optional
 * subtitle, text styling and an icon resource. The full constructor turns a null title, image name
 * or URL into an empty string. The masked constructor lets callers skip parameters with bit flags
 * and fills in defaults before delegating.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutItem {
    public final String backgroundHexColor;
    public final String subtitle;
    public final boolean textShadowEnabled;
    public final TextAlignment textAlignment;
    public final int iconResId;
    public final String title;
    public final String imageName;
    public final String url;

    public enum TextAlignment {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        public static final Companion Companion = new Companion();
        private final String alignment;

        public static final class Companion {
            private Companion() {
            }

            /**
             * Matching is exact and case-sensitive over the enum's values, so "Left" gives CENTER
             * rather than failing.
             */
            public static TextAlignment fromAlignment(String alignment) {
                Intrinsics.checkParameterIsNotNull(alignment, "alignment");
                for (TextAlignment textAlignment : values()) {
                    if (Intrinsics.areEqual(textAlignment.getAlignment(), alignment)) {
                        return textAlignment;
                    }
                }
                return CENTER;
            }

            public Companion(byte b) {
                this();
            }
        }

        TextAlignment(String str) {
            Intrinsics.checkParameterIsNotNull(str, "alignment");
            this.alignment = str;
        }

        public final String getAlignment() {
            return this.alignment;
        }
    }


    /**
     * backgroundHexColor and textAlignment must be non-null, while subtitle is kept as given and
     * may be null.
     */
    public ShortcutItem(String str, String str2, String str3, String str4, String str5, boolean z, TextAlignment textAlignment, int i) {
        Intrinsics.checkParameterIsNotNull(str3, "backgroundHexColor");
        Intrinsics.checkParameterIsNotNull(textAlignment, "textAlignment");
        this.backgroundHexColor = str3;
        this.subtitle = str5;
        this.textShadowEnabled = z;
        this.textAlignment = textAlignment;
        this.iconResId = i;
        this.title = str == null ? "" : str;
        this.imageName = str2 == null ? "" : str2;
        this.url = str4 == null ? "" : str4;
    }

    // Each set bit in the mask selects the default value for the matching parameter
    public ShortcutItem(String str, String str2, String str3, String str4, TextAlignment textAlignment, int i, int mask) {
        // Here the subtitle is always null and the text shadow always off, and bits 16 and 32 have
        // no effect. Mask 114 (2+16+32+64) drops the image name and forces CENTER; mask 240
        // (16+32+64+128) forces CENTER and icon 0.
        this((mask & 1) != 0 ? null : str, (mask & 2) != 0 ? null : str2, str3, (mask & 8) != 0 ? null : str4, null, false,
                (mask & 64) != 0 ? TextAlignment.CENTER : textAlignment, (mask & 128) != 0 ? 0 : i);
    }
}
