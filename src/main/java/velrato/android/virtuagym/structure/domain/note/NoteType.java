/*
 * Lists the note categories, each pairing a string resource ID for its display name with a
 * lowercase technical string; both are fixed at construction and read back through the getters.
 */
package velrato.android.virtuagym.structure.domain.note;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * All possible noteTypes.
 */
public enum NoteType {
    GENERAL(R.string.note_type_general, "general"),
    COACHING(R.string.note_type_coaching, "coaching"),
    PRODUCTS(R.string.note_type_products, "products");

    private final String mTechnicalValue;
    private final int mNameResId;

    NoteType(int nameResId, String technicalValue) {
        this.mNameResId = nameResId;
        this.mTechnicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return mTechnicalValue;
    }

    public final int getNameResId() {
        return mNameResId;
    }
}
