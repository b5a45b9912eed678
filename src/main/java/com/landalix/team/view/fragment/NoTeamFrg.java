/*
 * A placeholder page for a player without a team. Its create button opens CreateTeamAty, and the
 * factory records which pager position the page was made for.
 */
package com.landalix.team.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.view.activity.CreateTeamAty;

public class NoTeamFrg extends BaseCommFrg {
    /**
     * Stores the pager position in the arguments under "pos", so the value is restored if the
     * fragment is recreated.
     */
    public static NoTeamFrg returnSquare(int pos){
        NoTeamFrg frg = new NoTeamFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("pos",pos);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View loadView(LayoutInflater inflater, View viewPool) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_no_team, null, false));
    }

    @Override
    public void onClick(View view) {
        // Only the create button's id is acted on, and any other view passed in is ignored.
        if (view.getId()==R.id.id_create_btn) showActivity(frg, CreateTeamAty.class);
    }
}
