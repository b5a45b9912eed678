/*
 * Callback set on the news adapter. The fragment's implementation opens the board screen for the
 * tapped team.
 */
package com.landalix.team.view.leastnews2;

import com.landalix.team.bean.TeamBean;

public interface TeamClickListener {
    /**
     * 点击队伍信息
     */
    void onClickTeam(TeamBean data);
}
