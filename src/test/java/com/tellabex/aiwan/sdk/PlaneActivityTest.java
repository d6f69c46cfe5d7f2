/*
 * Robolectric tests that start PlaneActivity and drive SdkManager's exit dialog, billing, browser
 * and time calls. They check what reached the native side through ShadowSdkManager.calls and what
 * the billing stub recorded. Each test gets a local HTTP server on a free port, TimeThread is
 * pointed at it, and the Date header of its reply is captured in sentDate. Setup resets
 * SdkManager.curTime, the call log and the Purchase singleton, because these statics outlive a
 * single test. Tests idle the main looper after each trigger and click, because billing results
 * arrive as IAPHandler messages on that looper.
 */
package com.tellabex.aiwan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tellabex.plane011_jfzn2.YDMM.PlaneActivity.PlaneActivity;

import game.ShadowSdkManager;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaneActivityTest {

	private HttpServer timeServer;
	private final CompletableFuture<String> sentDate = new CompletableFuture<String>();

	@Before
	public void pointTimeThreadHere() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress to build
		// the URL.
		timeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		timeServer.createContext("/", exchange -> {
			// A 204 with length -1 sends no body; the JDK server adds the Date header while
			// sending the headers, so it is read only after this call.
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_NO_CONTENT, -1);
			sentDate.complete(exchange.getResponseHeaders().getFirst("Date"));
			exchange.close();
		});
		timeServer.start();
		TimeThread.timeServerUrl = "http://127.0.0.1:" + timeServer.getAddress().getPort() + "/";
		// Without these resets, a previous test's time, recorded calls, pay code or paid flag
		// would leak into the next test.
		SdkManager.curTime = 0;
		ShadowSdkManager.calls.clear();
		Purchase.getInstance().payCode = null;
		Purchase.getInstance().setPaid(false);
	}

	@After
	public void stopTimeServer() {
		timeServer.stop(0);
	}

	/** Starts the game as Robolectric's launcher does and waits for its time thread. */
	private PlaneActivity start() throws InterruptedException {
		PlaneActivity activity = Robolectric.setupActivity(PlaneActivity.class);
		// Finds the time thread among all live threads and joins it, so curTime is settled before
		// any assert; the 10-second cap keeps a hung connect from blocking forever.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof TimeThread) {
				thread.join(10000);
			}
		}
		return activity;
	}

	private static AlertDialog shownDialog() {
		// Runs the work queued on the main looper, so a dialog posted there is showing before it
		// is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main looper, such as IAPHandler's billing message,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startInitialisesSdkAndBilling() throws Exception {
		PlaneActivity activity = start();
		assertSame(activity, PlaneActivity.activity);
		assertSame(activity, SdkManager.context);
		assertNotNull(SdkManager.handler);
		assertNotNull(PlaneActivity.mProgressDialog);
		assertEquals(SmsInfo.APPID, SdkManager.purchase.appId);
		assertEquals(SmsInfo.APPKEY, SdkManager.purchase.appKey);
		assertSame(SdkManager.mListener, SdkManager.purchase.listener);
		assertNotNull(SdkManager.mListener);
		assertEquals(1, SdkManager.GetMusicEnabled());
	}

	@Test
	public void exitDialogOkCallsNativeAndCancelDoesNothing() throws Exception {
		start();
		SdkManager.exitGame();
		AlertDialog dialog = shownDialog();
		assertEquals("退出飞机射击?", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// OK calls exitGameCallBack exactly once.
		assertEquals(Arrays.asList("exitGameCallBack"), ShadowSdkManager.calls);

		ShadowSdkManager.calls.clear();
		SdkManager.exitGame();
		dialog = shownDialog();
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals(Collections.emptyList(), ShadowSdkManager.calls);
	}

	@Test
	public void openUrlStartsBrowser() throws Exception {
		PlaneActivity activity = start();
		SdkManager.openUrl(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("a.10086.cn", intent.getData().getHost());
		assertEquals("/pams2/s/s.do", intent.getData().getPath());
	}

	@Test
	public void unpaidOrderReportsFailure() throws Exception {
		start();
		SdkManager.sendSms(2);
		AlertDialog dialog = shownDialog();
		assertEquals(SmsInfo.SmsName[2], shadowOf(dialog).getTitle().toString());
		assertEquals(SmsInfo.SmsDISC[2], ((TextView) shadowOf(dialog).getView()).getText().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(SmsInfo.SmsCode[2], SdkManager.purchase.payCode);
		// The stub answers NOT_PAID, which IAPListener maps to failure, so the native side gets
		// item 2 with result -1.
		assertEquals(Arrays.asList("GetSmsResult 2 -1"), ShadowSdkManager.calls);
	}

	@Test
	public void paidOrderReportsSuccess() throws Exception {
		start();
		// This makes the stub answer ORDER_OK, so the native side gets item 5 with result 1.
		SdkManager.purchase.setPaid(true);
		SdkManager.sendSms(5);
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(SmsInfo.SmsCode[5], SdkManager.purchase.payCode);
		assertEquals(Arrays.asList("GetSmsResult 5 1"), ShadowSdkManager.calls);
	}

	@Test
	public void cancelReportsFailureWithoutOrder() throws Exception {
		start();
		SdkManager.sendSms(3);
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		// Cancel never places an order, so payCode stays at the null set in setup.
		assertNull(SdkManager.purchase.payCode);
		assertEquals(Arrays.asList("GetSmsResult 3 -1"), ShadowSdkManager.calls);
	}

	@Test
	public void timeThreadSetsTimeOfServerReply() throws Exception {
		start();
		// The Date header has one-second precision, so its epoch seconds equal getDate divided by
		// 1000, as TimeThread computes it.
		long sent = ZonedDateTime.parse(sentDate.get(10, TimeUnit.SECONDS), DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
		assertEquals(sent, SdkManager.CocosGetCurBjTime());
	}

	@Test
	public void timeStaysZeroWithoutServer() throws Exception {
		// Binding port 0 and then closing it gives a port with no listener, so the connect is
		// refused and the time stays at the 0 set in setup.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		TimeThread.timeServerUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		PlaneActivity activity = start();
		assertEquals(0, SdkManager.CocosGetCurBjTime());
		// Startup still completes when the time request fails.
		assertSame(activity, SdkManager.context);
	}
}
