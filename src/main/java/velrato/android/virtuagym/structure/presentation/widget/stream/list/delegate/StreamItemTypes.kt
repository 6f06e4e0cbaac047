package velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate

/**
 * View types of the stream list; StreamDelegateManager maps each to the delegate that draws it.
 */
object StreamItemTypes {
    @JvmStatic
    val basicType = 1
    @JvmStatic
    val imageType = 2
    @JvmStatic
    val detailType = 3
    @JvmStatic
    val highlightedTextType = 4
    @JvmStatic
    val activityType = 5
    @JvmStatic
    val messageType = 6
}
