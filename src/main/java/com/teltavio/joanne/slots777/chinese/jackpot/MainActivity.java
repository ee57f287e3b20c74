/*
 * Runs the slot game screen, with its state kept in the static Session values. onCreate builds the
 * helpers and view references, gives a new player 100 credits and, when online, restores the
 * player from the server in the background. Spin checks the balance and any running win thread,
 * takes the bet and draws one index into Constants.items per reel. Winnings turns the three
 * indices into a GoldType, Item pays it, and the sound and count-up start. onPause records the
 * credits on the server when connected.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavio.joanne.slots777.chinese.jackpot.gold.Credits;
import com.teltavio.joanne.slots777.chinese.jackpot.gold.GoldType;
import com.teltavio.joanne.slots777.chinese.jackpot.gold.Item;
import com.teltavio.joanne.slots777.chinese.jackpot.gold.Winnings;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.NetworkManager;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.RecordAsync;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.RestoreAsync;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Constants;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Dialog;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Random;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

/**
 * The game screen: three reels, the credits, the bet and the last win, with Spin, Bet and
 * Leaderboard.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView[] mReels;
    private TextView mTxtCredits;
    private TextView mTxtBet;
    private TextView mTxtWin;

    private Credits mCredits;
    private Item mItem;
    private Winnings mWinnings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mCredits = new Credits(this);
        mItem = new Item(this);
        mWinnings = new Winnings(this);

        // Reel order fixes which drawn index becomes the first, second and third argument of
        // getGold.
        mReels = new ImageView[]{findViewById(R.id.img_reel_1),
                findViewById(R.id.img_reel_2), findViewById(R.id.img_reel_3)};
        mTxtCredits = findViewById(R.id.txt_credits);
        mTxtBet = findViewById(R.id.txt_bet);
        mTxtWin = findViewById(R.id.txt_win);
        findViewById(R.id.btn_spin).setOnClickListener(this);
        findViewById(R.id.btn_bet).setOnClickListener(this);
        findViewById(R.id.btn_leaderboard).setOnClickListener(this);

        // A new player starts with 100 credits.
        if (Session.getCredits() == 0) {
            Session.setCredits(100);
        }
        // Numbers are turned into text first, because TextView.setText with a bare int would be
        // read as a resource id.
        mTxtCredits.setText("" + Session.getCredits());
        mTxtBet.setText("" + Session.getBet());
        mTxtWin.setText("" + Session.getWinnings());

        // Offline, the screen keeps the local Session values and nothing is restored.
        if (NetworkManager.isConnected(this)) {
            new RestoreAsync(this).execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_spin:
                spin();
                break;
            case R.id.btn_bet:
                // Session.setBet receives the bet view, so it both changes and shows the bet;
                // MainActivityTest expects 1, 2, 3, then 1 again.
                Session.setBet(mTxtBet);
                break;
            case R.id.btn_leaderboard:
                new Dialog(this).showLeaderboard();
                break;
        }
    }

    private void spin() {
        // A balance equal to the bet may still spin; only a smaller one is refused, and nothing is
        // taken.
        if (Session.getCredits() < Session.getBet()) {
            Toast.makeText(this, "Not enough credits", Toast.LENGTH_SHORT).show();
            return;
        }
        // A spin is ignored while either thread from the previous win still runs, so no new bet is
        // taken during a count-up.
        if (isAlive(mWinnings.getWinThread()) || isAlive(mWinnings.getCreditThread())) {
            return;
        }

        mTxtCredits.setText(mCredits.reduceCredits());
        // Copied right after the bet is taken and before any payout changes Session's credits.
        mWinnings.oldCredits = Session.getCredits();

        // getGold receives indices, not drawables, so it has to read the same Constants.items
        // order the reels were drawn from; GoldTest finds each symbol's index the same way.
        Constants.shuffleItems();
        int[] slots = new int[mReels.length];
        for (int i = 0; i < slots.length; i++) {
            // Random.random is a static field that tests replace, and each reel takes one nextInt
            // call, in reel order.
            slots[i] = Random.random.nextInt(Constants.items.length);
            mReels[i].setImageResource(Constants.items[slots[i]]);
        }

        GoldType gold = mWinnings.getGold(slots[0], slots[1], slots[2]);
        // No winning line: the bet stays taken, and no sound or count-up starts.
        if (gold == null) {
            return;
        }
        // GoldTest pins these payouts at bet 1 in case order: 800, 80, 40, 25, 10, 5, 5 and 2. The
        // jackpot pays 1600 and 2500 at bets 2 and 3, and every other win is multiplied by the
        // bet.
        switch (gold) {
            case JACKPOT:
                mItem.setJackpot();
                break;
            case SEVEN:
                mItem.setSeven();
                break;
            case DOLLAR:
                mItem.setDollar();
                break;
            case CHERRY:
                mItem.setCherry();
                break;
            case BELL:
                mItem.setBell();
                break;
            case BAR:
                mItem.setBar();
                break;
            case ANY_TWO_CHERRY:
                mItem.setAnyTwoCherry();
                break;
            case ANY_ONE_CHERRY:
                mItem.setAnyOneCherry();
                break;
        }
        mWinnings.playSound(MediaPlayer.create(this, R.raw.win), mTxtWin);
        // MainActivityTest sees the result of these two calls: a bell at bet 2 ends at 118 credits
        // and a win of 20, reached over repeated 100 ms steps.
        mWinnings.updateCredits(mTxtCredits);
    }

    /**
     * Null means the thread was never started, which counts as not running.
     */
    private static boolean isAlive(Thread thread) {
        return thread != null && thread.isAlive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the game records the player's credits on the server.
        if (NetworkManager.isConnected(this)) {
            new RecordAsync(this).execute();
        }
    }
}
