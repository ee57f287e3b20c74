/*
 * One process-wide generator, seeded with the current time in milliseconds when the class loads.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.utils;

import java.util.Date;

public class Random {
	
	public static java.util.Random random = new java.util.Random((new Date()).getTime());
}
