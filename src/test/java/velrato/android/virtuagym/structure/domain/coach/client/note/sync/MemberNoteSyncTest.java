/*
 * Runs the coach's note sync once against the test server and checks the stored result. A note is
 * saved locally for a client the coach has selected. The upload part and the download part of the
 * sync are wired by hand to the same API instance and to local queries, and the sync is run to
 * completion. Afterwards the member_note table must hold exactly that note, now with an id, its
 * text and type unchanged, and no longer dirty.
 */
package velrato.android.virtuagym.structure.domain.coach.client.note.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static velrato.android.virtuagym.structure.domain.client.CoachClubRule.await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.MemberNoteApi;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseMapper;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteStorage;
import velrato.android.virtuagym.structure.domain.note.MemberNote;
import velrato.android.virtuagym.structure.domain.note.MemberNoteTable;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;

import java.util.Collections;
import java.util.List;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MemberNoteSyncTest {

    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    @Test
    public void aNoteWrittenForTheSelectedClientIsSentAndReadBack() {
        // The client must already exist on the server with a parent id, because the note refers to
        // it by that id.
        UserProfile client = coach.selectedClient("Cid");
        // The note starts with no ids; the check below that an id appears shows the sync stored
        // the server's answer.
        await(MemberNoteStorage.saveMemberNotes(Collections.singletonList(new MemberNote(null, null, client.parentId,
                coach.club, DateTime.now(), "Knee feels better", "coaching", null, null, true))));

        // Both sync parts share this one API, which talks through the rule's signed-in call.
        MemberNoteApi api = new MemberNoteApi();
        api.service = coach.api.apiCall;
        api.noteResponseMapper = new MemberNoteResponseMapper();
        api.jsonParser = new MemberNoteTable();
        MemberNoteQuery query = new MemberNoteQuery();
        query.notes = new MemberNoteTable();
        CoachClientDbQuery clients = new CoachClientDbQuery();
        clients.coachClientDao = new CoachClientMapper();
        // The sync is composed by hand: one part takes notes from the local query and sends them,
        // and the other reads the club's clients from the local client query to fetch their notes.
        CoachClientMemberNoteSync sync = new CoachClientMemberNoteSync();
        sync.memberNoteSync = new UnsyncedMemberNoteSync();
        sync.memberNoteSync.noteApi = api;
        sync.memberNoteSync.noteSyncTask = query;
        sync.coachClientNotes = new CoachClientNotesDownloader();
        sync.coachClientNotes.noteApi = api;
        sync.coachClientNotes.noteStore = clients;
        // The subscriber is an inner class, created on this sync so it can reach the parts set
        // above; Single.create runs it, and await drives the looper until it finishes.
        await(Single.create(sync.new NoteSyncSubscriber()));

        List<MemberNote> notes = await(query.queryMemberNotes(new QueryBuilder().select().from("member_note").build()));
        // Exactly one row is expected: if the copy read back were stored beside the sent note as a
        // second row, this would fail.
        assertEquals(1, notes.size());
        assertNotNull(notes.get(0).noteId);
        assertEquals("Knee feels better", notes.get(0).noteText);
        assertEquals("coaching", notes.get(0).noteType);
        // The note is no longer marked dirty once the sync has handled it.
        assertFalse(notes.get(0).dirty);
    }
}
