/*
 * Drives the account journeys through real activities under Robolectric: registration, login, the
 * first-run agreement, completing the profile, a camera photo taken across recreation, password
 * reset and change, logging out, session expiry and leaving the app. Each test registers or logs
 * in its own player with a fresh phone from newPhone, so no test reads another's account. Results
 * are checked through the session keys SPUtils holds (user_token, user_phone, user_islogin), the
 * activities each screen starts, toasts, and the player that EntityCache keeps under "player". The
 * pick helper at the end drives the wheel dialogs that the profile screen opens.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTestBase {

    /** J4: a new player registers with the SMS code that the gateway sent, then can log in. */
    @Test
    public void registerWithSmsCode() throws Exception {
        // Pre-accepting the agreement; agreeToUserAgreement sets the same flag to false to get the
        // dialog.
        SPUtils.saveBoolean(LoginAty.USER_AGREE, true);
        RegisterAty register = launch(RegisterAty.class);
        String phone = newPhone();
        type(register, R.id.id_register_phone, phone);
        click(register, R.id.id_get_register_code);
        // The code is read back with smsCode only after the request click, because that click is
        // what asks for it.
        type(register, R.id.id_register_code, smsCode(phone));
        type(register, R.id.id_register_account, "张三");
        type(register, R.id.id_register_pw, "abc123");
        type(register, R.id.id_register_idcard, "110101199003074514");
        click(register, R.id.id_register_btn);
        settle(2000);
        // RegisterAty finishing itself is the success signal; the login below proves the account
        // exists with the typed password.
        assertTrue(register.isFinishing());
        login(phone, "abc123");
        assertFalse(SPUtils.get("user_token").isEmpty());
    }

    /**
     * J2: a wrong password shows the server's message and stores no session; the right one stores the
     * session, and a new player with an incomplete profile is sent on to PersonalAty (J3).
     */
    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        String phone = registerAccount("李四", "secret1");
        LoginAty wrong = login(phone, "secret2");
        // The visible text is also the failure message, so a failing run shows what the screen
        // displayed instead of the server's wrong-password text.
        assertTrue(visibleText(wrong), visibleText(wrong).contains("账号或密码错误"));
        // A failed login must leave the token empty; SPUtils.get yields "" here, not null.
        assertEquals("", SPUtils.get("user_token"));
        LoginAty right = login(phone, "secret1");
        assertFalse(SPUtils.get("user_token").isEmpty());
        assertEquals(phone, SPUtils.get("user_phone"));
        settle(2000);
        assertTrue(right.isFinishing());
        // next(right) is the activity that the login started; a freshly registered player has no
        // height, weight or position yet, so it is PersonalAty.
        assertEquals(PersonalAty.class, next(right).getClass());
    }

    /** J1: on first run the agreement dialog gates the login screen; both documents open; agreeing is kept. */
    @Test
    public void agreeToUserAgreement() throws Exception {
        SPUtils.saveBoolean(LoginAty.USER_AGREE, false);
        LoginAty login = launch(LoginAty.class);
        // The dialog is found by its fragment tag; its message carries two ClickableSpans, the
        // first opening the user agreement and the second the privacy policy.
        DialogFragment dialog = (DialogFragment) login.getFragmentManager().findFragmentByTag("user_message");
        TextView content = dialog.getDialog().findViewById(R.id.message_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertTrue(visibleText(next(login)).contains("用户协议"));
        links[1].onClick(content);
        assertTrue(visibleText(next(login)).contains("隐私政策"));
        // Agreeing must persist USER_AGREE; the register link is then usable, as the last
        // assertion shows.
        dialog.getDialog().findViewById(R.id.agree).performClick();
        settle(300);
        assertTrue(SPUtils.getBoolean(LoginAty.USER_AGREE));
        click(login, R.id.id_regist_user);
        assertEquals(RegisterAty.class, next(login).getClass());
    }

    /** J3: a new player, sent to PersonalAty after the first login, completes the profile with the pickers and a photo. */
    @Test
    public void completeProfileAfterFirstLogin() throws Exception {
        String phone = registerAccount("王五", "secret1");
        LoginAty login = login(phone, "secret1");
        settle(2000);
        Activity me = next(login);
        // Saving with nothing filled in is refused with the height prompt, so validation runs
        // before anything is sent.
        click(me, R.id.id_titlebar_right_txt);
        assertTrue(visibleText(me).contains("请选择您的身高"));
        // The value passed to pick is a wheel value, not the stored number: 25 here and 30 for
        // weight end up as height 175 and weight 70 in the saved player.
        pick(me, R.id.id_player_height_txt, 25);
        pick(me, R.id.id_player_weight_txt, 30);
        // The uniform number is typed, not picked.
        type(me, R.id.id_player_pos_txt, "9");
        pick(me, R.id.id_homeaddr_rela, 1);
        // Wheel value 3 here is saved as position 4, and value 1 on the address wheel as the
        // district in the final assertion.
        pick(me, R.id.id_shanchang_rela, 3);
        // Camera and storage permissions are granted before the avatar tap, so the tap reaches the
        // chooser dialog.
        shadowOf(me.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(me, R.id.id_player_head_img);
        // tv_xc chooses the album; the Intent started for result is captured so the answer can be
        // delivered back to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        settle(300);
        Intent album = shadowOf(me).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content behind the URI, so the screen can read real
        // image bytes through its ContentResolver.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(me.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the URI as data plays the gallery returning a chosen picture.
        shadowOf(me).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        settle(1000);
        click(me, R.id.id_titlebar_right_txt);
        settle(1000);
        assertTrue(me.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getBoolean("user_islogin"));
        PlayerBean saved = new EntityCache<>(me, PlayerBean.class, "player").getEntity(PlayerBean.class);
        // An icon URL that starts with the server address shows the photo was uploaded and its URL
        // replaced the local content URI.
        assertTrue(saved.getIconUrl(), saved.getIconUrl().startsWith(System.getProperty("team.server")));
        // The five saved fields are joined with "/" so one comparison checks them all:
        // "175/70/9/徐汇区/4".
        assertEquals("175/70/9/徐汇区/4", saved.getHeight() + "/" + saved.getWeight() + "/" + saved.getUniformNumber()
                + "/" + saved.getAddress() + "/" + saved.getPosition());
    }

    /** J3 rule: a photo taken while the profile screen was recreated behind the camera still becomes the avatar. */
    @Test
    public void cameraPhotoAfterRecreation() throws Exception {
        loginPlayer("拍照王");
        // As on a device, the public Pictures folder lies inside external storage, which the FileProvider shares.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // The screen gets the cached player as key_model, as it does when opened normally.
        PlayerBean player = new EntityCache<>(RuntimeEnvironment.getApplication(), PlayerBean.class, "player").getEntity(PlayerBean.class);
        ActivityController<PersonalAty> screen = Robolectric.buildActivity(PersonalAty.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalAty.class).putExtra("key_model", player)).setup();
        settle(1000);
        shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.get(), R.id.id_player_head_img);
        // tv_1 chooses the camera; the file the camera must write is the URI the screen put in
        // EXTRA_OUTPUT.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        settle(300);
        Uri photo = shadowOf(screen.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes a PNG under Pictures/team named by the URI's last
        // path segment.
        try (OutputStream out = new FileOutputStream(new File(pictures, "team/" + photo.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // recreate destroys the activity and builds a new one, so only state the screen saved
        // across recreation is left when the result arrives.
        PersonalAty me = screen.recreate().get();
        settle(1000);
        // The result goes straight to the recreated instance with no data Intent; the picture must
        // be found from the saved state alone.
        me.onActivityResult(112, Activity.RESULT_OK, null);
        settle(1000);
        // Only the home address is filled in before saving here.
        pick(me, R.id.id_homeaddr_rela, 1);
        click(me, R.id.id_titlebar_right_txt);
        settle(1000);
        PlayerBean saved = new EntityCache<>(me, PlayerBean.class, "player").getEntity(PlayerBean.class);
        assertTrue(saved.getIconUrl(), saved.getIconUrl().startsWith(System.getProperty("team.server")));
    }

    /** J5: a registered player resets the password with the SMS code, then logs in with the new one. */
    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = registerAccount("赵六", "secret1");
        // Empty credentials yield a LoginAty on screen to start from without storing a session.
        LoginAty login = login("", "");
        click(login, R.id.id_forget_pw);
        Activity forget = next(login);
        // A fresh, unregistered number must be refused before any code is sent.
        type(forget, R.id.id_register_phone, newPhone());
        click(forget, R.id.id_get_register_code);
        assertTrue(visibleText(forget).contains("该手机号未注册"));
        settle(300);
        type(forget, R.id.id_register_phone, phone);
        click(forget, R.id.id_get_register_code);
        type(forget, R.id.id_register_code, smsCode(phone));
        type(forget, R.id.id_register_pw, "newpw99");
        settle(300);
        click(forget, R.id.id_register_btn);
        settle(2000);
        assertTrue(forget.isFinishing());
        // After the reset the old password must fail, leaving the token empty.
        login(phone, "secret1");
        assertEquals("", SPUtils.get("user_token"));
        login(phone, "newpw99");
        assertFalse(SPUtils.get("user_token").isEmpty());
    }

    /** J6: ModifyPwAty shows and hides the typed password, checks the new one, changes it on the server and closes with result 1. */
    @Test
    public void changePassword() throws Exception {
        String phone = loginPlayer("钱七");
        ModifyPwAty modify = launch(ModifyPwAty.class);
        type(modify, R.id.id_original_pw_txt, "secret1");
        type(modify, R.id.id_new_pw_txt, "abcdefgh");
        type(modify, R.id.id_re_pw_edit, "abcdefgh");
        click(modify, R.id.id_modify_pw_btn);
        // Both fields match but hold letters only, so the change is refused with the
        // digits-and-letters toast.
        assertEquals("密码必须是数字和字母组合", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.id_new_pw_txt, "abc12345");
        type(modify, R.id.id_re_pw_edit, "abc12345");
        EditText newPw = modify.findViewById(R.id.id_new_pw_txt);
        click(modify, R.id.id_watch_new_pass);
        // One tap on the eye shows the plain text; the second tap masks it again as eight bullets,
        // one per character.
        assertEquals("abc12345", newPw.getTransformationMethod().getTransformation(newPw.getText(), newPw).toString());
        click(modify, R.id.id_watch_new_pass);
        assertEquals("••••••••", newPw.getTransformationMethod().getTransformation(newPw.getText(), newPw).toString());
        settle(300);
        click(modify, R.id.id_modify_pw_btn);
        settle(2500);
        assertTrue(modify.isFinishing());
        // Result code 1 is what ModifyPwAty sets when the server accepted the change.
        assertEquals(1, shadowOf(modify).getResultCode());
        login(phone, "abc12345");
        assertFalse(SPUtils.get("user_token").isEmpty());
    }

    /** J7: "退出" in the user centre clears the session and opens the login screen. */
    @Test
    public void logOutFromUserCentre() throws Exception {
        loginPlayer("孙八");
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        settle(600);
        // The user centre sits on the 比分 tab, so the tab is switched before its button is clicked.
        main.get().mTabHost.setCurrentTabByTag("比分");
        settle(600);
        click(main.get(), R.id.id_user_center_txt);
        AdapterView<?> grid = main.get().findViewById(R.id.id_user_gridv);
        // 退出 is the last cell of the grid; its title is checked before it is clicked.
        int last = grid.getCount() - 1;
        assertEquals("退出", ((TextView) grid.getChildAt(last).findViewById(R.id.id_user_title_txt)).getText());
        grid.performItemClick(grid.getChildAt(last), last, 0);
        // The Intent started by the log-out is fed back to MainAty as a new intent; after that the
        // session keys are cleared and LoginAty is the next started activity.
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean("user_islogin"));
        assertEquals("", SPUtils.get("user_token"));
        assertEquals(LoginAty.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** J7/N4: a call that the server answers with ret 1 (session expired) logs the player out. */
    @Test
    public void expiredSessionLogsOut() throws Exception {
        loginPlayer("吴十");
        // MainAty is built first so there is a main screen to receive the expiry intent.
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        // Overwriting the stored token makes the server reject the next call with ret 1.
        SPUtils.save("user_token", "expired");
        ModifyPwAty modify = launch(ModifyPwAty.class);
        type(modify, R.id.id_original_pw_txt, "secret1");
        type(modify, R.id.id_new_pw_txt, "abc12345");
        type(modify, R.id.id_re_pw_edit, "abc12345");
        settle(300);
        click(modify, R.id.id_modify_pw_btn);
        settle(1000);
        // The expiry intent is started from the application, not from ModifyPwAty, so it is read
        // from the application's shadow; key_type 1 marks it.
        Intent expired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, expired.getIntExtra("key_type", -1));
        main.newIntent(expired);
        assertFalse(SPUtils.getBoolean("user_islogin"));
        assertEquals(LoginAty.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** J8: back once warns, back again within 2 s closes the main screen. */
    @Test
    public void leaveAppWithDoubleBack() throws Exception {
        loginPlayer("郑一");
        MainAty main = launch(MainAty.class);
        main.onBackPressed();
        // The first back press only warns; the second must come within the 2 s window.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J3/J8: closing the forced profile screen without saving closes the main screen, so the app. */
    @Test
    public void leavingForcedProfileUnsavedClosesApp() throws Exception {
        MainAty main = launch(MainAty.class);
        LoginAty login = login(registerAccount("冯二", "secret1"), "secret1");
        settle(2000);
        // PersonalAty is built from the very Intent the login started, as the forced profile step.
        ActivityController<PersonalAty> me = Robolectric.buildActivity(PersonalAty.class, shadowOf(login).getNextStartedActivity()).setup();
        assertFalse(main.isFinishing());
        // Destroying it without saving must finish MainAty as well.
        me.destroy();
        assertTrue(main.isFinishing());
    }

    /** Opens the picker behind the view with the given id, turns its wheel to index and confirms. */
    private static void pick(Activity activity, int id, int index) throws InterruptedException {
        // Opens the picker dialog and finds its confirm button by its text.
        click(activity, id);
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确认", View.FIND_VIEWS_WITH_TEXT);
        // The wheel is located from the button: child 0 of the third child of the button's
        // grandparent, so this depends on that dialog layout.
        ViewGroup root = (ViewGroup) ok.get(0).getParent().getParent();
        ((NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).setValue(index);
        // setValue sets the wheel's value directly, and the confirm click hands it to the screen.
        ok.get(0).performClick();
    }
}
