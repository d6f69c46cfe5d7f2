/*
 * Stand-in for the native game library "game" (the Cocos2d-x engine, not rebuilt): a Robolectric
 * shadow of SdkManager's two native methods. It prints each call and keeps it in calls.
 */
package game;

import com.tellabex.aiwan.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SdkManager.class)
public class ShadowSdkManager {

	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Records the arguments in place of the native method, so no game code runs.
	 */
	@Implementation
	protected static void GetSmsResult(int iId, int iResult) {
		record("GetSmsResult " + iId + " " + iResult);
	}

	@Implementation
	protected static void exitGameCallBack() {
		record("exitGameCallBack");
	}

	private static void record(String call) {
		System.out.println(call);
		calls.add(call);
	}
}
