/*
 * Checks the user-centre journeys on a 360x800 dp screen: the player card, the team feed, the
 * menu, own posts, photos and videos, the notice, support and privacy pages, the image viewer,
 * likes and comments, and field and map routing. Data is set up through the app's own API as the
 * logged-in player: captain registers a team, photos and video publish media, and posts are saved
 * directly; the test then launches screens and reads what they show. tap and findShown find a
 * shown TextView by exact text and click the list row or RecyclerView item that holds it, and
 * mineTab opens MainAty on its third tab.
 */
package com.landalix.team.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.MapMarkBean;
import com.landalix.team.bean.PhoneGroupBean;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.PhotoBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.VideoBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.http.ResponseData;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen size for every test here, which sets how many list rows are laid
 * out and so which texts findShown can reach.
 */
@Config(qualifiers = "w360dp-h800dp")
public class CentreJobsTest extends JobTestBase {

    /** J50: the 比分 tab shows the captain's card from the cached player; 我的球队 opens the team. */
    @Test
    public void myPlayerCard() throws Exception {
        String team = captain("赵一");
        MainAty main = mineTab();
        String text = visibleText(main);
        // The card's text comes from the player that captain cached with SPUtils.addSps.
        assertTrue(text, text.contains("赵一") && text.contains("身高：180cm") && text.contains("体重：70kg")
                && text.contains("所在球队：" + team) && text.contains("队长"));
        click(main, R.id.id_my_ball_txt);
        assertEquals(MyBallTeamAty.class, next(main).getClass());
    }

    /** J51: my team's feed lists its photo group and recruitment post; a photo row opens the photo group. */
    @Test
    public void teamFeed() throws Exception {
        captain("钱二");
        photos("队内训练照", 1);
        RecruitBean post = new RecruitBean();
        post.setTitle("招一名门将");
        post.setContent("周末训练");
        // ret 0 is success for every API call in this class.
        assertEquals(0, api().saveOrUpdateRecruit(post).execute().body().getRet());
        MainAty main = mineTab();
        assertTrue(visibleText(main), visibleText(main).contains("招一名门将"));
        ((RecyclerView) main.findViewById(R.id.news_list_rv)).scrollToPosition(1);
        settle(300);
        tap(main.getWindow().getDecorView(), "队内训练照");
        Activity detail = next(main);
        assertEquals(LookPicDetailAty.class, detail.getClass());
        assertTrue(visibleText(detail).contains("队内训练照"));
    }

    /** J52: each entry of a captain's user-centre menu opens its own screen. */
    @Test
    public void userCentreMenu() throws Exception {
        captain("孙三");
        MainAty main = mineTab();
        click(main, R.id.id_user_center_txt);
        // items and screens are parallel arrays: item i must open screens[i].
        String[] items = {"我的招人", "我的挑战", "我的报名贴", "我的站内信", "我的视频/图片", "我的比赛", "联系客服", "用户须知", "隐私政策"};
        Class<?>[] screens = {FindPlayerAty.class, FightPlayerAty.class, SignNewsAty.class, SignNewsAty.class,
                LookPicVideoAty.class, MatchGameAty.class, AskKfAty.class, AboutAsAty.class, WebNewsActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(main.getWindow().getDecorView(), items[i]);
            // getNextStartedActivity takes the Intent off the queue, so each pass sees only the
            // one its own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(items[i], screens[i].getName(), started.getComponent().getClassName());
            // 我的报名贴 and 我的站内信 both open SignNewsAty and are told apart by pos: 0 for index 2, 1
            // for index 3.
            if (i == 2 || i == 3) assertEquals(i - 2, started.getIntExtra("pos", -1));
        }
    }

    /** J53: a captain's "我的招人" lists the team's posts and opens one; a player's "我的找队" lists theirs. */
    @Test
    public void myPosts() throws Exception {
        loginPlayer("李四");
        FindPlayerAty none = launch(FindPlayerAty.class);
        // With no post yet, the list shows its empty message.
        assertTrue(visibleText(none).contains("暂无找队信息"));
        ApplyBean apply = new ApplyBean();
        apply.setTitle("求加入五人制球队");
        apply.setContent("擅长中场");
        apply.setDreamType(5);
        apply.setIsEnabled(1);
        apply.setIsPublic(1);
        apply.setIsOpen(1);
        assertEquals(0, api().saveOrUpdateApply(apply).execute().body().getRet());
        FindPlayerAty mine = launch(FindPlayerAty.class);
        // As a player without a team, the screen is titled 我的找队 and lists the player's
        // applications.
        assertTrue(visibleText(mine).contains("我的找队") && visibleText(mine).contains("求加入五人制球队"));
        tap(mine.getWindow().getDecorView(), "求加入五人制球队");
        assertEquals(FindTeamDetail.class, next(mine).getClass());

        // captain logs in a different player, so from here the screen is titled 我的招人 and lists
        // that team's posts.
        captain("周五");
        RecruitBean post = new RecruitBean();
        post.setTitle("招两名后卫");
        post.setContent("每周两次");
        assertEquals(0, api().saveOrUpdateRecruit(post).execute().body().getRet());
        FindPlayerAty recruits = launch(FindPlayerAty.class);
        assertTrue(visibleText(recruits).contains("我的招人") && visibleText(recruits).contains("招两名后卫"));
        tap(recruits.getWindow().getDecorView(), "招两名后卫");
        assertEquals(FindPeopleDetail.class, next(recruits).getClass());
    }

    /** J54: "我的视频/图片" lists my photo groups and videos on its two tabs and opens each. */
    @Test
    public void myPhotosAndVideos() throws Exception {
        loginPlayer("吴六");
        photos("我的射门", 1);
        video("我的过人");
        LookPicVideoAty aty = launch(LookPicVideoAty.class);
        tap(aty.getWindow().getDecorView(), "我的射门");
        assertEquals(LookPicDetailAty.class, next(aty).getClass());
        ((ViewPager) aty.findViewById(R.id.id_video_viewpager)).setCurrentItem(1);
        settle(600);
        tap(aty.getWindow().getDecorView(), "我的过人");
        assertEquals(LookVideoDetailAty.class, next(aty).getClass());
    }

    /** J55: with no team, the menu reaches the user notice (news 1), the support page and the privacy policy. */
    @Test
    public void noticeSupportPrivacy() throws Exception {
        loginPlayer("郑七");
        MainAty main = mineTab();
        click(main, R.id.id_user_center_txt);
        tap(main.getWindow().getDecorView(), "用户须知");
        Activity about = next(main);
        // 用户须知 starts AboutAsAty, which starts HeadNewsDetail and finishes itself; both are
        // checked.
        Activity notice = next(about);
        assertTrue(about.isFinishing());
        assertEquals(HeadNewsDetail.class, notice.getClass());
        // The notice is HTML given to loadDataWithBaseURL, so its data string is searched for the
        // rule text.
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.id_news_webview)).getLastLoadDataWithBaseURL().data.contains("每人只能加入一支球队"));
        tap(main.getWindow().getDecorView(), "联系客服");
        assertTrue(visibleText(next(main)).contains("联系客服"));
        tap(main.getWindow().getDecorView(), "隐私政策");
        Activity web = next(main);
        assertTrue(visibleText(web).contains("隐私政策"));
        // The privacy policy is loaded by URL with a v= query.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.id_news_webview)).getLastLoadedUrl().contains("/privacy/index.html?v="));
    }

    /** J56: a tap on the second of three photos opens the viewer at "2/3"; paging updates it; a tap closes it. */
    @Test
    public void imageViewer() throws Exception {
        loginPlayer("冯八");
        LookPicDetailAty detail = openPhotos(photos("三张照片", 3));
        AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.id_pi_gridv);
        // Position 1 is the second of three photos, so the viewer's counter reads "2/3" (1-based).
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity viewer = next(detail);
        assertEquals(ImageDetailsActivity.class, viewer.getClass());
        assertTrue(visibleText(viewer).contains("2/3"));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        settle(300);
        assertTrue(visibleText(viewer).contains("3/3"));
        View page = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other children are neighbouring pages.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        // A tap on the shown image must close the viewer.
        page.findViewById(R.id.zoom_image_view).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** J57: liking a photo group counts once; an empty comment is refused; a comment shows in the list. */
    @Test
    public void photoGroupLikeAndComment() throws Exception {
        loginPlayer("陈九");
        LookPicDetailAty detail = openPhotos(photos("比赛合影", 2));
        click(detail, R.id.id_pic_zan_linear);
        assertEquals("1", ((TextView) detail.findViewById(R.id.id_pic_zan_num_txt)).getText().toString());
        assertTrue(detail.findViewById(R.id.id_pic_zan_img).isSelected());
        // The server's likes field for the group holds the liking player's id.
        assertEquals(SPUtils.get("user_id"), mine("比赛合影").getLikes());
        comment(detail, "拍得真好");
        // After one comment the group reports 1 from getViewTimes.
        assertEquals(1, mine("比赛合影").getViewTimes());
    }

    /** J58: a video shows its player screen; liking counts once and a comment shows in the list. */
    @Test
    public void videoLikeAndComment() throws Exception {
        loginPlayer("褚十");
        video("精彩进球");
        VideoReq req = new VideoReq();
        req.setPlayerId(SPUtils.get("user_id"));
        // The bean is taken from the list API, as the video list would pass it to the detail
        // screen.
        VideoPicBean bean = api().getListVideo(req).execute().body().getData().getList().get(0);
        Activity detail = launch(LookVideoDetailAty.class, new Intent(RuntimeEnvironment.getApplication(), LookVideoDetailAty.class).putExtra("key_model", bean));
        assertTrue(visibleText(detail).contains("视频详情") && visibleText(detail).contains("精彩进球"));
        click(detail, R.id.id_video_zan_linear);
        assertEquals("1", ((TextView) detail.findViewById(R.id.id_video_zan_txt)).getText().toString());
        assertEquals(SPUtils.get("user_id"), api().getListVideo(req).execute().body().getData().getList().get(0).getLikes());
        comment(detail, "这球漂亮");
    }

    /** J60: the 球场 page lists the fields; a field's detail offers the map apps and, with none installed, the store. */
    @Test
    public void browseFieldAndNavigate() throws Exception {
        loginPlayer("卫十一");
        MainAty main = launch(MainAty.class);
        ((ViewPager) main.findViewById(R.id.id_hom_viewpager)).setCurrentItem(6);
        settle(1000);
        tap(main.getWindow().getDecorView(), "城东体育公园球场");
        Activity field = next(main);
        String text = visibleText(field);
        assertTrue(text, text.contains("球场详情") && text.contains("城东区体育路1号") && text.contains("张经理") && text.contains("13900000001"));
        click(field, R.id.id_jump_map);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "高德地图");
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        // With 高德地图 not installed, a toast is shown and its store page is opened by package name.
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(field).getNextStartedActivity().getDataString());
    }

    /** J61: BaseAty.ruteMap opens 地图 with the place; its pop-up opens 路径规划, which routes and links to the place. */
    @Test
    public void placeOnMapAndRoute() throws Exception {
        // ruteMap belongs to BaseAty, so any screen can call it; LoginAty needs no login.
        Activity screen = launch(LoginAty.class);
        ((LoginAty) screen).ruteMap(30.25, 120.16, "城东体育公园球场", "13900000001");
        LookMapAty map = (LookMapAty) next(screen);
        assertTrue(visibleText(map).contains("地图"));
        Location here = new Location("gps");
        here.setLatitude(30.2);
        here.setLongitude(120.1);
        map.onMyLocationChange(here); // the device's fix, which the stand-in location never gives
        // markerlist is private, so it is read by reflection.
        Field list = LookMapAty.class.getDeclaredField("markerlist");
        list.setAccessible(true);
        MapMarkBean place = null;
        // The place passed to ruteMap is the marker entry with a null id.
        for (MapMarkBean bean : (List<MapMarkBean>) list.get(map)) if (bean.getId() == null) place = bean;
        assertEquals(30.25, place.getMarker().getPosition().latitude, 1e-9);
        assertEquals(120.16, place.getMarker().getPosition().longitude, 1e-9);
        map.onMarkerClick(place.getMarker());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("城东体育公园球场", ((TextView) popup.findViewById(R.id.id_name_txt)).getText().toString());
        assertEquals("联系人：13900000001", ((TextView) popup.findViewById(R.id.id_time_txt)).getText().toString());
        popup.findViewById(R.id.id_look_rule_btn).performClick();
        NaviMapAty route = (NaviMapAty) next(map);
        assertTrue(visibleText(route).contains("路径规划"));
        route.onMyLocationChange(here);
        settle(200);
        // Routing from the given location ends with 规划失败 here.
        assertEquals("规划失败", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once the package is installed, the 高德 option builds a route link instead of sending the
        // player to the store.
        shadowOf(route.getPackageManager()).installPackage(amap);
        click(route, R.id.id_look_rule_btn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_gaode_txt).performClick();
        String link = shadowOf(route).getNextStartedActivity().getDataString();
        // The link must carry the destination from ruteMap as dlat and dlon.
        assertTrue(link, link.startsWith("amapuri://route/plan/") && link.contains("&dlat=30.25&dlon=120.16&"));
    }

    // ---------------------------------------------------------------- set-up through the app's API

    /** A logged-in captain of a new 5-a-side team, cached as CreateTeamAty leaves it; returns the team name. */
    private static String captain(String name) throws Exception {
        // A fresh player is logged in first, so the team has a new captain.
        loginPlayer(name);
        TeamBean team = new TeamBean();
        // newPhone's digits from index 5 on give each team title a suffix of its own.
        team.setTeamTitle(name + "队" + newPhone().substring(5));
        team.setTeamType(5);
        team.setAcRate(1);
        team.setIconUrl(server.getBaseUrl() + "img/c62828.png");
        team.setValue("0");
        ResponseData<PlayerBean> reply = api().registerTeam(team).execute().body();
        assertEquals(0, reply.getRet());
        // The player returned by registerTeam is cached as CreateTeamAty would cache it, so
        // screens see the new team and role.
        SPUtils.addSps(reply.getData());
        return team.getTeamTitle();
    }

    /** Publishes a photo group of n images as the logged-in player; returns the title. */
    private static String photos(String title, int n) throws Exception {
        PhoneGroupBean group = new PhoneGroupBean();
        group.setTitle(title);
        group.setComment(title + "说明");
        group.setViewType(1);
        List<PhotoBean> pics = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            PhotoBean pic = new PhotoBean();
            // The URLs cycle through three server images by i % 3; n = 3 uses each once.
            pic.setUrl(server.getBaseUrl() + "img/" + new String[]{"1565c0", "2e7d32", "ef6c00"}[i % 3] + ".png");
            // seq keeps the photos in their given order.
            pic.setSeq(i);
            pics.add(pic);
        }
        group.setPics(pics);
        assertEquals(0, api().saveOrUpdatePhoto(group).execute().body().getRet());
        return title;
    }

    /**
     * Publishes a public, enabled video with a screenshot as the logged-in player.
     */
    private static void video(String title) throws Exception {
        VideoBean video = new VideoBean();
        video.setTitle(title);
        video.setComment(title + "说明");
        video.setVideoDiv("clip.mp4");
        video.setScreenshot(server.getBaseUrl() + "img/6a1b9a.png");
        video.setViewType(1);
        video.setIsEnabled(1);
        assertEquals(0, api().saveOrUpdateVideo(video).execute().body().getRet());
    }

    /** My photo group with this title, as the lists give it. */
    private static VideoPicBean mine(String title) throws Exception {
        PhoneGroupReq req = new PhoneGroupReq();
        req.setPlayerId(SPUtils.get("user_id"));
        // Returns the first group whose title matches, or null when none does.
        for (VideoPicBean bean : api().getListPhoto(req).execute().body().getData().getList()) {
            if (title.equals(bean.getTitle())) return bean;
        }
        return null;
    }

    private static LookPicDetailAty openPhotos(String title) throws Exception {
        // The group is passed as key_model, as the photo list would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookPicDetailAty.class).putExtra("key_model", mine(title));
        LookPicDetailAty detail = launch(LookPicDetailAty.class, intent);
        assertTrue(visibleText(detail).contains("图片详情") && visibleText(detail).contains(title));
        return detail;
    }

    /** Sends an empty comment (refused), then a real one, which the comment list then shows. */
    private static void comment(Activity detail, String text) throws Exception {
        settle(900);
        // The empty send must be refused before any text is typed.
        click(detail, R.id.id_send_comment_btn);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        settle(900);
        type(detail, R.id.id_comment_edit, text);
        click(detail, R.id.id_send_comment_btn);
        settle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The header count 评论区(1条) confirms exactly one comment after the real one.
        assertTrue(visibleText(detail), visibleText(detail).contains(text) && visibleText(detail).contains("评论区(1条)"));
    }

    /** MainAty on its 比分 tab (MineFrg). */
    private static MainAty mineTab() throws Exception {
        MainAty main = launch(MainAty.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle(1500);
        return main;
    }

    /** Taps the list row or grid cell that shows this text, as a finger would. */
    private static void tap(View root, String text) throws InterruptedException {
        View v = findShown(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            // An AdapterView row needs performItemClick with its position and id to reach the
            // list's listener; a RecyclerView item takes a plain click.
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        // Each tap is followed by settle before the caller checks its result.
        settle(600);
    }

    private static View findShown(View v, String text) {
        // Hidden subtrees are skipped, so text on a hidden tab or page never matches; the search
        // is depth-first and returns the first match.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
