/*
 * Holds one inflated credit history row, whose views the adapter fills through itemView. It also
 * formats an item's timestamp as a short date in the locale that LocaleHelper supplies, which the
 * adapter calls once for each row.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem;

import java.text.DateFormat;

import kotlin.jvm.internal.Intrinsics;

public final class CreditHistoryViewHolder extends RecyclerView.ViewHolder {
    public CreditHistoryViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    static String formatDate(CreditHistoryItem item) {
        // Style 3 is DateFormat.SHORT. A new formatter is created on every call, so no DateFormat
        // instance is shared between calls.
        DateFormat dateInstance = DateFormat.getDateInstance(3, LocaleHelper.getSupportedLocale());
        String formattedDate = dateInstance.format(item.timestamp.toDate());
        Intrinsics.checkExpressionValueIsNotNull(formattedDate, "dateInstance.format(item.timestamp.date)");
        return formattedDate;
    }
}
