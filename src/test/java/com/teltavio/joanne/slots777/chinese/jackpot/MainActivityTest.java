/*
 * Drives the launched game screen with clicks and reads the texts it shows. reels swaps the static
 * Random.random for a Random whose nextInt ignores its bound and returns the slot index of each
 * given symbol in turn, so a spin lands on a known line whatever the shuffle did. The win is
 * counted up on another thread, so the spin test sleeps and idles the main looper until the
 * credits reach the expected value.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.teltavio.joanne.slots777.chinese.jackpot.utils.Random;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game screen as the launcher opens it: start, spin and bet. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Device.launch().get();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /** Draws each reel on the given symbol. */
    private static java.util.Random reels(final int... symbols) {
        return new java.util.Random() {
            // Counts the draws; a fourth call would run past the three symbols and throw.
            private int mNext;

            @Override
            public int nextInt(int bound) {
                return GoldTest.slotOf(symbols[mNext++]);
            }
        };
    }

    @Test
    public void startShowsANewPlayersCreditsBetAndWin() {
        assertEquals("100", text(R.id.txt_credits));
        assertEquals("1", text(R.id.txt_bet));
        assertEquals("0", text(R.id.txt_win));
    }

    @Test
    public void spinTakesTheBetAndCountsThePaytablesWinUp() throws InterruptedException {
        // One Bet click raises the bet from 1 to 2 before the spin.
        mActivity.findViewById(R.id.btn_bet).performClick();
        Random.random = reels(R.drawable.char_5, R.drawable.char_5, R.drawable.char_5);
        mActivity.findViewById(R.id.btn_spin).performClick();
        // The bet is taken at once: 100 becomes 98.
        assertEquals("98", text(R.id.txt_credits));

        // A bell at bet 2 pays 20, counted up on screen 100 ms a step.
        for (int i = 0; i < 100 && !text(R.id.txt_credits).equals("118"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("118", text(R.id.txt_credits));
        assertEquals("20", text(R.id.txt_win));
    }

    @Test
    public void spinIsRefusedBelowTheBet() {
        // 2 credits against a bet of 3 is refused, and the balance stays 2.
        Session.setCredits(2);
        Session.setBet(3);
        mActivity.findViewById(R.id.btn_spin).performClick();
        assertEquals("Not enough credits", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Session.getCredits());
    }

    @Test
    public void betCyclesOneToThree() {
        // From the start value 1, three clicks give 2, 3 and then 1 again.
        for (String bet : new String[]{"2", "3", "1"}) {
            mActivity.findViewById(R.id.btn_bet).performClick();
            assertEquals(bet, text(R.id.txt_bet));
            assertEquals(Integer.parseInt(bet), Session.getBet());
        }
    }
}
