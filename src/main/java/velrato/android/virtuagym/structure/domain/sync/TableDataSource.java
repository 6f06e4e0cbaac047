/*
 * An empty final subclass that adds nothing to WhereClauseBuilder.
 */
package velrato.android.virtuagym.structure.domain.sync;

import velrato.android.common.structure.data.db.WhereClauseBuilder;

public final class TableDataSource extends WhereClauseBuilder {
}
