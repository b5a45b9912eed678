package com.landalix.team.view.activity;

import com.landalix.team.JobTestBase;
import com.landalix.team.R;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountJobsTest extends JobTestBase {

    /** J4: a new player registers with the SMS code that the gateway sent, then can log in. */
    @Test
    public void registerWithSmsCode() throws Exception {
        SPUtils.saveBoolean(LoginAty.USER_AGREE, true);
        RegisterAty register = launch(RegisterAty.class);
        String phone = newPhone();
        type(register, R.id.id_register_phone, phone);
        click(register, R.id.id_get_register_code);
        type(register, R.id.id_register_code, smsCode(phone));
        type(register, R.id.id_register_account, "张三");
        type(register, R.id.id_register_pw, "abc123");
        type(register, R.id.id_register_idcard, "110101199003074514");
        click(register, R.id.id_register_btn);
        settle(2000);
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
        assertTrue(visibleText(wrong), visibleText(wrong).contains("账号或密码错误"));
        assertEquals("", SPUtils.get("user_token"));
        LoginAty right = login(phone, "secret1");
        assertFalse(SPUtils.get("user_token").isEmpty());
        assertEquals(phone, SPUtils.get("user_phone"));
        settle(2000);
        assertTrue(right.isFinishing());
        assertEquals(PersonalAty.class, next(right).getClass());
    }
}
