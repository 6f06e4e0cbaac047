/*
 * Registers a user as an "employee" member of a club, stores the club and member ids in
 * preferences, and runs MemberPermissionsSyncTask, wired by hand against the fake server. It then
 * checks the permissions answered by MemberPermissionsRepository: editing members is allowed,
 * creating them is not.
 */
package velrato.android.common.structure.domain.sync.memberpermissions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.api.memberpermissions.service.MemberPermissionsService;
import velrato.android.common.structure.domain.clubsaver.settings.ClubSettingsHolder;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.db.memberpermissions.mapper.MemberPermissionsMapper;
import velrato.android.common.structure.domain.model.member.MemberAction;

/** What a staff member may do at the primary club comes down with the sync and gates the coach's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MemberPermissionsSyncTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void anEmployeeMayEditMembersButNotCreateThem() {
        api.signUp("eve@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym One\"}");
        // The third argument gives the member the "employee" role, and the returned member id is
        // stored in preferences below.
        long member = api.server.addClubMember(club, "eve@mail.example", "employee");
        // The task gets no club or member id through its fields; these two preferences are set
        // before sync() runs.
        BaseApplication.prefs.setLong("profile.primary_club", club);
        BaseApplication.prefs.setLong("member.member_id", member);

        MemberPermissionsSyncTask task = new MemberPermissionsSyncTask();
        task.downloadMemberPermissions = new MemberPermissionsDownloader();
        task.downloadMemberPermissions.memberPermissionsApi = new MemberPermissionsService();
        task.downloadMemberPermissions.memberPermissionsApi.service = api.apiCall;
        task.downloadMemberPermissions.memberPermissionsApi.mapper = new MemberPermissionsMapper();
        task.downloadMemberPermissions.memberPermissionsApi.responseParser = new MemberPermissionsResponseType();
        // permissionsMapper is a ClubSettingsHolder. The checks below go through the static
        // MemberPermissionsRepository rather than through the task.
        task.downloadMemberPermissions.permissionsMapper = new ClubSettingsHolder();
        task.sync().toBlocking().value();

        // For the employee role the synced permissions allow EDIT_MEMBER but not CREATE_MEMBER.
        assertTrue(MemberPermissionsRepository.hasPermission(MemberAction.EDIT_MEMBER));
        assertFalse(MemberPermissionsRepository.hasPermission(MemberAction.CREATE_MEMBER));
    }
}
