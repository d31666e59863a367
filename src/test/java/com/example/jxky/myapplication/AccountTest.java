/*
 * Robolectric tests of the account screens: login by password and by SMS code, sign-up, password
 * reset and change, settings, referrer entry and the code images. They drive real activities
 * through helpers from ShopTest and check results both in the stored preferences, read through
 * SPUtils, and in server.accounts, which holds users and the SMS codes it issued per mobile and
 * purpose. When a screen starts another, the test takes its next started intent and opens the
 * target with it.
 */
package com.example.jxky.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.jxky.myapplication.Setting.ModificationPasd1Activity;
import com.example.jxky.myapplication.Setting.ModificationPasd22Activity;
import com.example.jxky.myapplication.Setting.RegisterActivity;
import com.example.jxky.myapplication.Setting.SettingActivity;
import com.example.jxky.myapplication.Setting.TjrActivity;
import com.example.jxky.myapplication.Setting.UpdatePaswActivity;
import com.example.jxky.myapplication.TabFragments.QRActivity;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.myapplication.WithMeActivity;
import com.example.myapplication.usi_tj.TJActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTest {

    /** Opens the screen the activity started last, with the intent it sent. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the target class before opening it, so a wrong screen fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private PALoginActivity passwordLogin(String mobile, String password) {
        PALoginActivity login = open(PALoginActivity.class, null);
        type(login, R.id.et_phNo, mobile);
        type(login, R.id.et_yanzheng, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** SMS-code login on an open login screen: asks for a code, types what the phone got, logs in. */
    private void smsLogin(PALoginActivity login, String mobile) {
        login.findViewById(R.id.rb_yzm).performClick();
        type(login, R.id.et_phNo, mobile);
        click(login, R.id.tv_login_yzm);
        assertEquals("验证码已发送至您的手机,请查收!", snackbar(login));
        // The code is read from the server's record for this mobile and the "login" purpose, so
        // the test types exactly what was sent.
        type(login, R.id.et_yanzheng, server.accounts.smsCode(mobile, "login"));
        click(login, R.id.btn_login);
    }

    @Test
    public void password_login_wrong_then_right() {
        Accounts.User user = server.accounts.addUser("13800000001", "张三", "abc123");

        // A wrong password leaves no user id stored.
        assertEquals("密码错误", snackbar(passwordLogin("13800000001", "abc999")));
        assertNull(SPUtils.getUserID());

        PALoginActivity login = passwordLogin("13800000001", "abc123");
        assertEquals(user.id, SPUtils.getUserID());
        assertEquals("13800000001", SPUtils.getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void sms_login_signs_up_a_new_mobile_and_checks_the_code() {
        PALoginActivity login = open(PALoginActivity.class, null);
        login.findViewById(R.id.rb_yzm).performClick();
        type(login, R.id.et_phNo, "13900000002");
        click(login, R.id.tv_login_yzm);
        String code = server.accounts.smsCode("13900000002", "login");
        // Types any code but the issued one: "1111" if the real code is "0000", otherwise "0000".
        type(login, R.id.et_yanzheng, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", snackbar(login));
        // No account exists for the mobile until a code is accepted.
        assertNull(server.accounts.byMobile("13900000002"));

        type(login, R.id.et_yanzheng, code);
        click(login, R.id.btn_login);
        // A correct code on an unknown mobile creates the account and logs it in.
        assertEquals(server.accounts.byMobile("13900000002").id, SPUtils.getUserID());
        assertTrue(login.isFinishing());
    }

    @Test
    public void register_then_log_in_with_the_password() {
        PALoginActivity login = open(PALoginActivity.class, null);
        click(login, R.id.tv_start_regist);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13700000003");
        click(register, R.id.tv_register_yzm);
        type(register, R.id.et_register_yzm, server.accounts.smsCode("13700000003", "register"));
        type(register, R.id.et_register_password, "secret88");
        click(register, R.id.btn_register);
        String id = server.accounts.byMobile("13700000003").id;
        assertEquals(id, SPUtils.getUserID());
        assertTrue(register.isFinishing());

        // Clearing the shared preferences logs the user out, so the next login starts from nothing
        // stored.
        MyApp.sp.edit().clear().commit();
        passwordLogin("13700000003", "secret88");
        assertEquals(id, SPUtils.getUserID());
    }

    @Test
    public void reset_password_then_log_in_with_the_new_one() {
        Accounts.User user = server.accounts.addUser("13600000004", "李四", "oldpass1");
        PALoginActivity login = open(PALoginActivity.class, null);
        click(login, R.id.tv_forget_pas);
        ModificationPasd1Activity step1 = follow(login, ModificationPasd1Activity.class);
        type(step1, R.id.et_mdfi_phone, "13600000004");
        click(step1, R.id.tv_sure_mdfi_pawsd);
        ModificationPasd22Activity step2 = follow(step1, ModificationPasd22Activity.class);
        // Step two repeats the mobile it received from step one.
        assertEquals("我们己将验证码发送至 13600000004", text(step2, R.id.tv_mdfi2_pasd_wraing));
        type(step2, R.id.et_mdfi2_yzm, server.accounts.smsCode("13600000004", "retrievepwd"));
        type(step2, R.id.et_mdfi2__password, "newpass2");
        click(step2, R.id.tv_sure_mdfi2);
        // Both steps finish and the login screen is started next.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        assertEquals(PALoginActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        passwordLogin("13600000004", "newpass2");
        assertEquals(user.id, SPUtils.getUserID());
    }

    @Test
    public void a_failed_password_reset_says_so_and_stays() {
        server.accounts.addUser("13600000004", "李四", "oldpass1");
        ModificationPasd22Activity step2 = open(ModificationPasd22Activity.class, new Intent().putExtra("mobile", "13600000004"));
        type(step2, R.id.et_mdfi2_yzm, server.accounts.smsCode("13600000004", "retrievepwd"));
        type(step2, R.id.et_mdfi2__password, "newpass2");
        // From here on, the reset call gets a body that is not JSON; the screen must show a
        // network error and stay open.
        server.route("mindex/action_login.php", "retrievepwd", r -> "not json");
        click(step2, R.id.tv_sure_mdfi2);

        assertEquals("网络异常,请重试", snackbar(step2));
        assertFalse(step2.isFinishing());
    }

    @Test
    public void change_password_refuses_a_wrong_old_one_then_logs_in_with_the_new_one() {
        Accounts.User user = server.accounts.addUser("13500000005", "王五", "first111");
        loginAs(user.id, user.mobile);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.tv_setting_pasw);
        UpdatePaswActivity change = follow(settings, UpdatePaswActivity.class);
        // The bound mobile is shown with its middle four digits masked.
        assertEquals("己绑定手机 135****0005", text(change, R.id.tv_bind_phone));
        type(change, R.id.et_old_password, "wrong111");
        type(change, R.id.et_new_password, "second22");
        type(change, R.id.et_affirm_password, "second22");
        click(change, R.id.btn_update_pasd);
        assertEquals("旧密码输入错误", snackbar(change));

        type(change, R.id.et_old_password, "first111");
        click(change, R.id.btn_update_pasd);
        assertTrue(settings.isFinishing() && change.isFinishing());
        // The server stores a hash, so the check compares hashes rather than plain text.
        assertEquals(Accounts.hash("second22"), user.passwordHash);

        MyApp.sp.edit().clear().commit();
        passwordLogin("13500000005", "second22");
        assertEquals(user.id, SPUtils.getUserID());
    }

    @Test
    public void settings_open_about_us_and_log_out() {
        loginAs("1001", "13800000006");
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.tv_setting_about);
        assertEquals(WithMeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings, R.id.btn_logout);
        assertNull(SPUtils.getUserID());
        // After logout the user id reads back as null, while the mobile reads back as the empty
        // string.
        assertEquals("", SPUtils.getMobile());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void referrer_typed_reaches_the_sms_login() {
        // This user is added without a password; only its id is used.
        Accounts.User referrer = server.accounts.addUser("13800000007", "推荐人");
        TjrActivity tjr = open(TjrActivity.class, null);
        click(tjr, R.id.tv_sure_tjr);
        assertEquals("请输入推荐人ID", ShadowToast.getTextOfLatestToast());

        type(tjr, R.id.et_tjr, referrer.id);
        click(tjr, R.id.tv_sure_tjr);
        PALoginActivity login = follow(tjr, PALoginActivity.class);
        smsLogin(login, "13900000008");
        assertEquals(referrer.id, server.accounts.byMobile("13900000008").referrer);
    }

    @Test
    public void empty_or_malformed_phones_are_refused() {
        // Although eleven digits long, this number is refused with a toast.
        PALoginActivity login = passwordLogin("19912345678", "abc123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.rb_yzm).performClick();
        type(login, R.id.et_phNo, "12345");
        click(login, R.id.tv_login_yzm);
        assertEquals("手机号码不正确", snackbar(login));
        // A malformed number gets no code issued for it.
        assertNull(server.accounts.smsCode("12345", "login"));

        ModificationPasd1Activity step1 = open(ModificationPasd1Activity.class, null);
        click(step1, R.id.tv_sure_mdfi_pawsd);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Step one with no mobile typed starts no next screen.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /**
     * Copies the ImageView's bitmap into ARGB pixels and decodes them with ZXing's
     * MultiFormatReader, which reads both QR and bar codes. It throws when nothing can be read.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void referral_and_service_codes_show_decodable_images() throws Exception {
        TJActivity tj = open(TJActivity.class, new Intent().putExtra("userid", "1001"));
        // The referral image encodes a link that carries the user id from the intent.
        assertEquals("http://www.carmall-cn.example/?tjr=1001", decode((ImageView) tj.findViewById(R.id.iv_QR)));

        QRActivity qr = open(QRActivity.class, new Intent().putExtra("Service_code", "SC20180001"));
        assertEquals("服 务 码", text(qr, R.id.tv_actionbar_title));
        assertEquals("SC20180001", decode((ImageView) qr.findViewById(R.id.iv_qr_code)));
        // Both images encode the same service code that was passed in the intent.
        assertEquals("SC20180001", decode((ImageView) qr.findViewById(R.id.iv_bar_code)));
    }
}
