/*
 * Checks CreditHistoryPresenter's credit changes, saves and history against the CoachClubRule's
 * server. wire adds two credits to the selected client's first credit through the repository.
 * credit() reads that credit again from the server on every call, so the assertions see the stored
 * balance rather than an object held earlier. open wires a presenter to the same repository and a
 * history request, with a view proxy that records each call's name and first argument and answers
 * getNote with a fixed note. Calls are never cleared, so waitFor is met by any earlier call of
 * that name.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.structure.domain.client.CoachClubRule.await;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseType;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCreditMapper;
import velrato.android.virtuagym.structure.domain.api.credithistory.CreditHistoryRequest;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryMapper;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The credit screen of a client's service, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CreditHistoryPresenterTest {

    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    /**
     * One repository serves setup, every presenter and the balance checks.
     */
    private final ClubMemberCreditRepository credits = new ClubMemberCreditRepository();
    /**
     * Each entry holds a call's method name and its first argument, or null for a call with no
     * arguments.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * The selected client's parentId, which is the id the credits are listed under.
     */
    private long client;

    @Before
    public void wire() {
        credits.service = coach.api.apiCall;
        credits.apiResponseParser = new ClubMemberCreditResponseParser();
        credits.mapper = new ClubMemberCreditMapper();
        client = coach.selectedClient("Ann").parentId;
        // Adds 2 credits, so the balance starts at 2; the history later shows this as its older
        // entry.
        await(credits.addCredit(credit(), 2, "Intro pack", null));
    }

    private ClubMemberCredit credit() {
        // Takes the first credit listed for the club and client, so setup must have created one.
        return await(credits.getCredits(coach.club, client)).get(0);
    }

    /** The screen as it opens on the credit: the recording view stands in for the activity. */
    private CreditHistoryPresenter open(ClubMemberCredit credit) {
        CreditHistoryPresenter presenter = new CreditHistoryPresenter();
        presenter.creditHolder = new CreditHolder();
        presenter.creditHolder.credit = credits;
        presenter.api = new CreditHistoryRequest();
        presenter.api.service = coach.api.apiCall;
        presenter.api.mapper = new CreditHistoryMapper();
        presenter.api.apiResponseParser = new ClubMemberCreditHistoryResponseType();
        presenter.view = (CreditHistoryPresenter.CreditHistoryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CreditHistoryPresenter.CreditHistoryView.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return method.getName().equals("getNote") ? "Used two sessions" : null;
                });
        presenter.credit = credit;
        return presenter;
    }

    /**
     * Returns the last recorded argument for the call, or the call's name when that argument is
     * null; for example, finish() with no arguments returns "finish". It returns null only when
     * the call was never made.
     */
    private Object last(String call) {
        Object found = null;
        for (Object[] made : calls) {
            if (made[0].equals(call)) {
                found = made.length > 1 ? made[1] : null;
                found = found == null ? call : found;
            }
        }
        return found;
    }

    /**
     * Polls for up to 10,000 ms, idling the main looper so that the presenter's posted results
     * reach the view.
     */
    private void waitFor(String call) {
        long end = System.currentTimeMillis() + 10000;
        while (last(call) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No " + call + " in " + calls.size() + " calls");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void creditsCannotGoBelowZero() {
        ClubMemberCredit two = credit();
        assertEquals(2, two.creditAmount);
        CreditHistoryPresenter screen = open(two);
        // Three decreases from a balance of 2: creditChange stops at -2, the shown credit stops at
        // 0, and the third decrease changes nothing.
        screen.decreaseCredit();
        screen.decreaseCredit();
        screen.decreaseCredit();
        assertEquals(-2, screen.creditChange);
        assertEquals(0, last("showCredit"));

        // A successful save finishes the screen, and the server balance becomes 0.
        screen.save();
        waitFor("finish");
        assertEquals(0, credit().creditAmount);

        // A screen still showing the old balance cannot take the credits below zero either: the
        // club refuses, and the screen says the save failed.
        CreditHistoryPresenter stale = open(two);
        stale.decreaseCredit();
        stale.save();
        waitFor("showSaveError");
        assertEquals(0, credit().creditAmount);

        // Only the two successful changes are in the history, newest first: -2 leaving 0 with the
        // note from getNote, then +2 leaving 2.
        open(credit()).loadHistory();
        waitFor("showHistory");
        @SuppressWarnings("unchecked") List<CreditHistoryItem> history = (List<CreditHistoryItem>) last("showHistory");
        assertEquals(2, history.size());
        assertEquals(-2, history.get(0).amount);
        assertEquals(0, history.get(0).balance);
        assertEquals("Used two sessions", history.get(0).note);
        assertTrue(history.get(1).amount == 2 && history.get(1).balance == 2);
    }
}
