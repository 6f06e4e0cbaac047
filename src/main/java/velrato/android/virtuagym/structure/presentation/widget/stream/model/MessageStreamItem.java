/*
 * A list item for a stream message row. It reports the message view type, so StreamDelegateManager
 * routes it to MessageStreamDelegate, and it carries an int that the delegate shows as text.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamItemTypes;

public final class MessageStreamItem implements ListItem {
    public final int viewType;

    /**
     * The int is stored in viewType but is not what getViewType returns; MessageStreamDelegate
     * uses it as the string resource to display.
     */
    public MessageStreamItem(int i) {
        this.viewType = i;
    }

    @Override
    public final int getViewType() {
        StreamItemTypes streamItemTypes = StreamItemTypes.INSTANCE;
        return StreamItemTypes.getMessageType();
    }

    /**
     * Returns the message type value, the same id for every message item.
     */
    @Override
    public final long getItemId() {
        StreamItemTypes streamItemTypes = StreamItemTypes.INSTANCE;
        return StreamItemTypes.getMessageType();
    }
}
