// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: a web page link.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
