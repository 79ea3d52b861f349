/*
 * Shows an animated bottom sheet of share targets and sends the chosen target's ShareInfo through
 * the WeChat SDK or a ShareSDK quick-share screen. showSheet replaces any fragment tagged "dialog"
 * and passes the platform list and ShareInfo as arguments; onCreate reads them, onViewCreated
 * binds them to a horizontal RecyclerView, and onStart makes the window full screen and
 * transparent. A tapped item goes through AdapterClickForwarder and ShareItemClickListener to
 * shareWithThumbnail, which either shares at once or first downloads the ShareInfo image with
 * Glide. The dismissing flag, set by dismiss and cleared by AnimationEndListener, lets only one
 * slide-out run at a time.
 */
package app.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.engine.share.ShareInfo;

import app.config.AppConstants;
import app.imageloader.ImageRequest;
import app.imageloader.ImageTarget;
import app.ui.dialog.LoadingDialog;
import common.util.ApiClient;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a horizontal list of share targets. Build it through showSheet, which supplies the
 * list and the ShareInfo as fragment arguments.
 */
public class ShareDialog extends DialogFragment {

    /**
     * Holds the inner bottomContentView, not the inflated root; both slide animations run on it,
     * so dismiss relies on onCreateView having run.
     */
    public View contentView;
    /**
     * Weak, so the dialog does not hold its host; shareToPlatform and shareWithThumbnail read it,
     * and it can return null once the host is collected.
     */
    public WeakReference<Context> contextRef;
    public ShareAdapter adapter;
    /**
     * Filled in onCreate from the arguments; the adapter shares this same list, so the position
     * tags on item views index straight into it.
     */
    public ArrayList<SharePlatform> appInfos = new ArrayList<>();
    /**
     * Stays null when no arguments were given, and each share branch then shows the share_erre
     * toast; shareWithThumbnail and ShareThumbnailTask overwrite its thumbnail before sharing.
     */
    public ShareInfo shareInfo;
    /**
     * True from the start of dismiss until the slide-out ends; while it is true, further dismiss
     * calls return at once.
     */
    public boolean dismissing = false;
    /**
     * Handed to the adapter as its clickListener in onViewCreated.
     */
    public View.OnClickListener itemClickListener = new ShareItemClickListener(this);

    /**
     * Called by AnimationEndListener to reset the flag; returns the value it stored.
     */
    public static boolean setDismissing(ShareDialog dialog, boolean dismissing) {
        dialog.dismissing = dismissing;
        return dismissing;
    }

    /**
     * Lets ShareThumbnailTask reach shareInfo to write the downloaded thumbnail.
     */
    public static ShareInfo getShareInfo(ShareDialog dialog) {
        return dialog.shareInfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The cast requires an ArrayList of SharePlatform under "appInfos", as showSheet stores
            // it. Without arguments the list stays empty and shareInfo stays null.
            appInfos.addAll((ArrayList<SharePlatform>) args.getSerializable("appInfos"));
            shareInfo = args.getParcelable("shareInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // requestWindowFeature only works before the window gets its content, so it is called
        // here, before the view is returned to the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.bottom_share_dialog, container, false);
        // Only the inner panel is kept and animated; the root inflated above is what this method
        // returns as the dialog's view.
        this.contentView = contentView.findViewById(R.id.bottomContentView);
        // slide the content in from the bottom
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        // Example: the panel starts one full height of itself lower (a 300 px panel begins 300 px
        // down) and rises to 0 over 400 ms; fill-after keeps it at the end position.
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        this.contentView.startAnimation(animation);
        animation.setAnimationListener(new ShowAnimationListener());
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // full-screen transparent window; a touch outside the content dismisses the dialog
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only touches that no child view consumes reach the decor view's listener, so taps on the
        // list items and the cancel button do not pass through it.
        window.getDecorView().setOnTouchListener(new DismissTouchListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The decoration asks the RecyclerView's adapter for the item count at layout time, so it
        // works even though the adapter is set further down.
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        Button button = (Button) view.findViewById(R.id.btnCancel);
        // Cancel runs the same animated dismiss as a touch that reaches the decor view.
        button.setOnClickListener(new DismissClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the appInfos list object itself, so its positions match the lookup
        // in shareToPlatform.
        adapter = new ShareAdapter(getActivity(), appInfos);
        recyclerView.setAdapter(adapter);
        // Assigning this after setAdapter is enough, because AdapterClickForwarder reads
        // clickListener only when a click happens.
        adapter.clickListener = itemClickListener;
    }

    @Override
    public void dismiss() {
        // Stops a second call, from a repeated touch or a cancel tap, while the slide-out is still
        // running; AnimationEndListener clears the flag afterwards.
        if (dismissing) {
            return;
        }
        dismissing = true;

        // The callback only carries this dialog to AnimationEndListener.
        DismissCallback callback = new FragmentDismissCallback(this);

        // slide the content out to the bottom, then remove the fragment
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        // Example: the panel moves from 0 to one full height of itself downward over 400 ms, and
        // fill-after keeps it out of view until the fragment is removed.
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        contentView.startAnimation(animation);
        // This override does not call super.dismiss; the fragment is removed only when the
        // animation ends and AnimationEndListener calls dismissNow.
        animation.setAnimationListener(new AnimationEndListener(callback));
    }

    /**
     * Shares shareInfo to the platform stored at position in appInfos. Only WeChat, WechatMoments,
     * SinaWeibo and QQ have branches, so any other platform does nothing. Each branch first checks
     * that shareInfo is set and that the target app is installed, and otherwise shows a toast and
     * stops.
     */
    public final void shareToPlatform(View v, int position) {
        // position must lie within appInfos, or get throws.
        switch (appInfos.get(position)) {
            case WeChat: {
                Context context = contextRef.get();
                ShareInfo finalShareInfo = shareInfo;
                if (finalShareInfo == null) {
                    ApiClient.showToast(context.getString(R.string.share_erre), Toast.LENGTH_LONG);
                } else if (!ApiClient.isWeChatInstalled(context)) {
                    ApiClient.showResToast(context, R.string.dot_have_weichat_client);
                } else {
                    String content = finalShareInfo.getTitle();
                    String textDes = finalShareInfo.getText();
                    String url = finalShareInfo.getUrl();
                    byte[] thumbnailData = finalShareInfo.getThumbnail();
                    // A new API object is made for each share with the application context;
                    // registerApp's result is kept so the error toast can be chosen after sending.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConstants.wechatAppId, false);
                    boolean regResult = wxapi.registerApp(AppConstants.wechatAppId);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    // The share is a web page message: the link is url, the title is the ShareInfo
                    // title, and the description is its text.
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = content;
                    msg.description = textDes;
                    try {
                        // Without a supplied thumbnail, the share_logo drawable is scaled to
                        // 150x150 and encoded; the full-size decode is recycled once the scaled
                        // copy exists.
                        if (thumbnailData == null) {
                            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
                            Bitmap thumbscale = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            thumb.recycle();
                            byte[] bitmapBytes = Util.bmpToByteArray(thumbscale, true);
                            msg.thumbData = bitmapBytes;
                        } else {
                            // A supplied thumbnail of 32 KiB or more stops the share with the
                            // XNW_JournalDetailActivity_22 toast. Example: 32,768 bytes stops it,
                            // while 32,767 bytes passes.
                            if (thumbnailData.length >= (32 * 1024)) {
                                Toast.makeText(context, Xnw.instance.getString(R.string.XNW_JournalDetailActivity_22), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            msg.thumbData = thumbnailData;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the request's transaction string.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneSession sends to a chat; the Moments branch differs here by using
                    // WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    boolean sendresult = wxapi.sendReq(req);
                    // Support is checked after the send. The XNW_JournalDetailActivity_21 toast
                    // takes priority when the WeChat app is missing or lacks API support;
                    // otherwise the _22 toast shows if registration or sending failed.
                    boolean supportApi = wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI();
                    if (!supportApi) {
                        Toast.makeText(context, Xnw.instance.getString(R.string.XNW_JournalDetailActivity_21), Toast.LENGTH_SHORT).show();
                    } else if (!regResult || !sendresult) {
                        Toast.makeText(context, Xnw.instance.getString(R.string.XNW_JournalDetailActivity_22), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Follows the same steps as the WeChat branch, except that the scene is
            // WXSceneTimeline and a supplied thumbnail is used whatever its size.
            case WechatMoments: {
                Context context = contextRef.get();
                ShareInfo finalShareInfo = shareInfo;
                if (finalShareInfo == null) {
                    ApiClient.showToast(context.getString(R.string.share_erre), Toast.LENGTH_LONG);
                } else if (!ApiClient.isWeChatInstalled(context)) {
                    ApiClient.showResToast(context, R.string.dot_have_weichat_client);
                } else {
                    String content = finalShareInfo.getTitle();
                    String textDes = finalShareInfo.getText();
                    String url = finalShareInfo.getUrl();
                    byte[] thumbnailData = finalShareInfo.getThumbnail();
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConstants.wechatAppId, false);
                    boolean regResult = wxapi.registerApp(AppConstants.wechatAppId);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = content;
                    msg.description = textDes;
                    try {
                        if (thumbnailData == null) {
                            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
                            Bitmap thumbscale = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            thumb.recycle();
                            byte[] bitmapBytes = Util.bmpToByteArray(thumbscale, true);
                            msg.thumbData = bitmapBytes;
                        } else {
                            msg.thumbData = thumbnailData;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    boolean sendresult = wxapi.sendReq(req);
                    boolean supportApi = wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI();
                    if (!supportApi) {
                        Toast.makeText(context, Xnw.instance.getString(R.string.XNW_JournalDetailActivity_21), Toast.LENGTH_SHORT).show();
                    } else if (!regResult || !sendresult) {
                        Toast.makeText(context, Xnw.instance.getString(R.string.XNW_JournalDetailActivity_22), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case SinaWeibo: {
                Context context = contextRef.get();
                ShareInfo finalShareInfo = shareInfo;
                if (finalShareInfo == null) {
                    ApiClient.showToast(context.getString(R.string.share_erre), Toast.LENGTH_LONG);
                } else if (!ApiClient.isAppInstalled(context, "com.sina.weibo")) {
                    ApiClient.showResToast(context, R.string.dot_have_weibo_client);
                } else {
                    String content = finalShareInfo.getTitle();
                    String textDes = finalShareInfo.getText();
                    String url = finalShareInfo.getUrl();
                    QuickShare sp = new QuickShare();
                    sp.setPlatform(SinaWeibo.NAME);
                    sp.setTheme(QuickShareTheme.CLASSIC);
                    sp.disableSsoWhenAuthorize();
                    sp.setDialogMode();
                    sp.setTitle(content);
                    // The url is appended to the text with no separator. Example: text "abc" and
                    // url "u1" give "abcu1".
                    sp.setText(textDes + url);
                    sp.setTitleUrl(url);
                    sp.setUrl(url);
                    String appName = Xnw.instance.getString(R.string.app_name);
                    sp.setSite(appName);
                    // The share_logo bitmap is passed as the custom logo, labelled with the app
                    // name and paired with a WeiboLogoClickListener.
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
                    sp.setCustomerLogo(thumb, appName, new WeiboLogoClickListener());
                    sp.show(context);
                }
                break;
            }
            case QQ: {
                Context context = contextRef.get();
                ShareInfo finalShareInfo = shareInfo;
                if (finalShareInfo == null) {
                    ApiClient.showToast(context.getString(R.string.share_erre), Toast.LENGTH_LONG);
                } else if (!ApiClient.isAppInstalled(context, "com.tencent.mobileqq")) {
                    ApiClient.showResToast(context, R.string.dot_have_qq_client);
                } else {
                    String content = finalShareInfo.getTitle();
                    String textDes = finalShareInfo.getText();
                    String url = finalShareInfo.getUrl();
                    QuickShare sp = new QuickShare();
                    sp.setPlatform(QQ.NAME);
                    sp.setTheme(QuickShareTheme.CLASSIC);
                    sp.disableSsoWhenAuthorize();
                    sp.setDialogMode();
                    // The title is cut to at most 30 characters. Example: a 45-character title
                    // keeps characters 0 to 29.
                    sp.setTitle(content.length() > 30 ? content.substring(0, 30) : content);
                    String qqshaDes = textDes + url;
                    // Text plus url is cut to 40 characters, so a long text can drop the link.
                    // Example: a 35-character text and a 20-character url total 55, and only the
                    // url's first 5 characters remain.
                    sp.setText(qqshaDes.length() > 40 ? qqshaDes.substring(0, 40) : qqshaDes);
                    sp.setTitleUrl(url);
                    sp.setUrl(url);
                    String appName = Xnw.instance.getString(R.string.app_name);
                    sp.setSite(appName);
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
                    sp.setCustomerLogo(thumb, appName, new QqLogoClickListener());
                    sp.show(context);
                }
                break;
            }
        }
    }

    /**
     * Static entry point that ShareThumbnailTask uses to run the share once the downloaded
     * thumbnail is in place.
     */
    public static void handleItemClick(ShareDialog dialog, View v, int position) {
        dialog.shareToPlatform(v, position);
    }

    /**
     * Removes the fragment without the slide-out; dismissAllowingStateLoss still works after the
     * host has saved its state, where a plain commit would throw.
     */
    public static void dismissNow(ShareDialog dialog) {
        dialog.dismissAllowingStateLoss();
    }

    public static void shareWithThumbnail(ShareDialog dialog, final View anchorView, final int position) {
        Bitmap thumb = BitmapFactory.decodeResource(dialog.getResources(), R.drawable.share_logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 32 is ignored and the logo is encoded unchanged.
        thumb.compress(Bitmap.CompressFormat.PNG, 32, baos);
        final byte[] imageData = baos.toByteArray();
        // The logo goes into shareInfo before the branch, so both paths start with a thumbnail,
        // and ShareThumbnailTask can fall back to these same bytes.
        dialog.shareInfo.setThumbnail(imageData);
        // With no image URL, or with the context already collected, the share happens at once
        // using the logo.
        if (TextUtils.isEmpty(dialog.shareInfo.getImageUrl()) || dialog.contextRef.get() == null) {
            dialog.shareToPlatform(anchorView, position);
        } else {
            // download the thumbnail first, then share from the task's callback
            ImageRequest request = new ShareThumbnailTask(dialog, dialog.contextRef.get(), dialog.shareInfo.getImageUrl(), 150, 150, imageData, anchorView, position);
            // The loading dialog is created only when the context is an Activity that is not
            // finishing; otherwise it stays null and ShareThumbnailTask skips closing it.
            request.dialog = null;
            try {
                Context context = request.contextRef.get();
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    request.dialog = new LoadingDialog(request.contextRef.get(), null);
                    request.dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // DiskCacheStrategy.ALL caches both the source and the decoded image on disk, so
            // sharing the same URL again can skip the network.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(request.contextRef.get()).asBitmap().load(request.url).apply(options);
            builder.into(new ImageTarget(request, request.width, request.height));
        }
    }

    /**
     * Binds each SharePlatform to an icon and a label; every row carries its position as a tag and
     * uses one shared click forwarder.
     */
    public static class ShareAdapter extends RecyclerView.Adapter {

        /**
         * A single forwarder serves all rows; it reads clickListener on each click, so
         * clickListener may be set after the adapter is built.
         */
        public View.OnClickListener itemClickForwarder = new AdapterClickForwarder(this);
        public Context context;
        /**
         * This is the same list object the dialog holds; changing it without notifying the adapter
         * leaves the rows out of date.
         */
        public List<SharePlatform> items;
        /**
         * Null until onViewCreated assigns the dialog's itemClickListener; clicks before then do
         * nothing.
         */
        public View.OnClickListener clickListener;

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ShareAdapter(Context context, ArrayList<SharePlatform> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, parent, false);
            return new ShareViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
            SharePlatform item = items.get(position);
            ShareViewHolder.getIconView(shareViewHolder).setImageResource(item.iconRes);
            ShareViewHolder.getNameView(shareViewHolder).setText(item.titleRes);
            // The position is stored as an Integer tag that ShareItemClickListener unboxes.
            // Rebinding a recycled view overwrites the tag, so it always matches the row being
            // shown.
            shareViewHolder.itemView.setTag(position);
            shareViewHolder.itemView.setOnClickListener(itemClickForwarder);
        }

        /**
         * Looks up tv_name and iv_icon once per created view, so binding needs no further view
         * lookups.
         */
        public static class ShareViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView iconView;

            public ShareViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            }

            public static ImageView getIconView(ShareViewHolder shareViewHolder) {
                return shareViewHolder.iconView;
            }

            public static TextView getNameView(ShareViewHolder shareViewHolder) {
                return shareViewHolder.nameView;
            }
        }
    }

    /**
     * Shows a new sheet under the tag "dialog" and removes any existing one in the same
     * transaction. appInfos must be an ArrayList of SharePlatform, because onCreate casts it back
     * and the raw type checks nothing.
     */
    public static void showSheet(FragmentActivity activity, ArrayList appInfos, ShareInfo shareInfo) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The cast assumes that any fragment under this tag is a ShareDialog.
        ShareDialog dialog = (ShareDialog) fm.findFragmentByTag("dialog");
        if (dialog != null) {
            ft.remove(dialog);
        }
        Bundle args = new Bundle();
        args.putSerializable("appInfos", appInfos);
        args.putParcelable("shareInfo", shareInfo);
        dialog = new ShareDialog();
        dialog.setArguments(args);
        // show adds the dialog and commits the transaction, which also carries the removal of the
        // previous sheet.
        dialog.show(ft, "dialog");
    }

}
