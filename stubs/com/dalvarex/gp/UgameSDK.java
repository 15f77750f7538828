// Stand-in for UgameSDK, the maker's sign-in and billing SDK, which is not rebuilt here. Each
// call logs its name and what it was handed under the tag "UgameSDK". It signs in only the
// account that a test sets, answers every payment unpaid unless a test sets pays, and opens no
// function unless a test sets its flag.
package com.dalvarex.gp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dalvarex.gp.listener.GooglePayListener;
import com.dalvarex.gp.listener.IFuntionCheck;
import com.dalvarex.gp.listener.OnLoginListener;

import java.util.Arrays;

import org.json.JSONObject;

public class UgameSDK {
	private static UgameSDK instance;

	public String account;
	public boolean pays;
	public String flagFb, flagRate, flagPayment;

	public static void sdkInitialize(Activity activity) {
		instance = new UgameSDK();
		log("sdkInitialize");
	}

	public static UgameSDK getInstance() {
		return instance;
	}

	private static void log(String call, Object... args) {
		Log.d("UgameSDK", call + " " + Arrays.toString(args));
	}

	public void login(Activity activity, OnLoginListener listener) {
		log("login");
		if (account != null) {
			listener.onLoginSuccessful(account);
		} else {
			listener.onLoginFailed("no account");
		}
	}

	public void googlePay(Activity activity, String serverId, String itemName, String cpOrderId,
			String itemPid, String ext, GooglePayListener listener) {
		log("googlePay", serverId, itemName, cpOrderId, itemPid, ext);
		if (pays) {
			listener.success(cpOrderId);
		} else {
			listener.cancel(cpOrderId);
		}
	}

	public void checkFailBill(Activity activity, String serverId, String roleId, String uid,
			String ext, IFuntionCheck check) {
		log("checkFailBill", serverId, roleId, uid, ext);
		check.checkFunctionOpen(flagFb, flagRate, flagPayment);
	}

	public void submitRoleInfo(Activity activity, String event, JSONObject roleInfo) {
		log("submitRoleInfo", event, roleInfo);
	}

	public void startForGift(Activity activity, String serverId) {
		log("startForGift", serverId);
	}

	public void faceStartGift(Activity activity, String serverId) {
		log("faceStartGift", serverId);
	}

	public void onResume() {
		log("onResume");
	}

	public void onStop() {
		log("onStop");
	}

	public void onDestroy() {
		log("onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}
}
