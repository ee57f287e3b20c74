/*
 * Finds which payout, if any, three reel indices earn, by comparing the drawable ids that
 * Constants.items holds for them. It also counts the win and the credit labels up on worker
 * threads. Each worker thread posts one value every 100 ms to a Handler built on the calling
 * thread, so both animation methods must be called from a thread with a Looper, such as the UI
 * thread. The callers can get both threads through the accessors, for example to join them or
 * check whether they are still running.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.teltavio.joanne.slots777.chinese.jackpot.R;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Constants;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

public class Winnings {

    private Handler mWinHandler;
    private Runnable mWinRunnable;
    private Thread mWinThread;
    /**
     * Must be set by the caller to the balance before the payout; updateCredits starts counting
     * from it.
     */
    public int oldCredits;

    private Handler mCreditHandler;
    private Runnable mCreditRunnable;
    private Thread mCreditThread;

    public Winnings(Activity context) {
        Session.init(context);
    }

    public GoldType getGold(int s1, int s2, int s3) {
        int slot_1 = Constants.items[s1];
        int slot_2 = Constants.items[s2];
        int slot_3 = Constants.items[s3];

        // TRIPLES
        if (slot_1 == slot_2 && slot_1 == slot_3) {
            // Triple cherries (char_4) match here as CHERRY before the two-cherry check. A triple
            // of an id outside char_1 to char_6 matches no case, skips the else branches and
            // returns null.
            switch (slot_1) {
                case R.drawable.char_1:
                    return GoldType.JACKPOT;
                case R.drawable.char_2:
                    return GoldType.SEVEN;
                case R.drawable.char_3:
                    return GoldType.DOLLAR;
                case R.drawable.char_4:
                    return GoldType.CHERRY;
                case R.drawable.char_5:
                    return GoldType.BELL;
                case R.drawable.char_6:
                    return GoldType.BAR;
            }
        }
        // ANY TWO CHERRY
        else if (isAnyTwoCherry(slot_1, slot_2, slot_3)) {
            return GoldType.ANY_TWO_CHERRY;
        }
        // ANY ONE CHERRY
        else if (isAnyOneCherry(slot_1, slot_2, slot_3)) {
            return GoldType.ANY_ONE_CHERRY;
        }

        return null;
    }

    private boolean isAnyOneCherry(int slot_1, int slot_2, int slot_3) {
        return (slot_1 == R.drawable.char_4
                || slot_2 == R.drawable.char_4
                || slot_3 == R.drawable.char_4);
    }

    private boolean isAnyTwoCherry(int slot_1, int slot_2, int slot_3) {
        return (slot_1 == slot_2 && slot_1 == R.drawable.char_4)
                || (slot_1 == slot_3 && slot_1 == R.drawable.char_4)
                || (slot_2 == slot_3 && slot_2 == R.drawable.char_4);
    }

    /**
     * True only when every reel id is char_3, char_5 or char_6, in any mix.
     */
    private boolean anyBar(int s1, int s2, int s3) {
        boolean b1 = false;
        boolean b2 = false;
        boolean b3 = false;

        if (s1 == R.drawable.char_3
                || s1 == R.drawable.char_5
                || s1 == R.drawable.char_6) {
            b1 = true;
        }

        if (s2 == R.drawable.char_3
                || s2 == R.drawable.char_5
                || s2 == R.drawable.char_6) {
            b2 = true;
        }

        if (s3 == R.drawable.char_3
                || s3 == R.drawable.char_5
                || s3 == R.drawable.char_6) {
            b3 = true;
        }

        return (b1 && b2 && b3);
    }

    @SuppressLint("HandlerLeak")
    public void playSound(final MediaPlayer player, final TextView textView) {
        // Read once, so a payout method must have set the winnings before this call.
        final int win = Session.getWinnings();
        player.start();

        mWinHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    int i = msg.getData().getInt("i");
                    textView.setText("" + i);

                    // Pauses the sound once the label reaches the win; with a win of 0 it pauses
                    // on the first message.
                    if (win == Integer.parseInt(textView.getText().toString())) {
                        player.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mWinRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends win + 1 values from 0 upward, so a win of 25 takes about 2.6 seconds.
                    for (int i = 0; i <= win; i++) {
                        Thread.sleep(100);
                        Bundle b = new Bundle();
                        b.putInt("i", i);
                        Message m = mWinHandler.obtainMessage();
                        m.setData(b);
                        mWinHandler.sendMessage(m);
                    }
                } catch (Exception e) {
                    // Interrupting the thread makes sleep throw, which ends the count early.
                    e.printStackTrace();
                }
            }
        };

        mWinThread = new Thread(mWinRunnable);
        mWinThread.start();
    }

    @SuppressLint("HandlerLeak")
    public void updateCredits(final TextView textView) {
        mCreditHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    int i = msg.getData().getInt("i");
                    textView.setText("" + i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mCreditRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The bound reads Session.getCredits on each pass. From 95 up to 100 it shows
                    // six values; if oldCredits is above the balance, nothing is shown.
                    for (int i = oldCredits; i <= Session.getCredits(); i++) {
                        Thread.sleep(100);
                        Bundle b = new Bundle();
                        b.putInt("i", i);
                        Message m = mCreditHandler.obtainMessage();
                        m.setData(b);
                        mCreditHandler.sendMessage(m);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mCreditThread = new Thread(mCreditRunnable);
        mCreditThread.start();
    }

    public Thread getWinThread() {
        return mWinThread;
    }

    public Thread getCreditThread() {
        return mCreditThread;
    }
}
