/*
 * Checks that ChooseCountriesActivity, started from MainActivity, shows ChooseCountriesFragment
 * with a progress dialog that closes once the teams summary arrives. It also checks that
 * GetTeamsSummaryTask parses the server's answer, and hands null to its listener when the answer
 * does not parse. A StandInServer serving the matches data folder runs for each test; the last
 * test swaps it for one serving the malformed folder. Results come back asynchronously, so every
 * check polls while pumping the main looper.
 */
package com.meldazo.cricket_fun;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.tasks.GetTeamsSummaryTask;
import com.meldazo.cricket_app.yahoo_cricket_api_models.GetTeamsSummaryResult;
import com.meldazo.cricket_app.yahoo_cricket_api_models.TeamSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The countries screen loads the teams summary from the YQL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountriesTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(new File("src/test/resources/matches/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls every 20 ms until condition holds, idling the main looper each time so results posted
     * to the main thread get delivered; fails after 10 s.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Searches Robolectric's captured log for an INFO entry with exactly this tag and message,
     * taken here as the sign that the screen's listener ran.
     */
    private static boolean listenerGotResult() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == android.util.Log.INFO && "".equals(item.tag) && "".equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theScreenOpensAndItsTaskGetsTheTeamsSummary() throws Exception {
        MainActivity main = Hosts.startMain();
        // start only records the intent on main. The activity is then built from that intent so it
        // gets the same extras.
        ChooseCountriesActivity.start(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        ChooseCountriesActivity activity = Robolectric.buildActivity(ChooseCountriesActivity.class, started).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof ChooseCountriesFragment);
        assertNotNull(fragment.getView());
        // The progress dialog must be up before the summary arrives and gone once the listener has
        // run.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        waitFor("the teams summary", ChooseCountriesTest::listenerGotResult);
        assertTrue(!progress.isShowing());
    }

    @Test
    public void theTaskParsesTheTeamsOfTheYqlAnswer() throws Exception {
        List<GetTeamsSummaryResult> results = new ArrayList<>();
        // The listener casts its result, so a non-null result of another type would fail here with
        // ClassCastException.
        new GetTeamsSummaryTask(RuntimeEnvironment.getApplication(), null, 0, "", 0,
                result -> results.add((GetTeamsSummaryResult) result)).execute();
        waitFor("the task", () -> !results.isEmpty());

        // The expected values come from the server's data folder: two teams, in this order.
        List<TeamSummary> teams = results.get(0).getQuery().getResults().getTeamSummary();
        assertEquals(2, teams.size());
        assertEquals("India", teams.get(0).getTeamName());
        assertEquals("ENG", teams.get(1).getShortName());
    }

    @Test
    public void anAnswerThatIsNotTheTeamsJsonReachesTheListenerAsNull() throws Exception {
        // Replaces the running server with one serving the malformed folder before the task
        // starts.
        server.stop();
        server = StandInServer.start(new File("src/test/resources/matches/malformed"));
        List<Object> results = new ArrayList<>();
        new GetTeamsSummaryTask(RuntimeEnvironment.getApplication(), null, 0, "", 0, results::add).execute();
        waitFor("the task", () -> !results.isEmpty());
        // An answer that is not the teams JSON must reach the listener as null rather than
        // throwing.
        assertNull(results.get(0));
    }
}
