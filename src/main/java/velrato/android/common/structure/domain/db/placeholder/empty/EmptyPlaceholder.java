/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package velrato.android.common.structure.domain.db.placeholder.empty;

public final class EmptyPlaceholder {
}
