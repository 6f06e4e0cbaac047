package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

// View types of the group card list: group entries and the trailing "more" entry.
public final class GroupCardViewTypes {
    private static final int groupType;
    private static final int moreType;
    public static final GroupCardViewTypes INSTANCE = new GroupCardViewTypes();

    static {
        // These values key the adapter's delegate map, so they must stay distinct.
        groupType = 0;
        moreType = 1;
    }

    private GroupCardViewTypes() {
    }

    public static int getGroupType() {
        return groupType;
    }

    public static int getMoreType() {
        return moreType;
    }
}
