package com.meizu.gamebar;

import android.os.Bundle;

interface IMzGameBarResponse {
    void onStartIntent(in Bundle data);
    void onTakeSnapshot();
}
