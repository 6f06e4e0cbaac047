/*
 * Converts JSON credit history models into CreditHistoryItem values for the screen. fromJsonModels
 * walks the list in order and keeps each item that toItem returns. toItem copies the fields and
 * turns the timestamp from seconds into a DateTime. On any exception it logs through CrashReporter
 * and returns null, so that entry is left out. The result keeps the input order and can be shorter
 * than the input.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.model;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CreditHistoryMapper extends CursorMapper implements CursorMapper.Converter<ClubMemberCreditHistoryJsonModel, CreditHistoryItem> {

    @Override
    public final List<CreditHistoryItem> fromJsonModels(List<ClubMemberCreditHistoryJsonModel> jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");
        Iterable iterable = (Iterable)jsonModels;
        // A new ArrayList on every call, so an empty input gives an empty, separate list.
        Collection destination = (Collection)(new ArrayList());
        Iterator iterator = iterable.iterator();

        // Models that fail to convert are skipped
        while(iterator.hasNext()) {
            Object element = iterator.next();
            ClubMemberCreditHistoryJsonModel jsonModel = (ClubMemberCreditHistoryJsonModel)element;
            CreditHistoryItem item = toItem(jsonModel);
            if(item != null) {
                destination.add(item);
            }
        }

        return (List)destination;
    }

    private static CreditHistoryItem toItem(ClubMemberCreditHistoryJsonModel jsonModel) {
        // This check runs before the try, so a null model in the list is thrown out of
        // fromJsonModels instead of being skipped.
        Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");

        try {
            boolean unlimited = jsonModel.isUnlimited;
            int amount = jsonModel.change;
            int balance = jsonModel.newAmount;
            String note = jsonModel.note;
            String editorName = jsonModel.editorName;
            // The JSON timestamp is read as seconds since the epoch, not milliseconds.
            DateTime timestamp = DateTime.ofSeconds(jsonModel.timestamp);
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "Timestamp.fromSeconds(jsonModel.timestamp)");
            return new CreditHistoryItem(unlimited, amount, balance, note, editorName, timestamp);
        } catch (Exception exception) {
            // Catches any exception raised while building the item, including the
            // CreditHistoryItem constructor rejecting a null note or editorName.
            CrashReporter.logException((Throwable)exception);
            return null;
        }
    }
}
