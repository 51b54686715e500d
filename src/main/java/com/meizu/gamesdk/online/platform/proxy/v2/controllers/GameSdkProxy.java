/*
 * Gives a game one entry point for init, login, payment, role reporting, real-name checks, logout
 * and exit. Most calls check the version code of the installed com.meizu.gamecenter.service
 * package and either hand the work to a controller or fall back to a local path. init must run
 * first: it stores the GameInfo that checkInitialized guards and the controllers receive. init
 * also registers the broadcast receiver that exit unregisters. login and payOnline go through a
 * ServiceChecker, whose callback starts the controller or reports a cancel with code 2.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meizu.gamesdk.account.service.LoginController;
import com.meizu.gamesdk.account.service.LogoutController;
import com.meizu.gamesdk.account.service.PayController;
import com.meizu.gamesdk.account.service.ServiceChecker;
import com.meizu.gamesdk.account.service.ServiceInstaller;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.common.role.report.RoleInfoReporter;
import com.meizu.gamesdk.platform.PlatformManager;
import com.meizu.gamesdk.utils.StorageUtils;

import java.io.File;

public final class GameSdkProxy {
    /**
     * Set once by init and never replaced, so null means init has not run; checkInitialized and
     * logout both test it.
     */
    private GameInfo gameInfo;
    MzAuthenticateListener authenticateListener;
    /**
     * Null until init registers it; exit unregisters it but never clears it.
     */
    private BroadcastReceiver authReceiver;

    /**
     * Called by submitRoleInfo (service path only), payOnline, authenticateRealName, exit and
     * loginOnline (newer service only); login and logout do not call it.
     */
    private void checkInitialized() {
        if (gameInfo == null) {
            throw new IllegalArgumentException("must call init() before call login()/payOnline()");
        }
    }

    // Copies the bundled framework package to the app's private files and asks to install it when the
    // installed service is older; returns true when the caller must stop.
    private static boolean handleFrameworkUpgrade(Activity activity, final MzLoginListener listener) {
        String installCacheDir = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/InstallCache/";
        if (!StorageUtils.isExternalStorageAvailable()) {
            installCacheDir = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "//InstallCache/";
        }
        String frameworkAssetPath = null;
        try {
            // Any lookup failure is swallowed and leaves the path null, which leads to the 102
            // result below.
            frameworkAssetPath = ServiceChecker.findFrameworkAsset(activity.getApplicationInfo().sourceDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(frameworkAssetPath)) {
            String outPath = installCacheDir + new File(frameworkAssetPath).getName();
            // ServiceChecker.frameworkApkPath is only updated when the copy succeeds; otherwise
            // the installer below uses whatever value it already held.
            if (ServiceChecker.copyAsset(activity, frameworkAssetPath, outPath)) {
                ServiceChecker.frameworkApkPath = outPath;
            }
        }
        // With no bundled framework there is nothing to compare or install, so the caller gets 102
        // and stops.
        if (frameworkAssetPath == null) {
            listener.onLoginResult(102, null, "示例游戏框架版本过低");
            return true;
        }
        // The version sits between a 20-character prefix and a 4-character extension.
        String frameworkVersion = frameworkAssetPath.substring(20, frameworkAssetPath.length() - 4);
        PackageInfo gamecenterInfo = null;
        try {
            gamecenterInfo = activity.getPackageManager().getPackageInfo("com.meizu.gamecenter.service", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String gamecenterVersion = gamecenterInfo != null ? gamecenterInfo.versionName : null;
        // The caller continues only when the service is installed and the bundled version is not
        // newer; a missing package leaves gamecenterInfo null and falls through to the install.
        if (gamecenterVersion != null && ServiceChecker.compareVersion(frameworkVersion, gamecenterVersion) <= 0) {
            return false;
        }
        listener.onLoginResult(102, null, "示例游戏框架版本过低");
        // The installer runs with a main-looper Handler; true tells login or loginOnline to return
        // without starting a login.
        new ServiceInstaller(activity, ServiceChecker.frameworkApkPath, new Handler(activity.getMainLooper())).install();
        return true;
    }

    public final void submitRoleInfo(Activity activity, Bundle roleInfoBundle) {
        // getVersionCode returns 0 when the package is absent, so a missing service also takes the
        // local RoleInfoReporter path, which needs no init.
        if (InitController.getVersionCode("com.meizu.gamecenter.service", activity) >= 4008000) {
            checkInitialized();
            new RoleInfoSubmitter(activity, roleInfoBundle, gameInfo).start(6);
            return;
        }
        RoleInfoReporter.report(activity.getApplicationContext(), roleInfoBundle);
    }

    public final void payOnline(Activity activity, Bundle buyInfoBundle, final MzPayListener listener) {
        checkInitialized();
        final MzBuyInfo mzBuyInfo = MzBuyInfo.fromBundle(buyInfoBundle);
        // The listener and parsed buy info travel together as the checker's data and come back
        // unchanged in onChecked.
        new ServiceChecker<>(activity, new Pair<>(listener, mzBuyInfo), new ServiceChecker.Callback() {
            @Override
            public final void onChecked(Activity activity, Object data, boolean needAuth) {
                Pair pair = (Pair) data;
                if (needAuth) {
                    new PayController(activity, (MzPayListener) pair.first, gameInfo, (MzBuyInfo) pair.second).start(2);
                } else {
                    ((MzPayListener) pair.first).onPayResult(2, ((MzBuyInfo) pair.second).toBundle(), "用户取消");
                }
            }
        }).check();
    }

    public final void authenticateRealName(Activity activity, final MzAuthenticateListener authListener) {
        // Below 4000001 the listener gets -1 at once, without requiring init.
        if (InitController.getVersionCode("com.meizu.gamecenter.service", activity) >= 4000001) {
            checkInitialized();
            new AuthenticateController(activity, authListener, gameInfo).start(4);
            return;
        }
        authListener.onAuthenticateIDResult(-1, "The sdk service version is too low to support real name authentication");
    }

    public final void exit(Activity activity, MzExitListener exitListener) {
        checkInitialized();
        new ExitController(activity, exitListener, gameInfo).start(3);
        Log.i("MzGameSdk", "unRegisterAuthenticateReceiver");
        try {
            if (this.authReceiver != null) {
                // Because authReceiver is never nulled, a later exit tries to unregister again;
                // the exception this raises is logged by the catch below.
                activity.getApplicationContext().unregisterReceiver(this.authReceiver);
            }
        } catch (Exception e) {
            Log.w("MzGameSdk", "unRegisterReceiver:" + e.getMessage());
        }
    }

    public final void login(Activity activity, final MzLoginListener listener) {
        // The framework check runs only when the version code equals exactly 4001002; any other
        // version goes straight to the ServiceChecker.
        if (InitController.getVersionCode("com.meizu.gamecenter.service", activity) == 4001002 && handleFrameworkUpgrade(activity, listener)) {
            return;
        }
        new ServiceChecker<>(activity, listener, new ServiceChecker.Callback() {
            @Override
            public final void onChecked(Activity activity, Object data, boolean needAuth) {
                MzLoginListener loginListener = (MzLoginListener) data;
                if (needAuth) {
                    new LoginController(activity, loginListener, gameInfo).start(1);
                } else {
                    loginListener.onLoginResult(2, null, "用户取消");
                }
                // Runs after either branch, so the legacy report happens whether or not the user
                // went on to log in.
                if (ServiceInstaller.needsLegacyReport(activity.getApplicationContext())) {
                    RoleInfoReporter.report(activity.getApplicationContext(), null);
                }
            }
        }).check();
    }

    public final void logout(Context context, MzLoginListener loginListener) {
        // Before init nothing happens and the listener is not called.
        if (gameInfo != null) {
            if (InitController.getVersionCode("com.meizu.gamecenter.service", context) >= 4002000) {
                new LogoutController(context).logout();
            }
            if (loginListener != null) {
                // The listener gets -1 whenever init has run, even when the service was too old
                // for LogoutController to run.
                loginListener.onLoginResult(-1, null, "登出成功");
            }
        }
    }

    public final void init(Context context, String appId, String appKey) {
        // Repeat calls with an equal appId and appKey do nothing, so the receiver is registered
        // only once; a different pair throws below.
        if (gameInfo == null) {
            gameInfo = new GameInfo(appId, appKey);
            PlatformManager.getInstance().setGameInfo(gameInfo);
            if (InitController.getVersionCode("com.meizu.gamecenter.service", context) >= 3031000) {
                // The async task registers the game with the service; it is skipped below version
                // 3031000, but the receiver is still registered.
                new InitServiceTask(new InitController(context, gameInfo)).execute();
            }
            Log.i("MzGameSdk", "registerAuthenticateReceiver");
            this.authReceiver = new AuthReceiver(this);
            // Registered on the application context so that exit can unregister it through any
            // activity's application context.
            context.getApplicationContext().registerReceiver(this.authReceiver, new IntentFilter("com.meizu.gamecenter.service.AUTH"));
            return;
        }
        if (!gameInfo.equals(new GameInfo(appId, appKey))) {
            throw new IllegalArgumentException("game info cant change!");
        }
    }

    public final void setAuthenticateListener(MzAuthenticateListener mzAuthenticateListener) {
        authenticateListener = mzAuthenticateListener;
    }

    public final void loginOnline(Activity activity, MzLoginListener listener) {
        if (InitController.getVersionCode("com.meizu.gamecenter.service", activity) >= 4005000) {
            checkInitialized();
        } else if (handleFrameworkUpgrade(activity, listener)) {
            return;
        }
        new LoginController(activity, listener, gameInfo).start(5);
    }
}
