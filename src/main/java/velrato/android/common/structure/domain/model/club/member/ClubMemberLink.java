package velrato.android.common.structure.domain.model.club.member;

/**
 * Links a club member record to its club and user by id.
 */
public final class ClubMemberLink {
  public final long clubId;
  public final long memberId;
  public final long userId;

  public ClubMemberLink(long memberId, long clubId, long userId) {
    this.clubId = clubId;
    this.memberId = memberId;
    this.userId = userId;
  }
}
