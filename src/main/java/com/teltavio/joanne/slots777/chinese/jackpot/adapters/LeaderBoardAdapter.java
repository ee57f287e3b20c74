/*
 * Shows a ranked leaderboard of Player records in a list view. The constructor does all the
 * ranking once. It sorts the list by score, highest first, and gives each player a rank, with tied
 * players sharing a rank. It also URL-decodes each name and writes the session user's rank into
 * Dialog.mTxtRank. getView then binds each ranked player to a recycled row.
 */
package com.teltavio.joanne.slots777.chinese.jackpot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavio.joanne.slots777.chinese.jackpot.R;
import com.teltavio.joanne.slots777.chinese.jackpot.sync.Player;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Dialog;
import com.teltavio.joanne.slots777.chinese.jackpot.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

    private Resources mRes;
    /**
     * Uses US formatting so scores get comma grouping on any device, for example 1234567 shows as
     * 1,234,567.
     */
    private NumberFormat mFormat;
    /**
     * Points at the caller's own list, which the constructor sorts and edits in place.
     */
    private List<Player> mPlayers;
    private LayoutInflater mInflater;

    public LeaderBoardAdapter(Activity context, List<Player> players) {
        this.mPlayers = players;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRes = context.getResources();
        this.mFormat = DecimalFormat.getInstance(Locale.US);

        // Orders by descending score, using the score difference cast to int as the comparison
        // result.
        Collections.sort(mPlayers, new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                return (int) (p2.score - p1.score);
            }
        });
        // Stays 0 unless the session user's name is found, and 0 leaves the rank label untouched.
        int playerRank = 0;
        for (int i = 0; i < mPlayers.size(); i++) {
            Player p1 = mPlayers.get(i);
            Player p2 = null;
            // For the first entry, get(-1) throws and is caught, leaving p2 null, so the first
            // player always takes the else branch and gets rank 1.
            try {
                p2 = mPlayers.get(i - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int score1 = (int) p1.score;
            int score2 = 0;
            try {
                score2 = (int) p2.score;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Equal scores copy the previous rank; otherwise the rank is the 1-based position, so
            // scores 500, 300, 300, 100 get ranks 1, 2, 2, 4.
            if (p2 != null && score2 == score1) {

                try {
                    mPlayers.get(i).rank = p2.rank;
                } catch (Exception e) {
                }
            } else {
                mPlayers.get(i).rank = (i + 1);
            }

            try {
                // Names are decoded in place, so building a second adapter on the same list
                // decodes them again.
                mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Compares after decoding and ignores case; if several entries match, the last one's
            // rank wins.
            if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
                playerRank = mPlayers.get(i).rank;
            }
        }

        if (playerRank != 0) {
            Dialog.mTxtRank.setText("" + playerRank);
        }

    }

    @Override
    public int getCount() {
        return mPlayers.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        ViewHolder mViewHolder;

        // Inflates the row and caches its three text views only for a new row; recycled rows reuse
        // the holder stored in the tag.
        if (view == null) {

            view = mInflater.inflate(R.layout.list_player, null);

            mViewHolder = new ViewHolder();
            mViewHolder.txtName = view.findViewById(R.id.txt_name);
            mViewHolder.txtScore = view.findViewById(R.id.txt_score);
            mViewHolder.txtRank = view.findViewById(R.id.txt_rank);

            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        Player mPlayer = mPlayers.get(pos);

        mViewHolder.txtName.setText(mPlayer.name);
        mViewHolder.txtScore.setText(mFormat.format(mPlayer.score));
        mViewHolder.txtRank.setText("" + mPlayer.rank);

        // Even positions get blue text on light blue and odd ones white on dark blue; both
        // branches set every colour because a recycled row may carry the other style.
        if (pos % 2 == 0) {
            mViewHolder.txtName.setTextColor(mRes.getColor(R.color.blue));
            mViewHolder.txtScore.setTextColor(mRes.getColor(R.color.blue));
            mViewHolder.txtRank.setTextColor(mRes.getColor(R.color.blue));
            view.setBackgroundResource(R.drawable.list_lightblue);
        } else {
            mViewHolder.txtName.setTextColor(mRes.getColor(R.color.white));
            mViewHolder.txtScore.setTextColor(mRes.getColor(R.color.white));
            mViewHolder.txtRank.setTextColor(mRes.getColor(R.color.white));
            view.setBackgroundResource(R.drawable.list_darkblue);
        }

        return view;
    }

    static class ViewHolder {
        TextView txtName;
        TextView txtScore;
        TextView txtRank;
    }
}
