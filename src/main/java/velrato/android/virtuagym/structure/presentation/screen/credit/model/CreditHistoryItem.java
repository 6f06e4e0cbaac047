/*
 * Immutable record of one entry in a member's credit history: whether the entry is unlimited, the
 * signed change, the balance after it, a note, the editor's name and when it happened. The
 * constructor throws if note, editorName or timestamp is null, and CreditHistoryMapper relies on
 * that to drop incomplete entries.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.model;

import velrato.android.common.structure.data.units.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class CreditHistoryItem {
    public final boolean unlimited;
    public final int amount;
    public final int balance;
    public final String note;
    public final String editorName;
    public final DateTime timestamp;

    public CreditHistoryItem(boolean unlimited, int amount, int balance, String note, String editorName, DateTime timestamp) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(editorName, "editorName");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        this.unlimited = unlimited;
        this.amount = amount;
        this.balance = balance;
        this.note = note;
        this.editorName = editorName;
        this.timestamp = timestamp;
    }
}
