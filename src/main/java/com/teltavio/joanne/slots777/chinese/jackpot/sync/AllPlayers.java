/*
 * Turns a JSON array of player objects, such as the leaderboard response, into Player instances.
 * The array is kept from construction and only parsed when getPlayers is called.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";
	
	private JSONArray mJson;
	
	public AllPlayers() {
		
	}
	
	public AllPlayers (JSONArray json) {
		this.mJson = json;
	}
	
	/**
	 * Reads _id, name and score from each element in order. An empty array gives an empty list and
	 * a null array gives null. One bad element discards the whole list by returning null, not a
	 * partial list.
	 */
	public List<Player> getPlayers(){
		
		if(mJson != null) {
			String id;
			String name;
			double score;
			List<Player> players = new ArrayList<Player>();
			try {
				for(int i = 0; i < mJson.length(); i++) {
					id = mJson.getJSONObject(i).getString(ID);
					name = mJson.getJSONObject(i).getString(NAME);
					score = mJson.getJSONObject(i).getDouble(SCORE);
					Player player = new Player(id, name, score);
					players.add(player);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
			return players;
		} else 
			return null;
	}
	
}
