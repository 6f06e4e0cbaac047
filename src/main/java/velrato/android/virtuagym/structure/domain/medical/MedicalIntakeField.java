/*
 * Names the fields of a medical intake form, each tied to a fixed technical string; toString
 * returns that string, so a constant can be used directly wherever it is turned into text.
 */
package velrato.android.virtuagym.structure.domain.medical;

/**
 * All possible medical information fields.
 *
 */
public enum MedicalIntakeField {

    MAIN_GOAL("main_goal"),
    MAIN_GOAL_EXTRA_INFO("main_goal_extra_info"),

    INJURY_EXTRA_INFO("injury_extra_info"),
    INJURY("injury"),

    EMERGENCY_CONTACT_NAME("emergency_contact_name"),
    EMERGENCY_PHONE_NUMBER("emergency_phone_number"),

    DISEASE("disease"),
    DISEASE_EXTRA_INFO("disease_extra_info"),

    /**
     * Unlike the other constants, whose strings are their names in lowercase, this one's technical
     * string is "parq".
     */
    MANDATORY_INTAKE("parq");

    private final String mTechnicalValue;

    MedicalIntakeField(String technicalValue) {
        this.mTechnicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return mTechnicalValue;
    }

    @Override
    public final String toString() {
        return getTechnicalValue();
    }
}
