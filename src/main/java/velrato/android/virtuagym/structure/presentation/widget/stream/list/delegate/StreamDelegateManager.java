/*
 * An adapter that maps each stream item view type to the delegate that creates and binds its rows.
 * The constructor fills a SparseArray with six entries keyed by the type ids from StreamItemTypes.
 * getCreators hands that same array to the ItemListAdapter base class.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;

public final class StreamDelegateManager extends ItemListAdapter {
    /**
     * Keys are view type ints. SparseArray.put replaces an existing key, so the six type ids must
     * all differ for every delegate to stay registered.
     */
    public SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public StreamDelegateManager() {
        SparseArray<AdapterDelegate> delegateArray = this.delegates;
        StreamItemTypes streamItemTypes = StreamItemTypes.INSTANCE;
        // Registration order does not matter, because lookups go by key, not by position.
        delegateArray.put(StreamItemTypes.getBasicType(), new BasicStreamDelegate());
        SparseArray<AdapterDelegate> delegateArray2 = this.delegates;
        StreamItemTypes streamItemTypes2 = StreamItemTypes.INSTANCE;
        delegateArray2.put(StreamItemTypes.getImageType(), new ImageStreamDelegate());
        SparseArray<AdapterDelegate> delegateArray3 = this.delegates;
        StreamItemTypes streamItemTypes3 = StreamItemTypes.INSTANCE;
        delegateArray3.put(StreamItemTypes.getDetailType(), new DetailStreamDelegate());
        SparseArray<AdapterDelegate> delegateArray4 = this.delegates;
        StreamItemTypes streamItemTypes4 = StreamItemTypes.INSTANCE;
        delegateArray4.put(StreamItemTypes.getHighlightedTextType(), new HighlightedTextStreamDelegate());
        SparseArray<AdapterDelegate> delegateArray5 = this.delegates;
        StreamItemTypes streamItemTypes5 = StreamItemTypes.INSTANCE;
        delegateArray5.put(StreamItemTypes.getActivityType(), new ActivityStreamDelegate());
        SparseArray<AdapterDelegate> delegateArray6 = this.delegates;
        StreamItemTypes streamItemTypes6 = StreamItemTypes.INSTANCE;
        delegateArray6.put(StreamItemTypes.getMessageType(), new MessageStreamDelegate());
    }

    /**
     * Returns the field itself rather than a copy, so any later change to delegates is seen by the
     * adapter.
     */
    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        return this.delegates;
    }
}
