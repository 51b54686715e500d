/*
 * Starts binding in the constructor and lets a later caller block on a one-shot latch until the
 * connection arrives, the bind fails, or ten seconds pass. The service field is volatile because
 * the connection callback and the waiting thread are different threads.
 */
package com.meizu.gamesdk.account.service.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service of the Game Center at once and hands its interface to whoever asks.
 */
public class ServiceBinder<T> implements ServiceConnection {
	private final Context context;
	private final BinderConverter<T> converter;
	/**
	 * Counted down once, on connect or when bindService returns false, so getService never waits
	 * for a bind that cannot come.
	 */
	private final CountDownLatch connected = new CountDownLatch(1);
	private boolean bound;
	protected volatile T service;

	public ServiceBinder(Context context, BinderConverter<T> converter, String action, String servicePackage,
						 String callerPackage) {
		this.context = context.getApplicationContext();
		this.converter = converter;
		Intent intent = new Intent(action).setPackage(servicePackage).putExtra("packageName", callerPackage);
		bound = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		if (!bound) {
			connected.countDown();
		}
	}

	/**
	 * Waits up to ten seconds for the connection: call it off the main thread.
	 */
	public T getService() {
		try {
			connected.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Null after a timeout, a failed bind or a disconnect.
		return service;
	}

	public void unbind() {
		if (bound) {
			bound = false;
			context.unbindService(this);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = converter.convert(binder);
		connected.countDown();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing the service does not reset the latch, so later calls return null at once.
		service = null;
	}
}
