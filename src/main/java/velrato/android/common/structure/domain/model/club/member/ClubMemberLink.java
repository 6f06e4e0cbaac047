package velrato.android.common.structure.domain.model.club.member;

/**
 * Links a club member record to its club and account by id.
 */
public final class ClubMemberLink {
  public final long clubId;
  public final long memberId;
  public final long accountId;

  public ClubMemberLink(long memberId, long clubId, long accountId) {
    this.clubId = clubId;
    this.memberId = memberId;
    this.accountId = accountId;
  }
}
