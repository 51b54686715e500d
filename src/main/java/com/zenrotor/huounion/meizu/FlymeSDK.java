/*
 * Connects the Meizu game center SDK to the HuoUnion plugin lifecycle. appInit runs from the
 * application proxy and initialises the platform with app_id and app_key from the SDK params.
 * sdkInitWrapper registers this object as the activity listener and gets the phone-state and
 * storage permissions; only after both are granted does sdkInit create the floating game bar.
 * login forwards each platform login outcome to HuoUnionUserFetcher and keeps the uid in a static
 * field that getUid reads. The game bar stays null until sdkInit succeeds, so toggleFloatBar and
 * the resume, pause and destroy hooks do nothing before then.
 */
package com.zenrotor.huounion.meizu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PermissionUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import java.util.List;

public class FlymeSDK implements IActivityListener {

    /**
     * Set by appInit; stays an empty string when the union SDK has no params.
     */
    private String appId;
    /**
     * Static and written only on a successful login, so getUid returns null until then and keeps
     * the last uid after a logout.
     */
    private static String userId;
    /**
     * Created by sdkInit; every user of it checks for null first.
     */
    private MzGameBarPlatform mzGameBarPlatform;
    private boolean isSwitchAccount = false;

    /**
     * Holder idiom: the instance is built when this nested class is first loaded, which is the
     * first getInstance call, and JVM class initialisation builds it only once.
     */
    public static class SingletonHolder {
        private static FlymeSDK instance = new FlymeSDK();
    }

    static FlymeSDK getInstance() {
        return SingletonHolder.instance;
    }

    String getAppId() {
        return appId;
    }

    /**
     * Returns the uid stored by the login callback, or null before any successful login.
     */
    public String getUid() {
        return userId;
    }

    /**
     * 在Application中进行魅族SDK的初始化，app_id和app_key从SDK参数中读取
     *
     * @param app 在Application的onCreate方法中调用
     */
    public void appInit(Application app) {
        // If params is null, both values keep their empty defaults and the platform init still
        // runs with them.
        SDKParams params = HuoUnionSDK.getInstance().getSDKParams();
        appId = "";
        String appKey = "";
        if (null != params) {
            appId = params.getString("app_id");
            appKey = params.getString("app_key");
            LogUtils.d("meizu param\n" + "appId:" + appId);
        }
        // An exception here is only printed; the init result reported to the union SDK comes from
        // sdkInit.
        try {
            MzGameCenterPlatform.init(app, appId, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 悬浮窗开关
     *
     * @param show 打开或关闭悬浮窗
     */
    public void toggleFloatBar(boolean show) {
        // Before sdkInit has built the bar, showing or hiding it does nothing.
        if (mzGameBarPlatform == null) {
            return;
        }
        if (show) {
            mzGameBarPlatform.showGameBar();
        } else {
            mzGameBarPlatform.hideGameBar();
        }
    }

    public void sdkInitWrapper(Activity cur) {
        // Registered first so lifecycle and back-press events reach this object even when the
        // permission flow below returns early.
        HuoUnionSDK.getInstance().setActivityListener(this);
        // Both permissions must be granted; if either is missing, initialisation waits on the
        // request below.
        if (!PermissionUtils.isGranted("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")) {    //查看权限是否准许
            // Below API 23 permissions cannot be requested at runtime, so it reports init failure
            // with the hint and opens the app's settings screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                HuoUnionAppFetcher.onResult(-1, hint);
                PermissionUtils.launchAppDetailsSettings();
                return;
            }
            // On API 23 and above both permissions are requested; onGranted goes on to sdkInit,
            // while onDenied only reports failure, so the caller must start initialisation again.
            PermissionUtils.permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .showHint(hint)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            LogUtils.i("所有权限均已获得");
                            sdkInit();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                            HuoUnionAppFetcher.onResult(-1, hint);
                        }
                    })
                    .request();
            // Returns so that sdkInit runs only from the granted callback, not twice.
            return;
        }
        sdkInit();
    }

    /**
     * Shown with the permission request and used as the failure message when permissions are
     * missing.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    public void sdkInit() {
        // Uses the union SDK's current activity, not the activity passed to sdkInitWrapper.
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            // The bar is anchored bottom right and told the activity was created; success is
            // reported only if both calls complete without throwing.
            mzGameBarPlatform = new MzGameBarPlatform(activity, MzGameBarPlatform.GRAVITY_RIGHT_BOTTOM);
            mzGameBarPlatform.onActivityCreate();
            HuoUnionAppFetcher.onResult(1, "初始化成功");
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    /**
     * Activity and network are checked before the platform is called; every failure result carries
     * isSwitchAccount so the union SDK can tell a plain login from an account switch.
     */
    public void login(final boolean isSwitchAccount) {
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        try {
            MzGameCenterPlatform.login(activity, new MzLoginListener() {
                @Override
                public void onLoginResult(int code, MzAccountInfo mzAccountInfo, String errorMsg) {
                    // Code 0 builds a Mem from the uid and session with the account name as
                    // username; 2 reports a cancel with result 0; -1 reports a finished logout;
                    // any other code reports failure.
                    switch (code) {
                        case 0:
                            // Stored before accountSuccess so getUid already returns the new uid
                            // inside that callback.
                            userId = mzAccountInfo.getUid();
                            Mem mem = new Mem(userId, mzAccountInfo.getSession());
                            mem.setHUsername(mzAccountInfo.getName());
                            HuoUnionUserFetcher.accountSuccess(mem);
                            break;
                        case 2:
                            HuoUnionUserFetcher.accountResult(0, "登录取消", isSwitchAccount);
                            break;
                        case -1:
                            HuoUnionUserFetcher.onLogoutFinished(0);
                            break;
                        default:
                            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // A throw from the platform login call is reported as a login failure, like an unknown
            // result code.
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult requestCode=" + requestCode);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onBackPressed() {
        // Without an activity it returns false, leaving the back press to the default handling.
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return false;
        }
        // The platform's exit flow is shown and true is returned at once, so back is consumed
        // whether or not the player exits.
        MzGameCenterPlatform.exitSDK(activity, new MzExitListener() { //被回调时游戏进行退出
            @Override
            public void callback(int code, String msg) {
                // Only code 1 exits: the union SDK is told, the activity finishes and System.exit
                // ends the process; any other code leaves the game running.
                if (1 == code) {
                    HuoUnionAppFetcher.onExistResult(true);
                    activity.finish();
                    System.exit(0);
                }
            }
        });
        return true;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        // Resume, pause and destroy are passed on to the game bar only once sdkInit has created
        // it.
        if (mzGameBarPlatform != null) {
            mzGameBarPlatform.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        if (mzGameBarPlatform != null) {
            mzGameBarPlatform.onActivityPause();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mzGameBarPlatform != null) {
            mzGameBarPlatform.onActivityDestroy();
        }
    }
}
