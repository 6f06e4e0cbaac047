/*
 * Lists the chronic diseases a member can record as enum constants. Each constant pairs an Android
 * string resource ID for its displayed name with a fixed technical string. Both are set once in
 * the constructor and read back unchanged through the two getters; nothing is computed.
 */
package velrato.android.virtuagym.structure.domain.medical;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * All possible chronic diseases.
 */
public enum ChronicDisease {

    BURNOUT(R.string.chronic_disease_burnout, "burnout"),
    CFS(R.string.chronic_disease_cfs, "cfs"),
    CANCER(R.string.chronic_disease_cancer, "cancer"),
    CARDIOVASCULAR(R.string.chronic_disease_cardiovascular, "cardiovascular"),
    LUNGS(R.string.chronic_disease_lungs, "lungs"),
    /**
     * This technical string uses hyphens while INSULIN_RESISTANCE and METABOLIC_SYNDROME use
     * underscores; getTechnicalValue returns each one verbatim, so keep the exact spelling of
     * every value.
     */
    BACK_SHOULDER_NECK(R.string.chronic_disease_back_shoulder_neck, "back-shoulder-neck"),
    DIABETES(R.string.chronic_disease_diabetes, "diabetes"),
    FIBROMYALGIA(R.string.chronic_disease_fibromyalgia, "fibromyalgia"),
    INSULIN_RESISTANCE(R.string.chronic_disease_insulin_resistance, "insulin_resistance"),
    METABOLIC_SYNDROME(R.string.chronic_disease_metabolic_syndrome, "metabolic_syndrome"),
    MSD(R.string.chronic_disease_msd, "msd"),
    OSTEOARTHRITIS(R.string.chronic_disease_osteoarthritis, "osteoarthritis"),
    OSTEOPOROSIS(R.string.chronic_disease_osteoporosis, "osteoporosis"),
    OBESITY(R.string.chronic_disease_obesity, "obesity"),
    ARTHRITIS(R.string.chronic_disease_arthritis, "arthritis");

    /**
     * Android string resource ID of the displayed name, resolved by callers against the app
     * resources.
     */
    private final int mNameResId;
    private final String mTechnicalValue;

    ChronicDisease(int nameResId, String technicalValue) {
        mNameResId = nameResId;
        mTechnicalValue = technicalValue;
    }

    public final int getNameResId() {
        return mNameResId;
    }

    public final String getTechnicalValue() {
        return mTechnicalValue;
    }
}
