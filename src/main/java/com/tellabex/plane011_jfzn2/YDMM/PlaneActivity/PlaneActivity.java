/*
 * Loads the native game library when the class loads; onCreate stores this instance in activity
 * before SdkManager.sdk_init runs.
 */
package com.tellabex.plane011_jfzn2.YDMM.PlaneActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.tellabex.aiwan.sdk.SdkManager;

public class PlaneActivity extends Activity {

	public static PlaneActivity activity;
	public static ProgressDialog mProgressDialog;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.sdk_init();
	}
}
