/*
 * The payout outcomes Winnings.getGold can return for three reels.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.gold;

public enum GoldType {
    JACKPOT, SEVEN, DOLLAR, CHERRY, BELL, BAR, ANY_TWO_CHERRY, ANY_ONE_CHERRY;
}
