// Stands in for the WeChat open SDK's WXMiniProgramObject: a mini program page to share, with a web
// page for clients that cannot open it.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
}
