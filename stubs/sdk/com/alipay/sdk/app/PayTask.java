// Stands in for the Alipay SDK's PayTask. There is no Alipay app or page to pay in: every order is
// recorded in orders and answered "6001" (cancelled by the user) unless a test called setNextPaid,
// which makes the next answer "9000" (paid) with the paid order string as its result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    /** The order strings passed to payV2, oldest first. */
    public static final List<String> orders = new ArrayList<>();

    private static boolean nextPaid;

    /** The next payV2 is paid; later ones are cancelled again. */
    public static synchronized void setNextPaid() {
        nextPaid = true;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once on any thread, while the SDK's payV2 blocks until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            orders.add(orderInfo);
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
