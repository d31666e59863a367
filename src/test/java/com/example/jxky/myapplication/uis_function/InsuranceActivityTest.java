/*
 * Exercises the car insurance quote flow. InsuranceActivity checks owner name, ID number and
 * plate, sends a logged-out user to PALoginActivity, takes a shop from MenDianActivity and a plate
 * prefix from a popup, then requests a quote and starts InsuranceWebActivity with a params extra.
 * The server records each quote under that params value, so tests read the submitted fields back
 * through it. The first test then builds InsuranceWebActivity from the same intent to check the
 * loaded URL and the progress bar.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceActivityTest extends ShopTest {

    /**
     * Builds a fresh, resumed form per call, so each refusal case gets its own screen with one bad
     * field.
     */
    private InsuranceActivity form(String name, String id, String plate) {
        InsuranceActivity form = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        type(form, R.id.et_owner_name, name);
        type(form, R.id.et_ID_number, id);
        type(form, R.id.et_cp_number, plate);
        return form;
    }

    /** Submits and returns the Snackbar's text (the last child of the content view). */
    private String submit(Activity form) {
        form.findViewById(R.id.btn_insurance).performClick();
        settle();
        return snackbar(form);
    }

    @Test
    public void a_quote_for_a_picked_shop_and_province_opens_the_insurers_page_with_the_answer() {
        login("13800000001", "张三");
        InsuranceActivity form = form("张三", "530102199003071238", "a12345");
        // The plate field upper-cases what is typed.
        assertEquals("A12345", text(form, R.id.et_cp_number));

        form.findViewById(R.id.tv_chose_abbreviation).performClick();
        row(popup(), R.id.recy_abbreviation, 6).performClick();
        assertEquals("云", text(form, R.id.tv_chose_abbreviation));
        settle();

        form.findViewById(R.id.tv_insurance_md).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The shop picker learns which screen asked through the from extra.
        assertEquals("Insurance", pick.getStringExtra("from"));
        MenDianActivity shops = open(MenDianActivity.class, pick);
        // Row 1 of the shop list is picked, and its name then shows on the form.
        row(shops, R.id.recy_md, 1).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        assertEquals("北市区车险服务店", text(form, R.id.tv_insurance_md));

        form.findViewById(R.id.btn_insurance).performClick();
        settle();
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(InsuranceWebActivity.class.getName(), web.getComponent().getClassName());
        // The key under which the server stored this quote.
        String params = web.getStringExtra("params");
        JsonObject quote = server.insurance.quotes.get(params);
        assertEquals("张三", quote.get("ownerName").getAsString());
        assertEquals("530102199003071238", quote.get("certificateNo").getAsString());
        // The plate goes out with the province prefix in front.
        assertEquals("云A12345", quote.get("vehicleLicencePlateNo").getAsString());
        // userID follows the shop: 6 for the shop picked here, 12 when none is picked in the last
        // test.
        assertEquals("6", quote.get("userID").getAsString());

        InsuranceWebActivity page = Robolectric.buildActivity(InsuranceWebActivity.class, web).setup().get();
        // The WebView is reached as the first child of this layout rather than by id.
        WebView webView = (WebView) ((RelativeLayout) page.findViewById(R.id.rl_insurean_web_parent)).getChildAt(0);
        // The loaded URL ends with jia_data= and the URL-encoded params.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("jia_data=" + Uri.encode(params)));
        // Reporting 100% progress hides the progress bar.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, page.findViewById(R.id.prb_insurance_web).getVisibility());
    }

    @Test
    public void logged_out_submit_goes_to_login_and_bad_input_is_refused_with_its_message() {
        InsuranceActivity form = form("李四", "530102199003071238", "A12345");
        // Valid fields but no login: submit opens PALoginActivity.
        form.findViewById(R.id.btn_insurance).performClick();
        assertEquals(PALoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        login("13800000002", "李四");
        // Each case breaks one field: empty name, an ID with a wrong last digit, an empty plate,
        // and a plate one character short.
        assertEquals("请填写姓名", submit(form("", "530102199003071238", "A12345")));
        assertEquals("请输入正确的身份证号码", submit(form("李四", "530102199003071234", "A12345")));
        assertEquals("车牌号不能为空", submit(form("李四", "530102199003071238", "")));
        assertEquals("车牌号不正确", submit(form("李四", "530102199003071238", "A1234")));
        // No refused form reaches the quote endpoint.
        assertTrue(server.insurance.quotes.isEmpty());
    }

    @Test
    public void without_a_picked_shop_the_quote_goes_to_the_default_shop() {
        login("13800000003", "王五");
        InsuranceActivity form = form("王五", "530102198511200046", "B6789Z");
        form.findViewById(R.id.btn_insurance).performClick();
        settle();
        String params = shadowOf(form).getNextStartedActivity().getStringExtra("params");
        // With no province picked, the plate is sent with 京 in front.
        assertEquals("京B6789Z", server.insurance.quotes.get(params).get("vehicleLicencePlateNo").getAsString());
        assertEquals("12", server.insurance.quotes.get(params).get("userID").getAsString());
    }
}
