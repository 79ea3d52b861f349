// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here: message content.
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
}
