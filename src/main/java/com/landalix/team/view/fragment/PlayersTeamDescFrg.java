/*
 * Shows the player's team introduction by inflating frg_player_team_desc and handing it to the
 * base fragment's loadView.
 */
package com.landalix.team.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;

/**
 * 球员所在球队简介
 */
public class PlayersTeamDescFrg extends BaseFrg {
    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_player_team_desc, null, false));
    }
}
