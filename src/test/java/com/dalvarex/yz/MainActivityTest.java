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
		sdk = UgameSDK.getInstance();
	}

	/** What reached the stand-in with the given tag, one message a call. */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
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
		assertTrue(logs("UgameSDK").contains("sdkInitialize []"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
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
		assertEquals(3, calls.size());
		assertTrue(calls.get(0).startsWith("submitRoleInfo [loginGame, "));
		assertTrue(calls.get(1).startsWith("submitRoleInfo [levelUp, "));
		assertTrue(calls.get(2).startsWith("submitRoleInfo [createRole, "));
	}
}
