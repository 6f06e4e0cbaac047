package velrato.android.virtuagym.structure.presentation.screen.home.community

/**
 * View types of the home community rows, added to the stream's types (StreamItemTypes 1..6) in
 * HomeCommunityDelegates, so they must differ from those.
 */
object HomeItemTypes {
    @JvmStatic
    fun groupsItemType() = 101

    @JvmStatic
    fun composeItemType() = 102

    @JvmStatic
    fun contentTypeItemType() = 103
}
