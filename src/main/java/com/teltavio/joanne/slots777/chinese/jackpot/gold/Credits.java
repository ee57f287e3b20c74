/*
 * Takes the current bet off the stored credit balance and returns the new balance as text, reading
 * and writing both through Session.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.gold;

import android.app.Activity;

import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

public class Credits {

    public Credits(Activity context) {
        Session.init(context);
    }

    public String reduceCredits() {
        int mRollPrice = Session.getBet();
        int mCredits = Session.getCredits();
        Session.setCredits(mCredits - mRollPrice);

        return "" + Session.getCredits();
    }
}
