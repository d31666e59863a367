/*
 * Checks OkHttpUtils against routes registered on the ShopTest server. Each test registers a
 * route, fires requests whose callback is the shared recorder, calls settle() and then inspects
 * what the recorder collected. The recorder turns each answer into a MyInforBean through
 * JsonGenericsSerializator and stores it, or the exception given to onError, in answers, so the
 * list's size counts callbacks of either kind.
 */
package com.example.mylibrary.HttpClient;

import com.example.jxky.myapplication.ShopTest;
import com.example.mylibrary.HttpClient.Bean.MyInforBean;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInServer.obj;

public class OkHttpUtilsTest extends ShopTest {
    /**
     * Holds beans and exceptions together, so checks cast or test each entry by its kind.
     */
    private final List<Object> answers = new ArrayList<>();

    /** Records each answer (the bean) or error. */
    private final GenericsCallback<MyInforBean> recorder = new GenericsCallback<MyInforBean>(new JsonGenericsSerializator()) {
        @Override
        public void onError(Call call, Exception e, int id) {
            answers.add(e);
        }

        @Override
        public void onResponse(MyInforBean response, int id) {
            answers.add(response);
        }
    };

    @Test
    public void get_and_post_send_their_parameters_and_the_answer_becomes_the_bean() {
        // Echoes a and b joined by a plus sign: a=x&y and b=2 give x&y+2, and a b sent as null
        // comes back as the text null.
        server.route("test/echo.php", "echo", r -> obj("status", r.param("a") + "+" + r.param("b")));

        // The non-ASCII value with a space must come through encoding intact, added to a URL that
        // already carries a query.
        OkHttpUtils.get().url(url.baseUrl + "test/echo.php?m=echo").addParams("a", "甲 1").addParams("b", null)
                .build().execute(recorder);
        OkHttpUtils.post().url(url.baseUrl + "test/echo.php?").addParams("m", "echo").addParams("a", "x&y")
                .addParams("b", "2").build().execute(recorder);
        settle();

        assertEquals(2, answers.size());
        List<String> got = new ArrayList<>();
        // The answers are checked with contains, since their order is not asserted.
        for (Object answer : answers) {
            got.add(((MyInforBean) answer).getStatus());
        }
        assertTrue(got.contains("甲 1+null"));
        assertTrue(got.contains("x&y+2"));
    }

    @Test
    public void a_failed_call_reaches_onError_and_a_cancelled_tag_gets_no_answer() {
        server.route("test/slow.php", "slow", r -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return obj("status", "1");
        });
        // No route is registered for missing.php, and the test expects this call to end in
        // onError.
        OkHttpUtils.get().url(url.baseUrl + "test/missing.php?m=none").build().execute(recorder);
        settle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof Exception);

        answers.clear();
        Object tag = new Object();
        OkHttpUtils.get().url(url.baseUrl + "test/slow.php?m=slow").tag(tag).build().execute(recorder);
        OkHttpUtils.getInstance().cancelTag(tag);
        settle();
        assertEquals(0, answers.size());
    }
}
