/*
 * Pays out one outcome per method. Each method reads credits and the bet from Session, adds a
 * fixed prize for a bet of 1, 2 or 3, records the prize as the winnings, and writes the credits
 * back. For any other bet no case matches: credits are written back unchanged and the earlier
 * winnings value stays. Winnings.playSound reads the winnings, so a payout method must run before
 * it.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.gold;

import android.app.Activity;

import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

public class Item {

    /**
     * Session must be initialised before any getter or setter below is used.
     */
    public Item(Activity context) {
        Session.init(context);
    }

    /**
     * Not linear in the bet: 800, 1600, then 2500 rather than 2400. For example, 100 credits at
     * bet 3 become 2600.
     */
    public void setJackpot() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 800;
                Session.setWinnings(800);
                break;

            case 2:
                mCredits += 1600;
                Session.setWinnings(1600);
                break;

            case 3:
                mCredits += 2500;
                Session.setWinnings(2500);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 80 per bet unit, so 100 credits at bet 2 become 260, with winnings 160.
     */
    public void setSeven() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 80;
                Session.setWinnings(80);
                break;

            case 2:
                mCredits += 160;
                Session.setWinnings(160);
                break;

            case 3:
                mCredits += 240;
                Session.setWinnings(240);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 40 per bet unit, for example 120 at bet 3.
     */
    public void setDollar() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 40;
                Session.setWinnings(40);
                break;

            case 2:
                mCredits += 80;
                Session.setWinnings(80);
                break;

            case 3:
                mCredits += 120;
                Session.setWinnings(120);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 25 per bet unit, for example 50 at bet 2.
     */
    public void setCherry() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 25;
                Session.setWinnings(25);
                break;

            case 2:
                mCredits += 50;
                Session.setWinnings(50);
                break;

            case 3:
                mCredits += 75;
                Session.setWinnings(75);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 10 per bet unit, for example 30 at bet 3.
     */
    public void setBell() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 10;
                Session.setWinnings(10);
                break;

            case 2:
                mCredits += 20;
                Session.setWinnings(20);
                break;

            case 3:
                mCredits += 30;
                Session.setWinnings(30);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 5 per bet unit, the same table as two cherries.
     */
    public void setBar() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 5;
                Session.setWinnings(5);
                break;

            case 2:
                mCredits += 10;
                Session.setWinnings(10);
                break;

            case 3:
                mCredits += 15;
                Session.setWinnings(15);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 5 per bet unit, for example 10 at bet 2.
     */
    public void setAnyTwoCherry() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 5;
                Session.setWinnings(5);
                break;

            case 2:
                mCredits += 10;
                Session.setWinnings(10);
                break;

            case 3:
                mCredits += 15;
                Session.setWinnings(15);
                break;
        }

        Session.setCredits(mCredits);
    }

    /**
     * Pays 2 per bet unit, the smallest prize, for example 6 at bet 3.
     */
    public void setAnyOneCherry() {
        int mCredits = Session.getCredits();
        int mRollPrice = Session.getBet();

        switch (mRollPrice) {
            case 1:
                mCredits += 2;
                Session.setWinnings(2);
                break;

            case 2:
                mCredits += 4;
                Session.setWinnings(4);
                break;

            case 3:
                mCredits += 6;
                Session.setWinnings(6);
                break;
        }

        Session.setCredits(mCredits);
    }

}
