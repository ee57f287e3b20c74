/*
 * Shared constants: the slot symbol drawables, messages for the user, and the preference keys that
 * Session reads and writes. It also holds an in-place shuffle of the symbol array.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.utils;

import com.teltavio.joanne.slots777.chinese.jackpot.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

    /**
     * Mutable and static, so shuffleItems reorders it for every reader in the process.
     */
    public static int[] items = {
            R.drawable.char_1, 
            R.drawable.char_2, 
            R.drawable.char_3, 
            R.drawable.char_5, 
            R.drawable.char_6, 
            R.drawable.char_4
    	};
    
    public static final String INTERNET = "No Internet Connection Found";
    public static final CharSequence PLEASE_WAIT = "Please Wait...";
    
    public static final String NAME = "name";
    public static final String ID = "id";
    
    public static final String CREDITS = "credits";
    public static final String HIGHSCORE = "highScore";
    public static final String WINNINGS = "winnings";
    public static final String BET = "bet";
    public static final String MAX = "max";
    
    public static final String APP_COUNT = "count";
    public static final String RATE_APP = "Would you like to rate our app?";
    
    public static final String NUMBER_FORMAT = "#,##,###";
    
    /**
     * Each pass swaps a random slot with the slot at the current count of distinct indices drawn.
     * Repeated draws swap again without raising that count. The loop ends only once every index
     * from 0 to length-1 has been drawn, and an empty array skips it.
     */
    public static void shuffleItems() {
    
    	java.util.Random random = new java.util.Random();
    	Set<Integer> picked = new LinkedHashSet<Integer>();
    	
    	while (picked.size() < items.length) {
    		int index = random.nextInt(items.length);
        	int a  = items[index];
        	items[index] = items[picked.size()];
        	items[picked.size()] = a;
        	picked.add(index);
		}
    }
}
