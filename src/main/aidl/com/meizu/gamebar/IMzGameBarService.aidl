package com.meizu.gamebar;

import android.os.Bundle;
import com.meizu.gamebar.IMzGameBarResponse;

interface IMzGameBarService {
    void init(in Bundle data);
    void onResume(in Bundle data, IMzGameBarResponse response);
    void onPause(in Bundle data);
    void showGameBar(in Bundle data);
    void hideGameBar(in Bundle data);
}
