// Stands in for the WeChat open SDK's BaseResp: WeChat's answer to a request. errCode 0 is done,
// -1 an error, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
