// Stands in for the WeChat open SDK's WXAPIFactory. Nothing is sent anywhere: every request is
// recorded in sentRequests. A PayReq is answered as WeChat answers it, by starting the app's
// <package>.wxapi.WXPayEntryActivity with the answer in its extras (IWXAPI.handleIntent reads it
// back). The answer is -2 (cancelled by the user) unless a test called setNextPayResult first.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wxstandin_type";
    private static final String EXTRA_ERR_CODE = "wxstandin_errcode";

    /** Every request sent through any IWXAPI, oldest first. */
    public static final List<BaseReq> sentRequests = new ArrayList<>();

    private static int nextPayResult = -2;

    /** The next PayReq is answered with this errCode (0 = paid); later ones are cancelled again. */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    /**
     * The appId is ignored here, unlike in the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext());
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Always true and no check runs, unlike the SDK, which answers false for a request
            // that fails its checkArgs.
            sentRequests.add(req);
            if (req instanceof PayReq) {
                final int errCode = nextPayResult;
                nextPayResult = -2;
                String pkg = context.getPackageName();
                final Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(EXTRA_TYPE, PayResp.COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERR_CODE, errCode);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayResp.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}
