/*
 * Runs the app's sync paths against a players server that starts empty on port 3006 before each
 * test and stops after it. Players are seeded through the app's own UrlSync and Player.mapPlayer,
 * and the app is launched through Device. Results are read both from the dialog's views and back
 * from the server through JSONParser. showLeaderboard reaches the open dialog through the static
 * Dialog.mTxtRank.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.JSONParser;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.Player;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.UrlSync;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.Urls;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Constants;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Dialog;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import players.PlayersServer;

/** What goes through the players server: leaderboard, player name, score and restore. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private HttpServer mServer;
    private ActivityController<? extends Activity> mController;

    @Before
    public void setUp() throws Exception {
        // A new server per test means players and ids never carry over from one test to the next.
        mServer = PlayersServer.start(3006);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, so the next test can bind the same port.
        mServer.stop(0);
    }

    /** Saves a player on the server as the app does, and returns its _id. */
    private static String record(String imei, String name, int score) throws Exception {
        // mapPlayer takes the name, the score as text and the device id; the server answers with
        // the saved player.
        String answer = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(),
                new Player().mapPlayer(name, "" + score, imei));
        // A refused name gets an answer without _id, and getString would throw on it, so the seeds
        // use distinct names.
        return new JSONObject(answer).getString("_id");
    }

    private static JSONObject ownPlayer() throws Exception {
        JSONArray players = (JSONArray) new JSONParser().getJSONfromUrl(
                Urls.getAllPlayersUrl() + "/" + Device.IMEI, JSONParser.Type.GET);
        // The answer holds only this device's player; index 0 throws when none has been saved yet.
        return players.getJSONObject(0);
    }

    /** Opens the leaderboard from the game screen and returns the dialog's view. */
    private View showLeaderboard() throws Exception {
        mController = Device.launch();
        mController.get().findViewById(R.id.btn_leaderboard).performClick();
        // Advances the paused main looper by 1.5 s of fake time, so work the click posted,
        // including delayed work, runs before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Views are searched from the root of mTxtRank, because the dialog has its own window and
        // the activity's findViewById would not reach them.
        return Dialog.mTxtRank.getRootView();
    }

    /** Types the name into the dialog's name field and presses Done. */
    private static void enterName(View dialog, String name) {
        // The name text is clicked first, as a user would, before the edit field is filled and
        // Done is sent.
        dialog.findViewById(R.id.txt_name).performClick();
        EditText editName = dialog.findViewById(R.id.edit_name);
        editName.setText(name);
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Runs what Done posted to the main thread, so toasts and texts can be checked right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void leaderboardRanksThePlayersTiesSharingARank() throws Exception {
        // Scores 120, 90, 90 and 80 rank 1, 2, 2 and 4: the tied players share rank 2 and the next
        // rank skips to 4, not 3.
        record("1", "Ann", 90);
        record("2", "Bob", 120);
        record("3", "Cy", 90);
        record(Device.IMEI, "Dee", 80);
        View dialog = showLeaderboard();

        ListView list = dialog.findViewById(R.id.list_player);
        // The test expects Ann before Cy at equal scores, the order in which they were recorded.
        String[] names = {"Bob", "Ann", "Cy", "Dee"};
        int[] ranks = {1, 2, 2, 4};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            Player player = (Player) list.getAdapter().getItem(i);
            assertEquals(names[i], player.name);
            assertEquals(ranks[i], player.rank);
        }
        // The header shows this device's own player with its rank, 4.
        assertEquals("Dee", text(dialog, R.id.txt_name));
        assertEquals("4", text(dialog, R.id.txt_rank));
    }

    @Test
    public void leaderboardWithoutConnectionSaysSo() throws Exception {
        mController = Device.launch();
        ConnectivityManager manager = (ConnectivityManager) mController.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkManager reports offline, and the click shows only the
        // Constants.INTERNET toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        mController.get().findViewById(R.id.btn_leaderboard).performClick();
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneSavesANewNameOnTheServer() throws Exception {
        View dialog = showLeaderboard();
        // A device with no saved player shows the tap_to_enter prompt in place of a name.
        assertEquals(mController.get().getString(R.string.tap_to_enter), text(dialog, R.id.txt_name));

        enterName(dialog, "Zed");
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Zed", text(dialog, R.id.txt_name));
        // The server copy is checked too, so the name must have been posted and not only shown.
        assertEquals("Zed", ownPlayer().getString("name"));
    }

    @Test
    public void aTakenNameIsRefusedAndAnEmptyOnePutsTheOldBack() throws Exception {
        record("2", "Bob", 120);
        record(Device.IMEI, "Dee", 80);
        View dialog = showLeaderboard();
        EditText editName = dialog.findViewById(R.id.edit_name);

        enterName(dialog, "Bob");
        // Bob belongs to device 2, so the name is refused with an error on the field, and Dee
        // stays stored.
        assertEquals("Name already taken!", editName.getError().toString());
        assertEquals("Dee", ownPlayer().getString("name"));

        // A blank name, here a single space, closes the edit field and puts the previous name
        // back.
        enterName(dialog, " ");
        assertEquals(View.GONE, editName.getVisibility());
        assertEquals("Dee", text(dialog, R.id.txt_name));
    }

    @Test
    public void leavingTheGameRecordsTheCreditsAndKeepsTheName() throws Exception {
        record(Device.IMEI, "Dee", 80);
        mController = Device.launch();
        // Set after launch, so the value pause records is exactly 150 and not what the start left.
        Session.setCredits(150);
        mController.pause();

        assertEquals(150, ownPlayer().getInt("score"));
        assertEquals("Dee", ownPlayer().getString("name"));
        // Recording the score keeps the name Dee, both on the server and in Session.
        assertEquals("Dee", Session.getName());
    }

    @Test
    public void startRestoresThePlayersNameAndId() throws Exception {
        String id = record(Device.IMEI, "Dee", 80);
        // Launching alone is enough: RestoreAsync runs inline in onCreate through Device, so the
        // name and id are in Session when launch returns.
        Device.launch();
        assertEquals("Dee", Session.getName());
        assertEquals(id, Session.getId());
    }
}
