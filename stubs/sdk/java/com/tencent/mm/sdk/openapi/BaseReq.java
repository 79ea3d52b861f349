// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: a request.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
