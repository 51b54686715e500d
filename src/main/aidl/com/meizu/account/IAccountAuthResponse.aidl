package com.meizu.account;

import android.os.Bundle;

interface IAccountAuthResponse {
    void onResult(in Bundle data);
    void onError(int code, String msg);
}
