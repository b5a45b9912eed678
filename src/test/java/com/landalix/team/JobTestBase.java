package com.landalix.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalix.team.bean.CommonReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.http.APIService;
import com.landalix.team.bean.RegisterReq;
import com.landalix.team.http.Http;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.LoginAty;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started once in-process on a
 * free port; network callbacks arrive on the main looper, so each step waits and idles it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static StubServer server;
    private static final Random random = new Random();

    @BeforeClass
    public static void useStubServer() throws Exception {
        if (server == null && System.getProperty("team.server") == null) {
            server = StubServer.start(0);
            System.setProperty("team.server", server.getBaseUrl());
            System.setProperty("team.qiniu", server.getQiniuHost());
        }
    }

    protected static APIService api() {
        return Http.getService(RuntimeEnvironment.getApplication());
    }

    /** Lets posted work and network callbacks run on the main looper for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(600);
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> cls) throws InterruptedException {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that the given one started last, created as Android would, or null. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : launch(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle(600);
    }

    /** Every text that the activity shows now, one a line. */
    public static String visibleText(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the sure button of the latest remind dialog, after checking its question. */
    protected static void confirm(String question) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.id_remind_content_txt)).getText().toString());
        dialog.findViewById(R.id.id_sure_btn).performClick();
        settle(1500);
    }

    /** Every text under the view, shown or not, one a line. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The first TextView under v that holds exactly this text, shown or not, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", random.nextInt(100000000));
    }

    /** The code in the last text that the stand-in SMS gateway sent to this number. */
    protected static String smsCode(String phone) {
        Matcher m = Pattern.compile("\\d{6}").matcher(server.lastSms(phone));
        m.find();
        return m.group();
    }

    /** Registers a new player through the app's own API calls and returns the phone number. */
    protected static String registerAccount(String name, String password) throws Exception {
        String phone = newPhone();
        CommonReq req = new CommonReq();
        req.setMobile(phone);
        assertEquals(0, api().getSms(req).execute().body().getRet());
        assertEquals(0, api().register(
                new RegisterReq(phone, smsCode(phone), name, password, "110101199003074514", "")).execute().body().getRet());
        return phone;
    }

    /**
     * Registers a player, completes the profile through the app's API and logs in through LoginAty,
     * so that the session stands as after J3. Returns the phone number; the password is "secret1".
     */
    protected static String loginPlayer(String name) throws Exception {
        String phone = registerAccount(name, "secret1");
        login(phone, "secret1");
        PlayerBean me = new PlayerBean();
        me.setHeight("180");
        me.setWeight("70");
        me.setUniformNumber("10");
        me.setPosition(3);
        assertEquals(0, api().updatePlayer(me).execute().body().getRet());
        settle(2000);
        login(phone, "secret1");
        settle(2000);
        assertTrue(SPUtils.getBoolean("user_islogin"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** A new player who creates a team through the app's API, as CreateTeamAty does; returns the team. */
    protected static TeamBean captain(String name, String title, int type) throws Exception {
        loginPlayer(name);
        TeamBean team = new TeamBean();
        team.setTeamTitle(title);
        team.setTeamType(type);
        team.setAcRate(1);
        team.setValue("0");
        team.setIconUrl(server.getBaseUrl() + "img/c62828.png");
        PlayerBean me = api().registerTeam(team).execute().body().getData();
        SPUtils.addSps(me);
        return me.getTeam();
    }

    /** Logs in through LoginAty, with the user agreement already accepted. */
    protected static LoginAty login(String phone, String password) throws Exception {
        SPUtils.saveBoolean(LoginAty.USER_AGREE, true);
        LoginAty login = launch(LoginAty.class);
        type(login, R.id.id_login_phone, phone);
        type(login, R.id.id_login_pw, password);
        click(login, R.id.id_login_btn);
        return login;
    }
}
