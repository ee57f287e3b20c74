/*
 * Fetches the full player list with a GET on the players endpoint. The parser's result is cast to
 * JSONArray, so any other response type throws ClassCastException to the caller.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import org.json.JSONArray;

public class LeaderBoard {
	
	private JSONParser parser;
	
	public LeaderBoard() {
		parser = new JSONParser();
	}
	
	public JSONArray getAllPlayers() {
		return (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	}

}
