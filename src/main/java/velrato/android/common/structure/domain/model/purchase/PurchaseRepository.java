/*
 * Declares a CursorMapper subclass with no members of its own.
 */
package velrato.android.common.structure.domain.model.purchase;

import velrato.android.common.structure.data.CursorMapper;

public final class PurchaseRepository extends CursorMapper {
}
