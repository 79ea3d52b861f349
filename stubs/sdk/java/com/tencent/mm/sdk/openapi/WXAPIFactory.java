// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here. The client counts as
// installed when the device has its package; a message is handed to it by an Intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * checkSignature is ignored here, unlike the WeChat SDK, which then checks the installed
     * client's signature.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            String registeredId;

            @Override
            public boolean registerApp(String id) {
                registeredId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                // Any installed client counts here, where the WeChat SDK also checks the client's
                // supported API level.
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registeredId == null || !isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
                    return false;
                }
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                WXMediaMessage message = send.message;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(WECHAT_PACKAGE);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("appId", registeredId);
                intent.putExtra("transaction", send.transaction);
                intent.putExtra("scene", send.scene);
                intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
                intent.putExtra("description", message.description);
                intent.putExtra("thumbData", message.thumbData);
                if (message.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra(Intent.EXTRA_TEXT, ((WXWebpageObject) message.mediaObject).webpageUrl);
                }
                try {
                    context.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
    }
}
