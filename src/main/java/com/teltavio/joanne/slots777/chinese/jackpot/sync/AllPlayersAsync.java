/*
 * Loads the leaderboard off the UI thread and fills the given ListView. doInBackground fetches and
 * parses the players. onPostExecute then runs on the UI thread, installs a LeaderBoardAdapter and
 * closes the progress dialog the caller passed in.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.teltavio.joanne.slots777.chinese.jackpot.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>>{

	private ListView mListView;
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	
	public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog dialog) {
		
		this.mActivity = activity;
		this.mListView = listView;
		this.mProgressDialog = dialog;
	}

	/**
	 * Any failure while fetching or parsing gives null instead of throwing, including a response
	 * that is not an array.
	 */
	@Override
	protected List<Player> doInBackground(Void... params) {
		JSONArray result;
		List<Player> players = null;
		try {
			result = new LeaderBoard().getAllPlayers();
			players = new AllPlayers(result).getPlayers();
		} catch (Exception e) {
			return null;
		}
		
		return players;
	}
	
	/**
	 * The progress dialog is dismissed on every outcome. On null the list keeps its previous
	 * adapter, but an empty list still replaces it.
	 */
	@Override
	protected void onPostExecute(List<Player> result) {
		super.onPostExecute(result);
		
		if(result != null) {
			
			LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity, result);
			mListView.setAdapter(adapter);
		} 
		
		mProgressDialog.dismiss();
		
	}
}
