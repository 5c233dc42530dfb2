package com.nordato.official;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nordato.official.activity.LoginActivity;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.utils.SharedPrefManager;

/**
 * The app's shared calls: device and version facts, the login gate and the error dialogs.
 */
public class CallBacks {

    private final Context ctx;

    private CallBacks(Context ctx) {
        this.ctx = ctx;
    }

    public static CallBacks getInstance(Context ctx) {
        return new CallBacks(ctx);
    }

    // This device's id. The server binds an account to the id it first logs in with.
    public String getImei() {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String appVersionName() {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // A user who is not logged in is sent to the login screen and the activity finishes
    public static void loginAuth(Activity activity) {
        if (!SharedPrefManager.getInstance(activity).isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    public static void showError(Activity activity, String message, boolean cancelable, boolean finish) {
        new ErrorCustom(activity, cancelable, finish, message);
    }

    // A warning that cannot be cancelled; its only button ends the whole process
    public static void showExit(Context ctx, String title, String text) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                System.exit(0);
            }
        });
        sweetAlertDialog.show();
    }
}
