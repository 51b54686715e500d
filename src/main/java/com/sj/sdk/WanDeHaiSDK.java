/*
 * Bridges the SJSDK game framework to the HuoUnion SDK through one shared instance. initSDK has to
 * run before the other calls. It keeps the activity, builds a callback that turns HuoUnion init,
 * login, logout, exit and pay results into SJSDK result calls, sends the activity's lifecycle
 * events on to HuoUnionHelper, and then starts HuoUnion with that callback. The login, logout,
 * exit, switchLogin, pay and submitGameData methods only pass requests on, and their outcomes come
 * back through that callback. The callback is also the only code that writes the isLogin and
 * sdkIsInitialized flags.
 */
package com.sj.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.ktgame.sj.bean.SJPayParams;
import com.ktgame.sj.bean.SJSDKParams;
import com.ktgame.sj.bean.SJUserExtraData;
import com.ktgame.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.ktgame.sj.platform.SJSDK;

import org.json.JSONObject;

public class WanDeHaiSDK {

    private static final String TAG = "WanDeHaiSDK";

    private long uid;
    // 是否登录状态
    private boolean isLogin;
    /**
     * Written only by onInitResult: false when the code is -1 and true when it is 1; any other
     * code leaves it unchanged.
     */
    private boolean sdkIsInitialized;
    private Activity context;
    private static WanDeHaiSDK instance;
    private IHuoUnionSDKCallback iHuoUnionSDKCallback;


    private WanDeHaiSDK() {

    }

    /**
     * Created on the first call and returned on later ones, so the adapters in the pay and user
     * classes share one set of flags and one callback.
     */
    public static WanDeHaiSDK getInstance() {
        if (instance == null) {
            instance = new WanDeHaiSDK();
            Log.e(TAG, "getInstance");
        }
        return instance;
    }


    /**
     * 将登录结果编码为JSON字符串
     *
     * @param mem_id     会员ID
     * @param user_token 令牌
     */
    private String encodeLoginResult(String mem_id, String user_token) {

        // Builds an object with mem_id and user_token, e.g. "42" and "abc" give
        // {"mem_id":"42","user_token":"abc"}; if a put throws, the keys added so far are still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mem_id", mem_id);
            jsonObject.put("user_token", user_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Also used as the activity that the exit callback closes, so call it with the game's main
     * activity.
     */
    public void initSDK(final Activity activity) {

        context = activity;
        Log.e(TAG, "context--" + context);

        Log.e(TAG, "sdk start init=---");

        iHuoUnionSDKCallback = new IHuoUnionSDKCallback() {


            @Override
            public void onInitResult(int errorCode, String reason) {

                Log.d(TAG, "onInitResult is " + errorCode + "msg---" + reason);

                // Only -1 and 1 are handled; -1 reports 2 with the reason appended to
                // CODE_INIT_FAIL, and any other code sends nothing to SJSDK.
                if (errorCode == -1) {
                    sdkIsInitialized = false;
                    SJSDK.getInstance().onInitResult(2, "CODE_INIT_FAIL"+reason);
                } else if (errorCode == 1) {
                    //游戏可在此调用初始化成功的回调
                    sdkIsInitialized = true;
                    SJSDK.getInstance().onInitResult(1, "CODE_INIT_SUCCESS");
                }
            }

            @Override
            public void onExitGameResult(int errorCode) {
                //游戏可在此处理游戏退出事件，避免游戏退出太快没有结算无法上传游戏退出数据
                Log.d(TAG, "onExistResult is " + errorCode);
                // 1 closes the game through the activity captured by initSDK, 0 does nothing and
                // the exit is cancelled, and -1 shows the SDK's own exit screen.
                if (errorCode == 1) {
                    //游戏可在此调用退出成功的回调 ，并终止游戏自己的主界面
                    HuoUnionHelper.getInstance().killGame(activity);
                } else if (errorCode == 0) {
                    //什么都不要做，程序会自动取消推出
                } else if (errorCode == -1) {
                    //如果由于一些意外等原因无法显示退出cp端自己的退出界面，则调用此接口显示SDK默认退出界面
                    HuoUnionHelper.getInstance().showDefaultExitUI();
                }

            }

            @Override
            public void onLoginSuccess(UserToken token) {
                //游戏可以在此处理登录成功的回调逻辑
                isLogin = true;
                // The cp_-prefixed member ID and token are packed as JSON and passed with code 3
                // as the login result.
                String mem_id = token.cp_mem_id;
                String user_token = token.cp_user_token;
                String encodeLoginResult = encodeLoginResult(mem_id, user_token);
                SJSDK.getInstance().onLoginResult(3, encodeLoginResult);
            }

            @Override
            public void onLoginFail(int errorCode, String reason) {
                //游戏可以在此处理登录失败的回调逻辑
                Log.e(TAG, "WanDeHaiSDK fail login =---");
                isLogin = false;
                // The code and reason are joined into the message, e.g. code 5 with reason "x"
                // becomes "code==5==msg==x".
                SJSDK.getInstance().onLoginResult(4, "code==" + errorCode + "==msg==" + reason);

            }

            @Override
            public void onLogoutFinished(int type) {
                Log.e(TAG, "onLogoutFinished=--");
                Log.e(TAG, "登出成功，类型type=" + type);
                //在此处调用游戏退出的界面（一般为游戏的登入界面）
                isLogin = false;
                SJSDK.getInstance().onLogout(10);
                // SJSDK is told about the logout first; only type 1 then opens the account switch
                // on HuoUnionUser.
                if (type == 1) {
                    HuoUnionUser.getInstance().switchLogin();// 切换账号
                }

            }

            @Override
            public void onPaySuccess() {
                Log.e(TAG, "onPaySuccess--");
                //此处通知cp游戏 支付成功的回调
                SJSDK.getInstance().onPayResult(12, "onPaySuccess");

            }

            @Override
            public void onPayFail(int errorCode, String reason) {
                Log.e(TAG, "onPayFail--code--" + errorCode + "---msg--" + reason);
                // The error code and reason only go to the log; SJSDK always gets the fixed text
                // with code 13.
                SJSDK.getInstance().onPayResult(13, "onPayFail");
            }

            @Override
            public void submitRoleEventResult(int code, String message) {
                //游戏上报数据回调
            }

        };

        // Registered before HuoUnion starts, so activity results, new intents, restarts and
        // permission results reach HuoUnionHelper.
        SJSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Log.e(TAG, "setActivityCallback=---");
                Log.e(TAG, "sdk start init=---");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onBackPressed() {
                // Leaves out super, so the back key never closes the activity directly; it asks
                // HuoUnion to exit, and the answer comes back through onExitGameResult.
                HuoUnionHelper.getInstance().exitGame();
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                HuoUnionHelper.getInstance().onNewIntent(intent);
            }

            @Override
            public void onResume() {
                super.onResume();
                Log.e(TAG, "sdk onResume---");
                // The float button is shown on resume and hidden on stop, so it is only visible
                // while the activity is in the foreground.
                HuoUnionHelper.getInstance().showFloatButton();
            }

            @Override
            public void onStop() {
                super.onStop();
                Log.e(TAG, "sdk onStop---");
                HuoUnionHelper.getInstance().hideFloatButton();
            }

            @Override
            public void onRestart() {
                super.onRestart();
                HuoUnionHelper.getInstance().onRestart();
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });

        // Runs last, after the callback and the lifecycle forwarding are in place, so its init
        // result is handled by onInitResult.
        HuoUnionHelper.getInstance().init(activity, iHuoUnionSDKCallback, false);

    }

    /**
     * Passes the activity to initSDK; mParams is not passed on.
     */
    public void initSDKFromApplication(final Activity activity, SJSDKParams mParams) {

        initSDK(activity);

    }

    public void login(Activity activity) {

        Log.e(TAG, "login");
        HuoUnionHelper.getInstance().login();
    }


    public void logout(Activity activity) {
        Log.e(TAG, "logout");
        HuoUnionHelper.getInstance().logout();
    }

    public void exit(Activity activity) {
        Log.e(TAG, "exit");
        HuoUnionHelper.getInstance().exitGame();
    }


    public void pay(SJPayParams payParams, Activity activity) {

        // A null payParams returns without starting a payment or reporting a result.
        if (payParams != null) {
            Log.e(TAG, "pay--getPrice" + payParams.getPrice() +
                    "---CurrencyType--" + payParams.getCurrencyType() +
                    "--ServerId-" + payParams.getServerId() +
                    "---ProductDes---" + payParams.getProductDesc());
            Order order = new Order();
            // The same order ID is also stored in ext a few lines down.
            order.setCpOrderId(payParams.getOrderID());

            order.setCurrency(payParams.getCurrencyType());

            // 取价格失败时的默认值
            float productPrice = 0.1f;
            try {
                productPrice = payParams.getPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }
            order.setProductPrice(productPrice);

            order.setProductName(payParams.getProductName());
            order.setExt(payParams.getOrderID());
            order.setProductCnt(payParams.getBuyNum());
            order.setIsStandard(2);
            order.setProductDesc(payParams.getProductDesc());
            order.setProductId(payParams.getProductId());

            // Success or failure of this order is reported through onPaySuccess or onPayFail in
            // the initSDK callback.
            HuoUnionPay.getInstance().pay(order);


        }
    }

    public void submitGameData(SJUserExtraData data, Activity activity) {
        int dataType = data.getDataType();

        Log.e(TAG, "datatype" + dataType);

        HuoUnionUserInfo huoUnionUserInfo = new HuoUnionUserInfo();

        // String concatenation turns the server ID, whatever its type, into text.
        huoUnionUserInfo.setServerId("" + data.getServerID());

        if (TextUtils.isEmpty(data.getServerName())) {
            huoUnionUserInfo.setServerName("");
        } else {
            huoUnionUserInfo.setServerName("" + data.getServerName());
        }

        // Milliseconds divided by 1000 give whole seconds, e.g. 5,500 ms becomes 5.
        huoUnionUserInfo.setOnlineTime(System.currentTimeMillis() / 1000);

        if (TextUtils.isEmpty(data.getRoleID())) {
            huoUnionUserInfo.setRoleId("");
        } else {
            huoUnionUserInfo.setRoleId("" + data.getRoleID());
        }

        if (TextUtils.isEmpty(data.getRoleName())) {
            huoUnionUserInfo.setRoleName("");
        } else {
            huoUnionUserInfo.setRoleName("" + data.getRoleName());
        }

        if (TextUtils.isEmpty(data.getRoleLevel())) {
            huoUnionUserInfo.setRoleLevel(0);
        } else {
            // An empty level becomes 0, but a non-numeric one makes parseInt throw
            // NumberFormatException, and then nothing is submitted; the VIP value below works the
            // same way.
            huoUnionUserInfo.setRoleLevel(Integer.parseInt(data.getRoleLevel()));
        }

        if (TextUtils.isEmpty(data.getVip())) {
            huoUnionUserInfo.setRoleVip(0);
        } else {
            huoUnionUserInfo.setRoleVip(Integer.parseInt(data.getVip()));
        }
        // 将数据类型映射为SDK的事件类型
        if (dataType == 3) {
            huoUnionUserInfo.setEvent("1");
        } else if (dataType == 2) {
            huoUnionUserInfo.setEvent("2");
        } else if (dataType == 4) {
            huoUnionUserInfo.setEvent("3");
        }

        // The SDK's reply goes to submitRoleEventResult, which does nothing with it.
        HuoUnionUser.getInstance().submitRoleEvent(huoUnionUserInfo);
    }

    public void switchLogin() {
        Log.e(TAG, "switchLogin");
        HuoUnionHelper.getInstance().switchLogin();
    }


}
