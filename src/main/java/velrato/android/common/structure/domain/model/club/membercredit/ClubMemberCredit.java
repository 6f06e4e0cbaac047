/*
 * Serializable value for one member's credit on one service in a club. equals, hashCode and
 * toString all work field by field, so two instances with the same contents compare equal and hash
 * alike. The two nullable strings are compared with Intrinsics.areEqual, which treats two nulls as
 * equal.
 */
package velrato.android.common.structure.domain.model.club.membercredit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCredit implements Serializable {

  public final long clubId;
  public final long memberId;
  public final String serviceType;
  public final String serviceName;
  public final int creditAmount;
  public final boolean creditUnlimited;

  public ClubMemberCredit(long clubId, long memberId, String serviceType, String serviceName, int creditAmount,
                          boolean creditUnlimited) {
    this.clubId = clubId;
    this.memberId = memberId;
    this.serviceType = serviceType;
    this.serviceName = serviceName;
    this.creditAmount = creditAmount;
    this.creditUnlimited = creditUnlimited;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      // Returns false if o is null or not a ClubMemberCredit, or if any of the six fields differs.
      // The instanceof test short-circuits before the later casts run.
      if (!(o instanceof ClubMemberCredit && this.clubId == ((ClubMemberCredit)o).clubId && this.memberId == ((ClubMemberCredit)o).memberId && Intrinsics.areEqual(this.serviceType, ((ClubMemberCredit)o).serviceType) && Intrinsics.areEqual(this.serviceName, ((ClubMemberCredit)o).serviceName)) || this.creditAmount != ((ClubMemberCredit)o).creditAmount || this.creditUnlimited != ((ClubMemberCredit)o).creditUnlimited) {
        return false;
      }
    } else {
      return true;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XORing its high and low halves.
    int clubIdHash = (int)(this.clubId ^ this.clubId >>> 32);
    int memberIdHash = (int)(this.memberId ^ this.memberId >>> 32);
    int serviceNameHash = 0;
    // Fields are combined with multiplier 31, and a null string contributes 0. This keeps hashCode
    // consistent with equals when strings are null.
    int result = (clubIdHash * 31 + memberIdHash) * 31 + (this.serviceType != null ? this.serviceType.hashCode() : 0);
    if (this.serviceName != null) {
      serviceNameHash = this.serviceName.hashCode();
    }

    result = (result * 31 + serviceNameHash) * 31 + this.creditAmount;
    // The flag is added last as 1 or 0. For example, zero ids and amount with null strings give 0,
    // plus 1 when creditUnlimited is true.
    int creditUnlimitedHash = this.creditUnlimited ? 1 : 0;

    return result + creditUnlimitedHash;
  }

  @Override
  public String toString() {
    return "ClubMemberCredit(clubId=" + this.clubId + ", memberId=" + this.memberId + ", serviceType=" + this.serviceType
        + ", serviceName=" + this.serviceName + ", creditAmount=" + this.creditAmount + ", creditUnlimited="
        + this.creditUnlimited + ")";
  }
}
