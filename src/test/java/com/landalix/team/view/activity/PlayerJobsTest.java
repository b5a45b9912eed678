/*
 * Robolectric tests that drive the player and game screens against the server reached through
 * api(), checking what the screens show and what the server then holds. Each test makes its own
 * accounts and teams, with names made unique by newPhone(). The acting user is whoever logged in
 * last, so each test reads a user's id and phone from SPUtils right after that user's login and
 * before the next one. profile() and page() are the two ways into screens. twoGames() builds a
 * shared fixture of two games between new teams, one accepted and one scored, and leaves the
 * challenging captain logged in.
 */
package com.landalix.team.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.CommonReq;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.SPUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Journeys J26 to J32, each test starting from new accounts, so tests do not depend on each
 * other's data.
 */
public class PlayerJobsTest extends JobTestBase {

    /**
     * Fetches the player from the server and passes the bean under "key_model", so the profile
     * shows current like and team data instead of a cached copy; the settle lets the screen's own
     * requests finish before callers read it.
     */
    private static BallPlayerDetailAty profile(String playerId) throws Exception {
        PlayerBean p = api().getPlayer(playerId).execute().body().getData();
        BallPlayerDetailAty aty = launch(BallPlayerDetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), BallPlayerDetailAty.class).putExtra("key_model", p));
        settle(1000);
        return aty;
    }


    /** Opens HomeFrg's tab, then the given sub-page of its pager, and returns that page's list. */
    private static RecyclerView page(MainAty main, int tab, int pagerId, int index) throws Exception {
        ((ViewPager) main.findViewById(R.id.id_hom_viewpager)).setCurrentItem(tab);
        // The outer tab's fragment must be laid out before its inner pager can be found by
        // pagerId.
        settle(1000);
        ViewPager pages = main.findViewById(pagerId);
        pages.setCurrentItem(index);
        settle(1500);
        // Asks the adapter for the page's Fragment at index and reads its list; the cast assumes
        // each page is a Fragment whose layout holds id_comment_recyclev.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, index)).getView().findViewById(R.id.id_comment_recyclev);
    }

    /** J26: the 7人制 page lists players of 7-a-side teams only; a tap opens that player's profile. */
    @Test
    public void browsePlayersByFormat() throws Exception {
        // Each name is one character plus everything after the sixth character of a fresh phone
        // number, so reruns never collide with older players.
        String seven = "七" + newPhone().substring(6), three = "三" + newPhone().substring(6);
        // The last argument is the team size, giving one 7-a-side and one 3-a-side captain.
        captain(seven, "七人队" + newPhone(), 7);
        captain(three, "三人队" + newPhone(), 3);
        MainAty main = launch(MainAty.class);
        // Main tab 3, player pager page 3, which the test treats as the 7人制 list.
        RecyclerView grid = page(main, 3, R.id.id_player_viewpager, 3);
        assertTrue(texts(grid), texts(grid).contains(seven));
        assertFalse(texts(grid), texts(grid).contains(three));
        // find returns the view holding the name; findContainingItemView climbs to its row, and
        // the row is what carries the click listener.
        grid.findContainingItemView(find(grid, seven)).performClick();
        Activity detail = next(main);
        settle(1000);
        assertTrue(visibleText(detail), visibleText(detail).contains(seven));
    }

    /** J27: the profile header and transfer history come from the server; the phone is hidden from a non-teammate. */
    @Test
    public void viewPlayerProfile() throws Exception {
        String team = "资料队" + newPhone();
        captain("资料甲", team, 5);
        // Read here because loginPlayer on the next line makes 资料乙 the current user, replacing
        // these stored values.
        String id = SPUtils.get("user_id"), phone = SPUtils.get("user_phone");
        loginPlayer("资料乙");
        String shown = visibleText(profile(id));
        // A new player has no likes or games yet, so popularity reads 0 and the win rate 0%.
        assertTrue(shown, shown.contains("资料甲") && shown.contains("人气指数：0") && shown.contains("胜率：0%"));
        assertTrue(shown, shown.contains("加入 " + team));
        // 资料乙 is not on 资料甲's team, so the phone must be absent.
        assertFalse(shown, shown.contains(phone));
    }

    /** J28: a like raises the count once and is kept for the day; a second tap is ignored. */
    @Test
    public void likePlayer() throws Exception {
        loginPlayer("点赞甲");
        String id = SPUtils.get("user_id");
        loginPlayer("点赞乙");
        BallPlayerDetailAty aty = profile(id);
        click(aty, R.id.id_player_zan_linear);
        settle(1000);
        // The second tap on the same day must change nothing; the count of 1 below proves it.
        click(aty, R.id.id_player_zan_linear);
        settle(1000);
        assertEquals("1", ((TextView) aty.findViewById(R.id.id_player_reqi_txt)).getText().toString().replace("人气指数：", ""));
        assertEquals(1, api().getPlayer(id).execute().body().getData().getLikeNum());
        // A fresh profile load still shows the like image selected, so the like is kept by the
        // server and not only in the first screen.
        assertTrue(profile(id).findViewById(R.id.id_pic_zan_img).isSelected());
    }

    /** J28 rule: after the day's 10 likes (kept by the login), another like is refused before any request. */
    @Test
    public void likeCapPerDay() throws Exception {
        String phone = loginPlayer("点赞丙"), tag = newPhone();
        // k runs 0 to 10, so 11 accounts share the prefix "被赞" + tag.
        for (int k = 0; k <= 10; k++) registerAccount("被赞" + tag + k, "secret1");
        PlayerReq req = new PlayerReq();
        req.setSnippet("被赞" + tag);
        List<PlayerBean> liked = api().getPlayers(req).execute().body().getData().getList();
        // Likes 10 of the 11 through the API, using up the day's cap and leaving the first result,
        // get(0), unliked.
        for (PlayerBean p : liked.subList(1, 11)) {
            CommonReq like = new CommonReq();
            like.setPlayerId(p.getId());
            assertEquals(0, api().likePlayer(like).execute().body().getRet());
        }
        // Logging in again lets the app pick up the day's like count, which the cap check relies
        // on.
        login(phone, "secret1");
        settle(1000);
        BallPlayerDetailAty aty = profile(liked.get(0).getId());
        click(aty, R.id.id_player_zan_linear);
        assertTrue(visibleText(aty), visibleText(aty).contains("超过每天球员点赞上限10次！"));
        // Still 0: the refused like never reached the server.
        assertEquals(0, api().getPlayer(liked.get(0).getId()).execute().body().getData().getLikeNum());
    }

    /** J29: a captain invites a player without a team; the invite is sent once and shown as pending. */
    @Test
    public void invitePlayer() throws Exception {
        // The invited player is created first and has no team; captain() then logs in the captain,
        // who views that player.
        loginPlayer("邀请乙");
        String id = SPUtils.get("user_id");
        captain("邀请甲", "邀请队" + newPhone(), 5);
        BallPlayerDetailAty aty = profile(id);
        assertTrue(aty.findViewById(R.id.id_player_yao_txt).isShown());
        click(aty, R.id.id_player_yao_txt);
        confirm("确定邀请该球员入队吗？");
        assertTrue(visibleText(aty), visibleText(aty).contains("邀请已发送"));
        assertFalse(aty.findViewById(R.id.id_player_yao_txt).isShown());
        // A reload shows the pending state comes from the server: the button stays hidden and the
        // pending label is shown.
        BallPlayerDetailAty again = profile(id);
        assertFalse(again.findViewById(R.id.id_player_yao_txt).isShown());
        assertEquals("您已邀请，待回复", ((TextView) again.findViewById(R.id.id_player_had_yao_txt)).getText().toString());
    }

    /** J30: the captain sees a member's phone and releases the member, who then has no team. */
    @Test
    public void releasePlayer() throws Exception {
        // Java evaluates these declarators in order, so id is 解约乙's, read before captain()
        // switches the session.
        String phoneB = loginPlayer("解约乙"), id = SPUtils.get("user_id");
        captain("解约甲", "解约队" + newPhone(), 5);
        String phoneA = SPUtils.get("user_phone");
        // The captain sends the recruit request, takes its id from activeRecruit, and 解约乙 accepts
        // with 1, which makes 解约乙 a member.
        api().recruitPlayer(id).execute();
        String recruit = api().activeRecruit(id).execute().body().getData().getId();
        login(phoneB, "secret1");
        assertEquals(0, api().confirmRecruit(recruit, 1).execute().body().getRet());
        login(phoneA, "secret1");
        settle(1000);
        BallPlayerDetailAty aty = profile(id);
        // As teammate and captain, 解约甲 is shown the member's phone, unlike the non-teammate in
        // viewPlayerProfile.
        assertTrue(visibleText(aty), visibleText(aty).contains(phoneB));
        assertTrue(aty.findViewById(R.id.id_player_dismiss_txt).isShown());
        click(aty, R.id.id_player_dismiss_txt);
        confirm("确定解约该球员吗？");
        assertTrue(visibleText(aty), visibleText(aty).contains("该球员已解约"));
        assertTrue(aty.isFinishing());
        // After release the player's team has a null id, meaning no team.
        assertNull(api().getPlayer(id).execute().body().getData().getTeam().getId());
    }

    /**
     * Two new teams: captain A challenges B twice, B accepts both and scores the second 2 : 1.
     * Leaves A logged in and returns A's team title.
     */
    private static String twoGames() throws Exception {
        String titleA = "甲队" + newPhone();
        captain("赛事甲", titleA, 5);
        String phoneA = SPUtils.get("user_phone");
        // The second captain() logs in 赛事乙, so phoneB is read now and A must log in again below.
        TeamBean teamB = captain("赛事乙", "乙队" + newPhone(), 5);
        String phoneB = SPUtils.get("user_phone");
        login(phoneA, "secret1");
        // The two start days are a year apart, and the later one is created first.
        for (String day : new String[]{"2031-05-01", "2030-05-01"}) {
            GameBean g = new GameBean();
            g.setBeginTime(day + " 10:00:00");
            g.setAddress("城东体育公园球场");
            g.setContent("<p>友谊赛</p>");
            g.setTeamType(5);
            g.setIsPublic(2);
            g.setIsEnabled(1);
            // Team B is the challenged side; A creates both challenges while logged in.
            g.setTeamB(teamB);
            assertEquals(0, api().saveOrUpdateGame(g).execute().body().getRet());
        }
        login(phoneB, "secret1");
        GameReq req = new GameReq();
        req.setTeamId(teamB.getId());
        // Newest start first, so index 0 is the later game and index 1 the earlier one.
        req.setOrderby("beginTime desc");
        for (GameBean g : api().getListGame(req).execute().body().getData().getList()) {
            // B accepts every challenge listed for its team, here both.
            assertEquals(0, api().respondDare("1", g.getId()).execute().body().getRet());
        }
        // Lists again so the games carry their accepted state; get(1) is the earlier game, which
        // gets the 2 : 1 score.
        GameBean last = api().getListGame(req).execute().body().getData().getList().get(1);
        assertEquals(0, api().inputScore(last.getId(), "2", "1").execute().body().getRet());
        login(phoneA, "secret1");
        settle(1000);
        return titleA;
    }

    /** J31: the accepted game is under 最新赛事, the scored one (2 : 1) under 历史赛事; a row opens its detail. */
    @Test
    public void browseLatestAndPastGames() throws Exception {
        String titleA = twoGames();
        MainAty main = launch(MainAty.class);
        // Main tab 4, game pager page 0 (最新赛事); page 1 below is 历史赛事.
        RecyclerView latest = page(main, 4, R.id.id_game_viewpager, 0);
        assertTrue(texts(latest), texts(latest).contains(titleA));
        RecyclerView past = page(main, 4, R.id.id_game_viewpager, 1);
        View row = past.findContainingItemView(find(past, titleA));
        assertTrue(texts(row), texts(row).contains("2 : 1"));
        row.performClick();
        Activity detail = next(main);
        assertTrue(visibleText(detail), visibleText(detail).contains("赛事详情") && visibleText(detail).contains("2 : 1"));
    }

    /** J32: the detail shows the game; an empty comment is refused, a comment is posted and listed. */
    @Test
    public void gameDetailAndComment() throws Exception {
        String titleA = twoGames();
        GameReq req = new GameReq();
        req.setGameStatus("5");
        // Server-side filter: status "5" together with a raw condition on teamBOperation selects
        // the game used here.
        req.setCondition("and u.teamBOperation =1");
        GameBean game = null;
        for (GameBean g : api().getListGame(req).execute().body().getData().getList()) {
            // Keeps the last match whose team A is this test's team; if none matched, game stays
            // null.
            if (titleA.equals(g.getTeamA().getTeamTitle())) game = g;
        }
        GameDetailAty aty = launch(GameDetailAty.class, new Intent(RuntimeEnvironment.getApplication(), GameDetailAty.class)
                .putExtra("key_model", game).putExtra("pos", 5));
        assertTrue(visibleText(aty), visibleText(aty).contains(titleA) && visibleText(aty).contains("友谊赛"));
        assertTrue(aty.findViewById(R.id.id_team_vs_img).isShown());
        click(aty, R.id.id_send_comment_btn);
        // An empty comment is refused with a toast before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        settle(1000);
        type(aty, R.id.id_comment_edit, "好球！");
        click(aty, R.id.id_send_comment_btn);
        settle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The comment shows up and the header counts it as 1.
        assertTrue(visibleText(aty), visibleText(aty).contains("好球！") && visibleText(aty).contains("评论区(1条)"));
    }
}
