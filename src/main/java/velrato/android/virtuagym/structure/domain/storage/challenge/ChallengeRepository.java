/*
 * Declares no members of its own, so all of its behaviour comes from WhereClauseBuilder.
 */
package velrato.android.virtuagym.structure.domain.storage.challenge;

import velrato.android.common.structure.data.db.WhereClauseBuilder;

public final class ChallengeRepository extends WhereClauseBuilder {
}
