/*
 * Activity kind as stored by numeric id: 0 is CARDIO and 1 is STRENGTH.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

public enum Type
{
    CARDIO (0),
    STRENGTH (1);

    private int mId = 0;

    Type(int id)
    {
        mId = id;
    }

    public int getId()
    {
        return mId;
    }

    /**
     * Any id other than 0 or 1 throws a checked exception naming the value, so callers must handle
     * an unknown type.
     */
    public static Type fromInt(int id) throws UnknownActivityDefinitionType
    {
        for (Type e : values())
        {
            if (e.getId() == id)
            {
                return e;
            }
        }

        throw new UnknownActivityDefinitionType(id);
    }

    public static class UnknownActivityDefinitionType extends Exception
    {
        public UnknownActivityDefinitionType(int value)
        {
            super("ActivityDefinition unknown type : " + value);
        }
    }
}
