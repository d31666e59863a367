// Stands in for the WeChat open SDK's PayResp: WeChat's answer to a PayReq.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /** WeChat's command number for paying. */
    public static final int COMMAND_PAY_BY_WX = 5;
}
