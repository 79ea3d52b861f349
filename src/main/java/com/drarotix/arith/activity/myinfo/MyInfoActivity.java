/*
 * Shows the signed-in user's profile screen, filling its rows from the user held in UserStorage
 * and binding each row to a listener that opens an edit screen, a dialog, the icon picker or the
 * zone popup. Edit screens are started with request code 3 and the password-setting screens with
 * code 2; onActivityResult reloads the whole screen on 3, relabels the password row on 2 and hands
 * any other code to the icon picker. Zone choice state (list, level, province, city) is kept in
 * fields that the listener classes read and write through static accessors, and onZonesLoaded
 * refills the list shown in the popup.
 */
package com.drarotix.arith.activity.myinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.ApiClient;

import app.myinfo.MyInfoPasswordClickListener;
import app.myinfo.MyInfoEmailClickListener;
import app.myinfo.MyInfoNickClickListener;
import app.myinfo.GenderLabels;
import app.myinfo.MyInfoIconClickListener;
import app.myinfo.MyInfoDescClickListener;
import app.myinfo.MyInfoMobileClickListener;
import app.myinfo.MyInfoDialogCancelListener;
import app.myinfo.MyInfoGenderSelectListener;
import app.myinfo.MyInfoQuitClickListener;
import app.myinfo.MyInfoIconUploadCallback;
import app.myinfo.MyInfoLogoutListener;
import app.myinfo.MyInfoPresenter;
import app.myinfo.MyInfoAccountClickListener;
import app.myinfo.MyInfoZoneItemClickListener;
import app.myinfo.MyInfoChangeAccountClickListener;
import app.myinfo.MyInfoZoneClickListener;
import app.myinfo.UserStorage;
import app.myinfo.ZoneAdapter;
import app.myinfo.MyInfoGenderClickListener;
import app.myinfo.ZoneListCallback;
import app.config.AppConfig;
import app.config.PicturePicker;
import app.webview.AlertDialogWrapper.AlertBuilder;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.AccountListActivity;
import com.drarotix.arith.activity.settings.modify.email.bind.EmailBindPwdActivity;
import com.drarotix.arith.activity.settings.modify.email.change.EmailChangePwdActivity;
import com.drarotix.arith.activity.settings.modify.mobile.bind.MobileBindPwdActivity;
import com.drarotix.arith.activity.settings.modify.mobile.change.MobileChangePwdActivity;
import com.drarotix.arith.activity.settings.modify.password.OldPwdVerifyActivity;
import com.drarotix.arith.activity.settings.modify.password.VerifyCodeAccountNewPwdActivity;
import com.drarotix.arith.activity.settings.modify.password.VerifyThird2Activity;
import com.drarotix.arith.widget.AsyncImageView;
import com.drarotix.arith.widget.MySetItemView;

import java.util.ArrayList;

/**
 * Receives zone data through ZoneListCallback.onZonesLoaded and shows it in the popup list built
 * by showZonePopup.
 */
public class MyInfoActivity extends BaseActivity implements ZoneListCallback {
    public AsyncImageView iconView;
    public PicturePicker iconPicker;

    public MySetItemView accountItem;
    public MySetItemView mobileItem;
    public MySetItemView emailItem;
    public MySetItemView nickItem;
    public MySetItemView genderItem;

    public MySetItemView passwordItem;
    public MySetItemView versionItem;

    public TextView zoneText;
    public LinearLayout descLayout;
    public TextView descText;

    public MyInfoPresenter presenter;

    /**
     * Province and city picked in the zone popup; written through setProvinceId, setProvinceName
     * and setCityName.
     */
    public String provinceId;

    public String provinceName;

    public String cityName;

    /**
     * Null until showZonePopup first runs; onZonesLoaded uses it without a check, so zone data
     * must not arrive before the popup has been opened once.
     */
    public ZoneAdapter zoneAdapter;

    /**
     * The same list object is given to ZoneAdapter, so it must be changed in place (clear, addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    public ArrayList<ZoneBean> zoneList = new ArrayList<>();

    /**
     * Callback and listeners are created with the activity at construction, before onCreate, and
     * are attached to views in onCreate.
     */
    public PicturePicker.PickCallback iconPickCallback = new MyInfoIconUploadCallback(this);

    public View.OnClickListener accountClickListener = new MyInfoAccountClickListener(this);

    public View.OnClickListener iconClickListener = new MyInfoIconClickListener(this);

    public View.OnClickListener mobileClickListener = new MyInfoMobileClickListener(this);

    public View.OnClickListener emailClickListener = new MyInfoEmailClickListener(this);

    public View.OnClickListener nickClickListener = new MyInfoNickClickListener(this);

    public View.OnClickListener genderClickListener = new MyInfoGenderClickListener(this);

    public View.OnClickListener zoneClickListener = new MyInfoZoneClickListener(this);

    public View.OnClickListener descClickListener = new MyInfoDescClickListener(this);

    public View.OnClickListener passwordClickListener = new MyInfoPasswordClickListener(this);

    public View.OnClickListener changeAccountClickListener = new MyInfoChangeAccountClickListener(this);

    public View.OnClickListener quitAccountClickListener = new MyInfoQuitClickListener(this);

    /**
     * Current step in the zone popup; reset to 0 each time the popup opens and changed through
     * setZoneLevel.
     */
    public int zoneLevel = 0;

    /**
     * Built lazily on the first showZonePopup call and reused afterwards.
     */
    public PopupWindow zonePopup;
    /**
     * Starts at -1, before any gender has been chosen.
     */
    public int selectedGender = -1;

    /**
     * Static helpers that take the activity explicitly; each either returns or sets one field or
     * forwards to the instance method of the same purpose.
     */
    public static MyInfoPresenter getPresenter(MyInfoActivity instance) {
        return instance.presenter;
    }

    public static int getSelectedGender(MyInfoActivity instance) {
        return instance.selectedGender;
    }

    public static void callOpenMobileAction(MyInfoActivity instance) {
        instance.openMobileAction();
    }

    public static void callOpenEmailAction(MyInfoActivity instance) {
        instance.openEmailAction();
    }

    public static void callOpenNicknameModify(MyInfoActivity instance) {
        instance.openNicknameModify();
    }

    public static void callShowGenderDialog(MyInfoActivity instance) {
        instance.showGenderDialog();
    }

    /**
     * Creates the popup, its list, adapter and item listener only once; every call, including the
     * first, empties the list and sets the level back to 0 before showing, so a popup left at a
     * deeper level opens again from the start.
     */
    public static final void showZonePopup(MyInfoActivity instance) {
        if (instance.zonePopup == null) {
            View view = LayoutInflater.from(instance).inflate(R.layout.zone_popupwindow, null);
            instance.zonePopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            instance.zonePopup.setFocusable(true);
            // An empty drawable gives the popup a non-null background, which together with
            // setFocusable(true) is what lets an outside touch or the back key close it on older
            // platform versions.
            instance.zonePopup.setBackgroundDrawable(new BitmapDrawable());
            instance.zonePopup.setAnimationStyle(R.style.mypopwindow_anim_style);

            ListView listView = (ListView) view.findViewById(R.id.listView);
            Drawable listLine = instance.getResources().getDrawable(R.drawable.listview_line_2);
            listView.setDivider(listLine);
            instance.zoneAdapter = new ZoneAdapter(instance, instance.zoneList);
            listView.setAdapter(instance.zoneAdapter);
            listView.setOnItemClickListener(new MyInfoZoneItemClickListener(instance));
        }

        instance.zoneList.clear();
        instance.zoneLevel = 0;
        // Opens directly below the title bar view R.id.rl_title.
        instance.zonePopup.showAsDropDown(instance.findViewById(R.id.rl_title));
    }

    public static void callOpenDescriptionModify(MyInfoActivity instance) {
        instance.openDescriptionModify();
    }

    public static void callOpenPasswordModify(MyInfoActivity instance) {
        instance.openPasswordModify();
    }

    public static void callOpenAccountList(MyInfoActivity instance) {
        instance.openAccountList();
    }

    public static void callShowQuitDialog(MyInfoActivity instance) {
        instance.showQuitDialog();
    }

    public static ArrayList<ZoneBean> getZoneList(MyInfoActivity instance) {
        return instance.zoneList;
    }

    public static int getZoneLevel(MyInfoActivity instance) {
        return instance.zoneLevel;
    }

    public static String getProvinceId(MyInfoActivity instance) {
        return instance.provinceId;
    }

    public static String getProvinceName(MyInfoActivity instance) {
        return instance.provinceName;
    }

    public static String getCityName(MyInfoActivity instance) {
        return instance.cityName;
    }

    public static PopupWindow getZonePopup(MyInfoActivity instance) {
        return instance.zonePopup;
    }

    public static void callOpenUserNameModify(MyInfoActivity instance) {
        instance.openUserNameModify();
    }

    /**
     * The picker is created once and kept, because onActivityResult routes unmatched request codes
     * to this same instance.
     */
    public static final void showIconPicker(MyInfoActivity instance) {
        if (instance.iconPicker == null) {
            instance.iconPicker = new PicturePicker(instance, instance.iconPickCallback);
        }

        instance.iconPicker.showPickDialog();
    }

    /**
     * Setters return the value they stored so callers can use the assignment inside an expression.
     */
    public static int setSelectedGender(MyInfoActivity instance, int gender) {
        instance.selectedGender = gender;
        return gender;
    }

    public static int setZoneLevel(MyInfoActivity instance, int level) {
        instance.zoneLevel = level;
        return level;
    }

    public static String setCityName(MyInfoActivity instance, String name) {
        instance.cityName = name;
        return name;
    }

    public static String setProvinceId(MyInfoActivity instance, String id) {
        instance.provinceId = id;
        return id;
    }

    public static String setProvinceName(MyInfoActivity instance, String name) {
        instance.provinceName = name;
        return name;
    }

    /**
     * Only RESULT_OK is handled; cancelled or failed results, including from the icon picker, are
     * dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:  //跳转到输入密码界面的回调
                    // Code 2 comes from openPasswordModify when no password existed; the row
                    // switches to the change-password label only if one exists now.
                    if (ApiClient.hasPassword(this)) {
                        passwordItem.getLeftTextView().setText(R.string.change_password);
                    }

                    break;

                case 3: //跳转到更改信息界面的回调
                    // Code 3 is shared by every edit screen, so all rows are reread from
                    // UserStorage instead of updating just the changed one.
                    this.showUserInfo();

                    break;

                default:
                    // Any other code belongs to the icon picker; the null check covers results
                    // arriving before the icon row has ever been tapped.
                    if (this.iconPicker != null) {
                        this.iconPicker.handleActivityResult(requestCode, resultCode, data);
                    }
            }
        }

    }

    /**
     * Binds every row to its listener; the version row gets none and only shows text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_info);
        this.presenter = new MyInfoPresenter(this, this);
        this.presenter.loadUserInfo();
        ((RelativeLayout) this.findViewById(R.id.rl_set_icon)).setOnClickListener(this.iconClickListener);
        this.iconView = (AsyncImageView) this.findViewById(R.id.iv_icon);
        this.accountItem = (MySetItemView) this.findViewById(R.id.view_account);
        this.accountItem.setOnClickListener(this.accountClickListener);
        this.mobileItem = (MySetItemView) this.findViewById(R.id.viewMobile);
        this.mobileItem.setOnClickListener(this.mobileClickListener);
        this.emailItem = (MySetItemView) this.findViewById(R.id.viewEmail);
        this.emailItem.setOnClickListener(this.emailClickListener);
        this.nickItem = (MySetItemView) this.findViewById(R.id.rl_nick);
        this.nickItem.setOnClickListener(this.nickClickListener);
        this.genderItem = (MySetItemView) this.findViewById(R.id.rl_gender);
        this.genderItem.setOnClickListener(this.genderClickListener);
        this.findViewById(R.id.ll_zone).setOnClickListener(this.zoneClickListener);
        this.zoneText = (TextView) this.findViewById(R.id.tv_zone);
        this.descLayout = (LinearLayout) this.findViewById(R.id.ll_desc);
        this.descText = (TextView) this.findViewById(R.id.tv_desc);
        this.descLayout.setOnClickListener(this.descClickListener);
        this.passwordItem = (MySetItemView) this.findViewById(R.id.layout_pwd);
        this.passwordItem.setOnClickListener(this.passwordClickListener);
        this.versionItem = (MySetItemView) this.findViewById(R.id.layout_version);
        this.findViewById(R.id.btn_change_account).setOnClickListener(this.changeAccountClickListener);
        this.findViewById(R.id.btn_quitaccount).setOnClickListener(this.quitAccountClickListener);
    }

    /**
     * Reads the user from UserStorage, not from an argument, so it shows whatever was last stored.
     * An empty mobile or email shows the matching "not bound" string instead.
     */
    @Override
    public void showUserInfo() {
        UserBean user = UserStorage.getUser(this);
        this.iconView.loadPicture(user.getIconUrl(), R.drawable.user_default);
        this.accountItem.setRightTxt(user.getAccount());
        String value = TextUtils.isEmpty(user.getMobile()) ? this.getString(R.string.str_mobile_not_bind) : user.getMobile();

        this.mobileItem.setRightTxt(value);
        value = TextUtils.isEmpty(user.getEmail()) ? this.getString(R.string.str_email_not_bind) : user.getEmail();

        this.emailItem.setRightTxt(value);
        this.nickItem.setRightTxt(user.getNick());
        this.genderItem.setRightTxt(this.getString(GenderLabels.genderLabel(user.getGender())));
        String localArea = user.getArea();
        String localCity = user.getCity();
        // Zone is written only when both parts are non-empty, e.g. area "Hubei" and city "Wuhan"
        // give "Hubei-Wuhan"; if either is empty the previous text stays.
        if (!TextUtils.isEmpty(localArea) && !TextUtils.isEmpty(localCity)) {
            this.zoneText.setText(localArea + "-" + localCity);
        }

        String description = user.getDescription();
        if (!TextUtils.isEmpty(description)) {
            this.descText.setText(description);
        }

        // An unset "login_mode" reads as 1. Mode 0 always shows the change-password label; modes 1
        // to 3 show it only if a password exists and the other label otherwise; any other value
        // leaves the label as it was.
        SharedPreferences mode = this.getSharedPreferences("login_mode", Context.MODE_PRIVATE);
        int loginMode = mode.getInt("login_mode", 1);
        if (loginMode == 0) {
            this.passwordItem.getLeftTextView().setText(R.string.change_password);
        } else if (loginMode == 1 || loginMode == 2 || loginMode == 3) {
            if (!ApiClient.hasPassword(this)) {
                this.passwordItem.getLeftTextView().setText(R.string.str_auto_0141);
            } else {
                this.passwordItem.getLeftTextView().setText(R.string.change_password);
            }
        }

        value = AppConfig.getInstance().versionName;
        this.versionItem.setRightTxt(value);
    }

    public final void openAccountList() {
        this.startActivity(new Intent(this, AccountListActivity.class));
    }

    /**
     * Items come from R.array.genders; the choice is handled by MyInfoGenderSelectListener.
     */
    public final void showGenderDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        MyInfoGenderSelectListener listener = new MyInfoGenderSelectListener(this);
        builder.items = builder.context.getResources().getStringArray(R.array.genders);
        builder.itemListener = listener;
        builder.build().show();
    }

    /**
     * Prefills the edit screen from the account row's shown text, trimmed; the result returns
     * under code 3.
     */
    public final void openUserNameModify() {
        Intent intent = new Intent();
        String account = this.accountItem.getRightTextView().getText().toString().trim();
        intent.putExtra("account", account);
        intent.setClass(this, UserNameModifyActivity.class);
        this.startActivityForResult(intent, 3);
    }

    /**
     * Passes the shown description text, trimmed, and asks for a result under code 3 so the screen
     * is reloaded after saving.
     */
    public final void openDescriptionModify() {
        Intent intent = new Intent(this, UserDescriptionModifyActivity.class);
        String description = this.descText.getText().toString().trim();
        intent.putExtra("description", description);
        this.startActivityForResult(intent, 3);
    }

    /**
     * Opens the bind flow when the stored user has no email and the change flow otherwise. The
     * result comes back under code 3.
     */
    public final void openEmailAction() {
        Intent intent = new Intent();
        String email = UserStorage.getUser(this).getEmail();
        if (TextUtils.isEmpty(email)) {
            intent.setClass(this, EmailBindPwdActivity.class);
        } else {
            intent.setClass(this, EmailChangePwdActivity.class);
        }

        this.startActivityForResult(intent, 3);
    }

    /**
     * Opens the bind flow when the stored user has no mobile and the change flow otherwise. The
     * result comes back under code 3.
     */
    public final void openMobileAction() {
        Intent intent = new Intent();
        String mobile = UserStorage.getUser(this).getMobile();
        if (TextUtils.isEmpty(mobile)) {
            intent.setClass(this, MobileBindPwdActivity.class);
        } else {
            intent.setClass(this, MobileChangePwdActivity.class);
        }

        this.startActivityForResult(intent, 3);
    }

    @Override
    public void onZonesLoaded(ArrayList<ZoneBean> list) {
        zoneList.clear();
        zoneList.addAll(list);
        zoneAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the nickname row's shown text, trimmed, as the starting value; the result returns
     * under code 3.
     */
    public final void openNicknameModify() {
        Intent intent = new Intent(this, NicknameModifyActivity.class);
        String nickname = this.nickItem.getRightTextView().getText().toString().trim();
        intent.putExtra("nickname", nickname);
        this.startActivityForResult(intent, 3);
    }

    /**
     * With a password the old one is verified first and no result is awaited. Without one, mode 2
     * opens VerifyThird2Activity and modes 1 or 3 open VerifyCodeAccountNewPwdActivity, both under
     * code 2; an unset mode reads as 1, and mode 0 or any other value opens nothing.
     */
    public final void openPasswordModify() {
        if (ApiClient.hasPassword(this)) {
            Intent intent = new Intent(this, OldPwdVerifyActivity.class);
            this.startActivity(intent);
        } else {
            SharedPreferences mode = this.getSharedPreferences("login_mode", Context.MODE_PRIVATE);
            int loginMode = mode.getInt("login_mode", 1);
            if (loginMode == 2) {
                Intent thirdIntent = (new Intent(this, VerifyThird2Activity.class));
                this.startActivityForResult(thirdIntent, 2);
            } else if (loginMode == 1 || loginMode == 3) {
                Intent codeIntent = (new Intent(this, VerifyCodeAccountNewPwdActivity.class));
                this.startActivityForResult(codeIntent, 2);
            }
        }
    }

    public final void showQuitDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.account_cancel);
        builder.setMessage(R.string.account_cancel_msg);
        builder.setPositiveButton(R.string.str_ok, new MyInfoLogoutListener(this));
        builder.setNegativeButton(R.string.str_cancel, new MyInfoDialogCancelListener(this));
        // Builds the dialog only if the builder has none yet, then shows it.
        if (builder.dialog == null) {
            builder.build();
        }
        Dialog dialog = builder.dialog;
        if (dialog != null) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts this screen with an explicit intent from any context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyInfoActivity.class);
        context.startActivity(intent);
    }
}
