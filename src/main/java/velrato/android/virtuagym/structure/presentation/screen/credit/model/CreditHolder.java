/*
 * Holds the credit repository that CreditHistoryPresenter.save calls addCredit on; the field must
 * be set before save runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.model;

import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;

public final class CreditHolder {
    public ClubMemberCreditRepository credit;
}
