/*
 * Binds credit history entries to RecyclerView rows. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder fills in the change, the balance-and-date line, the editor's
 * name and the note from the item at that position. Unlimited entries show an infinity sign and
 * only the date. Limited entries show the signed change, coloured by direction, together with the
 * remaining balance. The items list is read on every bind and count, and it starts empty.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.view;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CreditHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Rows that are already bound keep their content until the adapter is notified of a change, as
     * RecyclerView requires.
     */
    List<CreditHistoryItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CreditHistoryViewHolder viewHolder = (CreditHistoryViewHolder)holder;
        CreditHistoryItem item = (CreditHistoryItem)this.items.get(position);
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Both branches set the text and colour of the change view and the text of the update
        // line, so a recycled row keeps no value from the item it showed before.
        if(item.unlimited) {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView changeView = (TextView)itemView.findViewById(R.id.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText((CharSequence)"∞");
            changeView = (TextView)itemView.findViewById(R.id.change);
            Resources resources = itemView.getResources();
            changeView.setTextColor(resources.getColor(R.color.fg_text_primary));
            changeView = (TextView)itemView.findViewById(R.id.update_text);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.update_text");
            changeView.setText((CharSequence)CreditHistoryViewHolder.formatDate(item));
        } else {
            int change = item.amount;
            // The decrease colour is the default, so zero and negative changes share it. Only a
            // positive change switches to the increase colour and gains a plus sign: 4 shows "+4",
            // -3 shows "-3" and 0 shows "0".
            int colorRes = R.color.credit_modification_decrease;
            String label = String.valueOf(change);
            if(change > 0) {
                colorRes = R.color.credit_modification_increase;
                label = "+" + change;
            }

            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView changeView = (TextView)itemView.findViewById(R.id.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText((CharSequence)label);
            changeView = (TextView)itemView.findViewById(R.id.change);
            Resources resources = itemView.getResources();
            changeView.setTextColor(resources.getColor(colorRes));
            changeView = (TextView)itemView.findViewById(R.id.update_text);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.update_text");
            // The string resource takes two arguments: the balance after the change and the
            // formatted date.
            changeView.setText((CharSequence)itemView.getResources().getString(R.string.club_member_credit_remaining_on, new Object[]{Integer.valueOf(item.balance), CreditHistoryViewHolder.formatDate(item)}));
        }

        // Name and note are set for every row, whether the entry is limited or not.
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        AppCompatTextView nameView = (AppCompatTextView)itemView.findViewById(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.name");
        nameView.setText((CharSequence)item.editorName);
        TextView noteView = (TextView)itemView.findViewById(R.id.note);
        Intrinsics.checkExpressionValueIsNotNull(noteView, "itemView.note");
        noteView.setText((CharSequence)item.note);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_credit_history_item);
        return (RecyclerView.ViewHolder)(new CreditHistoryViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CreditHistoryAdapter() {
        // Starts with Kotlin's empty list, so getItemCount returns 0 until items is replaced.
        this.items = (List)EmptyList.INSTANCE;
    }
}
