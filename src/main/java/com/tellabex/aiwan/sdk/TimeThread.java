/*
 * Fetches the time off the main thread; any exception is printed, and SetCurBjTime is then not
 * called.
 */
package com.tellabex.aiwan.sdk;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a time server over HTTP and hands the Date of its reply to SdkManager.SetCurBjTime, in
 * seconds since 1970.
 */
public class TimeThread extends Thread {

	/** Set before sdk_init to ask another server. */
	public static String timeServerUrl = "http://www.ntsc.ac.cn/";

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(timeServerUrl).openConnection();
			conn.connect();
			// getDate gives 0 when the reply has no Date header, and that 0 is passed on.
			long date = conn.getDate();
			conn.disconnect();
			SdkManager.SetCurBjTime((int) (date / 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
