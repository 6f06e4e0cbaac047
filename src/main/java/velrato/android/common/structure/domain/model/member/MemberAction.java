/*
 * Names the two member operations: creating a member and editing one.
 */
package velrato.android.common.structure.domain.model.member;

public enum MemberAction {
    CREATE_MEMBER, EDIT_MEMBER
}
