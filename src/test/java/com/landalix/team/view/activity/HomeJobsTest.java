/*
 * Robolectric tests of the home screens: headline news, article detail with comments and sharing,
 * search, the dare square filtered by team size, transfers and the value ranking. Each test
 * creates the data it needs through the API, launches a screen, waits with settle for loading,
 * then checks the visible text, the latest toast or the next started activity. Names are made
 * distinct with unique(). Several news titles the tests expect are not created here, so they must
 * already be on the server. Private helpers walk the fragment tree to find a page by its key_type
 * argument and walk the view tree to collect or locate text.
 */
package com.landalix.team.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.view.fragment.RankChildFrg;
import com.landalix.team.view.fragment.SquareChild1Frg;
import com.landalix.team.view.fragment.TransferChildFrg;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends JobTestBase {

    /** Logs in a new captain of a new team with this title and size; returns the team. */
    private static TeamBean newTeam(String title, int size, String value) throws Exception {
        // The captain's name is the team title plus "长"; the search, transfer and ranking tests
        // look for exactly that name.
        loginPlayer(title + "长");
        TeamBean team = new TeamBean();
        team.setTeamTitle(title);
        team.setTeamType(size);
        team.setValue(value);
        // The response data is the newly logged-in player, and the team is read from that player.
        PlayerBean me = api().registerTeam(team).execute().body().getData();
        return me.getTeam();
    }

    private static String unique(String prefix) {
        // Returns the prefix followed by the tail of a fresh phone number from index 5 on. Names
        // are distinct only as far as newPhone's numbers differ in that tail.
        return prefix + newPhone().substring(5);
    }

    /** The page fragment of this class whose "key_type" argument is the given one. */
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> cls, int keyType) {
        // Searches depth-first. The top-level fragments are checked first, then the child
        // fragments of each added fragment.
        for (Fragment f : fm.getFragments()) {
            // Arguments are read only after the class matches, so every fragment of that class
            // must have an arguments bundle. A missing "key_type" reads as 0, so keyType 0 also
            // matches such a fragment.
            if (cls.isInstance(f) && f.getArguments().getInt("key_type") == keyType) return cls.cast(f);
            T inner = f.isAdded() ? page(f.getChildFragmentManager(), cls, keyType) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Every text shown under the view, one a line. */
    private static String shownTexts(View view) {
        // A view that is INVISIBLE or GONE adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any TextView, including EditText and Button, counts as a leaf. The trailing newline lets
        // a test match a whole text, as with title + "\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** The view that shows this text under the given one. */
    private static View withText(View view, String text) {
        // Unlike shownTexts, this ignores visibility. It returns the first match depth-first, or
        // null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = withText(((ViewGroup) view).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** J9: the headline page lists the published news (not the notice, not drafts); a row and a banner open their article. */
    @Test
    public void browseHeadlinePage() throws Exception {
        MainAty main = launch(MainAty.class);
        settle(1500);
        String text = shownTexts(main.findViewById(R.id.id_head_line_smart));
        assertTrue(text, text.contains("赛季最佳球员评选"));
        // The draft and the "用户须知" notice must not appear among the published items.
        assertFalse(text, text.contains("草稿：夏季赛程"));
        assertFalse(text, text.contains("用户须知"));
        AdapterView<?> news = main.findViewById(R.id.id_head_news_listv);
        // Clicks the first visible row at position 0 with id 0.
        news.performItemClick(news.getChildAt(0), 0, 0);
        Activity detail = next(main);
        settle(1000);
        assertTrue(visibleText(detail), visibleText(detail).contains("赛季最佳球员评选"));
        ((ViewGroup) main.findViewById(R.id.id_home_viewpager)).getChildAt(0).performClick();
        settle(1000);
        String banner = visibleText(next(main));
        // The banner's first page may show either banner article, so both titles are accepted.
        assertTrue(banner, banner.contains("春季业余联赛开始报名") || banner.contains("新球场开放预约"));
    }

    /** J10: "头条新闻" lists the published news, newest first; a row opens the article. */
    @Test
    public void browseAllHeadlineNews() throws Exception {
        HeadNewsAty list = launch(HeadNewsAty.class);
        settle(1000);
        String text = visibleText(list);
        assertTrue(text, text.contains("头条新闻"));
        // Newer news comes first, so the newer title must sit at an earlier index in the flattened
        // text.
        assertTrue(text, text.indexOf("赛季最佳球员评选") < text.indexOf("春季业余联赛开始报名"));
        assertFalse(text, text.contains("用户须知"));
        list.mRecycleView.getChildAt(0).performClick();
        Activity detail = next(list);
        settle(1000);
        assertTrue(visibleText(detail), visibleText(detail).contains("新闻详情"));
    }

    /** J11: an article shows its content; an empty comment is refused, a comment is listed, and share opens the chooser. */
    @Test
    public void readCommentAndShareNews() throws Exception {
        loginPlayer(unique("读者"));
        // Only the id is set. The title checked at 377 therefore comes from the screen itself, not
        // from this bean.
        NewsBean news = new Gson().fromJson("{\"id\":\"3\"}", NewsBean.class);
        HeadNewsDetail detail = launch(HeadNewsDetail.class, new Intent(RuntimeEnvironment.getApplication(), HeadNewsDetail.class).putExtra("key_model", news));
        settle(1000);
        assertTrue(visibleText(detail), visibleText(detail).contains("新球场开放预约"));
        click(detail, R.id.id_send_comment_btn);
        // Sending with an empty comment box is refused with this toast before anything is posted.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        String comment = unique("球场很好");
        type(detail, R.id.id_comment_edit, comment);
        settle(300);
        click(detail, R.id.id_send_comment_btn);
        settle(1500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleText(detail), visibleText(detail).contains(comment));
        click(detail, R.id.img_share);
        // Share starts a chooser. The real share intent is its EXTRA_INTENT, whose subject is the
        // article title.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新球场开放预约", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** J11 rules: news id 1 is the "用户须知" notice, and key_type 100 (as from AboutAsAty) hides every comment part. */
    @Test
    public void noticeAndHiddenComments() throws Exception {
        NewsBean notice = new Gson().fromJson("{\"id\":\"1\"}", NewsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadNewsDetail.class).putExtra("key_model", notice);
        // key_type 100 is the value the test treats as coming from AboutAsAty, and it hides the
        // comment area and the send button.
        HeadNewsDetail detail = launch(HeadNewsDetail.class, intent.putExtra("key_type", 100));
        String text = visibleText(detail);
        assertTrue(text, text.contains("用户须知"));
        assertFalse(text, text.contains("评论区"));
        assertFalse(detail.findViewById(R.id.id_send_comment_btn).isShown());
    }

    /** J12: a keyword finds the matching player and team; a team tile opens the team board; an unknown one says so. */
    @Test
    public void searchPlayersAndTeams() throws Exception {
        String key = unique("寻");
        newTeam(key + "队", 5, "0");
        SearchHomAty search = launch(SearchHomAty.class);
        ((EditText) search.findViewById(R.id.id_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search action with an empty box only shows this toast.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        type(search, R.id.id_search_edit, key);
        ((EditText) search.findViewById(R.id.id_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        String text = visibleText(search);
        // The player shows as key + "队长", because the title is key + "队" and newTeam adds "长". The
        // "\n" makes sure the exact team title appears as a whole line.
        assertTrue(text, text.contains(key + "队长") && text.contains(key + "队\n"));
        AdapterView<?> teams = search.findViewById(R.id.id_team_gridv);
        teams.performItemClick(teams.getChildAt(0), 0, 0);
        // A team tile starts TeamBoardAty. Only the intent is checked; that screen is not created.
        assertEquals(TeamBoardAty.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        type(search, R.id.id_search_edit, key + "无");
        ((EditText) search.findViewById(R.id.id_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        text = visibleText(search);
        // Appending "无" gives a keyword that matches nothing, so both empty-result messages must
        // show.
        assertTrue(text, text.contains("没有搜索到相关球员信息") && text.contains("没有搜索到相关球队信息"));
    }

    /** J13: a public 7-a-side dare shows on 约战; the 3-a-side filter hides it and the 7-a-side filter shows it again. */
    @Test
    public void squareFilteredByTeamSize() throws Exception {
        String title = unique("七人");
        newTeam(title, 7, "0");
        GameBean dare = new GameBean();
        // A start date far in the future keeps the dare open for the listing.
        dare.setBeginTime("2099-01-01 10:00");
        dare.setAddress("城东体育公园");
        dare.setTeamType(7);
        dare.setIsPublic(1);
        dare.setIsEnabled(1);
        assertEquals(0, api().saveOrUpdateGame(dare).execute().body().getRet());
        MainAty main = launch(MainAty.class);
        settle(1500);
        // Page key_type 0 of SquareChild1Frg is the 约战 list. Its view is kept and checked again
        // after each filter change.
        View fights = page(main.getSupportFragmentManager(), SquareChild1Frg.class, 0).getView();
        assertTrue(shownTexts(fights), shownTexts(fights).contains(title));
        // The 3-a-side filter must hide the 7-a-side dare.
        click(main, R.id.id_3_rule_linear);
        settle(1000);
        assertFalse(shownTexts(fights), shownTexts(fights).contains(title));
        // The 7-a-side filter must bring the dare back.
        click(main, R.id.id_7_rule_linear);
        settle(1000);
        assertTrue(shownTexts(fights), shownTexts(fights).contains(title));
    }

    /** J14: a new team's captain shows as joining it on 转会, under 全部 but not under another size. */
    @Test
    public void browseTransfers() throws Exception {
        String title = unique("转会");
        newTeam(title, 5, "0");
        MainAty main = launch(MainAty.class);
        settle(1500);
        View all = page(main.getSupportFragmentManager(), TransferChildFrg.class, 0).getView();
        // Page key_type 3 must not show the 5-a-side team, while page 0 (全部) must.
        View three = page(main.getSupportFragmentManager(), TransferChildFrg.class, 3).getView();
        assertTrue(shownTexts(all), shownTexts(all).contains(title + "长") && shownTexts(all).contains(title + "\n"));
        assertFalse(shownTexts(three), shownTexts(three).contains(title));
        // findViewById returns the first match in the tree, so the new transfer must be the first
        // row that has this image.
        all.findViewById(R.id.id_team_2_img).performClick();
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(title, ((TeamBean) board.getSerializableExtra("key_model")).getTeamTitle());
    }

    /** J15: 身价排名 puts the most valuable team first; the title-bar toggle switches to the player board. */
    @Test
    public void teamAndPlayerRankings() throws Exception {
        String title = unique("身价");
        // A value of 999999999 is meant to rank this team first on the value board.
        newTeam(title, 11, "999999999");
        MainAty main = launch(MainAty.class);
        main.mTabHost.setCurrentTab(1);
        settle(1500);
        click(main, R.id.id_rank_social_txt);
        settle(1000);
        // The RankChildFrg page with key_type 1 is the one checked as 身价排名.
        RankChildFrg byValue = page(main.getSupportFragmentManager(), RankChildFrg.class, 1);
        String first = shownTexts(byValue.mRecycleView.getChildAt(0));
        // A row's flattened text begins with its rank line, so "1\n" means first place.
        assertTrue(first, first.startsWith("1\n") && first.contains(title));
        withText(main.getWindow().getDecorView(), "切换球员榜").performClick();
        settle(1500);
        assertTrue(visibleText(main), visibleText(main).contains("球员排行榜"));
        // The same page view is read after the toggle. It must now list the captain, title + "长".
        assertTrue(shownTexts(byValue.getView()), shownTexts(byValue.getView()).contains(title + "长"));
    }
}
