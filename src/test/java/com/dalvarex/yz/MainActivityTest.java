/*
 * Robolectric tests that drive a fully set-up MainActivity and check what it hands to UgameSDK and
 * Unity by reading the log lines those classes write under the tags "UgameSDK" and "Unity".
 * start() builds a fresh activity and reads the SDK instance for each test. Tests set sdk's public
 * fields (account, pays, flagFb) before calling an activity method, then assert on the activity's
 * getters or on the logged calls.
 */
package com.dalvarex.yz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalvarex.gp.UgameSDK;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private UgameSDK sdk;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// This must come after setup(): getInstance returns the instance that sdkInitialize builds
		// during setup, and reading it earlier gives null.
		sdk = UgameSDK.getInstance();
	}

	/** What reached the stand-in with the given tag, one message a call. */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only the message text is kept, so assertions compare against the "name [args]" form
			// that UgameSDK.log writes.
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsAsAndroidDoes() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.dalvarex.yz");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertSame(activity, MainActivity.currentActivity);
		assertEquals(20, activity.getSDKId());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// A call with no arguments logs an empty varargs array, which Arrays.toString renders as
		// "[]".
		assertTrue(logs("UgameSDK").contains("sdkInitialize []"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void loginTakesTheSignedInNameOrMarksTheFailure() {
		sdk.account = "alice";
		activity.login();
		assertEquals("alice", activity.getOpenId());
		// With no account the SDK calls onLoginFailed, and the activity's state becomes
		// "login_fail".
		sdk.account = null;
		activity.login();
		assertEquals("login_fail", activity.getState());
	}

	@Test
	public void reloginAndLogoutSignInAgain() {
		sdk.account = "bob";
		activity.relogin();
		assertEquals("bob", activity.getOpenId());
		sdk.account = "carol";
		activity.logout();
		assertEquals("carol", activity.getOpenId());
	}

	@Test
	public void googlePayHandsOnTheItemAndGivesTheResultOnce() {
		activity.initQuotaPayView("u1", "Ann", "10", "500", "7", "S7", "Guild", "3", "6.99",
				"Gem", "1", "60 gems", "pid.gem");
		List<String> calls = logs("UgameSDK");
		String call = calls.get(calls.size() - 1);
		// The order id ends in nine digits, so it is matched by pattern. The empty ext argument is
		// what leaves the trailing ", ]".
		assertTrue(call, call.matches("googlePay \\[7, Gem, cpOrderId_\\d{9}, pid.gem, \\]"));
		// pays is false here, so the listener's cancel fires and the first read gives 2. The
		// second read gives -1, so a result is returned only once.
		assertEquals(2, activity.getPayCode());
		assertEquals(-1, activity.getPayCode());
		sdk.pays = true;
		activity.initQuotaPayView("u1", "Ann", "10", "500", "7", "S7", "Guild", "3", "6.99",
				"Gem", "1", "60 gems", "pid.gem");
		assertEquals(1, activity.getPayCode());
	}

	@Test
	public void roleInfoReachesTheSdkForEachEvent() {
		activity.sendLoginGame("r1", "Ann", "10", "500", "7", "S7", "Guild", "3");
		activity.sendLevelUp("r1", "Ann", "11", "500", "7", "S7", "Guild", "3");
		activity.sendCreateRole("r1", "Ann", "1", "0", "7", "S7", "Guild", "0");
		List<String> calls = new ArrayList<>();
		for (String call : logs("UgameSDK")) {
			if (call.startsWith("submitRoleInfo")) {
				calls.add(call);
				assertTrue(call, call.contains("\"roleId\":\"r1\"")
						&& call.contains("\"roleName\":\"Ann\"") && call.contains("\"zoneId\":\"7\""));
			}
		}
		// Filtering to submitRoleInfo keeps other logged calls out of the count. Three events give
		// exactly three entries, in call order.
		assertEquals(3, calls.size());
		assertTrue(calls.get(0).startsWith("submitRoleInfo [loginGame, "));
		assertTrue(calls.get(1).startsWith("submitRoleInfo [levelUp, "));
		assertTrue(calls.get(2).startsWith("submitRoleInfo [createRole, "));
	}

	@Test
	public void giftOpensOnlyWhenFlagFbIsOne() {
		activity.setServerId("7");
		activity.setUid("u1");
		sdk.flagFb = "1";
		activity.checkFB(42L);
		// The long 42 is passed as the role id and prints as "42"; ext is empty.
		assertTrue(logs("UgameSDK").contains("checkFailBill [7, 42, u1, ]"));
		assertTrue(activity.isFBOpen());
		sdk.flagFb = "0";
		activity.checkFB(42L);
		assertFalse(activity.isFBOpen());
		sdk.flagFb = "1";
		activity.checkFB(42L);
		// The gift is reopened first, so that a null flag can be seen to close it rather than
		// leave the old state.
		sdk.flagFb = null;
		activity.checkFB(42L);
		assertFalse(activity.isFBOpen());
	}

	@Test
	public void giftAndReviewPagesGetTheServerId() {
		activity.setServerId("7");
		activity.openFB();
		activity.openDalvaRex();
		List<String> calls = logs("UgameSDK");
		assertTrue(calls.contains("startForGift [7]"));
		assertTrue(calls.contains("faceStartGift [7]"));
	}

	@Test
	public void lifecycleIsHandedToTheSdk() {
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 5);
		// RESULT_OK is -1, which is why the log shows -1; the null data prints as "null".
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		// onResume was already logged during setup(), so only pause, stop and destroy are driven
		// here.
		controller.pause().stop().destroy();
		List<String> calls = logs("UgameSDK");
		assertTrue(calls.contains("onResume []"));
		assertTrue(calls.contains("onActivityResult [5, -1, null]"));
		assertTrue(calls.contains("onStop []"));
		assertTrue(calls.contains("onDestroy []"));
	}

	@Test
	public void logoutCallBackTellsUnityOnlyOnSuccess() {
		activity.logoutCallBack(false);
		assertTrue(logs("Unity").isEmpty());
		activity.logoutCallBack(true);
		// UnitySendMessage logs "object.method(message)", so the empty parentheses mean an empty
		// message.
		assertEquals(List.of("SoundManager.GameLogout()"), logs("Unity"));
	}
}
