/*
 * Plain holder for one leaderboard entry, plus a helper that builds the form fields sent when
 * recording a player.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	public String id;
	public String name;
	public double score;
	/**
	 * Neither constructor sets this, so it stays 0 unless assigned elsewhere.
	 */
	public int rank;

	public Player() {

	}

	public Player(String id, String name, double score) {

		this.id = id;
		this.name = name;
		this.score = score;
	}

	/**
	 * Uses only its arguments, never this object's fields. The fields go out in the order IMEI,
	 * name, score.
	 */
	public List<NameValuePair> mapPlayer(String name, String score, String imei) {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("IMEI", imei));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("score", score));
				
		return params;
	}
}
