package com.meizu.account;

import android.os.Bundle;
import com.meizu.account.IAccountAuthResponse;

interface IAccountAuthService {
    void init(in Bundle data, IAccountAuthResponse response);
    void login(in Bundle data, IAccountAuthResponse response);
    void pay(in Bundle data, IAccountAuthResponse response);
    void logout(in Bundle data, IAccountAuthResponse response);
    void requestAuthenticateID(in Bundle data, IAccountAuthResponse response);
    void requestExit(in Bundle data, IAccountAuthResponse response);
    void onEventTrack(in Bundle data, IAccountAuthResponse response);
}
