/*
 * Robolectric tests drive the team screens (the team list pages, the tactics board, the profile
 * tabs, and the create, edit, transfer, quit and dismiss flows) through the JobTestBase helpers
 * and check the results both on screen and through the app's API. Each test builds its own captain
 * and team, and the team name ends in a newPhone() value; browseTeamsByFormat uses that to tell
 * its five-a-side team from its three-a-side one. Which user the screens and the API act for is
 * set by the latest login, captain or loginPlayer call, so the order of those calls matters.
 * member() always ends with the captain logged in again. settle() pauses are placed before the
 * screen or server state is read.
 */
package com.landalix.team.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyTankReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.http.APIService;
import com.landalix.team.utils.SPUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TeamJobsTest extends JobTestBase {

    /**
     * A new player joins the team (apply, the captain's audit, the player's confirm) through the app's
     * API; the captain is logged in again at the end. Returns the member's phone.
     */
    private static String member(String captainPhone, String name, String teamId) throws Exception {
        // The player is logged in first, so the apply request below is sent as the player and not
        // as the captain.
        String phone = loginPlayer(name);
        // One client serves every step, and the login switches below decide which user each call
        // acts for.
        APIService api = api();
        api.applyTeam(teamId).execute();
        login(captainPhone, "secret1");
        ApplyTankReq req = new ApplyTankReq();
        req.setTeamId(teamId);
        // get(0) takes the first pending application, which is the one just sent, since the teams
        // these tests pass in are freshly created.
        String tank = api.listApplyTank(req).execute().body().getData().getList().get(0).getId();
        api.audit(tank, 1).execute();
        // Joining takes two steps: the captain audits, then the player must confirm under their
        // own login.
        login(phone, "secret1");
        // Checking the returned team id stops the test here if the join did not go through.
        assertEquals(teamId, api.confirmApply(tank, 1).execute().body().getData().getTeam().getId());
        // Logs the captain back in, as every caller expects, before the one-second settle.
        login(captainPhone, "secret1");
        settle(1000);
        return phone;
    }

    /**
     * Reads the team straight from the server, so the assertions see what was saved and not what a
     * screen shows.
     */
    private static TeamBean team(String id) throws Exception {
        return api().getTeam(id).execute().body().getData();
    }

    /**
     * Builds an explicit intent with one Serializable extra, under the key the target screen
     * reads.
     */
    private static Intent intent(Class<?> cls, String key, java.io.Serializable value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    private static Intent board(String teamId) {
        // Each board test opens TeamBoardAty this way: the team id under key_id and key_type set
        // to "1".
        return intent(TeamBoardAty.class, "key_id", teamId).putExtra("key_type", "1");
    }

    /** Picks option index in the open picker dialog and confirms it. */
    private static void pick(int index) throws InterruptedException {
        // Takes the dialog Robolectric recorded most recently, so pick must come straight after
        // the click that opens the picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the first NumberPicker in a depth-first search, so a dialog with several
        // pickers would have only its first one set.
        find(root, NumberPicker.class).setValue(index);
        find(root, "确认").performClick();
        settle(300);
    }

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * match, or null when none is found; a view that is not a ViewGroup ends the loop at once.
     */
    private static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }


    /**
     * A short settle comes before reading, so a message shown in response to the last click is on
     * screen.
     */
    private static String hud(Activity a) throws InterruptedException {
        settle(200);
        return visibleText(a);
    }

    /** J16: the 5人制 page lists only 5-a-side teams; a tap opens that team's tactics board. */
    @Test
    public void browseTeamsByFormat() throws Exception {
        // The three-a-side team exists only so that the filtered list has a team it must leave
        // out.
        captain("赵三", "三人队" + newPhone(), 3);
        String five = "五人队" + newPhone();
        captain("赵五", five, 5);
        MainAty main = launch(MainAty.class);
        ((ViewPager) main.findViewById(R.id.id_hom_viewpager)).setCurrentItem(2);
        settle(1000);
        ViewPager teams = main.findViewById(R.id.id_team_viewpager);
        // Page 2 of the home pager and then tab 2 of the team pager make up the 5人制 list named in
        // the test header.
        teams.setCurrentItem(2);
        settle(1500);
        // instantiateItem on a position the adapter has already created returns that fragment, so
        // its view shows the loaded list.
        View page = ((android.support.v4.app.Fragment) teams.getAdapter().instantiateItem(teams, 2)).getView();
        RecyclerView grid = page.findViewById(R.id.id_comment_recyclev);
        String shown = texts(grid);
        assertTrue(shown, shown.contains(five));
        assertFalse(shown, shown.contains("三人队"));
        // Finds the view showing the team name and clicks the whole row that holds it.
        grid.findContainingItemView(find(grid, five)).performClick();
        settle(300);
        Activity board = next(main);
        settle(1000);
        assertTrue(visibleText(board), visibleText(board).contains(five));
    }

    /** J17: the board of a team shows its header and its benched players; 战绩 opens the team's record tab. */
    @Test
    public void viewTacticsBoard() throws Exception {
        String title = "看板队" + newPhone();
        TeamBean team = captain("钱队长", title, 7);
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        String shown = visibleText(board);
        // A new team has its captain as its only member and no wins yet, so it shows 成员：1 and
        // 胜率：0%.
        assertTrue(shown, shown.contains(title) && shown.contains("成员：1") && shown.contains("胜率：0%") && shown.contains("钱队长"));
        click(board, R.id.id_team_zj_txt);
        // getNextStartedActivity reads the intent the click sent, without starting the record
        // screen.
        Intent tab = org.robolectric.Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(MyBallTeamAty.class.getName(), tab.getComponent().getClassName());
        assertEquals(1, tab.getIntExtra("pos", 0));
        assertEquals(team.getId(), ((TeamBean) tab.getSerializableExtra("key_model")).getId());
    }

    /** J18: a like adds one to the count and marks the team liked; a second tap is ignored. */
    @Test
    public void likeTeam() throws Exception {
        TeamBean team = captain("孙队长", "点赞队" + newPhone(), 5);
        loginPlayer("孙粉丝");
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        click(board, R.id.id_board_zan_linear);
        settle(600);
        assertTrue(board.findViewById(R.id.id_board_zan_img).isSelected());
        assertEquals("1", ((TextView) board.findViewById(R.id.id_board_zan_txt)).getText().toString());
        // The second tap is checked against the like count stored on the server, which must still
        // be 1.
        click(board, R.id.id_board_zan_linear);
        assertEquals(1, team(team.getId()).getLikeNum());
    }

    /** J19: the captain moves a benched player onto the pitch, drags them and saves; the board reloads them there. */
    @Test
    public void arrangeAndSaveFormation() throws Exception {
        TeamBean team = captain("李队长", "布阵队" + newPhone(), 5);
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        // The same button first switches the board into arrange mode, where its text becomes 保存,
        // and then saves.
        click(board, R.id.id_team_bz_txt);
        assertEquals("保存", ((TextView) board.findViewById(R.id.id_team_bz_txt)).getText().toString());
        RecyclerView bench = board.findViewById(R.id.id_team_recycler);
        // Tapping the first bench row moves that player onto the pitch, which then holds one
        // child.
        bench.getChildAt(0).performClick();
        settle(500);
        ViewGroup pitch = board.findViewById(R.id.id_modify_Custom);
        assertEquals(1, pitch.getChildCount());
        // The pitch is given a fixed 1000 by 1000 size, so the touch points below fall inside it.
        pitch.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pitch.layout(0, 0, 1000, 1000);
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is a MotionEvent action and a coordinate, with x = e[1] and y = e[1] + 50:
        // down (0) at (5, 55), move (2) to (200, 250), up (1) at (200, 250).
        for (int[] e : new int[][]{{0, 5}, {2, 200}, {1, 200}}) {
            pitch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], e[1], e[1] + 50, 0));
        }
        click(board, R.id.id_team_bz_txt);
        assertTrue(visibleText(board), visibleText(board).contains("保存成功"));
        TeamBoardAty again = launch(TeamBoardAty.class, board(team.getId()));
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.id_modify_Custom)).getChildCount());
        // After the reload the bench is empty, because the team's only player was saved on the
        // pitch.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.id_team_recycler)).getAdapter().getItemCount());
    }

    /** J19 rule: a benched player put on the pitch and saved without a drag is still on the pitch after a reload. */
    @Test
    public void undraggedPlayerStaysOnPitch() throws Exception {
        TeamBean team = captain("吴队长", "站位队" + newPhone(), 5);
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        click(board, R.id.id_team_bz_txt);
        ((RecyclerView) board.findViewById(R.id.id_team_recycler)).getChildAt(0).performClick();
        settle(500);
        click(board, R.id.id_team_bz_txt);
        assertTrue(visibleText(board), visibleText(board).contains("保存成功"));
        TeamBoardAty again = launch(TeamBoardAty.class, board(team.getId()));
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.id_modify_Custom)).getChildCount());
    }

    /** J19 rule: a member sees 布阵 on the own team's board, but saving is refused to anyone but the captain. */
    @Test
    public void onlyCaptainSavesFormation() throws Exception {
        String title = "队员队" + newPhone();
        TeamBean team = captain("王队长", title, 5);
        // user_phone is read before member() runs, while the captain is still logged in, so it
        // holds the captain's phone. member() ends with the captain logged in, so login() then
        // switches to the new member.
        login(member(SPUtils.get("user_phone"), "王队员", team.getId()), "secret1");
        settle(1000);
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        click(board, R.id.id_team_bz_txt);
        settle(1000);
        // The second click tries to save as a plain member; the save is refused and the button
        // falls back to 布阵.
        click(board, R.id.id_team_bz_txt);
        assertTrue(visibleText(board), visibleText(board).contains("非" + title + "队长,无权限！"));
        assertEquals("布阵", ((TextView) board.findViewById(R.id.id_team_bz_txt)).getText().toString());
    }

    /** J20: a player without a team applies to join; the button then reads 待队长审核, also after reopening, and a repeat is refused. */
    @Test
    public void applyToJoinTeam() throws Exception {
        TeamBean team = captain("周队长", "招人队" + newPhone(), 5);
        loginPlayer("周球员");
        TeamBoardAty board = launch(TeamBoardAty.class, board(team.getId()));
        assertEquals("申请入队", ((TextView) board.findViewById(R.id.id_team_bz_txt)).getText().toString());
        click(board, R.id.id_team_bz_txt);
        // The join is sent only after the confirmation dialog with this message is accepted.
        confirm("你还未加入任何战队，确定申请加入吗？");
        assertTrue(visibleText(board), visibleText(board).contains("入队申请已提交"));
        assertEquals("待队长审核", ((TextView) board.findViewById(R.id.id_team_fight_btn)).getText().toString());
        // A fresh screen still shows 待队长审核, so the pending state is read back from the server and
        // not kept in the first screen.
        TeamBoardAty again = launch(TeamBoardAty.class, board(team.getId()));
        assertEquals("待队长审核", ((TextView) again.findViewById(R.id.id_team_fight_btn)).getText().toString());
        again.findViewById(R.id.id_team_bz_txt).performClick();
        assertTrue(hud(again).contains("您已提交入队申请,请不要重复提交"));
    }

    /** J21: the captain's own team is titled 我的球队 and lists its members; 战绩 is empty; another user sees 球队资料. */
    @Test
    public void viewTeamProfileTabs() throws Exception {
        String title = "资料队" + newPhone();
        TeamBean team = captain("吴队长", title, 11);
        // The profile screen gets the whole TeamBean under key_model, not just its id.
        MyBallTeamAty mine = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        settle(1000);
        String shown = visibleText(mine);
        assertTrue(shown, shown.contains("我的球队") && shown.contains(title) && shown.contains("吴队长"));
        ((ViewPager) mine.findViewById(R.id.id_player_viewpager)).setCurrentItem(1);
        settle(1000);
        assertTrue(visibleText(mine), visibleText(mine).contains("该球队暂无任何战绩"));
        // The same team, opened by a user from outside it, is titled 球队资料 instead of 我的球队.
        loginPlayer("吴访客");
        MyBallTeamAty other = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        assertTrue(visibleText(other).contains("球队资料"));
    }

    /** J22: a player without a team creates one from the 比分 tab with a format, a frequency and a seed logo. */
    @Test
    public void createTeam() throws Exception {
        loginPlayer("郑新人");
        MainAty main = launch(MainAty.class);
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle(1000);
        main.findViewById(R.id.id_create_btn).performClick();
        CreateTeamAty create = (CreateTeamAty) next(main);
        // The 创建 text in the title bar submits the form; it is clicked three times to check each
        // step: no name, then no logo, then the real creation.
        View title = find(create.getWindow().getDecorView(), "创建");
        title.performClick();
        assertTrue(hud(create).contains("请输入球队名称"));
        String name = "新建队" + newPhone();
        type(create, R.id.id_team_name_edit, name);
        click(create, R.id.id_team_type_rela);
        // pick takes option indexes, not values; pick(1) here and pick(3) below are checked at the
        // end as team type 5 and acRate 9.
        pick(1);
        click(create, R.id.id_play_num_rela);
        pick(3);
        title.performClick();
        assertTrue(hud(create).contains("请选择球队队徽"));
        android.widget.GridView logos = find(create.getWindow().getDecorView(), android.widget.GridView.class);
        // Clicks the third logo (position 2, id 2); the test's last line checks the stored icon
        // path against it.
        logos.performItemClick(logos.getChildAt(2), 2, 2);
        title.performClick();
        confirm("你确定创建吗？");
        assertTrue(create.isFinishing());
        assertEquals(name, SPUtils.get("team_name"));
        assertEquals(1, SPUtils.getInteger("player_id"));
        TeamBean team = team(SPUtils.get("team_id"));
        assertEquals(5, team.getTeamType());
        assertEquals(9, team.getAcRate());
        assertTrue(team.getIconUrl().endsWith("img/2e7d32.png"));
    }

    /** J23: the captain edits the region, type and introduction from the profile screen; the server keeps them. */
    @Test
    public void editTeamInfo() throws Exception {
        TeamBean team = captain("冯队长", "编辑队" + newPhone(), 7);
        MyBallTeamAty mine = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        click(mine, R.id.id_player_detail_linear);
        // The edit screen opened from the profile is expected to show the captain's name.
        TeamDescAty desc = (TeamDescAty) next(mine);
        assertTrue(visibleText(desc), visibleText(desc).contains("冯队长"));
        type(desc, R.id.id_team_place_edi, "城东区");
        type(desc, R.id.id_team_desc_txt, "周末踢球");
        click(desc, R.id.id_choose_type_rela);
        pick(1);
        find(desc.getWindow().getDecorView(), "保存").performClick();
        settle(1500);
        // The edit screen closes itself after a successful save.
        assertTrue(desc.isFinishing());
        TeamBean saved = team(team.getId());
        assertEquals("城东区", saved.getRegion());
        assertEquals("周末踢球", saved.getIntroduce());
        // Option index 1 of the type picker is stored on the server as kind 2.
        assertEquals(2, saved.getKind());
    }

    /** J24: the captain hands the team to a member picked from the list; afterwards the user is no captain. */
    @Test
    public void transferCaptaincy() throws Exception {
        TeamBean team = captain("陈队长", "转让队" + newPhone(), 5);
        // The phone that member() returns is not needed here, since member() leaves the captain
        // logged in.
        member(SPUtils.get("user_phone"), "陈队员", team.getId());
        MyBallTeamAty mine = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        click(mine, R.id.id_zhuan_team_txt);
        ChangeTeamAty change = (ChangeTeamAty) next(mine);
        click(change, R.id.id_zhuan_btn);
        // Submitting before a player is chosen is refused with a message.
        assertTrue(hud(change).contains("请选择转让球员"));
        click(change, R.id.id_choose_player_rela);
        // Index 0 is the first entry in the picker, which is the one member just added.
        pick(0);
        click(change, R.id.id_zhuan_btn);
        confirm("您确定转让球队吗？");
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals(2, SPUtils.getInteger("player_id"));
        List<PlayerBean> captains = api().getPlayersByTeam(team.getId(), 1).execute().body().getData();
        // The new captain's name must be first in the list that getPlayersByTeam returns for the
        // argument 1.
        assertEquals("陈队员", captains.get(0).getName());
    }

    /** J25: a member quits the team; then the captain dismisses it and the team leaves the list. */
    @Test
    public void quitAndDismissTeam() throws Exception {
        TeamBean team = captain("韩队长", "解散队" + newPhone(), 5);
        String captainPhone = SPUtils.get("user_phone");
        String memberPhone = member(captainPhone, "韩队员", team.getId());
        // The member logs in to quit; the captain logs back in afterwards to dismiss the team.
        login(memberPhone, "secret1");
        settle(1000);
        MyBallTeamAty mine = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        click(mine, R.id.id_exit_team_txt);
        confirm("您确定退出球队吗？");
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mine.isFinishing());
        assertEquals("", SPUtils.get("team_id"));
        login(captainPhone, "secret1");
        settle(1000);
        MyBallTeamAty own = launch(MyBallTeamAty.class, intent(MyBallTeamAty.class, "key_model", team));
        // The quit option is hidden when the captain opens the team's profile.
        assertFalse(own.findViewById(R.id.id_exit_team_txt).isShown());
        click(own, R.id.id_jie_team_txt);
        confirm("您确定解散球队吗？");
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
        assertTrue(own.isFinishing());
        assertEquals(2, SPUtils.getInteger("had_team"));
        // Once the team is dismissed, getPlayersByTeam with the argument 0 returns no players.
        assertTrue(api().getPlayersByTeam(team.getId(), 0).execute().body().getData().isEmpty());
    }
}
