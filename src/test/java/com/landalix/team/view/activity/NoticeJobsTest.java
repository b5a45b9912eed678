package com.landalix.team.view.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TabHost;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyTankReq;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageTankBean;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NoticeJobsTest extends JobTestBase {

    /** A new player who creates a new team through the app's API; returns {phone, teamId}. */
    private static String[] captain(String name) throws Exception {
        String phone = loginPlayer(name);
        TeamBean team = new TeamBean();
        team.setTeamTitle(name + phone.substring(5));
        team.setTeamType(1);
        team.setAcRate(5);
        team.setValue("0");
        SPUtils.addSps(api().registerTeam(team).execute().body().getData());
        return new String[]{phone, SPUtils.get("team_id")};
    }

    /** Logs in again through LoginAty, as the given account. */
    private static void as(String phone) throws Exception {
        login(phone, "secret1");
        settle(1500);
    }

    /** A captain with a team that a player joined by invitation; returns {captain phone, player phone, player id}. */
    private static String[] teamWithMember(String captain, String member) throws Exception {
        String player = loginPlayer(member);
        String playerId = SPUtils.get("user_id");
        String[] cap = captain(captain);
        assertEquals(0, api().recruitPlayer(playerId).execute().body().getRet());
        as(player);
        RecruitReq req = new RecruitReq();
        req.setIsPublic(2);
        req.setPlayerId(playerId);
        String id = api().getListRecruit(req).execute().body().getData().getList().get(0).getId();
        assertEquals(0, api().confirmRecruit(id, 1).execute().body().getRet());
        as(cap[0]);
        return new String[]{cap[0], player, playerId};
    }

    /** The logged-in captain posts a sign-up post to one player, starting at now + the given time. */
    private static void signUpPost(String title, long startIn, String playerId) throws Exception {
        MessageBean post = new MessageBean();
        post.setTitle(title);
        post.setContent("周末训练");
        post.setAddress("体育中心");
        post.setMessageType(2);
        post.setIsEnabled(1);
        post.setBeginTime(String.valueOf(System.currentTimeMillis() + startIn));
        MessageTankBean tank = new MessageTankBean();
        PlayerBean player = new PlayerBean();
        player.setId(playerId);
        tank.setPlayer(player);
        post.setTanks(Collections.singletonList(tank));
        assertEquals(0, api().saveOrUpdateMessage(post).execute().body().getRet());
    }

    /** The member of the team signs up for every post through the API; then the captain is logged in. */
    private static void signUpAll(String[] team) throws Exception {
        as(team[1]);
        MessageTankReq req = new MessageTankReq();
        req.setType(2);
        for (MessageTankBean2 tank : api().listMessageTank(req).execute().body().getData().getList()) {
            assertEquals(0, api().signIn(tank.getId(), 1).execute().body().getRet());
        }
        as(team[0]);
    }

    /** Taps 确定/是 in the dialog that shows now. */
    private static void confirmDialog() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure_btn).performClick();
        settle(800);
    }

    private MainAty main;

    /** Opens MainAty's 通知 tab on the given page and returns that page's list. */
    private RecyclerView noticePage(int page) throws Exception {
        main = launch(MainAty.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle(600);
        ViewPager pager = main.findViewById(R.id.id_notific_viewpager);
        pager.setCurrentItem(page);
        settle(1500);
        Fragment frg = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return frg.getView().findViewById(R.id.id_comment_recyclev);
    }

    /** Taps a row of a list and creates the screen it opens. */
    private Activity open(RecyclerView list, int row) throws Exception {
        list.getChildAt(row).performClick();
        return next(main);
    }

    /** J43: the captain opens a player's join application and welcomes him; the server records the audit. */
    @Test
    public void captainReviewsJoinApplication() throws Exception {
        String[] cap = captain("审核队长");
        String player = loginPlayer("申请球员");
        assertEquals(0, api().applyTeam(cap[1]).execute().body().getRet());
        login(cap[0], "secret1");
        settle(2000);
        RecyclerView list = noticePage(2);
        Activity detail = open(list, 0);
        String text = visibleText(detail);
        assertTrue(text, text.contains("入队申请详情") && text.contains("申请球员") && text.contains("待队长审核"));
        click(detail, R.id.id_join_txt);
        assertTrue(visibleText(detail), visibleText(detail).contains("欢迎入队"));
        settle(2200);
        assertTrue(detail.isFinishing());
        settle(1000);
        assertTrue(visibleText(main), visibleText(main).contains("队长审核通过，待球员确认"));
    }

    /** J44: a player opens a team's invitation and joins; the session now names that team. */
    @Test
    public void playerAnswersInvitation() throws Exception {
        String player = loginPlayer("受邀球员");
        String playerId = SPUtils.get("user_id");
        String[] cap = captain("邀请队长");
        assertEquals(0, api().recruitPlayer(playerId).execute().body().getRet());
        as(player);
        Activity detail = open(noticePage(2), 0);
        String text = visibleText(detail);
        assertTrue(text, text.contains("邀我入队详情") && text.contains("等待球员回复"));
        click(detail, R.id.id_join_txt);
        assertTrue(visibleText(detail), visibleText(detail).contains("已加入"));
        assertEquals(cap[1], SPUtils.get("team_id"));
        settle(2200);
        assertTrue(detail.isFinishing());
    }

    /** J45: the captain approves my application; I see it under 我的申请 and join the team. */
    @Test
    public void playerConfirmsApprovedApplication() throws Exception {
        String player = loginPlayer("申请入队");
        String[] cap = captain("批准队长");
        as(player);
        assertEquals(0, api().applyTeam(cap[1]).execute().body().getRet());
        as(cap[0]);
        ApplyTankReq req = new ApplyTankReq();
        req.setTeamId(cap[1]);
        String tankId = api().listApplyTank(req).execute().body().getData().getList().get(0).getId();
        assertEquals(0, api().audit(tankId, 1).execute().body().getRet());
        as(player);
        Activity detail = open(noticePage(3), 0);
        String text = visibleText(detail);
        assertTrue(text, text.contains("我的申请详情") && text.contains("队长审核通过，待球员确认"));
        click(detail, R.id.id_join_txt);
        assertTrue(visibleText(detail), visibleText(detail).contains("已加入"));
        assertEquals(cap[1], SPUtils.get("team_id"));
        settle(2200);
        assertTrue(detail.isFinishing());
    }

    /** J45, N5: cancelling a pending application makes 我的申请 reload, and it shows the application cancelled. */
    @Test
    public void playerCancelsPendingApplication() throws Exception {
        String[] cap = captain("待审队长");
        loginPlayer("撤回球员");
        assertEquals(0, api().applyTeam(cap[1]).execute().body().getRet());
        Activity detail = open(noticePage(3), 0);
        assertTrue(visibleText(detail), visibleText(detail).contains("待队长审核"));
        click(detail, R.id.id_cancel_txt);
        settle(2200);
        assertTrue(detail.isFinishing());
        settle(1000);
        assertTrue(visibleText(main), visibleText(main).contains("球员取消申请"));
    }

    /** J46: the captain's 我的邀请 page lists the invited player, waiting for the answer. */
    @Test
    public void captainSeesSentInvitations() throws Exception {
        loginPlayer("被邀请人");
        String playerId = SPUtils.get("user_id");
        captain("发邀队长");
        assertEquals(0, api().recruitPlayer(playerId).execute().body().getRet());
        noticePage(3);
        assertTrue(visibleText(main), visibleText(main).contains("被邀请人"));
    }

    /** J47: a member opens the team's sign-up post and signs up; the post then counts him as signed up. */
    @Test
    public void playerSignsUpOnPost() throws Exception {
        String[] team = teamWithMember("发帖队长", "报名队员");
        signUpPost("周六训练赛", 2 * 86400000L, team[2]);
        as(team[1]);
        Activity detail = open(noticePage(0), 0);
        String text = visibleText(detail);
        assertTrue(text, text.contains("报名贴详情") && text.contains("周六训练赛") && text.contains("未报名1人"));
        click(detail, R.id.id_letter_join_txt);
        confirmDialog();
        text = visibleText(detail);
        assertTrue(text, text.contains("已报名1人") && text.contains("未报名0人"));
    }

    /** J48: after the start the captain marks a signed-up player absent, then signs him in again from 缺席. */
    @Test
    public void captainMarksPlayerAbsent() throws Exception {
        String[] team = teamWithMember("考勤队长", "缺席队员");
        signUpPost("周日联赛", -3600000L, team[2]);
        signUpAll(team);
        Activity detail = open(noticePage(1), 0);
        assertTrue(visibleText(detail), visibleText(detail).contains("已报名1人"));
        ((AdapterView<?>) detail.findViewById(R.id.id_had_sign_gridv)).getChildAt(0).findViewById(R.id.id_sign_rel).performClick();
        confirmDialog();
        assertTrue(visibleText(detail), visibleText(detail).contains("缺席1人"));
        ((AdapterView<?>) detail.findViewById(R.id.id_scene_nojoin_gridv)).getChildAt(0).findViewById(R.id.id_sign_rel).performClick();
        settle(800);
        assertTrue(visibleText(detail), visibleText(detail).contains("已报名1人"));
    }

    /** J49: a member reaches 我的报名贴 from the user centre and opens the post from there. */
    @Test
    public void mySignUpPostsFromUserCentre() throws Exception {
        String[] team = teamWithMember("通知队长", "查看队员");
        signUpPost("周五夜跑", 2 * 86400000L, team[2]);
        as(team[1]);
        main = launch(MainAty.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle(600);
        click(main, R.id.id_user_center_txt);
        AdapterView<?> items = main.findViewById(R.id.id_user_gridv);
        items.performItemClick(items.getChildAt(1), 1, 1);
        Activity posts = next(main);
        settle(1000);
        assertTrue(visibleText(posts), visibleText(posts).contains("我的报名贴") && visibleText(posts).contains("周五夜跑"));
        ((RecyclerView) posts.findViewById(R.id.id_comment_recyclev)).getChildAt(0).performClick();
        Activity detail = next(posts);
        assertTrue(visibleText(detail), visibleText(detail).contains("报名贴详情") && visibleText(detail).contains("周五夜跑"));
    }

    /** J48: a captain cannot audit before the start, nor more than three days after it (the post is locked). */
    @Test
    public void auditOnlyFromStartToThreeDaysAfter() throws Exception {
        String[] team = teamWithMember("锁定队长", "锁定队员");
        signUpPost("明日比赛", 86400000L, team[2]);
        signUpPost("上周比赛", -4 * 86400000L, team[2]);
        signUpAll(team);
        RecyclerView list = noticePage(1);
        for (int row = 0; row < 2; row++) {
            Activity detail = open(list, row);
            String expect = visibleText(detail).contains("明日比赛") ? "未到活动时间，无法现场审核！" : "活动已锁定，无法操作！";
            ((AdapterView<?>) detail.findViewById(R.id.id_had_sign_gridv)).getChildAt(0).findViewById(R.id.id_sign_rel).performClick();
            settle(300);
            assertTrue(visibleText(detail), visibleText(detail).contains(expect));
        }
    }
}
