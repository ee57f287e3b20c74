/*
 * Checks the paytable on a bare Activity, without launching the game. getGold is fed indices found
 * through slotOf, so the tests name symbols instead of positions in the shuffled Constants.items.
 * Each Item payout then runs at bets 1 to 3 from a fresh balance of 1000. The symbols char_1 to
 * char_6 map to JACKPOT, SEVEN, DOLLAR, CHERRY, BELL and BAR, so char_4 is the cherry.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.teltavio.joanne.slots777.chinese.jackpot.gold.GoldType;
import com.teltavio.joanne.slots777.chinese.jackpot.gold.Item;
import com.teltavio.joanne.slots777.chinese.jackpot.gold.Winnings;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Constants;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that a spin rests on: how Winnings judges the line and what Item pays for it. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        // A plain Activity is enough as context here; no server or network is involved.
        mActivity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /** The reel index that shows the symbol, wherever the shuffle put it. */
    static int slotOf(int symbol) {
        for (int i = 0; i < Constants.items.length; i++) {
            if (Constants.items[i] == symbol) {
                return i;
            }
        }
        // A symbol that Constants.items lacks fails the test at once instead of giving a wrong
        // index.
        throw new IllegalArgumentException("no symbol " + symbol);
    }

    private GoldType gold(int symbol1, int symbol2, int symbol3) {
        return new Winnings(mActivity).getGold(slotOf(symbol1), slotOf(symbol2), slotOf(symbol3));
    }

    @Test
    public void getGoldJudgesTriplesAndCherries() {
        int[] symbols = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
                R.drawable.char_4, R.drawable.char_5, R.drawable.char_6};
        GoldType[] triples = {GoldType.JACKPOT, GoldType.SEVEN, GoldType.DOLLAR,
                GoldType.CHERRY, GoldType.BELL, GoldType.BAR};
        for (int i = 0; i < symbols.length; i++) {
            assertEquals(triples[i], gold(symbols[i], symbols[i], symbols[i]));
        }
        int cherry = R.drawable.char_4;
        // Two cherries pay on any two reels, first and third as well as second and third.
        assertEquals(GoldType.ANY_TWO_CHERRY, gold(R.drawable.char_1, cherry, cherry));
        assertEquals(GoldType.ANY_TWO_CHERRY, gold(cherry, R.drawable.char_2, cherry));
        // A single cherry pays even on the last reel.
        assertEquals(GoldType.ANY_ONE_CHERRY, gold(R.drawable.char_5, R.drawable.char_6, cherry));
        // A pair of symbols other than cherries pays nothing.
        assertNull(gold(R.drawable.char_2, R.drawable.char_2, R.drawable.char_3));
    }

    @Test
    public void itemPaysThePaytableAtEachBet() {
        Item item = new Item(mActivity);
        Runnable[] wins = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry,
                item::setBell, item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
        int[] paidAtBetOne = {800, 80, 40, 25, 10, 5, 5, 2};
        int[] jackpots = {800, 1600, 2500};
        for (int bet = 1; bet <= 3; bet++) {
            for (int i = 0; i < wins.length; i++) {
                // Bet and credits are reset before each payout, so the check sees only that one
                // win added to 1000.
                Session.setBet(bet);
                Session.setCredits(1000);
                wins[i].run();
                // Other wins scale with the bet: a bell at bet 3 pays 10 * 3 = 30 and leaves 1030.
                // The jackpot has its own table and pays 2500 at bet 3, not 2400.
                int paid = i == 0 ? jackpots[bet - 1] : paidAtBetOne[i] * bet;
                assertEquals("win " + i + " at bet " + bet, paid, Session.getWinnings());
                assertEquals(1000 + paid, Session.getCredits());
            }
        }
    }
}
