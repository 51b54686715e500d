package example;

import android.app.Application;

/**
 * An app on the phone that uses the Meizu SDK alone.
 */
public class PhoneApplication extends Application {
	@Override
	public void onCreate() {
		Phone.setUp(this);
		super.onCreate();
	}
}
