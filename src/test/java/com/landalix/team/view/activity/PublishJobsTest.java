/*
 * Robolectric tests of the 发布 (publish) tab: photo groups, videos, recruitment, looking-for-team,
 * sign-up posts and in-app messages. publish() opens the tab, checks that the entry grid matches
 * the user's role, and returns the screen the tapped entry started. Setup helpers build the needed
 * state before any screen opens. captain() makes a 3-a-side team with accepted members.
 * pickVideo() prepares a video file, a media provider, metadata and player info, then runs the
 * picker and hands its result back to PublishVideoAty. shows() and pick() poll for text and work
 * the picker dialogs. Each test then checks the saved record through api().
 */
package com.landalix.team.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.comspecailvideoview.TextureVideoView;
import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.PhoneGroupBean;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.VideoBean;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Journeys J38 to J42 and J59; every test logs in new users, so no state carries between tests.
 */
public class PublishJobsTest extends JobTestBase {
    /**
     * Entry labels in grid order for a captain and for a player without a team; their indexes are
     * the positions passed to publish(), e.g. 4 is 报名贴 and 5 is 站内信 for a captain.
     */
    private static final String CAPTAIN_GRID = "图片,视频,招人,比分,报名贴,站内信,约战", PLAYER_GRID = "图片,视频,找队";

    /** Opens MainAty's 发布 tab, checks its entries and taps the one at position; returns the screen it opened. */
    private static Activity publish(String entries, int position) throws Exception {
        MainAty main = launch(MainAty.class);
        // Tab 3 is the 发布 tab.
        main.mTabHost.setCurrentTab(3);
        settle(300);
        AbsListView grid = main.findViewById(R.id.id_publish_gridv);
        List<String> shown = new ArrayList<>();
        // Reads only the grid's laid-out child views, so all entries must fit on screen for the
        // comparison to hold.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.id_publish_txt)).getText().toString());
        }
        assertEquals(entries, String.join(",", shown));
        // The item id passed is simply the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle(300);
        // next(main) yields the Activity the tapped entry started.
        return next(main);
    }

    /** Logs in a new captain of a new 3-a-side team that the given number of new players joined on invitation. */
    private static void captain(String name, int members) throws Exception {
        // Members log in first so their ids are known before the captain, who logs in last,
        // registers the team.
        List<String> phones = new ArrayList<>(), ids = new ArrayList<>();
        for (int i = 0; i < members; i++) {
            phones.add(loginPlayer(name + "队员" + i));
            ids.add(SPUtils.get("user_id"));
        }
        String phone = loginPlayer(name);
        TeamBean team = new TeamBean();
        team.setTeamTitle(name + newPhone());
        team.setTeamType(3);
        assertEquals(0, api().registerTeam(team).execute().body().getRet());
        // The captain sends one recruit request per member id.
        for (String id : ids) {
            assertEquals(0, api().recruitPlayer(id).execute().body().getRet());
        }
        // Each member logs back in, takes the first private (isPublic 2) recruit addressed to it
        // and accepts with 1; with members 0 the team holds only the captain.
        for (String p : phones) {
            login(p, "secret1");
            RecruitReq req = new RecruitReq();
            req.setIsPublic(2);
            req.setPlayerId(SPUtils.get("user_id"));
            String recruit = api().getListRecruit(req).execute().body().getData().getList().get(0).getId();
            assertEquals(0, api().confirmRecruit(recruit, 1).execute().body().getRet());
        }
        // Ends with the captain as the current user.
        login(phone, "secret1");
        settle(1000);
    }

    /** Whether the text appears on the screen within about ten seconds. */
    private static boolean shows(Activity activity, String text) throws InterruptedException {
        // At most 100 checks with 100 ms settles in between, about ten seconds; the final check
        // decides the result.
        for (int i = 0; i < 100 && !visibleText(activity).contains(text); i++) settle(100);
        return visibleText(activity).contains(text);
    }

    /** In the open picker dialog, turns the given wheel on by delta as a scroll does (unless 0), then taps submit. */
    private static void pick(int wheel, int delta, String submit) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Breadth-first walk from the dialog's decor view; the list grows while it is iterated, so
        // every nested view is reached.
        views.add(dialog.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            // NumberPicker children are not descended into, so wheels are counted in breadth-first
            // order and their inner text is never matched as the submit label.
            if (views.get(i) instanceof ViewGroup && !(views.get(i) instanceof NumberPicker)) {
                for (int k = 0; k < ((ViewGroup) views.get(i)).getChildCount(); k++) views.add(((ViewGroup) views.get(i)).getChildAt(k));
            }
        }
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        if (delta != 0) {
            // setValueInternal with notifyChange true fires the wheel's value-change listener as a
            // user scroll does; e.g. a wheel at 3 with delta 1 goes to 4 and notifies the dialog.
            ReflectionHelpers.callInstanceMethod(wheels.get(wheel), "setValueInternal",
                    ClassParameter.from(int.class, wheels.get(wheel).getValue() + delta), ClassParameter.from(boolean.class, true));
        }
        // Clicks every TextView whose text equals the submit label.
        for (View v : views) if (v instanceof TextView && submit.contentEquals(((TextView) v).getText())) v.performClick();
        settle(300);
    }

    /** J38: a photo picked in the album (answered as the system picker does) is uploaded and published to the square; without a team the post stays public, and a refused publish keeps the add tile. */
    @Test
    public void publishPhotoGroup() throws Exception {
        loginPlayer("图片王");
        PublishPicAty pic = (PublishPicAty) publish(PLAYER_GRID, 0);
        // Without a team the team checkbox is hidden, so a player can only post publicly.
        assertEquals(View.INVISIBLE, pic.findViewById(R.id.id_publish_team_check).getVisibility());
        click(pic, R.id.id_publish_gc_check);
        assertTrue(((CheckBox) pic.findViewById(R.id.id_publish_gc_check)).isChecked());
        assertFalse(((CheckBox) pic.findViewById(R.id.id_publish_team_check)).isChecked());
        // Publishing before any image is picked is refused.
        click(pic, R.id.id_publish_btn);
        assertTrue(visibleText(pic).contains("请选择图片上传"));
        // Permissions are granted first so tapping the add tile opens the source dialog.
        shadowOf(pic.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        AbsListView grid = pic.findViewById(R.id.id_publish_gridv);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // tv_xc is the dialog button the test takes as the album choice; it must start an
        // ACTION_GET_CONTENT request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        settle(300);
        Intent album = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG is registered as the content of the documents URI, so reading the picked
        // image yields real image bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(pic.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // Answers the album request with that URI, as the system picker would.
        shadowOf(pic).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        settle(300);
        // Two tiles: the picked image plus the add tile.
        assertEquals(2, grid.getAdapter().getCount());
        type(pic, R.id.id_publish_title_edit, "周末友谊赛");
        click(pic, R.id.id_publish_btn);
        assertTrue(visibleText(pic).contains("请输入描述"));
        // The refused publish leaves the grid unchanged, with the image and the add tile both
        // kept.
        assertEquals(2, grid.getAdapter().getCount());
        type(pic, R.id.id_publish_edit, "大家踢得不错");
        click(pic, R.id.id_publish_btn);
        assertTrue(shows(pic, "图片发布成功"));
        settle(2000);
        assertTrue(pic.isFinishing());
        PhoneGroupReq req = new PhoneGroupReq();
        req.setPlayerId(SPUtils.get("user_id"));
        // get(0) is taken as the group just published by this new player, holding one picture.
        PhoneGroupBean group = api().getListPhoto(req).execute().body().getData().getList().get(0);
        assertEquals("周末友谊赛", group.getTitle());
        assertEquals(1, group.getPicsList().size());
    }

    /** The device's media store as the picker and MediaItem query it: one video, the file in {@link #video}. */
    public static class VideoStore extends ContentProvider {
        /**
         * Set by pickVideo before the provider is registered; query reads it on each call.
         */
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has exactly the columns the caller asked for and a single row.
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String c = columns[i];
                // _id gives 1, _data the file path, _size its length, duration 12000 ms, and any
                // other column the file name.
                row[i] = c.equals("_id") ? 1 : c.equals("_data") ? video.getPath() : c.equals("_size") ? video.length()
                        : c.equals("duration") ? 12000 : video.getName();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Logs in a player, opens PublishVideoAty from the 发布 grid and picks a 12 s, 2.5 Mbps video in
     * MediaPickerActivity; the app transcodes it (stand-in: a copy) before it may be published.
     */
    private static PublishVideoAty pickVideo(String name) throws Exception {
        loginPlayer(name);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        // 300 × 1024 = 307200 random bytes; the content is never decoded, only stored and copied.
        byte[] bytes = new byte[300 * 1024];
        new Random().nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        VideoStore.video = video;
        // "media" is the MediaStore authority, so media queries from the picker and MediaItem
        // reach VideoStore.
        Robolectric.setupContentProvider(VideoStore.class, "media");
        // A bitrate of 2500000 bit/s, i.e. 2.5 Mbps, is what the app reads when deciding to
        // transcode.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "2500000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // Duration 12000 ms and no preparation delay let the shadow player prepare the picked
        // file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        PublishVideoAty aty = (PublishVideoAty) publish(PLAYER_GRID, 1);
        shadowOf(aty.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(aty, R.id.id_choose_video_img);
        Activity picker = next(aty);
        // The picker's list is the first child of the first child of its content view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to PublishVideoAty by hand, as the system
        // would on return.
        shadowOf(aty).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(1000);
        // The transcode progress layout is gone, so transcoding has finished.
        assertEquals(View.GONE, aty.transcodeLayout.getVisibility());
        assertTrue(aty.video_path, aty.video_path.endsWith("ShortVideo/transcode_video.mp4"));
        // The transcoded file gets its own media info, or the shadow player could not prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(aty.video_path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        return aty;
    }

    /** J39: the picked video and its thumbnail go to Qiniu (the stand-in host), then the video is saved for audit. */
    @Test
    public void publishVideo() throws Exception {
        PublishVideoAty aty = pickVideo("视频王");
        type(aty, R.id.id_publish_title_edit, "精彩进球");
        click(aty, R.id.id_publish_btn);
        // A title alone is refused; a description is also required.
        assertTrue(visibleText(aty).contains("请输入描述"));
        type(aty, R.id.id_publish_edit, "倒挂金钩");
        click(aty, R.id.id_publish_btn);
        assertTrue(shows(aty, "视频上传成功，管理员会为您尽快审核！"));
        settle(3000);
        assertTrue(aty.isFinishing());
        VideoReq req = new VideoReq();
        req.setPlayerId(SPUtils.get("user_id"));
        VideoBean video = api().getListVideo(req).execute().body().getData().getList().get(0);
        assertEquals("精彩进球", video.getTitle());
        // The stored video key contains the uploader's phone followed by "-".
        assertTrue(video.getVideoDiv(), video.getVideoDiv().contains(SPUtils.get("user_phone") + "-"));
        assertTrue(video.getScreenshot(), video.getScreenshot().endsWith(".jpg"));
        // 12000 ms from the media info, stored in whole seconds as 12.
        assertEquals(12, video.getDuration());
    }

    /** J39: a picked video that the player cannot open leaves the screen up, as on a device, where stopping an unprepared player throws. */
    @Test
    public void pickUnplayableVideo() throws Exception {
        // ASSERT makes calls in an invalid state, such as stopping an unprepared player, throw as
        // on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Same path pickVideo will write: the cache dir plus the name plus .mp4.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "坏片王.mp4");
        // Registered before pickVideo, so preparing this data source fails with an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(video.getPath()), new IOException("unplayable"));
        PublishVideoAty aty = pickVideo("坏片王");
        assertFalse(aty.isFinishing());
    }

    /** J59: tapping the picked video previews it full screen, without the fullscreen toggle; back hands the position back. */
    @Test
    public void previewVideoBeingPublished() throws Exception {
        PublishVideoAty aty = pickVideo("预览王");
        // Tapping the chosen video a second time opens the preview instead of the picker.
        click(aty, R.id.id_choose_video_img);
        FullScreenAty full = (FullScreenAty) next(aty);
        assertEquals(aty.video_path, full.getIntent().getStringExtra("key_url"));
        TextureVideoView view = full.findViewById(R.id.videoView);
        // The test makes no real surface, so it calls the listener itself with a texture to start
        // playback.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        settle(500);
        assertTrue(view.isPlaying());
        assertFalse(visibleText(full).contains("全屏"));
        full.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        // Back returns RESULT_OK with the playback position under "pos".
        assertTrue(shadowOf(full).getResultIntent().hasExtra("pos"));
    }

    /** J40: a captain publishes a public recruitment post; a team below its size may not publish a sign-up post. */
    @Test
    public void publishRecruitment() throws Exception {
        // No members, so the team is the captain alone, below the 3 a sign-up post needs.
        captain("招人队长", 0);
        PublishFindPeopleAty aty = (PublishFindPeopleAty) publish(CAPTAIN_GRID, 2);
        type(aty, R.id.id_publish_title_edit, "招前锋");
        click(aty, R.id.id_publish_btn);
        assertTrue(visibleText(aty).contains("请输入内容"));
        type(aty, R.id.id_publish_edit, "周六下午训练");
        click(aty, R.id.id_publish_btn);
        assertTrue(shows(aty, "发布成功"));
        settle(2000);
        assertTrue(aty.isFinishing());
        RecruitReq req = new RecruitReq();
        req.setTeamId(SPUtils.get("team_id"));
        // isPublic 1 selects public recruitment posts of this team.
        req.setIsPublic(1);
        RecruitBean recruit = api().getListRecruit(req).execute().body().getData().getList().get(0);
        assertEquals("招前锋", recruit.getTitle());
        assertEquals("周六下午训练", recruit.getContent());
        MainAty main = launch(MainAty.class);
        main.mTabHost.setCurrentTab(3);
        settle(300);
        AbsListView grid = main.findViewById(R.id.id_publish_gridv);
        // Position 4 is 报名贴 in CAPTAIN_GRID; a team of one must be refused there with a message.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertTrue(visibleText(main).contains("本球队人数不足3人，不能发布报名贴！"));
    }

    /** J41: a player without a team publishes a 找队 post, and reopening the screen loads it for editing. */
    @Test
    public void publishLookingForTeam() throws Exception {
        loginPlayer("找队球员");
        // Position 2 in PLAYER_GRID is 找队.
        PublishFindTeamAty aty = (PublishFindTeamAty) publish(PLAYER_GRID, 2);
        type(aty, R.id.id_publish_title_edit, "找个5人队");
        type(aty, R.id.id_publish_edit, "中场，周末有空");
        click(aty, R.id.id_publish_btn);
        // Title and text are set but no format, so the publish is refused.
        assertTrue(visibleText(aty).contains("请选择赛制"));
        click(aty, R.id.id_publish_temtype_rela);
        // One step on the first wheel sets 5人制.
        pick(0, 1, "确认");
        assertEquals("5人制", ((TextView) aty.findViewById(R.id.id_team_type_txt)).getText().toString());
        click(aty, R.id.id_publish_btn);
        assertTrue(shows(aty, "发布成功"));
        // A fresh screen loads the saved post for editing.
        PublishFindTeamAty again = launch(PublishFindTeamAty.class);
        assertEquals("找个5人队", ((TextView) again.findViewById(R.id.id_publish_title_edit)).getText().toString());
        assertEquals("5人制", ((TextView) again.findViewById(R.id.id_team_type_txt)).getText().toString());
        ApplyReq req = new ApplyReq();
        req.setPlayerId(SPUtils.get("user_id"));
        // The stored dream type is 5, matching 5人制.
        assertEquals(5, api().getListApply(req).execute().body().getData().getList().get(0).getDreamType());
    }

    /** J42: a captain of a full team publishes a sign-up post for a future time to the checked members, and a message to all members but one unticked after 全选. */
    @Test
    public void publishSignUpPostAndMessage() throws Exception {
        // Two members plus the captain make a team of three, enough for a sign-up post.
        captain("报名队长", 2);
        PublishSignAty sign = (PublishSignAty) publish(CAPTAIN_GRID, 4);
        // The member grid lists the two members.
        assertEquals(2, ((AbsListView) sign.findViewById(R.id.id_sign_gridv)).getAdapter().getCount());
        type(sign, R.id.id_news_title_edit, "周六训练");
        type(sign, R.id.id_news_address_edit, "体育中心");
        type(sign, R.id.id_news_content_edit, "请准时到场");
        click(sign, R.id.id_choose_news_time);
        // Submitting the wheel unchanged picks a time not after now, which is refused.
        pick(0, 0, "确认");
        assertTrue(visibleText(sign).contains("所选时间要大于当前时间"));
        click(sign, R.id.id_choose_news_time);
        // One step forward on the first wheel gives a later time, which is accepted.
        pick(0, 1, "确认");
        click(sign, R.id.id_publish_btn);
        // No member is ticked yet, so publishing is refused.
        assertTrue(visibleText(sign).contains("请勾选成员"));
        click(sign, R.id.id_news_check_all);
        click(sign, R.id.id_publish_btn);
        assertTrue(shows(sign, "发布成功"));
        PublishNewsAty news = (PublishNewsAty) publish(CAPTAIN_GRID, 5);
        type(news, R.id.id_news_title_edit, "队费通知");
        type(news, R.id.id_news_content_edit, "本月队费50元");
        AbsListView grid = news.findViewById(R.id.id_sign_gridv);
        click(news, R.id.id_news_check_all);
        // After 全选, tapping the second member unticks it, leaving one ticked.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        settle(300);
        click(news, R.id.id_publish_btn);
        assertTrue(shows(news, "发布成功"));
        MessageReq req = new MessageReq();
        // Type 2 is taken as the sign-up post; it carries the address entered above.
        req.setType(2);
        MessageBean post = api().listMessage(req).execute().body().getData().getList().get(0);
        assertEquals("体育中心", post.getAddress());
        // Each record holds one more entry than the members ticked: 2 ticked give 3 here, and 1
        // ticked gives 2 for the type 1 message below.
        assertEquals(3, post.getTanks().size());
        req.setType(1);
        assertEquals(2, api().listMessage(req).execute().body().getData().getList().get(0).getTanks().size());
    }
}
