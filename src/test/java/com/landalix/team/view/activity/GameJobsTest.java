package com.landalix.team.view.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameJobsTest extends JobTestBase {

    /** J33: a captain picks a place and a future time, writes the content and publishes an open challenge. */
    @Test
    public void issueOpenChallenge() throws Exception {
        TeamBean team = captain(5).getTeam();
        PublishFightAty fight = launch(PublishFightAty.class);
        click(fight, R.id.id_choose_game_address);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        pickNextYear(fight);
        type(fight, R.id.id_publish_edit, "周末来一场");
        click(fight, R.id.id_publish_btn);
        assertTrue(visibleText(fight), visibleText(fight).contains("发布成功"));
        GameBean game = games(team.getId(), "1").get(0);
        assertEquals("城东体育公园球场", game.getAddress());
        assertEquals("周末来一场", game.getContent());
        assertEquals(1, game.getGameStatus());
        settle(2200);
        assertTrue(fight.isFinishing());
    }

    /** J34 (a): another captain of the same format accepts an open challenge from the square list. */
    @Test
    public void acceptChallengeFromSquare() throws Exception {
        TeamBean a = captain(5).getTeam();
        challenge(null, 3);
        TeamBean b = captain(5).getTeam();
        MainAty main = launch(MainAty.class);
        ((ViewPager) main.findViewById(R.id.id_hom_viewpager)).setCurrentItem(1);
        settle(1500);
        View row = row(main, a.getTeamTitle());
        RecyclerView list = (RecyclerView) row.getParent();
        row.findViewById(R.id.id_fight_txt).performClick();
        sure();
        settle(1000);
        GameBean game = games(a.getId(), "1").get(0);
        assertEquals(5, game.getGameStatus());
        assertEquals(b.getId(), game.getTeamB().getId());
        assertNull(find(list, TextView.class, a.getTeamTitle()));
    }

    /** J34 (b): the captain of the team a challenge is aimed at refuses it in the 通知 tab. */
    @Test
    public void refuseChallengeInNotices() throws Exception {
        PlayerBean b = captain(5);
        PlayerBean a = captain(5);
        challenge(b.getTeam(), 1);
        login(b.getMobile(), "secret1");
        MainAty main = launch(MainAty.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle(1500);
        row(main, a.getTeam().getTeamTitle()).findViewById(R.id.id_refuse_txt).performClick();
        sure();
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(4, games(b.getTeam().getId(), "2").get(0).getGameStatus());
    }

    /** J35: "我的挑战" lists the challenges my team issued; a row opens the match detail. */
    @Test
    public void seeMyChallenges() throws Exception {
        TeamBean a = captain(5).getTeam();
        challenge(null, 1);
        FightPlayerAty list = launch(FightPlayerAty.class);
        assertTrue(visibleText(list), visibleText(list).contains(a.getTeamTitle()));
        assertTrue(visibleText(list).contains("滨江足球中心"));
        row(list, a.getTeamTitle()).findViewById(R.id.id_look_detail_linear).performClick();
        assertEquals(GameDetailAty.class, next(list).getClass());
    }

    /** J36: "我的比赛" lists an accepted match of my team with both teams. */
    @Test
    public void seeMyMatches() throws Exception {
        PlayerBean a = accepted();
        MatchGameAty list = launch(MatchGameAty.class);
        String text = visibleText(list);
        assertTrue(text, text.contains(a.getTeam().getTeamTitle()) && text.contains("滨江足球中心"));
    }

    /** J37: the captain enters the score of an accepted match; it can't go below 0, the match ends and leaves the list. */
    @Test
    public void enterMatchScore() throws Exception {
        PlayerBean a = accepted();
        ActivityController<PublishScoreAty> shown = Robolectric.buildActivity(PublishScoreAty.class).setup();
        settle(600);
        PublishScoreAty list = shown.get();
        row(list, a.getTeam().getTeamTitle()).findViewById(R.id.id_action_score_txt).performClick();
        Activity score = next(list);
        shown.pause().stop();
        for (int id : new int[]{R.id.id_score_1_add_img, R.id.id_score_1_add_img, R.id.id_score_2_add_img,
                R.id.id_score_2_dec_img, R.id.id_score_2_dec_img}) {
            click(score, id);
        }
        click(score, R.id.id_publish_btn);
        assertTrue(visibleText(score), visibleText(score).contains("录入成功"));
        GameBean game = games(a.getTeam().getId(), "").get(0);
        assertEquals(10, game.getGameStatus());
        assertEquals("2:0", game.getScoreA() + ":" + game.getScoreB());
        settle(2200);
        assertTrue(score.isFinishing());
        assertFalse(list.hasDataInPage());
    }

    /** J33 checks: each missing input is reported in screen order; an aimed challenge needs a full opposing team. */
    @Test
    public void challengeChecks() throws Exception {
        captain(5);
        captain(5);
        PublishFightAty fight = launch(PublishFightAty.class);
        publishShows(fight, "请选择比赛地点");
        type(fight, R.id.id_other_place_edit, "北郊球场");
        publishShows(fight, "请选择比赛时间");
        pickNextYear(fight);
        click(fight, R.id.id_publish_team_check);
        publishShows(fight, "请选择一个球队");
        click(fight, R.id.id_choose_game_team);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        publishShows(fight, "该球队人数不足5人，不能约战！");
        click(fight, R.id.id_publish_gc_check);
        publishShows(fight, "请输入约战内容");
    }

    private static void publishShows(Activity activity, String hud) throws InterruptedException {
        click(activity, R.id.id_publish_btn);
        assertTrue(visibleText(activity), visibleText(activity).contains(hud));
        settle(1600);
    }

    /** Picks the current day and time of next year in the match-time picker. */
    private static void pickNextYear(Activity activity) throws Exception {
        click(activity, R.id.id_choose_game_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = find(picker, NumberPicker.class, null);
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(year, year.getValue() + 1, true);
        tap(picker, "确认");
    }

    /** A's open challenge, accepted by a new captain B; A is logged in again and returned. */
    private static PlayerBean accepted() throws Exception {
        PlayerBean a = captain(5);
        challenge(null, 1);
        captain(5);
        api().respondDare("1", games(a.getTeam().getId(), "1").get(0).getId()).execute();
        login(a.getMobile(), "secret1");
        settle(1000);
        return a;
    }

    /** The logged-in captain's challenge in the given number of years, open (target null) or aimed at a team. */
    private static void challenge(TeamBean target, int years) throws Exception {
        GameBean game = new GameBean();
        game.setAddress("滨江足球中心");
        game.setContent("来一场");
        game.setBeginTime((Calendar.getInstance().get(Calendar.YEAR) + years) + "-06-01 10:00:00");
        game.setTeamType(5);
        game.setIsEnabled(1);
        game.setIsPublic(target == null ? 1 : 2);
        game.setTeamB(target);
        assertEquals(0, api().saveOrUpdateGame(game).execute().body().getRet());
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(visibleText(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A new captain of a new team of the given type, logged in; returns the team. */
    private static PlayerBean captain(int teamType) throws Exception {
        String name = "队长" + newPhone().substring(6);
        loginPlayer(name);
        TeamBean team = new TeamBean();
        team.setTeamTitle(name + "队");
        team.setTeamType(teamType);
        PlayerBean me = api().registerTeam(team).execute().body().getData();
        SPUtils.addSps(me);
        return me;
    }

    /** The team's enabled games, as side "1" (issued by it), "2" (aimed at it) or "" (either). */
    private static List<GameBean> games(String teamId, String side) throws Exception {
        GameReq req = new GameReq();
        req.setTeamId(teamId);
        req.setIsTeamA(side);
        return api().getListGame(req).execute().body().getData().getList();
    }

    /** Confirms the dialog_remind dialog shown last. */
    private static void sure() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure_btn).performClick();
        settle(1000);
    }

    private static void tap(View root, String text) throws InterruptedException {
        find(root, TextView.class, text).performClick();
        settle(600);
    }

    /** The first shown view of this class under root (with this text, if given), or null. */
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        if (!root.isShown()) return null;
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
