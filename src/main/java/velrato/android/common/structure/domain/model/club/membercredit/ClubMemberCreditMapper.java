/*
 * Converts credit JSON models into ClubMemberCredit values in input order. Any model whose
 * conversion throws is logged to CrashReporter and dropped, so one bad entry does not fail the
 * whole list.
 */
package velrato.android.common.structure.domain.model.club.membercredit;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class ClubMemberCreditMapper extends CursorMapper implements CursorMapper.Converter<ClubMemberCreditJsonModel, ClubMemberCredit> {
    @Override
    public List<ClubMemberCredit> fromJsonModels(List<ClubMemberCreditJsonModel> jsonModels) {
      List<ClubMemberCredit> credits = new ArrayList<>();

      // An empty input gives an empty list. A null list throws here, outside the try in toCredit.
      for (ClubMemberCreditJsonModel jsonModel : jsonModels) {
        ClubMemberCredit credit = toCredit(jsonModel);
        if (credit != null) {
          credits.add(credit);
        }
      }

      return credits;
    }

    /**
     * Any Exception raised while reading the model is logged and turned into null, which
     * fromJsonModels skips. For example, a null element throws NullPointerException on
     * jsonModel.clubId.
     */
    private static ClubMemberCredit toCredit(ClubMemberCreditJsonModel jsonModel) {
        try {
            return new ClubMemberCredit(jsonModel.clubId,
                                        jsonModel.memberId,
                                        jsonModel.serviceType,
                                        jsonModel.serviceName,
                                        jsonModel.creditAmount,
                                        jsonModel.creditUnlimited);
        } catch (Exception e) {
          CrashReporter.logException(e);
          return null;
        }
    }
}
