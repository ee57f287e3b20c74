/*
 * One endpoint serves for listing players, for recording them and, with the device id appended,
 * for restoring them.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

public class Urls {

	private static final String ALL_PLAYERS = "https://players.example:3006/api/players";

	public static String getAllPlayersUrl() {
		
		return ALL_PLAYERS;
	}
}
