package example;

import com.zenrotor.huounion.meizu.FlymeSDK;
import com.zenrotor.huounion.sdk.HuoUnionApplication;

/**
 * A game on the phone that is built on HuoUnion with the Meizu plug-in.
 */
public class GameApplication extends HuoUnionApplication {
	@Override
	public void onCreate() {
		Phone.setUp(this);
		Phone.setStatic(FlymeSDK.SingletonHolder.class, "instance", new FlymeSDK());
		super.onCreate();
	}
}
